/*
 * Stand-in for the WeChat SDK's response base (com.tencent.mm.sdk): the answer that WeChat puts
 * into the intent it opens the app's entry activity with.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
