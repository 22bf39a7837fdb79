/*
 * Stand-in for the game's native library: takes QQManager's native callback (see NativeLibrary).
 */
package com.jalrodex.natives;

import com.jalrodex.componets.QQManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(QQManager.class)
public class ShadowQQManager {
    @Implementation
    protected static void onLoginCallback(String json, String userJson, int errorCode) {
        NativeLibrary.call("onLoginCallback", json, userJson, errorCode);
    }
}
