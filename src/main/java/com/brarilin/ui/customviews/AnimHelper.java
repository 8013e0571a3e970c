package com.brarilin.ui.customviews;

import android.view.View;

/**
 * Runs a view's drawable animation while the view is shown: on start (and when the view becomes
 * visible again) the callback loads its drawable and the view redraws; hidden, it is left alone.
 */
public class AnimHelper {

    public interface Callback {
        void refreshDrawable();
    }

    private View view;
    private Callback callback;

    public void attach(View view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void start() {
        if (view != null && callback != null && view.getVisibility() == View.VISIBLE) {
            callback.refreshDrawable();
            view.invalidate();
        }
    }

    public void dispatchVisibilityChanged(View changedView, int visibility) {
        if (visibility == View.VISIBLE) {
            start();
        }
    }
}
