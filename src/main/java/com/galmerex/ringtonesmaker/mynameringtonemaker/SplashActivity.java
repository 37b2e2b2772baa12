/*
 * Splash screen that waits for an interstitial ad before opening MainActivity, passing on the
 * alarm_id it was started with. timeoutRunnable checks once a second. It shows the ad once one is
 * loaded, and keeps waiting while the network is up, fewer than three loads have failed and about
 * ten seconds have not passed; otherwise it opens MainActivity directly. Closing the ad also opens
 * MainActivity.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.galmerex.helper.AdHelper;

import app.callback.MenuCallback;

public class SplashActivity extends BaseActivity implements MenuCallback {

    private int alarmId;
    /**
     * Used as the first check's delay and then as a running count of elapsed wait: it grows by
     * 1000 on each retry tick, so ticks run at 2000, 3000 ... 10000 ms, and the tick that finds
     * 10000 gives up.
     */
    private long delayMillis = 2000;
    private int adRetryCount = 0;
    private boolean adLoaded = false;
    private boolean paused = false;
    private final Handler handler = new Handler();

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (adLoaded && delayMillis >= 2000) {
                // Nothing is re-posted after the ad is shown, so from here only onAdClosed leaves
                // this screen.
                adHelper.showInterstitial(true);
            } else if (AppUtils.isNetworkAvailable(context) && adRetryCount < 3 && delayMillis < 10000) {
                delayMillis += 1000;
                handler.postDelayed(this, 1000);
            } else {
                openMainActivity();
            }
        }
    };

    private void openMainActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("alarm_id", alarmId);
        launchActivityWithBundle(MainActivity.class, bundle);
        finish();
    }

    @BindView(R.id.tv_app_name_label)
    TextView tv_app_name_label;

    @Override
    protected int getLayoutId() {
        // This runs just before setContentView in BaseActivity.onCreate, so the fullscreen flag is
        // set before the layout is inflated.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        return R.layout.activity_splash;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        // Replaces the application context set in BaseActivity.onCreate with this activity.
        context = SplashActivity.this;
        alarmId = getIntent().getIntExtra("alarm_id", 0);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        tv_app_name_label.animate().rotationYBy(360f);
        adHelper = new AdHelper(context);
        adHelper.initInterstitial(getString(R.string.admob_interstitial_splash_id));
        adHelper.setAdListener(SplashActivity.this);
    }

    @Override
    public void onBackPressed() {
        // disable back
    }

    @Override
    public void onAdLoaded() {
        adLoaded = true;
    }

    @Override
    public void onAdClosed() {
        openMainActivity();
    }

    @Override
    public void onAdFailed() {
        // Retries only while in the foreground; each failure counts toward the three-failure limit
        // that timeoutRunnable checks.
        if (!paused) {
            adRetryCount++;
            adHelper.loadInterstitial(true);
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        handler.removeCallbacks(timeoutRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        paused = false;
        // Removing first leaves only one pending check; after a pause, the wait restarts with the
        // current delayMillis rather than with the time that remained.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, delayMillis);
        if (!adHelper.isAdLoaded()) {
            adHelper.loadInterstitial(false);
        }
        super.onResume();
    }
}
