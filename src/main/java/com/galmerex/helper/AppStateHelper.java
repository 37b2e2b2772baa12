package com.galmerex.helper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.galmerex.ringtonesmaker.mynameringtonemaker.AlarmNotification;

/**
 * Whether the reminder may start the app: not while a task of the app was started by any screen
 * but AlarmNotification itself, as the app is then already there to come back to.
 */
public class AppStateHelper {

    public static boolean canLaunch(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ComponentName base = task.getTaskInfo().baseIntent.getComponent();
            if (base != null && !base.getClassName().equals(AlarmNotification.class.getName()))
                return false;
        }
        return true;
    }
}
