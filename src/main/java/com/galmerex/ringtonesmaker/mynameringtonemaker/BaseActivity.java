/*
 * Base class for the app's screens. onCreate inflates the layout a subclass names, binds its
 * views, and then calls initFields and setupViews in that order. Pause and resume are forwarded to
 * any AdHelper a subclass creates.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.galmerex.helper.AdHelper;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initFields(Bundle savedInstanceState);

    protected abstract void setupViews(Bundle savedInstanceState);

    protected Context context;

    protected AdHelper adHelper;

    protected void launchActivity(Class cls) {
        launchActivityWithBundle(cls, null);
    }

    protected void launchActivityWithBundle(Class cls, Bundle bundle) {
        try {
            Intent intent = new Intent(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the activity is only logged, so callers carry on as if the
            // launch succeeded.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before ButterKnife.bind so the bound fields can find them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Defaults to the application context; subclasses replace it in initFields, which runs
        // next.
        context = getApplicationContext();
        initFields(savedInstanceState);
        setupViews(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // adHelper stays null unless a subclass sets it, so both lifecycle hooks check before
        // forwarding.
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
    }
}
