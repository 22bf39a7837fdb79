/*
 * Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk): WeChat, its sign-in and its
 * pay are not here. A request writes its fields into the intent that is handed to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wx_req_type", getType());
        bundle.putString("_wx_req_transaction", transaction);
    }
}
