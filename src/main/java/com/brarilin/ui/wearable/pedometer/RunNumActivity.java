package com.brarilin.ui.wearable.pedometer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalix.jjk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user enter a run number or search for a device, and returns the chosen device to the caller.
 */
@SuppressLint("NewApi") public class RunNumActivity extends Activity {
	private BluetoothAdapter bluetoothAdapter;
	List<BluetoothDevice> devices;
	EditText runNumInput;
	String selectedName;
	int type=0;
	private TextView searchView;
	private Button runNumButton;

	@SuppressWarnings("deprecation")
	private BluetoothAdapter.LeScanCallback scanCallback = new DeviceScanCallback(this);

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.ble_run_num);

		final BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
		this.bluetoothAdapter = bluetoothManager.getAdapter();

		// The activity finishes and returns early, so no views or scanning are set up on a device
		// without Bluetooth.
		if (this.bluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
			this.finish();
			return;
		}

		// The adapter is turned on without asking the user. The call returns while the radio is
		// still powering up, so the scan below waits for it.
		this.bluetoothAdapter.enable();

		this.devices = new ArrayList<BluetoothDevice>();
		// If the caller supplies no "type" extra, the type defaults to 0.
		this.type = this.getIntent().getIntExtra("type", 0);
		// Scanning begins once the radio is on and reports to scanCallback: at once, or after the
		// enable request (request code 1) comes back. The device list starts empty.
		if (this.bluetoothAdapter.isEnabled()) {
			this.bluetoothAdapter.startLeScan(this.scanCallback);
		} else {
			this.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
		}

		this.runNumInput = (EditText) this.findViewById(R.id.et_runnum);
		this.searchView = (TextView) this.findViewById(R.id.bt_search);
		this.runNumButton = (Button) this.findViewById(R.id.bt_runnum);
		this.runNumButton.setOnClickListener(new RunNumClickListener(this));
		this.searchView.setOnClickListener(new SearchClickListener(this));

	}

	@Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			this.bluetoothAdapter.startLeScan(this.scanCallback);
		}

		// A null intent, for example from a cancelled child, is ignored and leaves this activity
		// open.
		if (intent != null) {
			String deviceName = intent.getStringExtra("device_name");
			String deviceAdd = intent.getStringExtra("device_add");

			// Only request code 2 with RESULT_OK passes the name and address back to the caller
			// and closes this screen. Any other result is ignored.
			if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
				Intent data = new Intent();
				data.putExtra("device_name", deviceName);
				data.putExtra("device_add", deviceAdd);
				this.setResult(Activity.RESULT_OK, data);
				this.finish();
			}
		}

	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The scan started in onCreate or onActivityResult ends with the screen; there is no
		// adapter on a device without Bluetooth.
		if (this.bluetoothAdapter != null) {
			this.bluetoothAdapter.stopLeScan(this.scanCallback);
		}
	}

}

/** Keeps each device found by the scan once. */
final class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
	private final RunNumActivity activity;

	DeviceScanCallback(RunNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		if (activity.devices != null && !activity.devices.contains(device)) {
			activity.devices.add(device);
		}
	}
}

/** The device whose name holds the typed run number goes back to the caller. */
final class RunNumClickListener implements android.view.View.OnClickListener {
	private final RunNumActivity activity;

	RunNumClickListener(RunNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View v) {
		String runNum = activity.runNumInput.getText().toString().trim();
		if (runNum.length() == 0) {
			return;
		}
		for (BluetoothDevice device : activity.devices) {
			if (device.getName() != null && device.getName().contains(runNum)) {
				activity.selectedName = device.getName();
				Intent data = new Intent();
				data.putExtra("device_name", device.getName());
				data.putExtra("device_add", device.getAddress());
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
				return;
			}
		}
		Toast.makeText(activity, R.string.unknown_device, Toast.LENGTH_SHORT).show();
	}
}

/** Opens the device list; the chosen device comes back with request code 2. */
final class SearchClickListener implements android.view.View.OnClickListener {
	private final RunNumActivity activity;

	SearchClickListener(RunNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View v) {
		Intent intent = new Intent(activity, com.brarilin.ui.wearable.DeviceScanActivity.class);
		intent.putExtra("type", activity.type);
		activity.startActivityForResult(intent, 2);
	}
}

