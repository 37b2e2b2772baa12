/*
 * Second step of making a ringtone: it shows the phrase passed as my_Ringtone, speaks it on Play,
 * and saves it as an audio file through the shared speech engine in Global.tts. Saving first goes
 * through an interstitial. showSaveDialogAfterAd sets navigatePending and asks for the ad, and
 * then onAdClosed or onAdFailed open a name dialog whose Save button writes the file under
 * external storage.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.galmerex.helper.AdHelper;

import app.callback.MenuCallback;

import java.io.File;
import java.util.HashMap;

public class TextRingtoneSecondActivity extends BaseActivity implements MenuCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdview;
    @BindView(R.id.ringtone_tv)
    TextView ringtoneTv;
    @BindView(R.id.play_ringtone_btn)
    Button playRingtoneBtn;
    @BindView(R.id.save_ringtone_btn)
    Button saveRingtoneBtn;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;
    String ringtoneText;
    File ringtoneDir;
    public Dialog saveDialog;
    EditText fileNameInput;
    Button saveButton;
    Button cancelButton;
    String folderName = "My Name Ringtones";
    private boolean navigatePending = false; // show the save dialog once the ad is closed
    private boolean adLoaded = false;

    private void saveRingtone(String fileName) {

        HashMap<String, String> hash = new HashMap<String, String>();

        // The path is My Name Ringtones/Text Ringtones under the external storage root; for the
        // file name mom, the target is that folder plus /mom.mp3.
        ringtoneDir = new File(Environment.getExternalStorageDirectory(),
                folderName + "/Text Ringtones");

        if (!ringtoneDir.exists()) {
            ringtoneDir.mkdirs();
        }

        ringtoneDir.mkdir();

        String filePath = ringtoneDir.getAbsolutePath() + "/" + fileName + ".mp3";

        // The phrase doubles as the utterance ID; synthesizeToFile queues the work, so this method
        // returns before the file is complete.
        hash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, ringtoneText);
        Global.tts.synthesizeToFile(ringtoneText, hash, filePath);
    }

    /**
     * The dialog opens only from onAdClosed or onAdFailed, after the ad closes or could not be
     * shown.
     */
    private void showSaveDialogAfterAd() {
        navigatePending = true;
        adHelper.showInterstitial(false);
    }

    private void playRingtone() {
        // QUEUE_ADD appends to the engine's queue; the Play handler stops any current speech
        // first, so the phrase restarts instead of queuing behind itself.
        Global.tts.speak(ringtoneText, TextToSpeech.QUEUE_ADD, null);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_ringtone_second;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        context = TextRingtoneSecondActivity.this;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Generate Ringtone");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(view -> onBackPressed());
        }

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Without extras, ringtoneText stays null.
            ringtoneText = extras.getString("my_Ringtone");
        }

        ringtoneTv.setText(ringtoneText);

        playRingtoneBtn.setOnClickListener(view -> {
            if (Global.tts.isSpeaking()) {
                Global.tts.stop();
            }
            playRingtone();
        });

        saveDialog = new Dialog(context);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back and outside taps do not close it; only Save and
        // Cancel dismiss it.
        saveDialog.setCancelable(false);
        saveDialog.setContentView(R.layout.custom_save_dilog);

        fileNameInput = saveDialog.findViewById(R.id.file_et);
        saveButton = saveDialog.findViewById(R.id.btn);
        cancelButton = saveDialog.findViewById(R.id.cancel_btn);

        saveRingtoneBtn.setOnClickListener(view -> {
            showSaveDialogAfterAd();
            // Each Save tap reassigns these listeners, replacing the earlier ones.
            saveButton.setOnClickListener(view1 -> {
                saveRingtone(fileNameInput.getText().toString());
                // The toast appears right after synthesis is queued, not when the file is written.
                AppUtils.showToast(context, "ringtone is saved!");
                saveDialog.dismiss();
            });
            cancelButton.setOnClickListener(view1 -> saveDialog.dismiss());
        });

        // Receives the banner AdView as well as the interstitial ID set below.
        adHelper = new AdHelper(context, mAdview);
        adHelper.initInterstitial(getString(R.string.admob_interstitial_id));
        adHelper.setAdListener(TextRingtoneSecondActivity.this);

    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (navigatePending) {
            saveDialog.show();
            // Cleared so that later ad events do not reopen the dialog.
            navigatePending = false;
        }
        adHelper.loadInterstitial(false);
    }

    @Override
    public void onAdFailed() {
        if (!adLoaded) {
            adHelper.loadInterstitial(false);
        }
        if (navigatePending) {
            saveDialog.show();
            navigatePending = false;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        saveDialog.dismiss();
        super.onDestroy();
    }
}
