/*
 * Stand-in for the iFlytek cloud speech SDK's init listener (com.iflytek.cloud).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
