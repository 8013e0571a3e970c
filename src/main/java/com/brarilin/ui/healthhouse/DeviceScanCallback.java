/*
 * Scan callback that hands each found device to the fragment's adapter on the UI thread, because
 * scan results may arrive on another thread and the adapter backs a list view.
 */
package com.brarilin.ui.healthhouse;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** Each device the scan finds joins the list of devices to pair with. */
class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {

    private final HHSearchingDeviceFragment fragment;

    DeviceScanCallback(HHSearchingDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        // A fragment detached from its activity has no UI thread to post to, so the result is
        // dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.deviceAdapter != null) {
                    fragment.deviceAdapter.addDevice(device);
                }
            }
        });
    }
}
