/*
 * Stand-in for the ad service's AdRequest (the real ad service is not rebuilt here).
 * A request carries nothing: there is no ad server to send it to.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
