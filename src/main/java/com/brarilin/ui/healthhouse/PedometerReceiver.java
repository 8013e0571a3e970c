/*
 * Switches the searching fragment's panels by the action of each pedometer broadcast. On connect,
 * the search and connecting panels hide, the pedometer panel shows and the title is refreshed;
 * data and disconnect are handed to the fragment's show methods.
 */
package com.brarilin.ui.healthhouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The pedometer service's broadcasts: once connected the pedometer panel shows; a reading shows
 * the live data; a lost connection shows the saved data.
 */
class PedometerReceiver extends BroadcastReceiver {

    private final HHSearchingDeviceFragment fragment;

    PedometerReceiver(HHSearchingDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives before the fragment's views are bound has no panel to change,
        // so it is dropped.
        if (fragment.mSearch == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
            fragment.mSearch.setVisibility(View.GONE);
            fragment.mConnect.setVisibility(View.GONE);
            fragment.mPedometer.setVisibility(View.VISIBLE);
            fragment.updateTitle();
        } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
            fragment.showLivePedometerData();
        } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
            fragment.showSavedPedometerData();
        }
    }
}
