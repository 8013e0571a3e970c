package com.brarilin.util;

import android.util.Log;

/**
 * The older screens' log: each call writes one line to the Android log under the caller's tag.
 */
public class AppLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Writes at the given android.util.Log priority. */
    public static void print(String tag, String msg, int priority) {
        Log.println(priority, tag, String.valueOf(msg));
    }
}
