package app.callback;

/**
 * Event sink for a panel; nothing here orders or limits these calls.
 */
public interface PanelCallback {
    void onShow();

    void onHide();

    void onDismiss();
}
