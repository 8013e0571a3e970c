/*
 * Runs one CountDownTimer against a TextView. start saves the text and disables the view, each
 * tick shows the whole seconds left, and finishing re-enables the view and puts the saved text
 * back. counting tracks whether a countdown is under way.
 */
package com.oblalix.jjk.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点，显示剩余秒数，结束后恢复原文字
 */
public class CountDownHelper {

    private final TextView textView;
    private final CountDownTimer timer;
    /**
     * Captured on the first start only, so a restart during a countdown does not save a tick text
     * such as "45s" as the text to restore.
     */
    private CharSequence originalText;
    private boolean counting;

    public CountDownHelper(TextView textView, long millisInFuture, long countDownInterval) {
        this.textView = textView;
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 59999 ms left shows "59s".
                CountDownHelper.this.textView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Cleared before the view is re-enabled, so isCounting is false by the time the
                // restored text is shown.
                counting = false;
                CountDownHelper.this.textView.setEnabled(true);
                CountDownHelper.this.textView.setText(originalText);
            }
        };
    }

    /**
     * Starts (or restarts) the countdown; the button text in place at the first start is the one
     * put back at the end.
     */
    public void start() {
        if (originalText == null) {
            originalText = textView.getText();
        }
        counting = true;
        textView.setEnabled(false);
        timer.start();
    }

    public boolean isCounting() {
        return counting;
    }
}
