/*
 * Offers two recording choices. The record card shows an interstitial and opens
 * RecordAudioActivity only when the ad listener reports the ad closed or failed, while the
 * saved-audio card opens RecordRingtonesActivity at once. pendingRecord ties the click to those
 * callbacks, and both callbacks request a new interstitial for the next use.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galmerex.helper.BannerAdHelper;
import com.galmerex.helper.AdHelper;

import app.callback.MenuCallback;

public class RecordActivity extends BaseActivity implements MenuCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adaptive_banner)
    FrameLayout mAdaptiveContainer;
    @BindView(R.id.record_tv)
    TextView record_tv;
    @BindView(R.id.saved_tv)
    TextView savedTv;
    /**
     * True from a record click until the ad finishes; an ad close that no click started leaves it
     * false and opens nothing.
     */
    private boolean pendingRecord = false;
    /**
     * Read only in onAdFailed, where a true value would skip the reload.
     */
    private boolean paused = false;

    private void showAdThenRecord() {
        pendingRecord = true;
        adHelper.showInterstitial(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        context = this;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if(mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Create Ringtone");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(view -> onBackPressed());
        }

        new BannerAdHelper(this, mAdaptiveContainer);
        adHelper = new AdHelper(context);
        adHelper.initInterstitial(getString(R.string.admob_interstitial_id));
        adHelper.setAdListener(this);

    }
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        if (pendingRecord) {
            launchActivity(RecordAudioActivity.class);
            // Cleared after launching, so a repeated close callback does not open the recorder
            // twice.
            pendingRecord = false;
        }
        adHelper.loadInterstitial(false);
    }

    @Override
    public void onAdFailed() {
        if (!paused) {
            adHelper.loadInterstitial(false);
        }
        // A failed ad still opens the recorder, so the click is not lost.
        if (pendingRecord) {
            launchActivity(RecordAudioActivity.class);
            pendingRecord = false;
        }
    }

    public void onCardClick(View view) {
        switch (view.getId()) {
            case R.id.record_btn:
                showAdThenRecord();
                break;
            case R.id.saved_audio_btn:
                launchActivity(RecordRingtonesActivity.class);
                break;
        }
    }
}
