/*
 * Reports to native code whether the active network is Wi-Fi (1), mobile (2) or neither (-1).
 * shareManager(Context) must run once before networkStatus, which returns -1 until an instance
 * exists.
 */
package com.jalrodex.componets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkManager {
    private Context _context = null;
    private static NetWorkManager _manager = null;

    private NetWorkManager(Context context) {
        _context = context;
        // The constructor registers itself here, which is what lets shareManager's ternary return
        // the cached instance on later calls.
        _manager = this;
    }

    public static NetWorkManager shareManager(Context context) {
        return _manager == null ? new NetWorkManager(context) : _manager;
    }

    private int _networkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        // No active network, or any other type such as Ethernet, ends up here.
        return -1;
    }

    // JNI Method
    public static int networkStatus() {
        return _manager != null ? _manager._networkStatus() : -1;
    }
}
