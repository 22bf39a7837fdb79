/*
 * Wraps the iFlytek speech SDK for native code: an evaluator that scores spoken text in a given
 * language, and a synthesizer that reads text aloud. The private constructor registers the app id
 * with SpeechUtility and creates both engines, so shareManager(Context) must run before the static
 * entry points do anything. The evaluator entry points skip when no instance exists, while the
 * synthesizer ones dereference _manager directly. Starting evaluation or speech is posted to the
 * main looper, and each SDK listener forwards its events to the matching static native callback
 * after checking that the singleton exists.
 */
package com.jalrodex.componets;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

public class IFlyManager {
    /**
     * Set once by shareManager and not cleared anywhere in this class, so every `_manager != null`
     * check only tells whether the singleton has been created yet.
     */
    private static IFlyManager _manager = null;
    /**
     * Field initializers run before the constructor body, so this value is already in place when
     * the constructor builds the "appid=" string.
     */
    private String _appId = "YOUR_IFLYTEK_APP_ID";
    private Context _context;
    private SpeechEvaluator _evaluator = null;
    private SpeechSynthesizer _synthesizer = null;

    private IFlyManager(Context context) {
        SpeechUtility.createUtility(context, "appid=" + _appId);
        _context = context;
        _evaluator_initEvaluator();
        _synthesizer_initSynthesizer();
    }

    public void init() {
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static IFlyManager shareManager(Context context) {
        if (_manager == null) {
            _manager = new IFlyManager(context);
        }
        return _manager;
    }

    /**
     * The null check keeps an existing evaluator and its parameters on repeated calls from
     * evaluator_initEvaluator; the language stays en_us until a start call overrides it.
     */
    private void _evaluator_initEvaluator() {
        if (_evaluator == null) {
            _evaluator = SpeechEvaluator.createEvaluator(_context, null);
            _evaluator.setParameter("language", "en_us");
        }
    }

    /**
     * Captures the current evaluator and posts the real start to the main looper; if the evaluator
     * was null when captured, the posted message does nothing. The start goes through _manager,
     * which is this same object once the singleton exists.
     */
    private void _evaluator_startListening(final String language,
            final String text, final String category) {
        final SpeechEvaluator evaluator = _evaluator;
        Handler runHandler = new Handler(_context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (evaluator != null) {
                    _manager.__evaluator_startListening(language, text,
                            category);
                }
            }
        };
        runHandler.sendEmptyMessage(0);
    }

