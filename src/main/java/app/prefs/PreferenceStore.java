/*
 * Keeps one lazily created store over a private preferences file for reading and writing boolean
 * flags; the first getInstance call's context builds it, later contexts are ignored, and one
 * editor is reused for every write.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public static PreferenceStore instance = null;

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;



    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }

        return instance;
    }

    private PreferenceStore(Context context) {

        // Keeps the application context, not the caller's, since the instance outlives any screen.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("SharedPref", mode);
        editor = preferences.edit();
    }



    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously, so the value is stored before this returns.
        editor.commit();
    }
}
