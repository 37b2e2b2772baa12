/*
 * Builds two alert dialogs and routes their buttons to a callback held as a plain Object. Each
 * show method casts the callback to the type it needs, so the callback given must match the dialog
 * shown, or the cast throws ClassCastException.
 */
package com.galmerex.helper;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.callback.PanelCallback;
import app.callback.ProgressCallback;

/**
 * The main screen's dialogs. Settings: onSelect(0) for on, onSelect(1) for off, onSave on Save,
 * onCancel when left unsaved. Rate: onRate, onExit, or onLater when closed otherwise.
 */
public class DialogHelper {

    private Context context;
    private Object callback;
    /**
     * When false, back and outside taps can't close the dialog, so the cancel listeners never
     * fire.
     */
    private boolean cancelable;

    /**
     * Accepts any object. The two typed constructors below fix its kind and make the dialog
     * cancelable.
     */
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
                        (dialog, which) -> progressCallback.onSelect(which))
                .setPositiveButton("Save", (dialog, which) -> progressCallback.onSave())
                .setNegativeButton("Cancel", (dialog, which) -> progressCallback.onCancel())
                .setOnCancelListener(dialog -> progressCallback.onCancel())
                .show();
    }

    public void showRateDialog(String title, String message) {
        PanelCallback panelCallback = (PanelCallback) callback;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("Rate", (dialog, which) -> panelCallback.onRate())
                .setNegativeButton("Exit", (dialog, which) -> panelCallback.onExit())
                .setNeutralButton("Cancel", (dialog, which) -> panelCallback.onLater())
                .setOnCancelListener(dialog -> panelCallback.onLater())
                .show();
    }
}
