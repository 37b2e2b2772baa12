/*
 * Shows the page at AppUtils.privacyPolicyUrl in a WebView with JavaScript enabled. The screen has
 * a toolbar back button, a banner area that is hidden when AppUtils.hideAds is set, and a progress
 * bar that tracks page loading.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.galmerex.helper.AdHelper;

public class privacyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initFields(Bundle savedArgs) {
        context = privacyActivity.this;
    }

    @Override
    protected void setupViews(Bundle savedArgs) {
        mToolBar.setNavigationIcon(R.drawable.ic_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // GONE removes the layout's space as well as hiding its content.
        adsLayout.setVisibility(AppUtils.hideAds ? View.GONE : View.VISIBLE);

        adHelper = new AdHelper(context, mAdView);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        webView.loadUrl(AppUtils.privacyPolicyUrl);

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100; the bar stays visible below 100 and hides once
                // loading reaches 100.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);

            }
        });
    }
}
