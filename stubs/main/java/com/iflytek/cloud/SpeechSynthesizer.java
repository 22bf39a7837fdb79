/*
 * Stand-in for the iFlytek cloud speech SDK's synthesizer (com.iflytek.cloud): cloud synthesis is
 * not here. It keeps its parameters and "speaks" the text one character every STEP_MS on the main
 * looper, reporting buffer and speak progress, so that pause, resume and stop can come between.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class SpeechSynthesizer {
    public static final long STEP_MS = 100;

    private final HashMap<String, String> mParams = new HashMap<String, String>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SynthesizerListener mListener;
    private String mText;
    private int mSpoken;
    private boolean mSpeaking = false;
    private boolean mPaused = false;

    /**
     * Buffer and speak progress rise together by one character every STEP_MS, and no sound plays;
     * the real synthesizer fetches audio from the cloud and plays it. A 4-character text reports
     * 25, 50, 75, then 100 and completes.
     */
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mSpoken++;
            int percent = mSpoken * 100 / mText.length();
            mListener.onBufferProgress(percent, 0, mSpoken, null);
            mListener.onSpeakProgress(percent, mSpoken - 1, mSpoken);
            if (mSpoken < mText.length()) {
                mHandler.postDelayed(this, STEP_MS);
            } else {
                mSpeaking = false;
                mListener.onCompleted(null);
            }
        }
    };

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechSynthesizer();
    }

    /**
     * Stored only; no parameter changes the stepping.
     */
    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return mParams.get(key);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (TextUtils.isEmpty(text)) {
            listener.onCompleted(new SpeechError(10002, "no text to speak"));
            return 10002;
        }
        mText = text;
        mListener = listener;
        mSpoken = 0;
        mSpeaking = true;
        mPaused = false;
        listener.onSpeakBegin();
        mHandler.postDelayed(mStep, STEP_MS);
        return 0;
    }

    public void pauseSpeaking() {
        if (mSpeaking && !mPaused) {
            mPaused = true;
            mHandler.removeCallbacks(mStep);
            mListener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (mSpeaking && mPaused) {
            mPaused = false;
            mHandler.postDelayed(mStep, STEP_MS);
            mListener.onSpeakResumed();
        }
    }

    public void stopSpeaking() {
        mHandler.removeCallbacks(mStep);
        mSpeaking = false;
    }

    public boolean isSpeaking() {
        return mSpeaking;
    }
}
