/*
 * Covers app start and the daily reminder: the application class, the splash delay, the push-link
 * screen, the alarm schedule, the notification it posts and the screen its tap opens. Each intent
 * is read from a shadow and fed into the next step: the launch intent into the splash, the alarm's
 * broadcast into the receiver, and the notification's content intent into AlarmNotification.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galmerex.helper.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartAndReminderTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsGlobalAndSplashShowsItsAdThenOpensMainWithAlarmId() {
        // Robolectric creates the manifest's application class before the test body runs, so
        // Global has already created the shared TextToSpeech.
        assertTrue(app instanceof Global);
        assertSame(Global.tts, ShadowTextToSpeech.getLastTextToSpeechInstance());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The alarm_id put on the launch intent must reach MainActivity through the splash.
        launch.putExtra("alarm_id", 1010);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Nothing has started at 1 s. By 3 s in total the splash has started MainActivity and is
        // finishing, so its delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1010, main.getIntExtra("alarm_id", 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushNotificationOpensTheLinkedAppsStorePageOnlyWithALink() {
        PushNotification push = Robolectric.buildActivity(PushNotification.class,
                new Intent(app, PushNotification.class).putExtra("LINK", "com.example.app")).create().get();
        Intent store = shadowOf(push).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.app", store.getDataString());

        PushNotification empty = Robolectric.buildActivity(PushNotification.class).create().get();
        // Without a LINK extra, nothing is started.
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void dailyAlarmPostsTheReminderWhoseTapOpensAlarmNotification() {
        AppUtils.scheduleDailyAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm is scheduled, and its PendingIntent's saved intent must target
        // AlarmReceiver.
        assertEquals(1, alarms.getScheduledAlarms().size());
        Intent broadcast = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());

        // Calls the receiver directly with the alarm's intent, as the alarm firing would.
        new AlarmReceiver().onReceive(app, broadcast);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(AppUtils.appTitle, shadowOf(notification).getContentTitle());
        assertEquals(AppUtils.tagline, shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlarmNotification.class.getName(), tap.getComponent().getClassName());

        AlarmNotification opened = Robolectric.buildActivity(AlarmNotification.class, tap).create().get();
        Intent splash = shadowOf(opened).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The read from tap defaults to -1 and the read from splash to 0. If the extra were
        // dropped the two defaults would differ, so this only passes when the alarm_id really
        // travels.
        assertEquals(tap.getIntExtra("alarm_id", -1), splash.getIntExtra("alarm_id", 0));
        assertTrue(opened.isFinishing());
    }

    @Test
    public void alarmNotificationStartsNothingWhileTheAppIsOnTheScreen() {
        // The reminder's screen joined the app's task, which the launcher started.
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        // A task whose base intent is the launcher intent counts as the app already running; with
        // it present, AlarmNotification starts no splash and just finishes.
        info.baseIntent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));

        AlarmNotification opened = Robolectric.buildActivity(AlarmNotification.class,
                new Intent(app, AlarmNotification.class).putExtra("alarm_id", 1010)).create().get();
        assertNull(shadowOf(opened).getNextStartedActivity());
        assertTrue(opened.isFinishing());
    }
}
