package app.callback;

/**
 * Menu event sink; no shared state exists here, so implementations define reset.
 */
public interface MenuCallback {
    void onOpen();

    void onClose();

    void onReset();
}
