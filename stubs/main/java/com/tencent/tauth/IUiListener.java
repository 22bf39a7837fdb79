/*
 * Stand-in for the QQ SDK's listener (com.tencent.tauth): QQ and its sign-in are not here.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
