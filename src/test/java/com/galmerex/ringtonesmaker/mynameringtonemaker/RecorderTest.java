/*
 * Robolectric tests of the recording screen. Each test grants or withholds permissions and taps
 * the mic button to start and stop a take. It then checks the MediaRecorder the screen keeps in
 * recorder, the mic icon, the save dialog in recordDialog, and what reaches MediaStore through the
 * content resolver. One test swaps in a recorder shadow whose prepare fails, to show that a take
 * that never starts leaves no recorder and offers no dialog.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaRecorder;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads back the resource id the mic button's drawable was made from, so the icon can be
     * checked as ic_mic or ic_stop.
     */
    private static int micImage(RecordAudioActivity recorder) {
        return shadowOf(((ImageButton) recorder.findViewById(R.id.mic_btn)).getDrawable()).getCreatedFromResId();
    }

    /** A recorder whose prepare fails, as on a folder it can't write; unstarted, stop throws, as a real one does. */
    @Implements(MediaRecorder.class)
    public static class ShadowFailingRecorder extends ShadowMediaRecorder {
        /**
         * The real prepare declares IOException but this override does not, so the checked
         * exception is thrown through sneakyThrow.
         */
        @Implementation
        protected void prepare() {
            RecorderTest.<RuntimeException>sneakyThrow(new IOException("read-only folder"));
        }

        @Implementation
        protected void stop() {
            // This matches a real recorder stopped before it started, so the screen's stop path
            // meets the same exception.
            throw new IllegalStateException("not started");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Exception> void sneakyThrow(Exception e) throws E {
        // Erasure makes the cast unchecked, so the exception passes through unchanged. Because the
        // call site names RuntimeException for E, it needs no catch or throws.
        throw (E) e;
    }

    @Test
    public void micTapsRecordATakeAndSaveAddsItToMediaStore() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<RecordAudioActivity> controller = Robolectric.buildActivity(RecordAudioActivity.class).setup();
        RecordAudioActivity recorder = controller.get();
        recorder.findViewById(R.id.mic_btn).performClick();
        ShadowMediaRecorder take = shadowOf(recorder.recorder);
        // With permissions already granted, the first tap starts recording at once.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, take.getState());
        File output = new File(take.getOutputPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "My Name Ringtones/Recorded Ringtones"), output.getParentFile());
        // The name is one to five digits plus .3gp, such as 4821.3gp.
        assertTrue(output.getName().matches("\\d{1,5}\\.3gp"));
        assertEquals(R.drawable.ic_stop, micImage(recorder));

        recorder.findViewById(R.id.mic_btn).performClick();
        // The second tap stops the take and clears the field.
        assertNull(recorder.recorder);
        assertEquals(R.drawable.ic_mic, micImage(recorder));
        assertTrue(recorder.recordDialog.isShowing());
        // The dialog offers the take's file name as its default.
        assertEquals(output.getName(), ((EditText) recorder.recordDialog.findViewById(R.id.file_et)).getText().toString());

        recorder.recordDialog.findViewById(R.id.btn).performClick();
        assertFalse(recorder.recordDialog.isShowing());
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // RELATIVE_PATH ends with a slash and names the same folder the file was recorded into.
        assertEquals("My Name Ringtones/Recorded Ringtones/", insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(output.getName(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("audio/3gpp", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // CONTENT_TYPE is a directory MIME type, not a column, so it must not appear among the
        // values.
        assertFalse(insert.getContentValues().containsKey(MediaStore.Audio.Media.CONTENT_TYPE));

        // Cancel throws the take away: its file is deleted and nothing is inserted.
        recorder.findViewById(R.id.mic_btn).performClick();
        File dropped = new File(shadowOf(recorder.recorder).getOutputPath());
        // The shadow recorder writes no file, so one is made here to show that cancelling deletes
        // it.
        assertTrue(dropped.createNewFile());
        recorder.findViewById(R.id.mic_btn).performClick();
        recorder.recordDialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(recorder.recordDialog.isShowing());
        assertFalse(dropped.exists());
        // There is still only the first save's insert, so cancel adds none.
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());

        // Leaving the screen mid-take releases the microphone.
        recorder.findViewById(R.id.mic_btn).performClick();
        ShadowMediaRecorder open = shadowOf(recorder.recorder);
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, open.getState());
    }

    @Test
    @Config(shadows = ShadowFailingRecorder.class)
    public void aTakeThatFailsToStartIsReleasedAndOffersNoSave() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordAudioActivity recorder = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
        recorder.findViewById(R.id.mic_btn).performClick();
        // prepare failed, so the screen drops the recorder and keeps the mic icon instead of
        // showing stop.
        assertNull(recorder.recorder);
        assertEquals(R.drawable.ic_mic, micImage(recorder));
        recorder.findViewById(R.id.mic_btn).performClick();
        assertNull(recorder.recorder);
        // The next tap finds no take to stop and shows no save dialog.
        assertFalse(recorder.recordDialog.isShowing());
    }

    @Test
    public void permissionsAreAskedForAndRefusalsSayDenied() {
        RecordAudioActivity recorder = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
        recorder.findViewById(R.id.mic_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(recorder).getLastRequestedPermission();
        // Code 8 is the audio request, and nothing is recorded until its result comes back.
        assertEquals(8, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertNull(recorder.recorder);
        // -1 is PackageManager.PERMISSION_DENIED.
        recorder.onRequestPermissionsResult(8, request.requestedPermissions, new int[]{-1});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(recorder.recorder);
        // After a refusal the next tap asks again; it offers no save for a take that never began.
        recorder.findViewById(R.id.mic_btn).performClick();
        assertFalse(recorder.recordDialog.isShowing());
        assertEquals(8, shadowOf(recorder).getLastRequestedPermission().requestCode);

        recorder.onRequestPermissionsResult(8, request.requestedPermissions, new int[]{0});
        // 0 is PERMISSION_GRANTED. The granted result alone starts the take, though the app itself
        // never received the permission in this test.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder.recorder).getState());

        // Saving without storage asks for it; a refusal keeps the dialog open and inserts nothing.
        recorder.findViewById(R.id.mic_btn).performClick();
        recorder.recordDialog.findViewById(R.id.btn).performClick();
        request = shadowOf(recorder).getLastRequestedPermission();
        // Code 7 is the storage request, made when saving rather than when recording.
        assertEquals(7, request.requestCode);
        // Clears the earlier denial toast so the check below can only see a new one.
        ShadowToast.reset();
        recorder.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{-1, -1});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertTrue(recorder.recordDialog.isShowing());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }
}
