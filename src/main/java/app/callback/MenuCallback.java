package app.callback;

/**
 * A screen's interstitial: loaded, closed after it was shown, or failed to load or to show.
 */
public interface MenuCallback {
    void onAdLoaded();

    void onAdClosed();

    void onAdFailed();
}
