/*
 * Shows toasts through the application context, throttled so that at most one toast from the three
 * methods appears every two seconds.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.widget.Toast;

import com.oblalix.jjk.JJKApplication;

public class ToastUtil {
    private static long lastToastTime = 0;
    private static long currentTime;

    private static boolean shouldShowToast() {
        currentTime = System.currentTimeMillis();
        // The window is shared, and it is checked before the context null check, so a call with no
        // context still uses it up. A toast at 0 ms blocks calls until after 2000 ms: one at 1500
        // ms is dropped, and one at 2100 ms shows.
        if (currentTime - lastToastTime > 2 * 1000) {
            lastToastTime = currentTime;
            return true;
        }
        return false;
    }

    public static void showLongToast(String msg) {
        Context context = JJKApplication.AppState.getAppContext();
        if (!shouldShowToast()) {
            return;
        }

        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShortToast(String msg) {
        Context context = JJKApplication.AppState.getAppContext();
        if (!shouldShowToast()) {
            return;
        }

        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShortToastById(int stringId) {
        Context context = JJKApplication.AppState.getAppContext();
        if (!shouldShowToast()) {
            return;
        }

        if (context != null) {
            Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
        }
    }
}
