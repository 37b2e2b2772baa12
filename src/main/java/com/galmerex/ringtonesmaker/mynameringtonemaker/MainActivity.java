/*
 * Hosts the home screen. Two cards open CreateRingtoneActivity in create or saved mode, and the
 * options menu opens rating, settings, privacy, more apps, sharing and about. Setup asks for
 * storage permissions and schedules the daily alarm. The is_daily preference drives the alarm, and
 * the settings dialog edits a copy in isDaily that is written back only on save. Back presses show
 * a rating dialog until is_rateus_shown becomes true through onRate. An interstitial is kept
 * loaded, and paused stops reloads after a failure while the screen is in the background.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galmerex.helper.BannerAdHelper;
import com.galmerex.helper.DialogHelper;
import com.galmerex.helper.AdHelper;

import app.callback.PanelCallback;
import app.callback.MenuCallback;
import app.callback.ProgressCallback;
import app.prefs.PreferenceStore;

public class MainActivity extends BaseActivity implements PanelCallback, MenuCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.adaptive_banner)
    FrameLayout mAdaptiveContainer;
    /**
     * In-memory daily-alarm choice; it can differ from the stored is_daily value while the
     * settings dialog is open.
     */
    private boolean isDaily;
    private boolean pendingAction = false;
    /**
     * Set in onPause and cleared in onResume; onAdFailed skips its reload while this is true.
     */
    private boolean paused = false;

    private void onPendingAdClosed() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        context = this;
        new DialogHelper(this, null, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if(mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.app_name);
            mToolBar.setSubtitleTextColor(getResources().getColor(R.color.white));
        }

        // Runtime permissions are requested only above Lollipop (API 21) and only when either
        // storage permission is missing; the answer comes back in onRequestPermissionsResult with
        // code 7.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasStoragePermissions()) {
            requestStoragePermissions();
        }

        new BannerAdHelper(this, mAdaptiveContainer);
        adHelper = new AdHelper(context);
        adHelper.initInterstitial(getString(R.string.admob_interstitial_id));
        adHelper.setAdListener(this);


        // The alarm is first cancelled and then scheduled again only if is_daily is on, which
        // defaults to true, so each setup leaves the alarm matching the stored setting.
        isDaily = PreferenceStore.getInstance(context).getBoolean("is_daily", true);
        AppUtils.cancelDailyAlarm(context);
        if (isDaily)
            AppUtils.scheduleDailyAlarm(context);
    }

    private void requestStoragePermissions() {
        // Request code 7 is the value onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 7);
    }

    public boolean hasStoragePermissions() {
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        // Sums the two results. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so 0 + 0 = 0
        // means both are granted, while -1 + 0 = -1 or -1 + -1 = -2 means at least one is missing.
        if ((writePermission + readPermission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    private void openRateUs() {
        // Tries the store app link first and falls back to the web store page when no app handles
        // it.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.marketUrl)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.webStoreUrl)));
        }
    }

    public void openMoreApps() {
        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(AppUtils.developerUrl)));
    }

    public void shareApp() {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, AppUtils.appName);
        i.putExtra(android.content.Intent.EXTRA_TEXT, AppUtils.shareText);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    public void openSettings() {
        new DialogHelper(this, new ProgressCallback() {
            @Override
            public void onSelect(int choice) {
                // Choice 0 means daily on, and any other choice turns it off. Only the field
                // changes here; nothing is saved until onSave.
                isDaily = (choice == 0);
            }

            @Override
            public void onCancel() {
                // Cancel discards the dialog choice by reloading the stored value.
                isDaily = PreferenceStore.getInstance(context).getBoolean("is_daily", true);
            }

            @Override
            public void onSave() {
                // Nothing is written or rescheduled when the choice equals the stored value.
                // Turning it on cancels before scheduling, as in setupViews.
                if (PreferenceStore.getInstance(context).getBoolean("is_daily", true) != isDaily) {
                    PreferenceStore.getInstance(context).putBoolean("is_daily", isDaily);
                    if (isDaily) {
                        AppUtils.cancelDailyAlarm(context);
                        AppUtils.scheduleDailyAlarm(MainActivity.this);
                    } else
                        AppUtils.cancelDailyAlarm(MainActivity.this);
                }
            }
        }).showSettingsDialog(isDaily);
    }

    @Override
    public void onExit() {
        finish();
    }

    /**
     * Leaves is_rateus_shown false, so the next back press shows the rating dialog again.
     */
    @Override
    public void onLater() {

    }

    @Override
    public void onRate() {
        // Marks the rating dialog as handled, so onBackPressed leaves normally from then on.
        PreferenceStore.getInstance(context).putBoolean("is_rateus_shown", true);
        openRateUs();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        if (pendingAction) {
            onPendingAdClosed();
            pendingAction = false;
        }
        // Each close requests the next interstitial.
        adHelper.loadInterstitial(false);
    }

    @Override
    public void onAdFailed() {
        if (!paused) {
            adHelper.loadInterstitial(false);
        }
        if (pendingAction) {
            onPendingAdClosed();
            pendingAction = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Defaults to false: until onRate stores true, back opens the rating dialog instead of
        // leaving.
        if (PreferenceStore.getInstance(context).getBoolean("is_rateus_shown", false))
            super.onBackPressed();
        else
            new DialogHelper(context, this).showRateDialog("Rating & Feedback", "We would like to know your experience, please give us your feedback.");
    }

    public void onCardClick(View view) {
        switch (view.getId()) {
            case R.id.create_ringtone_btn:
                // activityNumber 1 selects create mode in CreateRingtoneActivity; 2 selects saved
                // mode.
                Bundle bundle = new Bundle();
                bundle.putInt("activityNumber",1);
                launchActivityWithBundle(CreateRingtoneActivity.class,bundle);
                break;
            case R.id.my_ringtone_btn:
                Bundle bundlen = new Bundle();
                bundlen.putInt("activityNumber",2);
                launchActivityWithBundle(CreateRingtoneActivity.class,bundlen);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setings, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rate_btn:
                openRateUs();
                return true;
            case R.id.settings_btn:
                openSettings();
                return true;
            case R.id.privacy_btn:
                launchActivity(privacyActivity.class);
                return true;
            case R.id.more_btn:
                openMoreApps();
                return true;
            case R.id.share_btn:
                shareApp();
                return true;
            case R.id.about_btn:
                launchActivity(AboutActivity.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 7) {
            if (grantResults.length > 0) {
                // Uses the same sum rule as hasStoragePermissions on the write and read results,
                // in the order they were requested: they must add to 0, meaning both are granted.
                boolean granted = (grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED);
                if (!granted)
                    AppUtils.showToast(context, "Permission Denied");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing paused lets onAdFailed reload again; an interstitial is requested here only
        // when none is loaded.
        paused = false;
        if (!adHelper.isAdLoaded()) {
            adHelper.loadInterstitial(false);
        }
    }
}
