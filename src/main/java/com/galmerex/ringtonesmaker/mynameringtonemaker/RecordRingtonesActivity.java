/*
 * Lists saved ringtone files from one of two folders on external storage, plays them or opens them
 * in SoundDetailsActivity, and gates some of these actions behind interstitial ads. loadRingtones
 * fills ringtoneFiles and the adapter. The adapter reports taps through onViewChanged, which
 * records the chosen file and either plays it at once or sets actionPending and shows an ad. The
 * deferred play or detail launch then runs from onAdClosed or onAdFailed, as chosen by
 * pendingAction. One MediaPlayer is held at a time, and releasePlayer frees it before new playback
 * and on leaving.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galmerex.helper.BannerAdHelper;
import com.galmerex.helper.AdHelper;

import app.ui.adapter.RingtoneListAdapter;

import app.callback.MenuCallback;
import app.callback.ViewStateCallback;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class RecordRingtonesActivity extends BaseActivity implements ViewStateCallback, MenuCallback {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adaptive_banner)
    FrameLayout mAdaptiveContainer;

    @BindView(R.id.saved_rv)
    RecyclerView savedRv;

    RingtoneListAdapter adapter;
    /**
     * Read from the launching intent's "activty_saved" extra: 1 picks the Text Ringtones folder,
     * and any other value picks Recorded Ringtones.
     */
    int savedType =0;

    private MediaPlayer mediaPlayer;
    String folderPath;
    File[] ringtoneFiles;
    Uri selectedUri;
    ImageView selectedView;
    Bundle soundBundle;

    /**
     * actionPending is set by showInterstitial and cleared once the deferred action has run.
     */
    private boolean actionPending = false;
    private boolean adDismissed = false;
    private boolean keepPlaying = false;


    /**
     * Counts play taps. On the fourth tap (4 > 3) an ad is shown and the count returns to 0, so
     * taps 1 to 3 play at once and every fourth waits for the ad.
     */
    int clickCount = 0;
    /**
     * 1 means play the selected file; any other value launches SoundDetailsActivity with
     * soundBundle.
     */
    int pendingAction = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recored_ringtones;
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
            mToolBar.setTitle("Saved Ringtones");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(view -> {
                RecordRingtonesActivity.this.onBackPressed();
                // Leaving by the toolbar also stops playback.
                releasePlayer();
            });
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            savedType = bundle.getInt("activty_saved");
        }

        loadRingtones();

        new BannerAdHelper(this, mAdaptiveContainer);

        adHelper = new AdHelper(context);
        adHelper.initInterstitial(getString(R.string.admob_interstitial_id));
        adHelper.setAdListener(this);

    }

    public void loadRingtones() {
        if (savedType==1){
            folderPath = Environment.getExternalStorageDirectory().toString() + "/My Name Ringtones/Text Ringtones";
        }
        else{
            folderPath = Environment.getExternalStorageDirectory().toString() + "/My Name Ringtones/Recorded Ringtones";
        }

        File f = new File(folderPath);
        // listFiles returns null when the folder does not exist, which leads to the toast instead
        // of a list.
        ringtoneFiles = f.listFiles();
        if (ringtoneFiles != null) {
            Log.d("Files", "Size: " + ringtoneFiles.length);
            for (int i = 0; i < ringtoneFiles.length; i++) {
                Log.d("Files", "FileName:" + ringtoneFiles[i].getName());
            }
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            savedRv.setLayoutManager(manager);

            // Arrays.asList writes through to the array, so ringtoneFiles itself is reversed and
            // the positions reported in onViewChanged index the same order.
            Collections.reverse(Arrays.asList(ringtoneFiles));

            adapter = new RingtoneListAdapter(this, ringtoneFiles);

            savedRv.setAdapter(adapter);
            adapter.setViewStateCallback(this);
        } else{
            Toast.makeText(this, "Save Ringtone first", Toast.LENGTH_SHORT).show();
        }
    }

    private void playUri(Context context, Uri uri) {
        mediaPlayer = MediaPlayer.create(context, uri);
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    private void playSelected() {
        if (mediaPlayer != null)
            releasePlayer();
        playUri(context, selectedUri);
        if (mediaPlayer != null)
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                // When the file finishes, the adapter is asked to play the next item, but only
                // while the field still holds a player.
                if (RecordRingtonesActivity.this.mediaPlayer != null) {
                    adapter.playNext();
                }
            });
    }

    private void showInterstitial(){
        actionPending = true;
        adHelper.showInterstitial(false);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onAdLoaded() {

    }
    @Override
    public void onAdClosed() {
        if (actionPending) {
            if (pendingAction == 1) {
                boolean keep = keepPlaying;
                releasePlayer();
                if (!keep)
                    playSelected();
            } else {
                launchActivityWithBundle(SoundDetailsActivity.class, soundBundle);
            }
            actionPending = false;
        }
        // A new ad is loaded after each close, so the next gated tap has one ready.
        adHelper.loadInterstitial(false);

    }

    @Override
    public void onViewChanged(View v, int selected, boolean isPlay, boolean isDetail, boolean isKeepPlaying) {

        selectedView = (ImageView) v;
        keepPlaying = isKeepPlaying;
        // selected indexes the reversed ringtoneFiles array.
        selectedUri = Uri.parse(ringtoneFiles[selected].getPath());

        if (isPlay) {
            pendingAction = 1;
            clickCount++;
            // Any current playback is released first. With isKeepPlaying true no new playback
            // starts, so the tap only stops the sound.
            releasePlayer();
            if (clickCount > 3) {
                showInterstitial();
                clickCount = 0;
            } else{
                if(!isKeepPlaying)
                    playSelected();
            }

        }
        // Opening details always waits for the ad. The launch happens in onAdClosed or onAdFailed.
        if (isDetail) {
            pendingAction = 2;
            soundBundle = new Bundle();
            soundBundle.putString("path", ringtoneFiles[selected].getPath());
            showInterstitial();
        }

    }

    /**
     * Runs the same deferred action as onAdClosed, so a pending play or detail still happens on
     * this path.
     */
    @Override
    public void onAdFailed() {
        // A fresh interstitial is requested before the pending action runs.
        if(!adDismissed)
            adHelper.loadInterstitial(false);
        if (actionPending) {
            if (pendingAction == 1) {
                boolean keep = keepPlaying;
                releasePlayer();
                if (!keep)
                    playSelected();
            } else {
                launchActivityWithBundle(SoundDetailsActivity.class,soundBundle);
            }
            actionPending = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen by any way stops and frees the player.
        releasePlayer();
        super.onDestroy();
    }
}
