/*
 * Stand-in for the iFlytek cloud speech SDK's error (com.iflytek.cloud).
 */
package com.iflytek.cloud;

public class SpeechError {
    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mDescription;
    }
}
