/*
 * Bound Android service that holds a single GATT connection to a Bluetooth LE pedometer, turns its
 * callbacks into broadcasts and writes commands to it. initialize() must run first to obtain the
 * adapter. connect(address) then opens the GATT with gattCallback, which starts service discovery
 * once connected. After discovery succeeds, the callback writes the clock and broadcasts that
 * services were found. Reads and notifications go to PedometerState and are rebroadcast with their
 * bytes. The GATT handle and the bound instance sit in static fields, so every instance sees the
 * same connection, and every command write goes to characteristic fff6 of the fff0 service.
 */
package com.brarilin.middleware.wearable.pedometer;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.brarilin.middleware.utils.LogUtils;

import java.util.UUID;

/**
 * Suppresses lint's NewApi check for the whole class, so calls above the minimum API level are not
 * flagged here.
 */
@SuppressLint("NewApi")
public class BluetoothLeService extends Service {

	/**
	 * broadcastUpdate compares each characteristic with this UUID to choose heart-rate parsing
	 * over the generic byte dump.
	 */
	public static final UUID heartRateUuid = UUID.fromString(GattUuids.HEART_RATE_MEASUREMENT);

	public static final UUID notifyUuid = UUID
			.fromString(GattUuids.NOTIFY_CHARACTERISTIC);

	/**
	 * Service holding both the command characteristic (fff6) and the notify characteristic; every
	 * write and enableNotification look it up under this UUID.
	 */
	public static final UUID pedometerServiceUuid = UUID
			.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	/**
	 * Standard Client Characteristic Configuration descriptor (0x2902); writing
	 * ENABLE_NOTIFICATION_VALUE to it makes the device push changes.
	 */
	public static final UUID clientConfigUuid = UUID
			.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private BluetoothManager bluetoothManager;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Address of the last connect() that created a GATT; a later connect() with the same address
	 * reuses bluetoothGatt instead of opening a new one.
	 */
	private String deviceAddress;

	/**
	 * Static, so the connection is shared by every instance of the service; set by connect() and
	 * cleared by close() or on disconnection.
	 */
	private static BluetoothGatt bluetoothGatt;
	/**
	 * Starts at 0, which equals BluetoothProfile.STATE_DISCONNECTED; updated by connect() and by
	 * the connection callback.
	 */
	private int connectionState = 0;

	/**
	 * Set by connect(); while it is null, writeClock and writeClockPair only log.
	 */
	BluetoothDevice device;
	PedometerEncoder commandEncoder;

	/**
	 * Receives every GATT event for the connection opened in connect(); each handler updates state
	 * or broadcasts an intent for listeners to pick up.
	 */
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			String intentAction;
			// Discovery starts here because services can only be looked up once the link is up;
			// onServicesDiscovered continues the setup.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				intentAction = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
				connectionState = BluetoothProfile.STATE_CONNECTED;
				broadcastAction(intentAction);
				LogUtils.info("Connected to GATT server.");
				LogUtils.info("Attempting to start service discovery:"
						+ bluetoothGatt.discoverServices());
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				intentAction = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
				connectionState = BluetoothProfile.STATE_DISCONNECTED;
				LogUtils.info("Disconnected from GATT server.");

				// Clearing the handle on disconnection makes the next connect() open a fresh GATT,
				// since its reuse check also needs bluetoothGatt to be non-null.
				if (bluetoothGatt != null) {
					bluetoothGatt.close();
					bluetoothGatt.disconnect();
					bluetoothGatt = null;
				}

