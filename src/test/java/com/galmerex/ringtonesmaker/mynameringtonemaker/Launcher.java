package com.galmerex.ringtonesmaker.mynameringtonemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a phone's home screen does, under Robolectric as its host: sends the
 * manifest's MAIN/LAUNCHER intent, lets the splash run its course, and prints the screen that
 * opened with its toolbar title. Run: see README.md (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            Toolbar toolbar = screen.findViewById(R.id.toolbar);
            System.out.println("Screen: " + screen.getClass().getSimpleName()
                    + (toolbar != null ? ", toolbar: " + toolbar.getTitle() : ""));
            intent = screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
        }
    }
}
