/*
 * Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib): a plain Activity that keeps
 * itself as the context the engine hands out. It draws nothing and loads no native library.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
