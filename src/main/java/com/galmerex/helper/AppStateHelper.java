package com.galmerex.helper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.galmerex.ringtonesmaker.mynameringtonemaker.AlarmNotification;

/**
 * Whether the reminder may start the app: not while a task of the app holds any screen but
 * AlarmNotification itself, which is then already there to come back to.
 */
public class AppStateHelper {

    public static boolean canLaunch(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (isAppScreen(info.baseActivity) || isAppScreen(info.topActivity))
                return false;
        }
        return true;
    }

    private static boolean isAppScreen(ComponentName activity) {
        return activity != null && !activity.getClassName().equals(AlarmNotification.class.getName());
    }
}
