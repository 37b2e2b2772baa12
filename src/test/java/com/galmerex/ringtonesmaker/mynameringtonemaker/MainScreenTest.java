/*
 * Robolectric tests that build MainActivity, or the privacy or About screen, and drive it through
 * clicks, menu items, back presses and permission results. They check the intents each screen
 * starts, the alarms it schedules, the preferences it writes and the dialogs it shows. Dialog
 * buttons are pressed on the latest shown dialog, and the main looper is then idled so posted work
 * finishes before the asserts. Stored preferences carry state from one step to the next within a
 * test.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.prefs.PreferenceStore;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This shadow records the alarms that are set and cancelled instead of scheduling them.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));

    @Before
    public void freshPreferences() {
        // The store's static instance can outlive a test, so it is cleared first and no test
        // inherits one from an earlier test.
        PreferenceStore.instance = null;
    }

    private MainActivity startMain() {
        // setup runs create, start and resume and shows the window, so work done at startup, such
        // as permission requests and the alarm, has already happened.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(int button) {
        latestDialog().getButton(button).performClick();
        // Idling runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsOpenTheCreateScreenForCreatingAndForSaved() {
        MainActivity main = startMain();
        assertTrue(((FrameLayout) main.findViewById(R.id.adaptive_banner)).getChildAt(0) instanceof AdView);
        main.findViewById(R.id.create_ringtone_btn).performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateRingtoneActivity.class.getName(), create.getComponent().getClassName());
        // The default of 0 makes a missing extra fail. The value 1 marks creating, and 2 (below)
        // marks opening saved ringtones.
        assertEquals(1, create.getIntExtra("activityNumber", 0));

        main.findViewById(R.id.my_ringtone_btn).performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("activityNumber", 0));
    }

    @Test
    public void storagePermissionsAreAskedWhenMissingAndRefusalSaysDenied() {
        MainActivity main = startMain();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The result below passes back code 7. Its -1 entries are PackageManager.PERMISSION_DENIED
        // and refuse both permissions.
        assertEquals(7, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{-1, -1});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once both storage permissions are granted, a fresh screen asks for nothing.
        assertNull(shadowOf(startMain()).getLastRequestedPermission());
    }

    @Test
    public void menuSharesRatesAndOpensMorePrivacyAndAbout() {
        MainActivity main = startMain();
        ShadowActivity screen = shadowOf(main);
        screen.clickMenuItem(R.id.share_btn);
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text sits inside the chooser, in the wrapped intent stored under EXTRA_INTENT.
        assertEquals(AppUtils.shareText, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        screen.clickMenuItem(R.id.more_btn);
        assertEquals(AppUtils.developerUrl, screen.getNextStartedActivity().getDataString());
        screen.clickMenuItem(R.id.rate_btn);
        assertEquals(AppUtils.marketUrl, screen.getNextStartedActivity().getDataString());
        screen.clickMenuItem(R.id.privacy_btn);
        assertEquals(privacyActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        screen.clickMenuItem(R.id.about_btn);
        assertEquals(AboutActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        // No store app: Rate falls back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.webStoreUrl)), browser);
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The market link therefore fails, and only the web page,
        // resolved by the fake browser above, can start.
        shadowOf(app).checkActivities(true);
        screen.clickMenuItem(R.id.rate_btn);
        assertEquals(AppUtils.webStoreUrl, screen.getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsTurnTheDailyReminderOffAndOnAndUnsavedChoicesChangeNothing() {
        // The clock is pinned so the trigger time can be bounded against a known now.
        long now = Instant.now().toEpochMilli();
        SystemClock.setCurrentTimeMillis(now);
        MainActivity main = startMain();
        // A fresh screen schedules exactly one daily wake-up alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        shadowOf(main).clickMenuItem(R.id.settings_btn);
        assertEquals(0, latestDialog().getListView().getCheckedItemPosition());
        // The arguments are view, position and id, and position 1 is Off.
        latestDialog().getListView().performItemClick(null, 1, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(PreferenceStore.getInstance(app).getBoolean("is_daily", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        shadowOf(main).clickMenuItem(R.id.settings_btn);
        latestDialog().getListView().performItemClick(null, 0, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PreferenceStore.getInstance(app).getBoolean("is_daily", false));
        alarm = alarms.peekNextScheduledAlarm();
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.triggerAtTime);
        // The next reminder must fall at 20:00 within a day. At 21:30 that is tomorrow's 20:00,
        // 22.5 hours ahead; at 08:00 it is today's, 12 hours ahead.
        assertEquals(20, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, trigger.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > now);
        assertTrue(alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);

        shadowOf(main).clickMenuItem(R.id.settings_btn);
        latestDialog().getListView().performItemClick(null, 1, 1);
        // Cancel after picking Off must leave both the flag and the single alarm as they were.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(PreferenceStore.getInstance(app).getBoolean("is_daily", false));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void backShowsTheRateDialogOnceUntilRated() {
        MainActivity main = startMain();
        main.onBackPressed();
        assertEquals("Rating & Feedback", ((TextView) latestDialog().findViewById(R.id.alertTitle)).getText().toString());
        // Neutral is Cancel, reported as later: the dialog closes and the screen stays.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PreferenceStore.getInstance(app).getBoolean("is_rateus_shown", false));
        assertEquals(AppUtils.marketUrl, shadowOf(main).getNextStartedActivity().getDataString());
        AlertDialog rate = latestDialog();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Once the user has rated, back finishes at once without a new dialog, so the latest
        // dialog is still the rate one.
        assertEquals(rate, latestDialog());

        MainActivity other = startMain();
        // Resetting the flag brings the dialog back on a second screen. Exit, the negative button,
        // then finishes that screen.
        PreferenceStore.getInstance(app).putBoolean("is_rateus_shown", false);
        other.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
    }

    @Test
    public void privacyLoadsThePolicyAndHidesItsProgressWhenDone() {
        privacyActivity privacy = Robolectric.buildActivity(privacyActivity.class).setup().get();
        WebView web = privacy.findViewById(R.id.web_view);
        assertEquals(AppUtils.privacyPolicyUrl, shadowOf(web).getLastLoadedUrl());
        // Progress below 100 keeps the bar shown, and 100 hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.progress_bar).getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, privacy.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aboutShowsItsTitleAndGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        assertEquals("About", toolbar.getTitle());
        // The navigation button is an ImageButton child of the toolbar, so it is found by type and
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        }
        assertTrue(about.isFinishing());
    }
}
