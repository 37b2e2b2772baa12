/*
 * First step of making a text ringtone: the user types or picks a phrase, and tapping Next stores
 * it under my_Ringtone and opens TextRingtoneSecondActivity. Navigation goes through an
 * interstitial. requestNavigation sets pendingNavigate and asks the AdHelper to show the ad, and
 * then onAdClosed or onAdFailed launch the next screen only while that flag is set.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galmerex.helper.AdHelper;
import com.galmerex.helper.BannerAdHelper;

import app.ui.adapter.TextAdapter;
import app.callback.MenuCallback;
import app.callback.ViewStateCallback;

public class TextRingtoneFirstActivity extends BaseActivity implements ViewStateCallback, MenuCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adaptive_banner)
    FrameLayout mAdaptiveContainer;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.text_rv)
    RecyclerView textRv;
    TextAdapter textAdapter;
    /**
     * Phrases from the text_val array; the adapter displays them and onViewChanged looks them up
     * by position.
     */
    String[] ringtoneTexts;
    Bundle resultBundle;
    private boolean pendingNavigate = false; // pending screen navigation flag
    private boolean adLoaded = false;

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        textRv.setLayoutManager(layoutManager);
        textAdapter = new TextAdapter(this, ringtoneTexts);
        textRv.setAdapter(textAdapter);
        // The adapter reports item events through onViewChanged below.
        textAdapter.setViewStateCallback(this);
    }

    /**
     * Navigation waits for an ad callback. onAdClosed covers a shown ad and onAdFailed covers one
     * that was not shown. Both launch the second screen with resultBundle.
     */
    private void requestNavigation() {
        pendingNavigate = true;
        adHelper.showInterstitial(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_ringtone_first;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        context = TextRingtoneFirstActivity.this;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Select Ringtone Text");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(view -> onBackPressed());
        }

        ringtoneTexts = getResources().getStringArray(R.array.text_val);

        setupRecyclerView();

        nextTv.setOnClickListener(view -> {
            resultBundle = new Bundle();
            String myText = inputEt.getText().toString();
            // Only an empty string gets the default phrase; input made only of spaces is passed on
            // unchanged.
            if (myText.isEmpty()) {
                myText = "Please Pick up my Call";
            }
            resultBundle.putString("my_Ringtone", myText);
            requestNavigation(); // show ad then go to next activity
        });

        new BannerAdHelper(this, mAdaptiveContainer);

        adHelper = new AdHelper(context);
        adHelper.initInterstitial(getString(R.string.admob_interstitial_id));
        adHelper.setAdListener(TextRingtoneFirstActivity.this);

    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (pendingNavigate) {
            launchActivityWithBundle(TextRingtoneSecondActivity.class, resultBundle);
            // Clearing the flag stops later ad events from launching the second screen again.
            pendingNavigate = false;
        }
        // Loads the next interstitial so a later Next tap has one to show.
        adHelper.loadInterstitial(false);
    }

    @Override
    public void onViewChanged(View v, int eventPosition, boolean isDefaultScreenOpen, boolean isPlayBtnClicked, boolean isSelectBtnClicked) {
        // Copies the tapped phrase into the input whichever button raised the event; eventPosition
        // must be a valid index into ringtoneTexts.
        String text = ringtoneTexts[eventPosition];
        inputEt.setText(text);
    }

    @Override
    public void onAdFailed() {
        if (!adLoaded) {
            adHelper.loadInterstitial(false);
        }
        // When the ad could not be shown, navigation still goes ahead, so a failed ad does not
        // block Next.
        if (pendingNavigate) {
            launchActivityWithBundle(TextRingtoneSecondActivity.class, resultBundle);
            pendingNavigate = false;
        }
    }
}
