/*
 * Drives QQManager's login, news sharing and install checks against packages installed on the
 * shadow package manager. Login answers go in as activity results on AppActivity, which hands them
 * to QQManager, and each login callback is checked as it is heard on the native side.
 */
package com.jalrodex.keenear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalrodex.componets.QQManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QQManagerTest {
    /**
     * A login response holding a token, an expiry and an openid; the login callback's second
     * argument is built from that openid.
     */
    private static final String LOGIN = "{\"access_token\":\"TOKEN\",\"expires_in\":\"7776000\",\"openid\":\"OPENID\"}";

    /** Logs in, then hands QQ's answer to AppActivity as Android would. */
    private static Intent loginAndAnswer(AppActivity activity, int resultCode, String response) {
        // Consumes the started activity, so a later getNextStartedActivityForResult sees only
        // activities started after this one.
        QQManager.login(new String[] {"get_user_info", "add_share"});
        Game.idle();
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(sent, resultCode, new Intent().putExtra("response", response));
        return sent;
    }

    @Test
    public void logsInWithTheJoinedScope() throws Exception {
        AppActivity activity = Game.start();
        Game.install("com.tencent.mobileqq");

        Intent sent = loginAndAnswer(activity, Activity.RESULT_OK, LOGIN);

        // The scope array reaches QQ joined with commas.
        assertEquals("get_user_info,add_share", sent.getStringExtra("scope"));
        // The callback carries the raw response, then a JSON with ret 0 and the openid, then the
        // code 0.
        assertEquals(Arrays.asList("onLoginCallback(" + LOGIN + ", {\"ret\":0,\"openid\":\"OPENID\"}, 0)"), Game.heard());
    }

    @Test
    public void reportsCancelAMissingFieldAndNoPermissions() throws Exception {
        AppActivity activity = Game.start();
        Game.install("com.tencent.mobileqq");

        // A cancel gives -1, as in AppActivityTest. The -3 is the only other callback these three
        // logins produce.
        loginAndAnswer(activity, Activity.RESULT_CANCELED, null);
        loginAndAnswer(activity, Activity.RESULT_OK, "{\"access_token\":\"TOKEN\",\"expires_in\":\"7776000\"}");
        QQManager.login(new String[0]);
        Game.idle();

        assertEquals(Arrays.asList("onLoginCallback(null, null, -1)", "onLoginCallback(null, null, -3)"), Game.heard());
        // loginAndAnswer consumed both earlier activities, so null here means the empty scope
        // started no login at all.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void sharesNewsToQQAndQZone() throws Exception {
        AppActivity activity = Game.start();
        Game.install("com.tencent.mobileqq");
        Game.install("com.qzone");

        // Type 0 shares to QQ and type 1 to QZone. shareNews starts its activity at once, without
        // any looper idling.
        QQManager.shareNews("https://example.com/p", "Title", "Text", "https://example.com/i.png", 0);
        Intent qq = shadowOf(activity).getNextStartedActivity();
        QQManager.shareNews("https://example.com/p", "Title", "Text", "https://example.com/i.png", 1);
        Intent qzone = shadowOf(activity).getNextStartedActivity();

        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals(1, qq.getIntExtra("req_type", 0));
        assertEquals("https://example.com/p", qq.getStringExtra("targetUrl"));
        assertEquals("Title", qq.getStringExtra("title"));
        assertEquals("Text", qq.getStringExtra("summary"));
        assertEquals("https://example.com/i.png", qq.getStringExtra("imageUrl"));
        assertEquals("com.qzone", qzone.getPackage());
        assertEquals("Title", qzone.getStringExtra("title"));
        assertEquals("Text", qzone.getStringExtra("summary"));
        assertEquals("https://example.com/p", qzone.getStringExtra("targetUrl"));
    }

    @Test
    public void tellsWhetherQQAndQZoneAreInstalled() throws Exception {
        Game.start();

        assertFalse(QQManager.isQQInstalled());
        assertFalse(QQManager.isQZoneInstalled());
        // isQQInstalled turns true on com.tencent.mqq, a different name from the
        // com.tencent.mobileqq that the login and share tests install.
        Game.install("com.tencent.mqq");
        Game.install("com.qzone");
        assertTrue(QQManager.isQQInstalled());
        assertTrue(QQManager.isQZoneInstalled());
    }
}
