/*
 * Stand-in for the QQ SDK's user info request (com.tencent.connect): QQ's servers are not here,
 * so the user is built from the signed-in token.
 */
package com.tencent.connect;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (TextUtils.isEmpty(mToken.getOpenId())) {
            listener.onError(new UiError(-1, "not signed in"));
            return;
        }
        try {
            // Answers only ret and openid, while the QQ SDK's user info answer also carries fields
            // such as nickname.
            listener.onComplete(new JSONObject().put("ret", 0).put("openid", mToken.getOpenId()));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
    }
}
