package com.galmerex.helper;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.callback.PanelCallback;
import app.callback.ProgressCallback;

/**
 * The main screen's dialogs. Settings: onProgress(0) for on, onProgress(1) for off, onCancel on
 * Save, onComplete when left unsaved. Rate: onDismiss on Rate, onShow on Exit, onHide otherwise.
 */
public class DialogHelper {

    private Context context;
    private Object callback;
    private boolean cancelable;

    public DialogHelper(Context context, Object callback, boolean cancelable) {
        this.context = context;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    public DialogHelper(Context context, ProgressCallback callback) {
        this(context, callback, true);
    }

    public DialogHelper(Context context, PanelCallback callback) {
        this(context, callback, true);
    }

    public void showSettingsDialog(boolean isDaily) {
        ProgressCallback progressCallback = (ProgressCallback) callback;
        new AlertDialog.Builder(context)
                .setTitle("Daily Reminder")
                .setCancelable(cancelable)
                .setSingleChoiceItems(new String[]{"On", "Off"}, isDaily ? 0 : 1,
                        (dialog, which) -> progressCallback.onProgress(which))
                .setPositiveButton("Save", (dialog, which) -> progressCallback.onCancel())
                .setNegativeButton("Cancel", (dialog, which) -> progressCallback.onComplete())
                .setOnCancelListener(dialog -> progressCallback.onComplete())
                .show();
    }

    public void showRateDialog(String title, String message) {
        PanelCallback panelCallback = (PanelCallback) callback;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("Rate", (dialog, which) -> panelCallback.onDismiss())
                .setNegativeButton("Exit", (dialog, which) -> panelCallback.onShow())
                .setNeutralButton("Cancel", (dialog, which) -> panelCallback.onHide())
                .setOnCancelListener(dialog -> panelCallback.onHide())
                .show();
    }
}
