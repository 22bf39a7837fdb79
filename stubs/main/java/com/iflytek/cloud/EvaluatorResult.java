/*
 * Stand-in for the iFlytek cloud speech SDK's evaluation result (com.iflytek.cloud).
 */
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String mResult;

    public EvaluatorResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
