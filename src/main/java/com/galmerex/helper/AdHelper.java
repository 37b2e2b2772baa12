package com.galmerex.helper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.callback.MenuCallback;

/**
 * Interstitial and banner ads of one screen. The listener hears onAdLoaded when an interstitial
 * has loaded, onAdClosed when a shown one is closed, and onAdFailed when a load fails or there is
 * nothing to show.
 */
public class AdHelper {

    private Context context;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private MenuCallback adListener;
    private boolean reloadAfterClose = false;

    public AdHelper(Context context) {
        this.context = context;
    }

    public AdHelper(Context context, AdView adView) {
        this(context);
        this.adView = adView;
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sets the interstitial's unit and loads the first ad.
     */
    public void initInterstitial(String unitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (adListener != null)
                    adListener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adListener != null)
                    adListener.onAdFailed();
            }

            @Override
            public void onAdClosed() {
                if (reloadAfterClose)
                    loadInterstitial(false);
                if (adListener != null)
                    adListener.onAdClosed();
            }
        });
        loadInterstitial(false);
    }

    /**
     * force loads again even when an ad is already loaded or loading.
     */
    public void loadInterstitial(boolean force) {
        if (interstitialAd != null && (force || !interstitialAd.isLoaded() && !interstitialAd.isLoading()))
            interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * reload loads the next ad as soon as this one is closed.
     */
    public void showInterstitial(boolean reload) {
        if (isAdLoaded()) {
            reloadAfterClose = reload;
            interstitialAd.show();
        } else if (adListener != null) {
            adListener.onAdFailed();
        }
    }

    public boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void setAdListener(MenuCallback adListener) {
        this.adListener = adListener;
    }

    public void pause() {
        if (adView != null)
            adView.pause();
    }

    public void resume() {
        if (adView != null)
            adView.resume();
    }
}
