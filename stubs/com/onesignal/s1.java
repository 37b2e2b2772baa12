/*
 * Stand-in for the push-notification service's client, under the shrunk names that Global calls
 * (the push service is a server and is not rebuilt here). It takes the settings and starts
 * nothing remote.
 */
package com.onesignal;

import android.content.Context;

public class s1 {

    public enum b0 {
        Notification
    }

    public static p o1(Context context) {
        return new p(context);
    }

    public static class p {
        Context context;
        b0 displayOption;
        boolean unsubscribeWhenNotificationsAreDisabled;

        p(Context context) {
            this.context = context;
        }

        public p a(b0 displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public p c(boolean unsubscribe) {
            this.unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        public void b() {
        }
    }
}
