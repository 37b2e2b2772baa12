/*
 * Application-wide startup: creates one static TextToSpeech engine, shared through the tts field,
 * and initializes OneSignal push handling. The engine's language is set only later, in onInit,
 * once initialization reports success; failures there are only logged and leave tts in place.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.onesignal.OneSignal;

import java.util.Locale;

public class Global extends MultiDexApplication implements TextToSpeech.OnInitListener {
    public static TextToSpeech tts;
    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(getApplicationContext(), this);
        tts.setSpeechRate(0.8f);
        OneSignal.Builder builder = OneSignal.startInit(this);
        // Notifications that arrive while the app is in front appear as ordinary notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }
}
