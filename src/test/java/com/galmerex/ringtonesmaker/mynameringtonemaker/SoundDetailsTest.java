/*
 * Checks the sound details screen, which takes a file path and applies it as the default ringtone,
 * notification sound, alarm sound or a contact's custom ringtone. details() sets the
 * WRITE_SETTINGS app-op mode before building the screen: one test runs with it allowed and the
 * other with it denied. When it is denied, each button must send the user to the grant screen
 * instead. The contact path goes through an ACTION_PICK intent, a faked result and a RoboCursor
 * registered for the picked contact. The test then reads the update the screen sent through the
 * content resolver.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SoundDetailsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file is never created; only the file URI built from this path is compared.
     */
    private final String path = new File(app.getFilesDir(), "bob.mp3").getPath();

    private SoundDetailsActivity details(int writeSettingsMode) {
        // The mode is set before the activity is built, so every click in the test sees it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), writeSettingsMode);
        Intent intent = new Intent(app, SoundDetailsActivity.class).putExtra("path", path);
        return Robolectric.buildActivity(SoundDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void buttonsSetTheFileAsRingtoneNotificationAlarmAndContactRingtone() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        SoundDetailsActivity details = details(AppOpsManager.MODE_ALLOWED);
        Uri file = Uri.fromFile(new File(path));
        // The three arrays line up by index: a button, the RingtoneManager type it must set and
        // the toast it must show, leading space included.
        int[] buttons = {R.id.default_ringtone_btn, R.id.notif_btn, R.id.alaram_btn};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] toasts = {" is Selected as a Default Ringtone", " is Selected as a Notification Ringtone", " is Selected as a Alaram Ringtone"};
        for (int i = 0; i < buttons.length; i++) {
            details.findViewById(buttons[i]).performClick();
            assertEquals(file, RingtoneManager.getActualDefaultRingtoneUri(app, types[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // With the setting allowed, none of the three buttons starts an activity.
        assertNull(shadowOf(details).getNextStartedActivity());

        details.findViewById(R.id.contact_ringtone_btn).performClick();
        Intent pick = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        // The picked contact is id 7; the cursor registered for its URI supplies the DISPLAY_NAME
        // "Alice" that the toast must name.
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(ContactsContract.Contacts.DISPLAY_NAME));
        cursor.setResults(new Object[][]{{"Alice"}});
        shadowOf(app.getContentResolver()).setCursor(contact, cursor);
        // Delivers the pick result to the screen as if the contacts app had returned this URI.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals(" is Selected as Ringtone for Alice", ShadowToast.getTextOfLatestToast());
        // The first recorded update must target that contact and store the file URI string in
        // CUSTOM_RINGTONE.
        ShadowContentResolver.UpdateStatement update = shadowOf(app.getContentResolver()).getUpdateStatements().get(0);
        assertEquals(contact, update.getUri());
        assertEquals(file.toString(), update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
    }

    @Test
    public void withoutWriteSettingsEachButtonOpensTheGrantScreenAndAsks() {
        // MODE_ERRORED denies the setting, so a click opens ACTION_MANAGE_WRITE_SETTINGS for this
        // package and shows a toast naming the blocked action. The notification default stays
        // unset.
        SoundDetailsActivity details = details(AppOpsManager.MODE_ERRORED);
        details.findViewById(R.id.notif_btn).performClick();
        Intent grant = shadowOf(details).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + app.getPackageName(), grant.getDataString());
        assertEquals("Please allow Permission for Notification Ringtone!", ShadowToast.getTextOfLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));

        // The contact button is gated by the same setting before any picker opens.
        details.findViewById(R.id.contact_ringtone_btn).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(details).getNextStartedActivity().getAction());
        assertEquals("Please allow Permission for Contact Ringtone!", ShadowToast.getTextOfLatestToast());
    }
}
