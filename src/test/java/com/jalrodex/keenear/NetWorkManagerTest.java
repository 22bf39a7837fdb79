/*
 * Checks that networkStatus reads the active network on each call and maps it to 1 for Wi-Fi, 2
 * for mobile and -1 when there is none. The shadow connectivity service's active network is
 * swapped between calls.
 */
package com.jalrodex.keenear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalrodex.componets.NetWorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {
    @Test
    public void tellsWifiMobileAndNone() throws Exception {
        AppActivity activity = Game.start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, NetWorkManager.networkStatus());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, NetWorkManager.networkStatus());
        // A null active network stands for no connection and gives -1 rather than a failure.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(-1, NetWorkManager.networkStatus());
    }
}
