/*
 * Relays an alarm notification tap: it reads the alarm id, opens the splash screen with that id
 * when AppStateHelper allows a launch, and then closes itself whether or not anything was started.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.galmerex.helper.AppStateHelper;

public class AlarmNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent notificationIntent = getIntent();
        // A missing extra gives 0.
        int alarm_id = notificationIntent.getIntExtra("alarm_id", 0);
        if(AppStateHelper.canLaunch(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("alarm_id", alarm_id);
            startActivity(intent);
        }
        finish();
    }
}
