/*
 * Stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud): the cloud is not here, so the
 * utility that would sign the app in to it does nothing.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
