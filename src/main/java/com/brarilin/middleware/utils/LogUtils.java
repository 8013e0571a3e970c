/*
 * Each method writes one message to the Android log under the tag TAG, at debug, info, warning or
 * error level; d and log are other names for debug.
 */
package com.brarilin.middleware.utils;

import android.util.Log;

/**
 * The older screens' log, under one tag.
 */
public class LogUtils {

    private static final String TAG = "JJK";

    public static void debug(String msg) {
        // A null message is logged as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
