/*
 * Stand-in for the game's native (C++) library: the Robolectric shadows beside this file take
 * the project's `native` callbacks. Each callback is printed as one line on standard output and
 * kept, in order, in calls, where tests read it.
 */
package com.jalrodex.natives;

import java.util.ArrayList;
import java.util.List;

public final class NativeLibrary {
    public static final List<String> calls = new ArrayList<String>();

    private NativeLibrary() {
    }

    static synchronized void call(String name, Object... args) {
        StringBuilder line = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            line.append(i == 0 ? "" : ", ").append(arg instanceof byte[] ? "byte[" + ((byte[]) arg).length + "]" : arg);
        }
        String text = line.append(')').toString();
        System.out.println(text);
        calls.add(text);
    }
}
