/*
 * Gives native code simple device services: the app version, a channel string, the external
 * storage path, PCM playback and opening a URL. Each static method goes through a lazily created
 * singleton tied to the app activity; openUrl is posted to the main looper, and PCM playback runs
 * on a fresh thread.
 */
package com.jalrodex.componets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.jalrodex.keenear.AppActivity;

public class NativeBridageManager {
    private Context _context;
    private static NativeBridageManager _manager = null;

    /**
     * The context is captured once at creation, so openUrl keeps using the activity that existed
     * then.
     */
    private NativeBridageManager() {
        _context = AppActivity.getAppActivity();
    }

    public static NativeBridageManager shareManager() {
        if (_manager == null) {
            _manager = new NativeBridageManager();
        }
        return _manager;
    }

    private String _getAppVersion() {
        String packageName = AppActivity.getAppActivity().getPackageName();
        // Fallback that stays in place if the package lookup throws; otherwise versionName
        // replaces it.
        String version = "1.0.0";

        try {
            PackageInfo info = AppActivity.getAppActivity().getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    private String _getAppChannel() {
        return "MST";
    }

    private void _openUrl(String url) {
        Uri uri = Uri.parse(url);
        // ACTION_VIEW lets the system choose an app for the URI; if no app can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        _context.startActivity(it);
    }

    private String _externalStorageDirectoryPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getAndroidExternalStorageDirectoryPath() {
        return shareManager()._externalStorageDirectoryPath();
    }

    /**
     * Each call starts its own thread and returns at once, without waiting for playback to finish.
     */
    public static void androidPlayPcm(String pcmFilePath) {
        Thread pcmThread = new Thread(new PCMRunnable(pcmFilePath));
        pcmThread.start();
    }

    public static String getAppVersion() {
        return shareManager()._getAppVersion();
    }

    public static String getAppChannel() {
        return shareManager()._getAppChannel();
    }

    public static void openUrl(final String url) {
        Handler runHandler = new Handler(AppActivity.getAppActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                NativeBridageManager.shareManager()._openUrl(url);
            }
        };
        runHandler.sendEmptyMessage(0);
    }
}
