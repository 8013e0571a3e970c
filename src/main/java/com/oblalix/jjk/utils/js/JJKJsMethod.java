/*
 * Builds a javascript: URL that calls the named page function with string arguments, then loads it
 * in the WebView. Empty or null arguments become undefined, and a thrown script error goes to the
 * page console. The load is posted to the view, so it runs on the view's thread.
 */
package com.oblalix.jjk.utils.js;

import android.text.TextUtils;
import android.webkit.WebView;

import com.oblalix.jjk.utils.LogUtils;

public class JJKJsMethod {
    public static final String METHOD_REFRESH_LOCATION = "refresh_location";
    public static final String METHOD_GENES_FILTER = "genesFilter";

    public static void callJavaScript(final WebView webView, String method, String... params) {
        StringBuilder call = new StringBuilder();
        // For example, genesFilter with ("a'b", null) gives
        // javascript:try{genesFilter('a\'b',undefined)}catch(...), and a null params array gives
        // genesFilter().
        call.append("javascript:try{").append(method).append("(");
        String delimiter = "";
        if (null != params) {
            for (String p : params) {
                call.append(delimiter);
                delimiter = ",";
                if (!TextUtils.isEmpty(p)) {
                    // escape so the value stays inside its single-quoted JS string literal
                    call.append("'").append(p.replace("\\", "\\\\").replace("'", "\\'")).append("'");
                } else {
                    call.append("undefined");
                }
            }
        }
        call.append(")").append("}catch(error){console.error(error.message);}");
        final String callStr = call.toString();
        LogUtils.log("callJavaScript: call=" + callStr);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(callStr);
            }
        });
    }
}
