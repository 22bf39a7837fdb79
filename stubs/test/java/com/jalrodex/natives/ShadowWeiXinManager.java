/*
 * Stand-in for the game's native library: takes WeiXinManager's native callbacks (see NativeLibrary).
 */
package com.jalrodex.natives;

import com.jalrodex.componets.WeiXinManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WeiXinManager.class)
public class ShadowWeiXinManager {
    @Implementation
    protected static void getApiVersionCallback(String version) {
        NativeLibrary.call("getApiVersionCallback", version);
    }

    @Implementation
    protected static void getWXAppInstallUrlCallback(String installUrl) {
        NativeLibrary.call("getWXAppInstallUrlCallback", installUrl);
    }

    @Implementation
    protected static void isWXAppInstalledCallback(boolean isWXAppInstalled) {
        NativeLibrary.call("isWXAppInstalledCallback", isWXAppInstalled);
    }

    @Implementation
    protected static void isWXAppSupportApiCallback(boolean isWXAppSupportApi) {
        NativeLibrary.call("isWXAppSupportApiCallback", isWXAppSupportApi);
    }

    @Implementation
    protected static void openWXAppCallback(boolean isOpenSuccessful) {
        NativeLibrary.call("openWXAppCallback", isOpenSuccessful);
    }

    @Implementation
    protected static void registerAppCallback(boolean isRegisterSuccessful) {
        NativeLibrary.call("registerAppCallback", isRegisterSuccessful);
    }

    @Implementation
    protected static void loginCallback(String code) {
        NativeLibrary.call("loginCallback", code);
    }

    @Implementation
    protected static void shareWebPageCallback(boolean isShareSuccessful) {
        NativeLibrary.call("shareWebPageCallback", isShareSuccessful);
    }

    @Implementation
    protected static void payCallback(int errCode) {
        NativeLibrary.call("payCallback", errCode);
    }
}