    private void __evaluator_startListening(final String language,
            final String text, final String category) {
        // These parameters are set before the language check, so a language other than en_us still
        // updates category, language and encoding even though no evaluation starts.
        _evaluator.setParameter("category", category);
        _evaluator.setParameter("language", language);
        _evaluator.setParameter("text_encoding", "utf-8");
        if (language.equals("en_us")) {
            // Word reading is marked with a "[word]" prefix: category "read_word" with text
            // "apple" sends "[word]apple"; any other category sends the text unchanged.
            String _text = category.equals("read_word") ? "[word]" + text : text;
            EvaluatorListener listener = new EvaluatorListener() {

                @Override
                public void onVolumeChanged(int volume, byte[] data) {
                    if (_manager != null) {
                        // The volume level and the raw audio bytes from the SDK are passed on
                        // together.
                        evaluatorOnVolumeChanged(volume, data);
                    }
                }

                @Override
                public void onResult(EvaluatorResult result, boolean isLast) {
                    // Only the final result is forwarded and partial results are dropped, so
                    // native code receives isLast as true each time.
                    if (_manager != null && isLast) {
                        // Concatenating with "" turns a null result string into the text "null"
                        // instead of passing null.
                        evaluatorOnResults("" + result.getResultString(), isLast);
                    }
                }

                @Override
                public void onBeginOfSpeech() {
                    if (_manager != null) {
                        evaluatorOnBeginOfSpeech();
                    }
                }

                @Override
                public void onError(SpeechError error) {
                    if (_manager != null) {
                        // The SDK error code fills both the code and the type argument of the
                        // native callback.
                        evaluatorOnError(error.getErrorCode(),
                                error.getErrorCode(), error.getErrorDescription());
                    }
                }

                @Override
                public void onEndOfSpeech() {
                    if (_manager != null) {
                        evaluatorOnEndOfSpeech();
                    }
                }

                @Override
                public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
                }

            };

            // The second argument is passed as null; all events reach native code through the
            // listener built above.
            _evaluator.startEvaluating(_text, null, listener);
        }
    }

    /**
     * Calls straight through without a null check on the evaluator, which the constructor creates.
     */
    private void _evaluator_stopListening() {
        _evaluator.stopEvaluating();
    }

    /**
     * Plays the fixed file keenear/test.pcm under external storage on a new PCMRunnable thread;
     * nothing happens before the manager exists.
     */
    public static void evaluator_playLastRecordSound() {
        if (_manager != null) {
            String pcmFilePath = Environment.getExternalStorageDirectory()
                    + "/keenear/test.pcm";
            Thread pcmThread = new Thread(new PCMRunnable(pcmFilePath));
            pcmThread.start();
        }
    }

    private void _evaluator_cancel() {
        _evaluator.cancel();
    }

    private boolean _evaluator_setParameter(String paramName, String paramValue) {
        return _evaluator.setParameter(paramName, paramValue);
    }

    // JNI Method
    public static void evaluator_initEvaluator() {
        Log.i("JNI Call", ">>evaluator_initEvaluator");
        if (_manager != null) {
            _manager._evaluator_initEvaluator();
        }
    }

    // JNI Method
    public static void evaluator_startListening(String language, String text,
            String category) {
        Log.i("JNI Call", ">>evaluator_startListening");
        if (_manager != null) {
            _manager._evaluator_startListening(language, text, category);
        }
    }

    // JNI Method
    public static void evaluator_stopListening() {
        Log.i("JNI Call", ">>evaluator_stopListening");
        if (_manager != null) {
            _manager._evaluator_stopListening();
        }
    }

    // JNI Method
    public static void evaluator_cancel() {
        Log.i("JNI Call", ">>evaluator_cancel");
        if (_manager != null) {
            _manager._evaluator_cancel();
        }
    }

    // JNI Method
    public static boolean evaluator_setParameter(String value,
            String key) {
        Log.i("JNI Call", ">>evaluator_setParameter");
        boolean isSuc = false;
        if (_manager != null) {
            if (key.equals("ise_audio_path")) {
                String targetPath = Environment.getExternalStorageDirectory()
                        + "/keenear/test.pcm";
                System.out.println(targetPath);
            }

            isSuc = _manager._evaluator_setParameter(key, value);
            System.out.println(isSuc);
        }
        return isSuc;
    }

    // JNI Method
    public static String evaluator_parameterForKey(final String key) {
        Log.i("JNI Call", ">>evaluator_parameterForKey");
        return "";
    }

    /**
     * Created once with no init listener; its parameters come later through
     * synthesizer_setParameter.
     */
    private void _synthesizer_initSynthesizer() {
        if (_synthesizer == null) {
            _synthesizer = SpeechSynthesizer.createSynthesizer(_context, null);
        }
    }

    public boolean _synthesizer_setParameter(final String paramName,
            final String paramValue) {
        return _synthesizer.setParameter(paramName, paramValue);
    }

    public String _synthesizer_parameterForKey(final String key) {
        return _synthesizer.getParameter(key);
    }

    /**
     * Posts the start to the main looper; each call builds a new listener that forwards buffer,
     * progress, pause, resume and completion events to the native callbacks.
     */
    public void _synthesizer_startSpeaking(final String text) {
        Handler runHandler = new Handler(_context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                _synthesizer.startSpeaking(text, new SynthesizerListener() {

                    @Override
                    public void onBufferProgress(int progress, int arg1,
                            int arg2, String arg3) {
                        if (_manager != null) {
                            System.out.println("onBufferProgress" + progress
                                    + arg3);
                            synthesizerOnBufferProgress(progress, arg3);
                        }
                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        if (_manager != null) {
                            // A null error means success and is reported as code 0, type 0 and an
                            // empty description; otherwise the error code fills both code and
                            // type.
                            if (speechError == null) {
                                synthesizerOnCompleted(0, 0, "");
                            } else {
                                synthesizerOnCompleted(
                                        speechError.getErrorCode(),
                                        speechError.getErrorCode(),
                                        speechError.getErrorDescription());
                            }
                        }
                    }

                    @Override
                    public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
                    }

                    @Override
                    public void onSpeakBegin() {
                        if (_manager != null) {
                            System.out.println("onSpeakBegin");
                            synthesizerOnSpeakBegin();
                        }
                    }

                    @Override
                    public void onSpeakPaused() {
                        if (_manager != null) {
                            System.out.println("onSpeakPaused");
                            synthesizerOnSpeakPaused();
                        }
                    }

                    @Override
                    public void onSpeakProgress(int progress, int arg1, int arg2) {
                        if (_manager != null) {
                            System.out.println("onSpeakProgress" + progress);
                            synthesizerOnSpeakProgress(progress);
                        }
                    }

                    @Override
                    public void onSpeakResumed() {
                        if (_manager != null) {
                            System.out.println("onSpeakResumed");
                            synthesizerOnSpeakResumed();
                        }
                    }

                });
            }
        };
        runHandler.sendEmptyMessage(0);
    }

    public void _synthesizer_pauseSpeaking() {
        _synthesizer.pauseSpeaking();
    }

    public void _synthesizer_resumeSpeaking() {
        _synthesizer.resumeSpeaking();
    }

    public void _synthesizer_stopSpeaking() {
        _synthesizer.stopSpeaking();
    }

    public boolean _synthesizer_isSpeaking() {
        return _synthesizer.isSpeaking();
    }

    // JNI Method
    public static boolean synthesizer_setParameter(String value,
            String key) {
        return _manager._synthesizer_setParameter(key, value);
    }

    // JNI Method
    public static String synthesizer_parameterForKey(String key) {
        return _manager._synthesizer_parameterForKey(key);
    }

    // JNI Method
    public static void synthesizer_startSpeaking(String text) {
        _manager._synthesizer_startSpeaking(text);
    }

    // JNI Method
    public static void synthesizer_synthesize() {
    }

    // JNI Method
    public static void synthesizer_pauseSpeaking() {
        _manager._synthesizer_pauseSpeaking();
    }

    // JNI Method
    public static void synthesizer_resumeSpeaking() {
        _manager._synthesizer_resumeSpeaking();
    }

    // JNI Method
    public static void synthesizer_stopSpeaking() {
        _manager._synthesizer_stopSpeaking();
    }

    // JNI Method
    public static boolean synthesizer_isSpeaking() {
        return _manager._synthesizer_isSpeaking();
    }

    /**
     * Declared native, so the bodies come from the loaded native library; the listeners above call
     * these directly with the SDK's event data.
     */
    public static native void evaluatorOnCancel();

    public static native void evaluatorOnVolumeChanged(int volume, byte[] data);

    public static native void evaluatorOnBeginOfSpeech();

    public static native void evaluatorOnEndOfSpeech();

    public static native void evaluatorOnResults(String results, boolean isLast);

    public static native void evaluatorOnError(int errorCode, int type,
            String errorDescription);

    public static native void synthesizerOnSpeakBegin();

    public static native void synthesizerOnBufferProgress(int progress,
            String info);

    public static native void synthesizerOnSpeakPaused();

    public static native void synthesizerOnSpeakResumed();

    public static native void synthesizerOnSpeakProgress(int percent);

    public static native void synthesizerOnSpeakCancel();

    public static native void synthesizerOnCompleted(int errorCode, int type,
            String errorDescription);
}
