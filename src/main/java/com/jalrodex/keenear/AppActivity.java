package com.jalrodex.keenear;

import android.content.Intent;
import android.os.Bundle;

import com.jalrodex.componets.IFlyManager;
import com.jalrodex.componets.NetWorkManager;
import com.jalrodex.componets.QQManager;
import com.jalrodex.componets.WeiXinManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's activity: the managers take it as their context, and it hands resume and activity
 * results on to the WeChat and QQ managers.
 */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity _appActivity = null;

    public static AppActivity getAppActivity() {
        return _appActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaced on each onCreate and not cleared here, so it always names the latest created
        // activity.
        _appActivity = this;
        NetWorkManager.shareManager(this);
        IFlyManager.shareManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A WeChat login still pending at resume is answered with loginCallback(null) three
        // seconds later, as WeiXinManagerTest shows.
        WeiXinManager.shareManager().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login answers come back as activity results; without this forward, no login callback
        // reaches the game.
        QQManager.shareManager().onActivityResult(requestCode, resultCode, data);
    }
}
