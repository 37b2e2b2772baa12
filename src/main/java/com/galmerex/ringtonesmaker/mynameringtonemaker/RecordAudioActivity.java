/*
 * Records microphone audio to a numbered .3gp file in the app's folder on external storage, then
 * registers the file in the media library. The mic button toggles on readyToRecord. A start tap
 * checks the microphone grant, starts the chronometer and calls startRecording. A stop tap ends
 * the take and opens a non-cancelable dialog: its save button checks the storage grants and runs
 * saveRecording, and its cancel button deletes the file. Grants requested during a tap come back
 * through onRequestPermissionsResult, which resumes the interrupted start or save. recorder,
 * recordDir and fileName are shared across these steps, and stopRecording clears recorder so later
 * calls do nothing.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galmerex.helper.BannerAdHelper;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class RecordAudioActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adaptive_banner)
    FrameLayout mAdaptiveContainer;

    /**
     * Set by startRecording and set back to null by stopRecording, so a non-null value means a
     * take is open or not yet released.
     */
    MediaRecorder recorder;

    /**
     * Built once in setupViews and reused for every take; onDestroy dismisses it.
     */
    public Dialog recordDialog;
    EditText nameEditText;
    @BindView(R.id.timer)
    Chronometer timer;

    @BindView(R.id.mic_btn)
    ImageButton recordBtn;
    @BindView(R.id.delet_btn)
    ImageButton deletBtn;
    @BindView(R.id.save_btn)
    ImageButton saveBtn;

    Button dialogSaveBtn, dialogCancelBtn;
    /**
     * recordDir and fileName are set by startRecording. The cancel handler reads them to delete
     * the take, and saveRecording reads fileName to find and title it.
     */
    File recordDir;
    File[] savedFiles;
    String fileName="";
    String appFolderName = "My Name Ringtones";

    /**
     * Chooses what the mic button does. True means the next tap starts recording. False means the
     * next tap stops recording and opens the save dialog. It is set false only once a take has
     * started.
     */
    boolean readyToRecord = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_audio;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        context = this;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Record Audio");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(view -> RecordAudioActivity.this.onBackPressed());
        }

        recordDialog = new Dialog(context);
        // Not cancelable, so it closes only through its save or cancel buttons. It is built before
        // any take, so its EditText exists when startRecording writes the name into it.
        recordDialog.setCancelable(false);
        recordDialog.setContentView(R.layout.custom_save_dilog);

        nameEditText = recordDialog.findViewById(R.id.file_et);
        dialogSaveBtn = recordDialog.findViewById(R.id.btn);
        dialogCancelBtn = recordDialog.findViewById(R.id.cancel_btn);

        new BannerAdHelper(this, mAdaptiveContainer);
        recordBtn.setOnClickListener(view -> {
            if (readyToRecord) {
                // Above Lollipop, RECORD_AUDIO is checked first. If it is missing, the tap only
                // requests it, and onRequestPermissionsResult (code 8) starts the take after a
                // grant.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (!hasRecordPermission()) {
                        requestRecordPermission();
                    }
                    else{
                        try{
                            // The chronometer is started and its base is moved to now, so it
                            // counts from 00:00 at this tap.
                            timer.start();
                            timer.setBase(SystemClock.elapsedRealtime());
                            startRecording();
                            // The flag flips only after start succeeded. On IOException,
                            // stopRecording releases the half-built recorder and the button stays
                            // in start mode.
                            readyToRecord = false;
                        } catch (IOException e){
                            e.printStackTrace();
                            stopRecording();
                        }
                    }
                } else {
                    try {
                        timer.start();
                        timer.setBase(SystemClock.elapsedRealtime());
                        startRecording();
                        readyToRecord = false;
                    } catch (IOException e) {
                        e.printStackTrace();
                        stopRecording();
                    }
                }
            } else {
                // Stop tap. The take is ended and released first, which finishes the file on disk;
                // then the flag flips back and the dialog offers save or cancel.
                timer.stop();
                try{
                    stopRecording();
                } catch (Exception e){
                    e.printStackTrace();
                    Log.e("crash", String.valueOf(e));
                }
                readyToRecord = true;
                showSaveDialog();

            }
        });
    }

    /**
     * Listeners are set again on each show and replace the earlier ones, so they act on the
     * current take's fileName.
     */
    protected void showSaveDialog() {

        recordDialog.show();
        dialogSaveBtn.setOnClickListener(view -> {
            // Above Lollipop, saving needs both storage grants. When they are missing, the answer
            // arrives as request code 7 and onRequestPermissionsResult calls saveRecording. The
            // stopRecording after saveRecording finds recorder already null and does nothing.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (!hasStoragePermission()) {
                    requestStoragePermission();
                } else {
                    saveRecording();
                    stopRecording();
                }
            }
            else {
                saveRecording();
                stopRecording();
            }
        });
        dialogCancelBtn.setOnClickListener(view -> {
            timer.stop();
            timer.setBase(SystemClock.elapsedRealtime());
            stopRecording();
            // The take was already stopped by the stop tap; this removes its file using recordDir
            // and fileName from startRecording.
            new File(recordDir, fileName).delete();
            recordDialog.dismiss();
        });

    }

    public boolean hasRecordPermission(){
        return ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasStoragePermission(){
        // Grant codes are 0 for granted and -1 for denied, so the sum equals PERMISSION_GRANTED
        // (0) only when both are granted; e.g. 0 + -1 = -1 fails.
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestRecordPermission() {
        // Request code 8 routes the answer to the recording branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 8);
    }

    private void requestStoragePermission() {
        // Request code 7 routes the answer to the save branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 7);
    }

    /**
     * Names the take with a random number from 0 to 99999 plus ".3gp", e.g. "4821.3gp", drawn
     * again while the folder holds that name. The name is shown read-only in the dialog, then
     * recording starts. The audio is 3GPP with AMR-NB.
     */
    public void startRecording() throws IOException {

        // The folder is created on first use, together with any missing parents.
        recordDir = new File(Environment.getExternalStorageDirectory(), appFolderName+"/Recorded Ringtones");
        if (!recordDir.exists())
            recordDir.mkdirs();
            recorder = new MediaRecorder();
            Random random = new Random();
            // Not focusable, so the name shown in the dialog cannot be edited and stays equal to
            // fileName, which saveRecording uses for DISPLAY_NAME or DATA.
            nameEditText.setFocusable(false);
            do {
                fileName = random.nextInt(100000) + ".3gp";
            } while (new File(recordDir, fileName).exists());
            nameEditText.setText(fileName);
            recordBtn.setImageResource(R.drawable.ic_stop);
            // MediaRecorder needs its source, then format, then encoder, then output file, all
            // before prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.setOutputFile(recordDir.getAbsolutePath() + "/" + fileName);

            recorder.prepare();
            recorder.start();
    }

    /**
     * Closes the dialog, ends any remaining take, and inserts a row for the file into the
     * MediaStore audio table so other apps can see it.
     */
    private void saveRecording() {
        recordDialog.dismiss();
        timer.stop();
        stopRecording();

        String saveDirPath = Environment.getExternalStorageDirectory()+"/"+appFolderName+"/Recorded Ringtones";

        File directory = new File(saveDirPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Lists the folder and logs its size and each name; the loop stops at the entry named
        // fileName.
        savedFiles = directory.listFiles();
        if (savedFiles != null) {
            Log.d("Files", "Size: "+ savedFiles.length);
            for (int i = 0; i < savedFiles.length; i++) {
                Log.d("Files", "FileName:" + savedFiles[i].getName());
                if (fileName.equals(savedFiles[i].getName())) {
                    break;
                }
            }
        }

        ContentValues values = new ContentValues();
        // TITLE gets an "Audio" prefix, e.g. "Audio4821.3gp".
        values.put(MediaStore.MediaColumns.TITLE, "Audio" + fileName);
        long current = System.currentTimeMillis();
        // DATE_ADDED is in seconds, so milliseconds are divided by 1000; e.g. 5,000 ms becomes 5.
        values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (current / 1000));
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/3gpp");
        ContentResolver contentResolver = getContentResolver();
        String key = MediaStore.MediaColumns.DATA;
        // From Android Q, the folder under the storage root goes in RELATIVE_PATH and the name in
        // DISPLAY_NAME. Older versions write the full path to DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            key = MediaStore.MediaColumns.RELATIVE_PATH;
            values.put(key, appFolderName + "/Recorded Ringtones/");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, nameEditText.getText().toString());
        }
        else{
            values.put(key, saveDirPath + "/" + nameEditText.getText().toString());
        }

        Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // insert returns the new row's content URI, which is then sent in a media scanner
        // broadcast.
        Uri newUri = contentResolver.insert(base, values);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));

    }

    /**
     * Safe to call repeatedly. Once recorder is null it does nothing. The timer and icon reset
     * only when a recorder existed. The recorder is released even when stop fails.
     */
    private void stopRecording() {
        if (recorder != null) {
            try{
                // stop throws a RuntimeException when no audio was captured, e.g. right after
                // start. The exception is logged, and the recorder is still reset and released.
                recorder.stop();
            } catch (RuntimeException e){
                Log.e("myException", String.valueOf(e));
            }
            recorder.reset();
            recorder.release();
            recorder = null;
            // The timer is zeroed and the mic icon restored, so the screen is ready for the next
            // take.
            timer.stop();
            timer.setBase(SystemClock.elapsedRealtime());
            recordBtn.setImageResource(R.drawable.ic_mic);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allowed = false;
        switch (requestCode){
            case 7:
                // An empty grantResults array means the request was interrupted, so nothing
                // happens.
                if(grantResults.length<=0)
                    return;
                // The two storage answers are summed as in hasStoragePermission: 0 + 0 passes, and
                // any -1 fails.
                allowed = (grantResults[0] + grantResults[1]) == PackageManager.PERMISSION_GRANTED;
                if(allowed)
                    saveRecording();
                else AppUtils.showToast(context, "Permission Denied");
                break;
            case 8:
                if (grantResults.length <= 0)
                    return;
                allowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (allowed) {
                    // Repeats the start steps of the mic-button handler, so the tap that asked for
                    // the grant still starts a take.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            timer.start();
                            timer.setBase(SystemClock.elapsedRealtime());
                            // The next tap stops this take.
                            startRecording();
                            readyToRecord = false;
                        } catch (IOException e) {
                            e.printStackTrace();
                            stopRecording();
                        }
                    }
                } else {
                    AppUtils.showToast(context, "Permission Denied");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A take still running when the screen goes is ended, so the microphone is let go.
        stopRecording();
        // The dialog is closed before the window goes away.
        recordDialog.dismiss();
        super.onDestroy();
    }
}
