/*
 * Stand-in for the iFlytek cloud speech SDK's evaluator (com.iflytek.cloud): cloud scoring is not
 * here. It keeps its parameters; a session begins on startEvaluating (no microphone audio, so
 * the volume is silence) and stopEvaluating ends it with a result that holds the text, category
 * and language it was given.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class SpeechEvaluator {
    private final HashMap<String, String> mParams = new HashMap<String, String>();
    private EvaluatorListener mListener = null;
    private String mText;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechEvaluator();
    }

    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public void startEvaluating(String text, String params, EvaluatorListener listener) {
        if (TextUtils.isEmpty(text)) {
            listener.onError(new SpeechError(10001, "no text to evaluate"));
            return;
        }
        mText = text;
        mListener = listener;
        listener.onBeginOfSpeech();
        listener.onVolumeChanged(0, new byte[0]);
    }

    public void stopEvaluating() {
        EvaluatorListener listener = mListener;
        if (listener == null) {
            return;
        }
        mListener = null;
        listener.onEndOfSpeech();
        listener.onResult(new EvaluatorResult("<xml_result category=\"" + mParams.get("category")
                + "\" language=\"" + mParams.get("language") + "\" text=\"" + mText + "\"/>"), true);
    }

    public void cancel() {
        mListener = null;
    }
}
