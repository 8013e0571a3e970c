package com.brarilin.middleware.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * The older screens' loading dialog, one at a time, shown and closed under several
 * names; with the dp conversion and the foreground check that the same screens use.
 */
public class LoadingUtils {

    private static LoadingDialog loadingDialog;

    /** Shows the loading dialog over the given screen; the text is the screen's own wording of it. */
    public static void showLoading(Context context, String text) {
        dismissLoading();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoading();
    }

    public static void show(Context context, String text) {
        showLoading(context, text);
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.hideLoading();
            } catch (RuntimeException e) {
                // the screen that showed it is gone
            }
            loadingDialog = null;
        }
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static void hide() {
        dismissLoading();
    }

    public static int dpToPx(float dp) {
        Context context = JJKApplication.AppState.getAppContext();
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /** True when one of this app's processes is the one in the foreground. */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppInBackground(Context context) {
        return !isAppForeground(context);
    }
}
