package com.oblalix.jjk.library.zxing;

import android.content.Context;
import android.content.Intent;

/**
 * 打开扫码页
 */
public class ZxingScanner {

    /**
     * Handed the decoded text by ZxingCaptureActivity once, after a scan(...) call; the capture
     * screen clears it after use.
     */
    public static ScanResultCallback resultListener;

    /**
     * Opens the scanner with the booking / DNA tabs; the scanned code goes on to those pages.
     */
    public static void start(Context context) {
        context.startActivity(intent(context, "2"));
    }

    /**
     * Opens the scanner and hands the scanned text back to callback.
     */
    public static void scan(Context context, ScanResultCallback callback) {
        resultListener = callback;
        context.startActivity(intent(context, "1"));
    }

    private static Intent intent(Context context, String showType) {
        Intent intent = new Intent(context, ZxingCaptureActivity.class);
        intent.putExtra("show_type", showType);
        return intent;
    }
}
