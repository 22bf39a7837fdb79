/*
 * Connects native code to the Tencent QQ SDK for login and sharing. login builds a comma-joined
 * scope and starts the SDK login on the main looper with the singleton as listener. The activity
 * must forward onActivityResult so the SDK can deliver the outcome to onComplete, onError or
 * onCancel. A successful login stores the token and open id and then fetches the user profile.
 * Outcomes reach onLoginCallback with 0 for success, -1 for cancel and -3 for errors.
 */
package com.jalrodex.componets;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalrodex.keenear.AppActivity;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class QQManager implements IUiListener {
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Created once with APP_ID and the activity in the private constructor; every call here shares
     * it through the singleton.
     */
    private Tencent tencentOAuth = null;

    private QQManager() {
        tencentOAuth = Tencent.createInstance(APP_ID, AppActivity.getAppActivity());
    }

    public static QQManager _shareManager = null;

    public static QQManager shareManager() {
        if (_shareManager == null) {
            _shareManager = new QQManager();
        }
        return _shareManager;
    }

    /**
     * @param String[]
     *            permissions
     * @param boolean
     *            inSafari;
     * @return void
     * @discussion 鉴权认证
     */
    public static void authorize(final String[] permissions, final boolean inSafari) {
    }

    /**
     * @param String
     *            text;
     * @return int
     * @discussion 文本分享
     */
    public static int shareText(String text) {
        return -1;
    }

    /**
     * @param String
     * 			  webUrl     实际地址
     * @param String
     *            title      分享标题
     * @param String
     *            description 描述
     * @param String
     *            imageUrl   图片url;
     * @param int
     *            shareScene 分享类别
     * @return int
     * @discussion 新闻分享
     */
    public static int shareNews(final String webUrl, final String title, final String description, final String imageUrl,
            final int shareScene) {
        IUiListener iUiListener = new IUiListener() {

            @Override
            public void onError(UiError arg0) {

            }

            @Override
            public void onComplete(Object arg0) {

            }

            @Override
            public void onCancel() {

            }
        };
        Bundle aBundle = new Bundle();
        // shareScene 0 shares to QQ with req_type 1 and an image URL, 1 shares to Qzone without
        // one, and any other value sends nothing; the method returns -1 in each case.
        if (shareScene == 0) {
            aBundle.putInt("req_type", 1);
            aBundle.putString("targetUrl", webUrl);
            aBundle.putString("title", title);
            aBundle.putString("summary", description);
            aBundle.putString("imageUrl", imageUrl);
            shareManager().tencentOAuth.shareToQQ(AppActivity.getAppActivity(), aBundle, iUiListener);
        } else if (shareScene == 1) {
            aBundle.putString("title", title);
            aBundle.putString("summary", description);
            aBundle.putString("targetUrl", webUrl);
            shareManager().tencentOAuth.shareToQzone(AppActivity.getAppActivity(), aBundle, iUiListener);
        }
        return -1;
    }

    /**
     * @param
     * @return bool
     * @discussion 判断QQ是否安装
     */
    public static boolean isQQInstalled() {
        return _isQQInstalled();
    }

    /**
     * @param
     * @return bool
     * @discussion 判断QZone是否安装
     */
    public static boolean isQZoneInstalled() {
        return _isQZoneInstalled();
    }

    public static void login(final String[] permissions) {
        // An empty permission list returns without logging in and without any callback.
        if (permissions.length == 0) {
            return;
        }
        Handler runHandler = new Handler(AppActivity.getAppActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Joins the permissions with commas, so {"a", "b", "c"} becomes "a,b,c".
                String scope = permissions[0];
                for (int index = 1; index < permissions.length; index ++) {
                    scope += "," + permissions[index];
                }

                QQManager manager = QQManager.shareManager();

                // Both branches log in with the same scope and the singleton as listener; a
                // session that is not valid is logged out first.
                if (manager.tencentOAuth.isSessionValid()) {
                    manager.tencentOAuth.login(AppActivity.getAppActivity(), scope, manager);
                } else {
                    manager.tencentOAuth.logout(AppActivity.getAppActivity());
                    manager.tencentOAuth.login(AppActivity.getAppActivity(), scope, manager);
                }
            }
        };
        runHandler.sendEmptyMessage(0);
    }

    @Override
    public void onCancel() {
        onLoginCallback(null, null, -1);
    }

    @Override
    public void onComplete(Object arg0) {
        // The SDK result is cast to JSONObject, and loginInfo keeps the whole raw response to send
        // to native code along with the profile.
        JSONObject loginJson = (JSONObject) arg0;
        final String loginInfo = loginJson.toString();
        try {
            String token = loginJson.getString("access_token");
            String expires = loginJson.getString("expires_in");
            String openId = loginJson.getString("openid");
            // The token and open id are applied only when all three fields are non-empty; a
            // missing key makes getString throw, which reports -3.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                tencentOAuth.setAccessToken(token, expires);
                tencentOAuth.setOpenId(openId);
            }
        } catch (Exception e) {
            onLoginCallback(null, null, -3);
            return;
        }

        // The profile request uses the token just stored and answers through its own listener, so
        // success is reported only after both the login and the profile arrive.
        QQToken token = tencentOAuth.getQQToken();
        UserInfo info = new UserInfo(Cocos2dxActivity.getContext(), token);
        info.getUserInfo(new IUiListener() {
            @Override
            public void onError(UiError arg0) {
                onLoginCallback(null, null, -3);
            }

            @Override
            public void onComplete(Object arg0) {
                JSONObject userInfoJson = (JSONObject) arg0;
                final String userInfo = userInfoJson.toString();

                onLoginCallback(loginInfo, userInfo, 0);
            }

            @Override
            public void onCancel() {
                onLoginCallback(null, null, -1);
            }
        });
    }

    @Override
    public void onError(UiError arg0) {
        onLoginCallback(null, null, -3);
    }

    /**
     * The hosting activity must forward its results here; this instance is the listener that
     * receives the login outcome.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    /**
     * Scans every installed package for either QQ package name and returns true on the first
     * match.
     */
    public static boolean _isQQInstalled() {
        PackageManager packageManager = AppActivity.getAppActivity().getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq") || pn.equals("com.tencent.mqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as _isQQInstalled, matching only com.qzone.
     */
    public static boolean _isQZoneInstalled() {
        PackageManager packageManager = AppActivity.getAppActivity().getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.qzone")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static native void onLoginCallback(String json, String userJson, int errorCode);
}
