/*
 * Writes messages to the Android log under one fixed tag, at debug, error or any given priority.
 */
package com.oblalix.jjk.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "jjk";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(msg, Log.DEBUG);
    }

    /**
     * @param level a priority of android.util.Log (Log.DEBUG, Log.ERROR, ...)
     */
    public static void log(String msg, int level) {
        Log.println(level, TAG, String.valueOf(msg));
    }
}
