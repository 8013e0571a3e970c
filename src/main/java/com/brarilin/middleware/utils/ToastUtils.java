/*
 * show cancels the toast kept in the static field before it makes a new short one, and the other
 * methods all end in show; resource ids are turned into text first.
 */
package com.brarilin.middleware.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The older screens' toasts: one at a time, a new one replaces the last.
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to the calling screen.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int textId) {
        show(context, context.getString(textId));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showTextRes(Context context, int textId) {
        show(context, textId);
    }
}
