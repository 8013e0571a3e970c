package com.brarilin.ui.callcenter;

import android.view.ViewTreeObserver;

/**
 * Once the waiting picture is laid out, the ripple around it starts at the picture's edge.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final CallCenterWaitDoctorFg fragment;

    LayoutListener(CallCenterWaitDoctorFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.waitcallImg == null || fragment.waitcallImg.getWidth() == 0) {
            return;
        }
        fragment.waitcallImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.rippleview.setRadius(fragment.waitcallImg.getWidth() / 2);
    }
}
