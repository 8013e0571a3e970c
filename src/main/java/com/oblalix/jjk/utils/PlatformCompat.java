/*
 * Lazily creates one shared instance: a StrictModeCompat on API 9 (Gingerbread) and later,
 * otherwise this base class, whose setEnabled does nothing.
 */
package com.oblalix.jjk.utils;

import android.os.Build;

public class PlatformCompat {
    private static PlatformCompat instance;

    public static PlatformCompat getInstance() {
        if (instance == null) {
            instance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                    ? new StrictModeCompat()
                    : new PlatformCompat();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        // No special handling.
    }
}
