/*
 * Holds app-wide constants and static helpers for a daily evening alarm, network checks, store
 * links and toasts. scheduleDailyAlarm and cancelDailyAlarm build matching broadcast
 * PendingIntents to AlarmReceiver under the same request code, so a cancel finds the alarm a
 * schedule set. getNextEveningTime supplies the first trigger time for that alarm.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.galmerex.helper.AlarmReceiver;

import java.util.Calendar;

public class AppUtils {

    /**
     * Request code shared by scheduleDailyAlarm and cancelDailyAlarm; changing it in only one of
     * them would leave cancel unable to match the scheduled alarm.
     */
    public static int alarmRequestCode = 1010;
    public static int notificationRequestCode = 1212;
    public static String appName = "My Name Ringtone Maker";

    public static String shareText = "My Name Ringtone Maker\n" +
            "Download Free Now\n" +
            "https://play.google.com/store/apps/details?id=com.galmerex.ringtonesmaker.mynameringtonemaker";

    public static String marketUrl = "market://details?id=com.galmerex.ringtonesmaker.mynameringtonemaker";
    public static String webStoreUrl = "http://play.google.com/store/apps/details?id=com.galmerex.ringtonesmaker.mynameringtonemaker";

    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Apps";

    public static String privacyPolicyUrl = "https://sample-apps.example/privacy-policy/";
    /**
     * Read by privacyActivity, which hides its ad layout when this is true.
     */
    public static boolean hideAds = false;

    public static String appTitle = "My Name Ringtone Maker";
    public static String tagline = "make your name cool ringtone";
    public static String notificationChannelName = "Daily Notification";
    public static String defaultText = "";

    public static void cancelDailyAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Rebuilds the same PendingIntent that scheduleDailyAlarm registers (same component, same
        // request code), so AlarmManager.cancel removes that alarm; the PendingIntent itself is
        // then cancelled too.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the case of no active network both yield false.
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void openPlayStore(Context context, String packageName) {
        String ps = "market://details?id=" + packageName;
        String ws = "http://play.google.com/store/apps/details?id=" + packageName;
        try {
            // Tries the market: scheme first; if no app handles it, the ActivityNotFoundException
            // falls back to the web listing, and a failure on that second attempt is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ps)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ws)));
        }
    }

    public static void scheduleDailyAlarm(Context context) {
        Calendar calendar = getNextEveningTime();
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Fires on wall-clock time and wakes the device, then repeats every INTERVAL_DAY after the
        // first trigger; because the request code and FLAG_UPDATE_CURRENT are shared, a new call
        // replaces the earlier alarm instead of adding a second one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    // Calculate next 8 PM or next day 8 PM
    public static Calendar getNextEveningTime() {
        Calendar calendar = Calendar.getInstance();
        // HOUR is the 12-hour field, so 8 here combined with PM below gives 20:00 today; at 21:15
        // the check below moves it to 20:00 tomorrow, while at 19:00 it stays today.
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);

        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            // If current time is after today 8 PM, schedule for next day
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }
        return calendar;
    }

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Centres the short toast on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
