/*
 * Hides or shows the soft keyboard through InputMethodManager. The Activity overloads work through
 * the activity's currently focused view.
 */
package com.brarilin.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard of the older screens.
 */
public class ActivityUtil {

    /** Hides the keyboard of the activity's focused view, if any. */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is nothing to hide, so the call does nothing.
        if (focus != null) {
            hideSoftInput(focus);
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the view's window token, with no flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        // Focus is requested first because the input method shows only for the focused view.
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /** A fragment switch starts with the keyboard closed. */
    public static void beforeFragmentSwitch(Activity activity) {
        hideSoftInput(activity);
    }
}
