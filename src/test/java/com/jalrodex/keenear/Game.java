/*
 * Puts each test in the state of a fresh app start: it nulls the managers' static instance fields
 * by reflection, empties the recorded native calls and launches AppActivity through a controller
 * that is kept for later lifecycle steps. The other helpers drive the main looper, install
 * packages, capture audio and wait on background work.
 */
package com.jalrodex.keenear;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.os.Looper;

import com.jalrodex.componets.AlipayManager;
import com.jalrodex.componets.IFlyManager;
import com.jalrodex.componets.NativeBridageManager;
import com.jalrodex.componets.NetWorkManager;
import com.jalrodex.componets.QQManager;
import com.jalrodex.componets.SoundRecordManager;
import com.jalrodex.componets.WeiXinManager;
import com.jalrodex.natives.NativeLibrary;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Plays the game's part in the tests: starts the app as a new process would and hears its callbacks. */
final class Game {
    static ActivityController<AppActivity> app;
    static AudioFormat format;

    private Game() {
    }

    /** Clears the managers a previous test left (one process per app run) and launches AppActivity. */
    static AppActivity start() throws ReflectiveOperationException {
        // The two arrays are parallel, since entry i names the static field of class i. They must
        // keep the same length and order, and a wrong name fails with NoSuchFieldException.
        Class<?>[] singletons = {NativeBridageManager.class, NetWorkManager.class, IFlyManager.class,
                WeiXinManager.class, QQManager.class, AlipayManager.class, SoundRecordManager.class};
        String[] fields = {"_manager", "_manager", "_manager", "_manager", "_shareManager", "_manager", "_shareManager"};
        for (int i = 0; i < singletons.length; i++) {
            Field field = singletons[i].getDeclaredField(fields[i]);
            field.setAccessible(true);
            field.set(null, null);
        }
        NativeLibrary.calls.clear();
        // setup runs create, start and resume, so onCreate hands this activity to NetWorkManager
        // and IFlyManager.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        return app.get();
    }

    static List<String> heard() {
        return NativeLibrary.calls;
    }

    static void idle() {
        // Runs only the tasks that are already due; delayed posts need idleFor, which also moves
        // the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    static void install(String packageName) {
        PackageManager packageManager = AppActivity.getAppActivity().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(packageManager).installPackage(info);
    }

    /** Keeps every byte that reaches an AudioTrack. */
    static ByteArrayOutputStream audio() {
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        // A new listener is added on each call. The lock keeps the format and the bytes of one
        // chunk together while another thread writes.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (played) {
                Game.format = format;
                played.write(data, 0, data.length);
            }
        });
        return played;
    }

    /** Waits up to 5 s for work on another thread, idling the main looper meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each 10 ms sleep, so a condition that is already true
        // returns at once. On timeout the method returns silently, and the test's own assertion
        // fails instead.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
    }
}
