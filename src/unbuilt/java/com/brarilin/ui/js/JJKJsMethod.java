/*
 * Turns a function name and string arguments into a javascript: URL whose call is wrapped in
 * try/catch that logs errors to the page console, then loads it into the WebView on the view's
 * thread.
 */
package com.brarilin.ui.js;

import android.text.TextUtils;
import android.webkit.WebView;

import com.brarilin.middleware.utils.LogUtils;

public class JJKJsMethod {
    private static final String TAG = "JJKJsMethod";
    public static final String METHOD_REFRESH_LOCATION = "refresh_location";
    public static final String METHOD_GENES_FILTER="genesFilter";

    public static void callJavaScript(final WebView view, String methodName, String... params) {
        StringBuilder call = new StringBuilder();

        call.append("javascript:try{");
        call.append(methodName).append("(");
        String split = "";
        if (params != null) {
            for (String p : params) {
                // A comma goes before every argument but the first. Non-empty values are escaped
                // and single-quoted, and null or empty ones become undefined, so f with ("a",
                // null) yields f('a',undefined).
                call.append(split);
                split = ",";
                if (!TextUtils.isEmpty(p)) {
                    call.append("'");
                    call.append(escapeJs(p));
                    call.append("'");
                } else {
                    call.append("undefined");
                }
            }
        }
        call.append(")").append("}");
        call.append("catch(error){");
        call.append("console.error(error.message);");
        call.append("}");

        final String strCall = call.toString();
        LogUtils.log(TAG, "callJavaScript: call=" + strCall);

        // Posting puts loadUrl on the view's message queue, so callers need not already be on the
        // UI thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(strCall);
            }
        });
    }

    // 转义参数，避免参数内容破坏生成的JS字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
