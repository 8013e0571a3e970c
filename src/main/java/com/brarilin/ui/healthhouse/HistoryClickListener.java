/*
 * Opens the pedometer history screen from the fragment. A detached fragment has no activity to
 * build the intent from, so the click then does nothing.
 */
package com.brarilin.ui.healthhouse;

import android.content.Intent;
import android.view.View;

/** "History" opens the pedometer's last days. */
class HistoryClickListener implements View.OnClickListener {

    private final HHSearchingDeviceFragment fragment;

    HistoryClickListener(HHSearchingDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), HHPedometerHistoryActivity.class));
        }
    }
}
