/*
 * Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk): WeChat, its sign-in and its pay are
 * not here. The API answers from whether the WeChat app (com.tencent.mm) is installed, hands
 * requests to it as intents, and reads WeChat's answer from the intent it opens the app with.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String ACTION_REQ = "com.tencent.mm.sdk.REQ";

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here; in the real SDK, true makes it check WeChat's signing
     * certificate first.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return !TextUtils.isEmpty(id) && isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                // Only checks that WeChat is installed; the real call also compares the installed
                // WeChat's API level with the SDK's.
                return isWXAppInstalled();
            }

            @Override
            public boolean openWXApp() {
                if (!isWXAppInstalled()) {
                    return false;
                }
                context.startActivity(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(WECHAT_PACKAGE));
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putString("_wx_appid", appId);
                req.toBundle(bundle);
                context.startActivity(new Intent(ACTION_REQ).setPackage(WECHAT_PACKAGE).putExtras(bundle));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wx_resp_type")) {
                    return false;
                }
                final int type = intent.getIntExtra("_wx_resp_type", 0);
                BaseResp resp;
                if (type == SendAuth.TYPE) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wx_auth_code");
                    resp = auth;
                } else {
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra("_wx_resp_errcode", -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
