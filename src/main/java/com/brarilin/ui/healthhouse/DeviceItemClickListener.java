/*
 * Turns a tapped scan row into the saved pedometer. It works through state shared in static fields
 * of PedometerBle and HHSearchPedometerActivity, and through the fragment's own scanning flag,
 * adapter and panels.
 */
package com.brarilin.ui.healthhouse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarilin.ui.wearable.pedometer.BluetoothLeService;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.UserEntity;

/**
 * The device chosen from the scan becomes the saved pedometer: the scan stops, the connecting
 * panel shows and the pedometer service is bound (it connects to the saved pedometer).
 */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {

    private final HHSearchingDeviceFragment fragment;

    DeviceItemClickListener(HHSearchingDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without an adapter there is no row to read, so taps are ignored.
        if (fragment.deviceAdapter == null) {
            return;
        }
        android.bluetooth.BluetoothDevice device = fragment.deviceAdapter.getItem(position);
        // Clearing the flag first makes a pending StopScanTask skip its own stop call.
        fragment.scanning = false;
        PedometerBle.bluetoothAdapter.stopLeScan(fragment.scanCallback);
        HHSearchPedometerActivity.pedometerAddress = device.getAddress();
        UserEntity.getInstance().setPedometerAddress(device.getAddress());
        UserEntity.getInstance().setPedometerName(device.getName());
        fragment.mSearch.setVisibility(View.GONE);
        fragment.mConnect.setVisibility(View.VISIBLE);
        Intent intent = new Intent(JJKApplication.getInstance(), BluetoothLeService.class);
        // The shared connection's onServiceConnected connects to the address read from UserEntity,
        // so the address must be saved before this bind.
        JJKApplication.getInstance().bindService(intent, PedometerBle.serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
