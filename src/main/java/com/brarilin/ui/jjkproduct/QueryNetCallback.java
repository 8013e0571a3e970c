/*
 * Handles the reply to the verification-code request made by ProductQueryFragment: on success it
 * restarts the button's countdown, and on failure or a network error it shows a toast, but only
 * while the fragment is still attached.
 */
package com.brarilin.ui.jjkproduct;

import com.brarilin.middleware.net.NetCallback;
import com.brarilin.util.ToastUtil;

/** Reply to "get the code": once sent, the button counts down a minute before it can ask again. */
class QueryNetCallback implements NetCallback {

    private final ProductQueryFragment fragment;

    QueryNetCallback(ProductQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // A running timer is cancelled first, so two countdowns never update the same button after
        // a repeated request.
        if (fragment.vcodeTimer != null) {
            fragment.vcodeTimer.cancel();
        }
        // 60000 ms counted in 1000 ms steps gives sixty ticks on the button.
        fragment.vcodeTimer = new ProductQueryFragment.VcodeCountDownTimer(fragment.mVerifyBtn, 60000, 1000);
        fragment.vcodeTimer.start();
    }

    @Override
    public void onFailure(String msg) {
        if (fragment.isAdded()) {
            ToastUtil.showText(fragment.getActivity(), msg);
        }
    }

    @Override
    public void onNetworkError() {
        if (fragment.isAdded()) {
            ToastUtil.showNetError(fragment.getActivity(), null, false);
        }
    }
}
