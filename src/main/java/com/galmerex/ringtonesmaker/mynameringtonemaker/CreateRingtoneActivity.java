/*
 * Serves two menus from one screen, chosen by the activityNumber extra: 1 gives the create menu,
 * and any other value, including 0 when no extras arrive, gives the saved menu. In create mode the
 * cards open their screens directly. In saved mode a card stores the next extras, shows an
 * interstitial, and navigates only once the ad listener reports the ad closed or failed.
 * navigationPending links the click to those callbacks, and each callback requests a new
 * interstitial for the next click.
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

public class CreateRingtoneActivity extends BaseActivity implements MenuCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.adaptive_banner)
    FrameLayout mAdaptiveContainer;
    @BindView(R.id.create_tv)
    TextView createTv;
    @BindView(R.id.record_tv)
    TextView recordTv;
    int activityNumber = 0;

    /**
     * Set by a saved-mode card click and cleared right after the pending navigation runs, so an ad
     * close that no click started does not navigate.
     */
    private boolean navigationPending = false;
    /**
     * Blocks the reload in onAdFailed while true; onResume resets it to false.
     */
    private boolean awaitingResume = false;
    /**
     * Extras for RecordRingtonesActivity, built by the card click before the ad is shown and read
     * when the ad finishes.
     */
    Bundle nextExtras ;

    private void navigatePending() {
        launchActivityWithBundle(RecordRingtonesActivity.class, nextExtras);
    }

    private void showAdThenNavigate() {
        navigationPending = true;
        adHelper.showInterstitial(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_ringtone;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        context = this;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activityNumber = extras.getInt("activityNumber");
        }
        if(mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            // Example: MainActivity sends 1 for its create card and 2 for its my-ringtone card, so
            // 2 lands in the else branch.
            if (activityNumber == 1) {
                mToolBar.setTitle("Create Ringtone");
            }else {
                mToolBar.setTitle("Saved Ringtone");
            }
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(view -> onBackPressed());
        }

        if (activityNumber == 1){
            createTv.setText(getResources().getString(R.string.create_ringtone));
            recordTv.setText(getResources().getString(R.string.record_audio));
        }else {
            createTv.setText(getResources().getString(R.string.saved_ringtone));
            recordTv.setText(getResources().getString(R.string.saved_audio));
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
        if (navigationPending) {
            navigatePending();
            navigationPending = false;
        }
        adHelper.loadInterstitial(false);
    }

    @Override
    public void onAdFailed() {
        if (!awaitingResume) {
            adHelper.loadInterstitial(false);
        }
        // The navigation still runs when the ad fails, so a failed ad does not swallow the
        // saved-mode click.
        if (navigationPending) {
            navigatePending();
            navigationPending = false;
        }
    }

    public void onCardClick(View view) {
        switch (view.getId()) {
            case R.id.create_ringtone_btn:
                 if (activityNumber == 1){
                     launchActivity(TextRingtoneFirstActivity.class);
                }else {
                                        nextExtras = new Bundle();
                                        nextExtras.putInt("activty_saved",1); // Saved Ringtone
                      showAdThenNavigate();
                 }

                break;
            case R.id.record_audio_btn:
                if (activityNumber == 1){
                    launchActivity(RecordActivity.class);
                }else {
                    nextExtras = new Bundle();
                    nextExtras.putInt("activty_saved",2); // Saved Audio
                    showAdThenNavigate();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        awaitingResume = false;
        // Each resume requests an interstitial only when none is loaded, so an ad that is already
        // loaded is not loaded a second time.
        if (!adHelper.isAdLoaded()) {
            adHelper.loadInterstitial(false);
        }
    }
}
