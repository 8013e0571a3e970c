package com.brarilin.middleware.widgets.pickerview.listener;

/**
 * Told when a picker panel closes; o is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
