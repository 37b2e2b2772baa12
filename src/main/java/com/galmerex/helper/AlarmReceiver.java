/*
 * Handles the alarm broadcast by posting one notification. Tapping it opens AlarmNotification with
 * the alarm id as an extra.
 */
package com.galmerex.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galmerex.ringtonesmaker.mynameringtonemaker.AlarmNotification;
import com.galmerex.ringtonesmaker.mynameringtonemaker.AppUtils;
import com.galmerex.ringtonesmaker.mynameringtonemaker.R;

/**
 * The daily alarm: posts the reminder, whose tap opens AlarmNotification.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = AppUtils.notificationChannelName;
        // Channels exist only from API level O. Creating one whose id already exists keeps the
        // existing channel, so repeating this on each alarm adds no duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, AppUtils.notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent notificationIntent = new Intent(context, AlarmNotification.class);
        notificationIntent.putExtra("alarm_id", AppUtils.alarmRequestCode);
        // FLAG_UPDATE_CURRENT keeps one pending intent per request code and replaces its extras
        // with these.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, AppUtils.notificationRequestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(AppUtils.appTitle)
                .setContentText(AppUtils.tagline)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Reusing the same id replaces an earlier reminder instead of stacking a second one.
        // Auto-cancel removes it once it is tapped.
        manager.notify(AppUtils.notificationRequestCode, builder.build());
    }
}
