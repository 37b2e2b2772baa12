package app.callback;

/**
 * The rate dialog's answers: exit the app, ask again later, or rate it.
 */
public interface PanelCallback {
    void onExit();

    void onLater();

    void onRate();
}
