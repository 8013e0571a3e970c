/*
 * Both sizes are read from the application context's display metrics, in pixels, and are 0 while
 * no application context is set yet.
 */
package com.brarilin.middleware.utils;

import android.content.Context;

import com.oblalix.jjk.JJKApplication;

/**
 * The screen's size in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        Context context = JJKApplication.AppState.getAppContext();
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        Context context = JJKApplication.AppState.getAppContext();
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
}
