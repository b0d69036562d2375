package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报（收款到账等），用系统的 TextToSpeech 中文朗读；引擎还没准备好时先记下，准备好后再读。
 */
public class AudioUtils {

    private static AudioUtils instance;
    private TextToSpeech speech;
    private boolean ready;
    private String pending;

    public static synchronized AudioUtils getInstance() {
        if (instance == null) {
            instance = new AudioUtils();
        }
        return instance;
    }

    public void init(Context context) {
        if (speech != null) return;
        speech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) return;
                speech.setLanguage(Locale.CHINA);
                ready = true;
                if (pending != null) {
                    speakText(pending);
                    pending = null;
                }
            }
        });
    }

    public void speakText(String text) {
        if (speech == null || !ready) {
            pending = text;
            return;
        }
        speech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
    }
}
