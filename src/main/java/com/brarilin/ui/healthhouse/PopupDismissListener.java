package com.brarilin.ui.healthhouse;

import android.widget.PopupWindow;

/** The pedometer history's popup closed: its button is no longer shown pressed. */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final HHPedometerHistoryActivity activity;

    PopupDismissListener(HHPedometerHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.itemsButton.setSelected(false);
    }
}
