/*
 * Checks that AlipayManager.pay passes PayTask's answer for a non-empty order, status 6001, on as
 * one onPayCallback. Game.await keeps idling the main looper until that call is heard.
 */
package com.jalrodex.keenear;

import static org.junit.Assert.assertEquals;

import com.jalrodex.componets.AlipayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlipayManagerTest {
    @Test
    public void bringsPayTasksAnswerBackOnTheMainThread() throws Exception {
        Game.start();

        AlipayManager.pay("partner=\"2088\"&out_trade_no=\"42\"&total_fee=\"0.01\"");
        Game.await(() -> !Game.heard().isEmpty());

        assertEquals(Arrays.asList("onPayCallback(resultStatus={6001};memo={not paid};result={})"), Game.heard());
    }
}
