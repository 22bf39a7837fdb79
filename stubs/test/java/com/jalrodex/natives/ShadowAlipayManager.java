/*
 * Stand-in for the game's native library: takes AlipayManager's native callback (see NativeLibrary).
 */
package com.jalrodex.natives;

import com.jalrodex.componets.AlipayManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AlipayManager.class)
public class ShadowAlipayManager {
    @Implementation
    protected static void onPayCallback(String result) {
        NativeLibrary.call("onPayCallback", result);
    }
}
