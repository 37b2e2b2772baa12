package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import c.p.b_2;

import com.onesignal.s1;

import java.util.Locale;

public class Global extends b_2 implements TextToSpeech.OnInitListener {
    public static TextToSpeech tts;
    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(getApplicationContext(), this);
        tts.setSpeechRate(0.8f);
        s1.p builder = s1.o1(this);
        builder.a(s1.b0.Notification);
        builder.c(true);
        builder.b();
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
