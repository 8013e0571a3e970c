/*
 * Shows the Bluetooth devices in a caller-supplied list, one row each, with the name or address on
 * top and the address below. Rows are recycled through convertView, so getView resets every widget
 * it touches. clearDevices empties the shared list and refreshes the view in one call.
 */
package com.oblalix.jjk.health.enterprise.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblalix.jjk.R;

import java.util.ArrayList;

/**
 * Bluetooth pedometers found by the scan, one row each. The row's spinner is shown by the host
 * when the row is picked.
 */
public class BluetoothDeviceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The caller's list is stored itself, not copied, so devices the caller adds appear after
     * notifyDataSetChanged, and clearDevices empties the caller's list too.
     */
    private final ArrayList<BluetoothDevice> devices;

    public BluetoothDeviceAdapter(Context context, ArrayList<BluetoothDevice> devices) {
        this.inflater = LayoutInflater.from(context);
        this.devices = devices;
    }

    /**
     * Notifying right after clearing keeps the list view from asking for rows that no longer
     * exist.
     */
    public void clearDevices() {
        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return devices.isEmpty();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when position is past the end; for example, position 3
        // in a list of 3 gives null.
        return position < devices.size() ? devices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when devices are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
        }
        BluetoothDevice device = devices.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_device_name);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_device_address);
        ProgressBar pbSelect = (ProgressBar) convertView.findViewById(R.id.selectdevice_pb);
        // For example, a device with an empty name and address 00:11:22:33:44:55 shows that
        // address on both lines.
        tvName.setText(TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName());
        tvAddress.setText(device.getAddress());
        // A recycled row may still show its spinner, so every bind hides it again.
        pbSelect.setVisibility(View.GONE);
        return convertView;
    }
}
