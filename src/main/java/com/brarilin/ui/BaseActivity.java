package com.brarilin.ui;

import android.os.CountDownTimer;

import com.brarilin.util.ToastUtil;

/**
 * Base of the older screens: the program's base screen, with the verify-code count
 * downs that its screens cancel when they close, the screen's log tag, and the closing of the
 * loading dialog.
 */
public class BaseActivity extends com.oblalix.jjk.base.BaseActivity {

    protected final String tag = getClass().getSimpleName();
    protected CountDownTimer timer;
    protected CountDownTimer countDownTimer;

    /** Closes the loading dialog, whichever of the two the screen showed. */
    public void dismissLoading() {
        ToastUtil.dismissLoading();
        hideLoadingDialog();
    }
}
