/*
 * Singleton wrapper around one TextToSpeech engine. init creates the engine on the application
 * context, and speakText queues text until onInit reports success. onInit then sets Chinese, marks
 * the engine ready and speaks the queue in order. Both methods and the callback lock the same
 * instance, so the queue and the ready flag change together.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音播报(系统 TextToSpeech)：引擎就绪前要播的话先记下，就绪后播出。
 */
public class AudioUtils {

    private static final AudioUtils instance = new AudioUtils();

    private TextToSpeech tts;
    private Context app;
    private boolean ready;
    private final List<String> pendingTexts = new ArrayList<>();

    public static AudioUtils getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        // 一个应用一个朗读引擎
        if (tts != null && app == context.getApplicationContext()) {
            return;
        }
        app = context.getApplicationContext();
        // A new engine starts not ready even if an earlier one was; texts already queued stay
        // queued.
        ready = false;
        tts = new TextToSpeech(app, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synchronized (AudioUtils.this) {
                    if (status != TextToSpeech.SUCCESS) {
                        return;
                    }
                    tts.setLanguage(Locale.CHINA);
                    ready = true;
                    for (String text : pendingTexts) {
                        speak(text);
                    }
                    pendingTexts.clear();
                }
            }
        });
    }

    public synchronized void speakText(String text) {
        if (ready) {
            speak(text);
        } else {
            pendingTexts.add(text);
        }
    }

    private void speak(String text) {
        // QUEUE_ADD appends after the utterance already playing instead of cutting it off.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, "audio");
    }
}