				broadcastAction(intentAction);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// The clock is written once the pedometer's service is found; this sleeps about 1.5 s
				// on the callback thread.
				writeClock(42);
				broadcastAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
			} else {
				LogUtils.warn("onServicesDiscovered received: "
						+ status);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			// Failed reads are dropped without a broadcast.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				LogUtils.info("inside oncharacterRead11");
				PedometerState.update(characteristic);
				broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE",
						characteristic);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			LogUtils.info("inside onCharactersticChanged");

			PedometerState.update(characteristic);
			broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE",
					characteristic);
		}

		@Override
		public void onDescriptorRead(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {

			LogUtils.debug("inside onDescriptorRead");

			descriptor.getCharacteristic();
		}
	};
	
	/**
	 * Sends an intent carrying only the action; used for connection and discovery events.
	 */
	private void broadcastAction(final String action) {
		final Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	/**
	 * Builds the data intent. A heart-rate characteristic carries the parsed rate as a string. Any
	 * other characteristic carries its bytes as text followed by a hex dump. A null or empty value
	 * sends the intent with no extra.
	 */
	private void broadcastUpdate(final String action,
			final BluetoothGattCharacteristic characteristic) {
		final Intent intent = new Intent(action);
		LogUtils.info(
				"broadcastUpdate: " + characteristic.getUuid().toString());

		if (heartRateUuid.equals(characteristic.getUuid())) {
			int format;
			// Bit 0 of the flags byte selects the width of the rate field at offset 1: flags 0x01
			// reads it as UINT16, flags 0x00 as UINT8.
			if ((characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 0x01) != 0) {
				format = BluetoothGattCharacteristic.FORMAT_UINT16;
				LogUtils.debug("Heart rate format UINT16.");
			} else {
				format = BluetoothGattCharacteristic.FORMAT_UINT8;
				LogUtils.debug("Heart rate format UINT8.");
			}
			final int heartRate = characteristic.getIntValue(format, 1);
			LogUtils.debug(
					String.format("Received heart rate: %d", heartRate));
			intent.putExtra("com.example.bluetooth.le.EXTRA_DATA",
					String.valueOf(heartRate));
		} else {
			PedometerState.update(characteristic);

			final byte[] data = characteristic.getValue();
			if (data != null && data.length > 0) {
				// Each byte becomes two hex digits and a space, and a negative byte prints as its
				// unsigned value, so {0x41, -1} gives "41 FF ".
				final StringBuilder stringBuilder = new StringBuilder(
						data.length);
				for (byte byteChar : data) {
					stringBuilder.append(String.format("%02X ", byteChar));
				}

				Log.i("BLETAG", "DATA Recieved:" + new String(data)
						+ ",HEX:" + stringBuilder.toString());
				intent.putExtra("com.example.bluetooth.le.EXTRA_DATA",
						new String(data) + ":"
								+ stringBuilder.toString());
			}
		}

		sendBroadcast(intent);
	}

	/**
	 * Waits 1 s, enables notifications so the reply can arrive, then writes the clock command to
	 * fff6. It returns quietly when no GATT is open or the service or characteristic is missing,
	 * and blocks the calling thread for about 1.5 s in total.
	 */
	public void sendClockSetting(BluetoothDevice targetDevice, int hour)
			throws Exception {
		Log.i("BLETAG", "Inside WritetoPedometer()");
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			LogUtils.debug("Inside Thread's catch");
			ex.printStackTrace();
		}
		// Checked after the sleep because the link may have dropped during it.
		if (bluetoothGatt == null)
			return;
		BluetoothGattService service = bluetoothGatt
				.getService(pedometerServiceUuid);
		commandEncoder = new PedometerEncoder();
		if (service == null) {
			Log.e("YHService", "SEND UUID Service not found");

		} else {
			BluetoothGattCharacteristic setTimeCharacteristic = service
					.getCharacteristic(UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"));
			if (setTimeCharacteristic == null) {
				Log.e("YHService", "SET_TIME characterstic not found");

			} else {
				LogUtils.debug("Set time service connected");
				byte[] command = PedometerEncoder
						.encodeClockSetting(hour);

				LogUtils.debug("Set time service connected");
				enableNotification(pedometerServiceUuid, notifyUuid);

				setTimeCharacteristic.setValue(command);
				// The pause gives the descriptor write from enableNotification time to finish,
				// since Android's GATT client runs one operation at a time and refuses a write
				// while another is pending.
				try {
					Thread.sleep(500);
				} catch (InterruptedException ex) {
					LogUtils.debug("Inside Catch");
					ex.printStackTrace();
				}
				// Checked again because a disconnect callback may have cleared the static handle
				// during the pause.
				if (bluetoothGatt != null)
					bluetoothGatt.writeCharacteristic(setTimeCharacteristic);
			}
		}

	}

	/**
	 * Same sequence as sendClockSetting, but encodes the hour together with sedentaryTime and
	 * declares no checked exception.
	 */
	public void sendClockSettingPair(BluetoothDevice targetDevice, int hour,
			int sedentaryTime) {
		Log.i("BLETAG", "Inside WritetoPedometer()");
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			LogUtils.debug("Inside Thread's catch");
			ex.printStackTrace();
		}
		if (bluetoothGatt == null)
			return;
		BluetoothGattService service = bluetoothGatt
				.getService(pedometerServiceUuid);
		commandEncoder = new PedometerEncoder();

		if (service == null) {
			LogUtils.error("SEND UUID Service not found");
		} else {

			BluetoothGattCharacteristic setTimeCharacteristic = service
					.getCharacteristic(UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"));
			if (setTimeCharacteristic == null) {
				LogUtils.error("SET_TIME characterstic not found");

			} else {
				LogUtils.debug("Set time service connected");
				byte[] command = PedometerEncoder
						.encodeClockSettingPair(hour, sedentaryTime);
				LogUtils.debug("Set time service connected");
				enableNotification(pedometerServiceUuid, notifyUuid);

				setTimeCharacteristic.setValue(command);
				try {
					Thread.sleep(500);
				} catch (InterruptedException ex) {
					LogUtils.debug("Inside Catch");
					ex.printStackTrace();
				}
				if (bluetoothGatt != null)
					bluetoothGatt.writeCharacteristic(setTimeCharacteristic);

			}

		}
	}

	/**
	 * Returned from onBind so clients in the same process can get this instance directly.
	 */
	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	/**
	 * The bound service, which UploadService asks for the device's history; null while none is
	 * bound.
	 */
	public static BluetoothLeService bleService;

	@Override
	public IBinder onBind(Intent intent) {
		// Publishes this instance in the static field so code without a binding can reach it.
		bleService = this;
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Unbinding also closes the GATT, so the connection does not outlive the last client.
		bleService = null;
		close();
		return super.onUnbind(intent);
	}

	private final IBinder binder = new LocalBinder();

	/**
	 * Must succeed before connect(), which refuses to run while bluetoothAdapter is null; returns
	 * false when the system has no Bluetooth manager or adapter.
	 */
	public boolean initialize() {
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				LogUtils.error("Unable to initialize BluetoothManager.");
				return false;
			}
		}

		bluetoothAdapter = bluetoothManager.getAdapter();
		Log.i("bt", "进行了初始化");
		if (bluetoothAdapter == null) {
			LogUtils.error("Unable to obtain a BluetoothAdapter.");
			return false;
		}

		return true;
	}

	public boolean connect(final String address) {
		if (bluetoothAdapter == null || address == null) {
			LogUtils.warn("BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		// For the same address with a live handle, the existing GATT is reconnected instead of
		// opening another.
		if (deviceAddress != null && address.equals(deviceAddress)
				&& bluetoothGatt != null) {
			LogUtils.debug("Trying to use an existing mBluetoothGatt for connection.");
			if (bluetoothGatt.connect()) {
				connectionState = BluetoothProfile.STATE_CONNECTING;
				return true;
			} else {
				return false;
			}
		}

		final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
            LogUtils.warn("Device not found.  Unable to connect.");
            return false;
        }
		// Any previous GATT is closed first so only one client connection is held.
		if (bluetoothGatt != null)
			bluetoothGatt.close();
		// autoConnect is false, so this is a direct connection attempt rather than a background
		// wait for the device to appear.
		bluetoothGatt = device.connectGatt(this, false, gattCallback);
		LogUtils.debug("Trying to create a new connection.");
		deviceAddress = address;
		connectionState = BluetoothProfile.STATE_CONNECTING;

		this.device = device;
		return true;
	}

	/**
	 * Only requests the disconnect; the handle is released when the callback reports
	 * STATE_DISCONNECTED, or by close().
	 */
	public void disconnect() {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			LogUtils.warn("BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.disconnect();
	}

	/**
	 * Releases the GATT at once; onUnbind calls this.
	 */
	public void close() {
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
	}

	/**
	 * Exceptions from sendClockSetting are printed and swallowed, which lets the GATT callback
	 * call this without a try block.
	 */
	public void writeClock(int hour) {
		if (device != null) {
			try {
				sendClockSetting(device, hour);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.i("BLETAG", "mDevice is null - read()");
		}
	}

	public void writeClockPair(int hour, int sedentaryTime) throws Exception {
		if (device != null) {
			sendClockSettingPair(device, hour, sedentaryTime);
		} else {
			Log.i("BLETAG", "mDevice is null - read()");
		}
	}

	/**
	 * Asks the device for data (command 7: the totals of the day daysBack days ago) and, for an
	 * earlier day, waits up to 1 s for the reply, which PedometerState then holds. Returns at once
	 * if no GATT is open.
	 */
	public void requestData(int command, int daysBack) throws InterruptedException {
		if (bluetoothGatt == null)
			return;
		BluetoothGattService service = bluetoothGatt.getService(pedometerServiceUuid);
		BluetoothGattCharacteristic characteristic = service == null ? null
				: service.getCharacteristic(UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"));
		// A missing service or characteristic is logged and the request is dropped.
		if (characteristic == null) {
			LogUtils.error("request characteristic not found");
			return;
		}
		// Clearing before the write makes awaitHistory wait for this request's reply, not an
		// earlier one.
		PedometerState.clearHistory();
		characteristic.setValue(PedometerEncoder.encodeRequest(command, daysBack));
		bluetoothGatt.writeCharacteristic(characteristic);
		// For daysBack 0 there is no wait, so PedometerState may not yet hold the reply when this
		// returns.
		if (daysBack > 0) {
			PedometerState.awaitHistory(daysBack, 1000);
		}
	}

	/**
	 * Needs an open GATT, which each caller in this class checks first. It looks up the service
	 * and characteristic held in the pedometerServiceUuid and notifyUuid fields, turns on local
	 * notification delivery, and then writes the descriptor so the device starts sending.
	 */
	public void enableNotification(UUID serviceUUID, UUID charaUUID) {
		Log.i("=====", "enableNotification");
		BluetoothGattService bluetoothGattService = bluetoothGatt
				.getService(pedometerServiceUuid);

		if (bluetoothGattService == null) {
			Log.e("=====", "service not found");

		} else {
			BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService
					.getCharacteristic(notifyUuid);
			if (bluetoothGattCharacteristic == null) {
				Log.i("=====", "charateristic not found");

			} else {
				// The descriptor is written only when local registration succeeds; both steps are
				// needed for notifications to reach onCharacteristicChanged.
				if (bluetoothGatt.setCharacteristicNotification(
						bluetoothGattCharacteristic, true)) {
					BluetoothGattDescriptor bluetoothGattDescriptor = bluetoothGattCharacteristic
							.getDescriptor(clientConfigUuid);
					if (bluetoothGattDescriptor == null) {
						Log.i("=====", "bluetoothGattDescriptor not found");
					} else {
						bluetoothGattDescriptor
								.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
						bluetoothGatt.writeDescriptor(bluetoothGattDescriptor);
						Log.i("=====", "success  wirite");
					}
				}

			}

		}
	}
	
}
