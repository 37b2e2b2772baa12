package com.galmerex.helper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner into the screen's container and loads it.
 */
public class BannerAdHelper {

    public BannerAdHelper(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
