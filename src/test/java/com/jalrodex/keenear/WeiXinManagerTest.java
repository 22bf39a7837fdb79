/*
 * Drives WeiXinManager's app checks, login, web page sharing and payment, and reads each answer as
 * a native callback. WeChat's replies are made by creating its entry activities with response
 * extras. Most calls report only after the main looper is idled, and a pending login is ended by a
 * timer after the app resumes.
 */
package com.jalrodex.keenear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrodex.componets.WeiXinManager;
import com.jalrodex.keenear.wxapi.WXEntryActivity;
import com.jalrodex.keenear.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WeiXinManagerTest {
    /**
     * Calls each app query once in this order, each answered by its own callback, then idles the
     * looper so the callbacks run.
     */
    private static void checkApp() {
        WeiXinManager.registerApp("wx1234");
        WeiXinManager.isWXAppInstalled();
        WeiXinManager.isWXAppSupportApi();
        WeiXinManager.openWXApp();
        WeiXinManager.getApiVersion();
        WeiXinManager.getWXAppInstallUrl();
        Game.idle();
    }

    /**
     * Installs the package and registers the app first, then clears what that produced, so each
     * test checks only its own callbacks.
     */
    private static AppActivity startRegistered() throws Exception {
        AppActivity activity = Game.start();
        Game.install("com.tencent.mm");
        WeiXinManager.registerApp("wx1234");
        Game.idle();
        Game.heard().clear();
        return activity;
    }

    /**
     * Creating the entry activity with these extras hands the reply to WeiXinManager. The login
     * tests use type 1 with WXEntryActivity, and the pay test uses type 5 with WXPayEntryActivity.
     */
    private static void answer(Class<? extends android.app.Activity> entry, int type, int errCode, String code) {
        Intent intent = new Intent().putExtra("_wx_resp_type", type).putExtra("_wx_resp_errcode", errCode)
                .putExtra("_wx_auth_code", code);
        Robolectric.buildActivity(entry, intent).create();
    }

    @Test
    public void answersAppChecksWithAndWithoutWeChat() throws Exception {
        AppActivity activity = Game.start();

        checkApp();
        // Without the package, every yes-or-no answer is false, and the version and install URL
        // come back empty.
        assertEquals(Arrays.asList("registerAppCallback(false)", "isWXAppInstalledCallback(false)",
                "isWXAppSupportApiCallback(false)", "openWXAppCallback(false)", "getApiVersionCallback()",
                "getWXAppInstallUrlCallback()"), Game.heard());
        // openWXApp starts nothing when the app is missing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        Game.heard().clear();
        Game.install("com.tencent.mm");
        checkApp();
        assertEquals(Arrays.asList("registerAppCallback(true)", "isWXAppInstalledCallback(true)",
                "isWXAppSupportApiCallback(true)", "openWXAppCallback(true)", "getApiVersionCallback()",
                "getWXAppInstallUrlCallback()"), Game.heard());
        // With the package installed, openWXApp starts an activity in com.tencent.mm.
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void logsInWithWeChatsCode() throws Exception {
        AppActivity activity = startRegistered();

        WeiXinManager.login();
        Game.idle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wx_auth_scope"));
        assertEquals("login", sent.getStringExtra("_wx_auth_state"));
        // An answer with error code 0 passes its code on. The next login is answered with -4 and
        // no code, which reports null.
        answer(WXEntryActivity.class, 1, 0, "CODE42");
        WeiXinManager.login();
        Game.idle();
        answer(WXEntryActivity.class, 1, -4, null);
        // With the package removed, login reports null on its own, with no answer needed.
        shadowOf(activity.getPackageManager()).removePackage("com.tencent.mm");
        WeiXinManager.login();
        Game.idle();

        assertEquals(Arrays.asList("loginCallback(CODE42)", "loginCallback(null)", "loginCallback(null)"),
                Game.heard());
    }

    @Test
    public void endsAPendingLoginThreeSecondsAfterResume() throws Exception {
        startRegistered();

        WeiXinManager.login();
        Game.idle();
        // Resuming calls WeiXinManager.onResume through AppActivity. Three seconds of clock then
        // end the unanswered login with null.
        Game.app.pause().resume();
        Game.idleFor(3);

        assertEquals(Arrays.asList("loginCallback(null)"), Game.heard());
    }

    @Test
    public void sharesAWebPageToTheScene() throws Exception {
        AppActivity activity = startRegistered();
        // Each pair is the scene asked for and the scene sent: 0, 1 and 2 pass through, and 9
        // falls back to 0.
        int[][] scenes = {{0, 0}, {1, 1}, {2, 2}, {9, 0}};

        for (int[] scene : scenes) {
            WeiXinManager.shareWebPage("Title", "Text", "https://example.com/i.png", "https://example.com/p", scene[0]);
            Game.idle();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(scene[1], sent.getIntExtra("_wx_message_scene", -1));
            assertEquals("Title", sent.getStringExtra("_wx_message_title"));
            assertEquals("Text", sent.getStringExtra("_wx_message_description"));
            assertEquals("https://example.com/p", sent.getStringExtra("_wx_message_webpage_url"));
        }
        assertEquals(Arrays.asList("shareWebPageCallback(true)", "shareWebPageCallback(true)",
                "shareWebPageCallback(true)", "shareWebPageCallback(true)"), Game.heard());
    }

    @Test
    public void paysWithTheOrderFromJson() throws Exception {
        AppActivity activity = startRegistered();

        WeiXinManager.pay("{\"appid\":\"wx1234\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}");
        Game.idle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The JSON fields are mapped onto pay extras, among them prepayid, package and sign.
        assertEquals("pre1", sent.getStringExtra("_wx_pay_prepayid"));
        assertEquals("Sign=WXPay", sent.getStringExtra("_wx_pay_package"));
        assertEquals("s1", sent.getStringExtra("_wx_pay_sign"));
        answer(WXPayEntryActivity.class, 5, 0, null);

        assertEquals(Arrays.asList("payCallback(0)"), Game.heard());
    }

    @Test
    public void failsAPayWithBadJsonOrAMissingKey() throws Exception {
        AppActivity activity = startRegistered();

        // Text that is not JSON, and JSON that lacks package, noncestr, timestamp and sign, each
        // report -1 and start no activity.
        WeiXinManager.pay("not json");
        WeiXinManager.pay("{\"appid\":\"wx1234\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\"}");
        Game.idle();

        assertEquals(Arrays.asList("payCallback(-1)", "payCallback(-1)"), Game.heard());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
