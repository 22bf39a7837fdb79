/*
 * Launches AppActivity and checks what its onCreate sets up. It then checks that a result for QQ's
 * login request code reaches QQManager through onActivityResult.
 */
package com.jalrodex.keenear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalrodex.componets.IFlyManager;
import com.jalrodex.componets.NetWorkManager;
import com.tencent.tauth.Tencent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsTheAppAndHandsActivityResultsToQQ() throws Exception {
        AppActivity activity = Game.start();

        assertSame(activity, AppActivity.getAppActivity());
        assertSame(activity, Cocos2dxActivity.getContext());
        // With the network Robolectric reports by default, the status is 2, the same value
        // NetWorkManagerTest gets for a mobile network.
        assertEquals(2, NetWorkManager.networkStatus());
        IFlyManager.synthesizer_setParameter("50", "speed");
        assertEquals("50", IFlyManager.synthesizer_parameterForKey("speed"));

        activity.startActivityForResult(new Intent(), Tencent.REQUEST_LOGIN);
        // A cancelled result with no data gives the login callback two nulls and the code -1.
        shadowOf(activity).receiveResult(new Intent(), Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("onLoginCallback(null, null, -1)"), Game.heard());
    }
}
