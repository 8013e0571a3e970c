/*
 * Keeps the devices a scan reports in the caller's list and shows each one in a two-line platform
 * row. addDevice and release change that list and call notifyDataSetChanged themselves, so the
 * list view redraws without any further call.
 */
package com.brarilin.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The Bluetooth devices found by a scan: each device's name (its address when it has none) and address. */
public class DeviceListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<BluetoothDevice> devices;

    public DeviceListAdapter(Context context, List<BluetoothDevice> devices) {
        this.inflater = LayoutInflater.from(context);
        this.devices = devices;
    }

    /** Adds a device found by the scan, once. */
    public void addDevice(BluetoothDevice device) {
        // contains goes by BluetoothDevice equality, so a device the scan reports again is not
        // listed a second time and causes no redraw.
        if (!devices.contains(device)) {
            devices.add(device);
            notifyDataSetChanged();
        }
    }

    /** Forgets the devices found. */
    public void release() {
        // The list is held by reference, so this also empties the caller's own list.
        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        BluetoothDevice device = getItem(position);
        // getName can be null or empty for a device that has no name; the address then appears on
        // both lines.
        String name = device.getName();
        ((TextView) row.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(name) ? device.getAddress() : name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(device.getAddress());
        return row;
    }
}
