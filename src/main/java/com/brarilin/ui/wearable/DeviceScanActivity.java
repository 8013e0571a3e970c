/*
 * Scans for Bluetooth LE devices and returns the one the user taps to the calling activity. Each
 * resume builds an empty DeviceListAdapter and starts a scan, which a ScanTimeoutTask posted on
 * the handler stops after 10 seconds, and each pause stops the scan and empties the list.
 * LeScanListener receives scan hits and adds them to the adapter on the UI thread.
 * DeviceItemClickListener handles a tap, stops the scan and finishes with the device's name and
 * address. The timeout and the tap both check the shared scanning flag, so they stop the scan only
 * while it is running.
 */
package com.brarilin.ui.wearable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalix.jjk.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class DeviceScanActivity extends Activity {
	private ListView deviceList;
	DeviceListAdapter deviceAdapter;
	private Handler handler;//用于扫描超时后停止扫描
	BluetoothAdapter bluetoothAdapter;
	boolean scanning;
	int deviceType = 0;
	BluetoothAdapter.LeScanCallback scanCallback=new LeScanListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ble_list_device);
		handler = new Handler();
		initViews();
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
			finish();
		}

		BluetoothManager bluetoothManager =(BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// enable() turns Bluetooth on directly. If it is still off, onResume also asks the
			// user through ACTION_REQUEST_ENABLE.
			bluetoothAdapter.enable();
			deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (!bluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, 1);
		}
		// A fresh adapter on every resume means devices from an earlier scan are not shown again,
		// and onPause has already cleared the old adapter.
		deviceAdapter = new DeviceListAdapter();
		deviceList.setAdapter(deviceAdapter);
		scanLeDevice(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		scanLeDevice(false);
		deviceAdapter.clear();
	}

	private void initViews(){
		deviceList = (ListView) findViewById(R.id.lv_devicescan);
		deviceType = getIntent().getIntExtra("type", 0);
		deviceList.setEmptyView(findViewById(R.id.empty));
	}

	class DeviceListAdapter extends BaseAdapter {
		private ArrayList<BluetoothDevice> devices;
		private LayoutInflater inflater;

		public DeviceListAdapter() {
			super();
			devices = new ArrayList<BluetoothDevice>();
			inflater = DeviceScanActivity.this.getLayoutInflater();
		}

		public void addDevice(BluetoothDevice device) {
			//过滤重复设备。
			if (!devices.contains(device)) {
				// contains relies on BluetoothDevice.equals, which compares hardware addresses, so
				// a device reported many times during one scan is listed once.
				devices.add(device);
			}
		}

		public BluetoothDevice getDevice(int position) {
			return devices.get(position);
		}

		public void clear() {
			devices.clear();
		}

		@Override
		public int getCount() {
			return devices.size();
		}

		@Override
		public Object getItem(int i) {
			return devices.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			// General ListView optimization code.
			if (view == null) {
				// The row is inflated with a null parent, and its holder is kept in the tag so
				// that recycled rows skip findViewById.
				view = inflater.inflate(R.layout.listitem_device, null);
				viewHolder = new ViewHolder();
				viewHolder.addressView = (TextView) view.findViewById(R.id.device_address);
				viewHolder.nameView = (TextView) view.findViewById(R.id.device_name);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			BluetoothDevice device = devices.get(i);
			final String deviceName = device.getName();
			// A null or empty name shows the unknown_device string instead, and the address is
			// always shown.
			if (deviceName != null && deviceName.length() > 0)
				viewHolder.nameView.setText(deviceName);
			else
				viewHolder.nameView.setText(R.string.unknown_device);
			viewHolder.addressView.setText(device.getAddress());

			return view;
		}
	}

	static class ViewHolder {
		TextView nameView;
		TextView addressView;
	}

	private void scanLeDevice(final boolean enable) {
		if (enable) {
			// The timeout is 10000 ms, that is 10 seconds. It is posted before the scan starts, so
			// every scan started here gets one.
			handler.postDelayed(new ScanTimeoutTask(this), 10000L);
			scanning = true;
			bluetoothAdapter.startLeScan(scanCallback);
		} else {
			scanning = false;
			// Passing null removes every pending callback on this handler, including any
			// ScanTimeoutTask that has not yet run.
			handler.removeCallbacksAndMessages(null);
			bluetoothAdapter.stopLeScan(scanCallback);
		}
	}
}

/** Each device found by the scan is listed once. */
final class LeScanListener implements BluetoothAdapter.LeScanCallback {
	private final DeviceScanActivity activity;

	LeScanListener(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
		// Scan results may arrive off the main thread, so list changes are posted to the UI
		// thread. The null check skips results that arrive before onResume has built an adapter.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.deviceAdapter != null) {
					activity.deviceAdapter.addDevice(device);
					activity.deviceAdapter.notifyDataSetChanged();
				}
			}
		});
	}
}

/** The tapped device goes back to the caller (name and address); the scan stops. */
final class DeviceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	private final DeviceScanActivity activity;

	DeviceItemClickListener(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		BluetoothDevice device = activity.deviceAdapter.getDevice(position);
		// The flag check avoids stopping a scan the timeout already stopped. onPause, which
		// follows finish, calls stopLeScan again and removes the pending timeout.
		if (activity.scanning) {
			activity.scanning = false;
			activity.bluetoothAdapter.stopLeScan(activity.scanCallback);
		}
		Intent data = new Intent();
		// The caller reads the extras "device_name" and "device_add", and the name may be null for
		// a device that reported none.
		data.putExtra("device_name", device.getName());
		data.putExtra("device_add", device.getAddress());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}

/** Stops a scan still running when its time is up. */
final class ScanTimeoutTask implements Runnable {
	private final DeviceScanActivity activity;

	ScanTimeoutTask(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// If a tap already stopped the scan, this task does nothing. The devices found so far stay
		// listed after the timeout.
		if (activity.scanning) {
			activity.scanning = false;
			activity.bluetoothAdapter.stopLeScan(activity.scanCallback);
		}
	}
}
