/*
 * STAND-IN for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves. Written
 * from the calls the app makes (the listener keeps the SDK callbacks). There is no speech engine
 * here: the recogniser hears nothing, so a session ends with error 10118 (no speech) and no result.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * A recogniser session: keeps its parameters; startListening begins a session, stopListening ends
 * it with onEndOfSpeech and, as nothing was heard, onError(10118). Without SpeechUtility,
 * createRecognizer answers null, as the SDK does.
 */
public class SpeechRecognizer {
    /** Error code: nothing was said. */
    public static final int ERROR_NO_SPEECH = 10118;
    /** Error code: a session is already running. */
    public static final int ERROR_ENGINE_BUSY = 21003;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /**
     * Sets a parameter; key "params" with a null value clears them all.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startListening(final RecognizerListener listener) {
        if (this.listener != null) {
            return ERROR_ENGINE_BUSY;
        }
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (SpeechRecognizer.this.listener == listener && listener != null) {
                    listener.onBeginOfSpeech();
                }
            }
        });
        return 0;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        final RecognizerListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onEndOfSpeech();
                l.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
            }
        });
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
