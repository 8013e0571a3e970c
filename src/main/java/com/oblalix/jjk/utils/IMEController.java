/*
 * Holds static soft-keyboard helpers; hideKeyboard hides the keyboard for the activity's focused
 * view and does nothing when no view has focus.
 */
package com.oblalix.jjk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

public class IMEController {

    private static KeyboardMode keyboardMode = KeyboardMode.ADJUST_RESIZE;
    private static List<Object> pending = new ArrayList<Object>(1);
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 隐藏软件盘. */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Lists the keyboard adjustment modes; the static keyboardMode starts as ADJUST_RESIZE.
     */
    public enum KeyboardMode {
        ADJUST_RESIZE,
        ADJUST_NOTHING,
        ADJUST_PAN
    }
}
