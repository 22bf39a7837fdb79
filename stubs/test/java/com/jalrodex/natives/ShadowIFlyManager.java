/*
 * Stand-in for the game's native library: takes IFlyManager's native callbacks (see NativeLibrary).
 */
package com.jalrodex.natives;

import com.jalrodex.componets.IFlyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IFlyManager.class)
public class ShadowIFlyManager {
    @Implementation
    protected static void evaluatorOnCancel() {
        NativeLibrary.call("evaluatorOnCancel");
    }

    @Implementation
    protected static void evaluatorOnVolumeChanged(int volume, byte[] data) {
        NativeLibrary.call("evaluatorOnVolumeChanged", volume, data);
    }

    @Implementation
    protected static void evaluatorOnBeginOfSpeech() {
        NativeLibrary.call("evaluatorOnBeginOfSpeech");
    }

    @Implementation
    protected static void evaluatorOnEndOfSpeech() {
        NativeLibrary.call("evaluatorOnEndOfSpeech");
    }

    @Implementation
    protected static void evaluatorOnResults(String results, boolean isLast) {
        NativeLibrary.call("evaluatorOnResults", results, isLast);
    }

    @Implementation
    protected static void evaluatorOnError(int errorCode, int type, String errorDescription) {
        NativeLibrary.call("evaluatorOnError", errorCode, type, errorDescription);
    }

    @Implementation
    protected static void synthesizerOnSpeakBegin() {
        NativeLibrary.call("synthesizerOnSpeakBegin");
    }

    @Implementation
    protected static void synthesizerOnBufferProgress(int progress, String info) {
        NativeLibrary.call("synthesizerOnBufferProgress", progress, info);
    }

    @Implementation
    protected static void synthesizerOnSpeakPaused() {
        NativeLibrary.call("synthesizerOnSpeakPaused");
    }

    @Implementation
    protected static void synthesizerOnSpeakResumed() {
        NativeLibrary.call("synthesizerOnSpeakResumed");
    }

    @Implementation
    protected static void synthesizerOnSpeakProgress(int percent) {
        NativeLibrary.call("synthesizerOnSpeakProgress", percent);
    }

    @Implementation
    protected static void synthesizerOnSpeakCancel() {
        NativeLibrary.call("synthesizerOnSpeakCancel");
    }

    @Implementation
    protected static void synthesizerOnCompleted(int errorCode, int type, String errorDescription) {
        NativeLibrary.call("synthesizerOnCompleted", errorCode, type, errorDescription);
    }
}
