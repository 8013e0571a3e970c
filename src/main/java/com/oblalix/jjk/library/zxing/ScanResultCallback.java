/*
 * Lets a caller receive the text decoded by the scanner screen.
 */
package com.oblalix.jjk.library.zxing;

/**
 * 扫码结果回调
 */
public interface ScanResultCallback {
    void onScanResult(String result);
}
