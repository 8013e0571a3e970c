package com.brarilin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarilin.middleware.utils.LoadingUtils;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.dialog.CheckupImportFailDialog;
import com.oblalix.jjk.widget.dialog.ConfirmDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens' helper for toasts, the one loading dialog (shown under several
 * names: loading, progress, message, dialog), confirm and import-fail dialogs, dp conversion and
 * the identity-document types.
 */
public class ToastUtil {

    /** Identity-document type names, as the pickers list them; a type's code is its place in the list, from "1". */
    public static final String[] ID_TYPES = {"身份证", "护照", "军官证", "港澳通行证", "台胞证"};

    /** The range bar images of the medical report's items, by colour style (0: the plain bar). */
    public static final List<Integer> rangeBackgrounds = Arrays.asList(R.drawable.risk_grey, R.drawable.low_risk,
            R.drawable.normal_risk, R.drawable.high_risk);

    /** The colour style of an item's range by its number of boundaries (1 to 3). */
    public static final Map<Integer, Integer> defaultColorIds = new HashMap<>();

    /** Where the boundaries sit on the range bar (dp), for colour style n in row n - 1. */
    public static final int[][] rangeOffsets = {{145}, {96, 193}, {72, 145, 217}};

    static {
        defaultColorIds.put(1, 1);
        defaultColorIds.put(2, 2);
        defaultColorIds.put(3, 3);
    }

    private static Toast toast;
    private static CheckupImportFailDialog importFailDialog;

    public static void showToast(Context context, String text) {
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, String text, Integer duration) {
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), text, duration == null ? Toast.LENGTH_SHORT : duration);
        toast.show();
    }

    public static void showToastRes(Context context, int textId) {
        showToast(context, context.getString(textId));
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showText(Context context, String text) {
        showToast(context, text);
    }

    public static void showTextRes(Context context, int textId) {
        showToastRes(context, textId);
    }

    /** A failed call: the time-out text when it timed out, else the server's message or the network text. */
    public static void showNetError(Context context, String error, boolean timeout) {
        if (timeout || TextUtils.isEmpty(error)) {
            showToastRes(context, R.string.usercenter_net_exception);
        } else {
            showToast(context, error);
        }
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /** Shows the loading dialog over the given screen; the text is the screen's own wording of it. */
    public static void showLoading(Context context, String text) {
        LoadingUtils.showLoading(context, text);
    }

    public static void showProgress(Context context, String text) {
        showLoading(context, text);
    }

    public static void showMessage(Context context, String text) {
        showLoading(context, text);
    }

    public static void showMessage(Context context, int textId) {
        showLoading(context, context.getString(textId));
    }

    public static void showDialog(Context context, String text) {
        showLoading(context, text);
    }

    public static void dismissLoading() {
        LoadingUtils.dismissLoading();
    }

    public static void dismissProgress() {
        dismissLoading();
    }

    public static void hideProgress() {
        dismissLoading();
    }

    public static void dismissMessage() {
        dismissLoading();
    }

    public static void dismissDialog() {
        dismissLoading();
    }

    public static void showConfirm(Context context, String message, ConfirmDialog.ConfirmDialogListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(message);
        dialog.setListener(listener);
        dialog.show();
    }

    /** The import-fail dialog (call the expert, change the phone); its buttons go to the listener. */
    public static void showImportFailDialog(FragmentActivity activity, View.OnClickListener listener) {
        dismissImportFailDialog();
        importFailDialog = CheckupImportFailDialog.newInstance();
        importFailDialog.setOnClickListener(listener);
        importFailDialog.show(activity);
    }

    public static void dismissImportFailDialog() {
        if (importFailDialog != null) {
            importFailDialog.dismissAllowingStateLoss();
            importFailDialog = null;
        }
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int pxToDp(float px) {
        return (int) (px / density() + 0.5f);
    }

    private static float density() {
        Context context = JJKApplication.AppState.getAppContext();
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    /** The text's paragraphs as HTML line breaks, for Html.fromHtml (the program's ReportUtil). */
    public static String formatHtml(String html) {
        return com.oblalix.jjk.utils.ReportUtil.formatHtmlParagraphs(html);
    }

    /** The code of a document type name; "1" (identity card) for a name not in the list. */
    public static String getIdTypeCode(String name) {
        for (int i = 0; i < ID_TYPES.length; i++) {
            if (ID_TYPES[i].equals(name)) {
                return String.valueOf(i + 1);
            }
        }
        return "1";
    }

    /** The name of a document type code; the identity card for a code not in the list. */
    public static String getIdTypeName(String code) {
        for (int i = 0; i < ID_TYPES.length; i++) {
            if (String.valueOf(i + 1).equals(code)) {
                return ID_TYPES[i];
            }
        }
        return ID_TYPES[0];
    }

    public static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
