package com.brarilin.middleware.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Dialog fragments of the older screens: shown once under a tag (a dialog already showing under
 * that tag is replaced), closed by tag; and the width they take (the screen's).
 */
public class DialogUtils {

    public static void showDialog(FragmentManager fm, DialogFragment dialog, String tag) {
        dismiss(fm, tag);
        fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    public static void show(FragmentManager fm, DialogFragment dialog, String tag) {
        showDialog(fm, dialog, tag);
    }

    public static void dismiss(FragmentManager fm, String tag) {
        Fragment shown = fm == null ? null : fm.findFragmentByTag(tag);
        if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismissAllowingStateLoss();
        }
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
