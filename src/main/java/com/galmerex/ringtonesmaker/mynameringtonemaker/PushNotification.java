/*
 * Opens the store for the push notification's LINK extra and closes itself on its next pause, such
 * as when the store screen opens over it. With an empty or missing link it starts nothing and
 * stays until paused.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

public class PushNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String link = getIntent().getStringExtra("LINK");
        if (!TextUtils.isEmpty(link)) {
            AppUtils.openPlayStore(this, link);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
