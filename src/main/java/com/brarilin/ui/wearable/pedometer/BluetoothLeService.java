package com.brarilin.ui.wearable.pedometer;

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

import com.brarilin.middleware.wearable.pedometer.GattUuids;
import com.brarilin.util.AppLog;

import java.util.UUID;

/**
 * The service which runs in undercover, and provides API for user to control
 * the Bluetooth.
 */
@SuppressLint("NewApi")
public class BluetoothLeService extends Service {
	/** The heart rate characteristic. */
	public static final UUID heartRateUuid = UUID
			.fromString(GattUuids.HEART_RATE_MEASUREMENT);

	public static final UUID measurementUuid = UUID
			.fromString(GattUuids.NOTIFY_CHARACTERISTIC);


	/** The common tag for logging. */
	static final String TAG = BluetoothLeService.class.getSimpleName();

	/**
	 * This service is where sendTime, sendTimeWithOffset and enableNotification look up their
	 * characteristics.
	 */
	public static final UUID serviceUuid = UUID
			.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

	/**
	 * This is the standard Client Characteristic Configuration descriptor. Writing to it tells the
	 * peripheral to start notifying.
	 */
	public static final UUID clientConfigUuid = UUID
			.fromString("00002902-0000-1000-8000-00805f9b34fb");

	int connectionState = BluetoothProfile.STATE_DISCONNECTED;


	TimeCommandBuilder timeCommandBuilder;
	BluetoothDevice device;
	/**
	 * The field is static, so every instance of the service shares one connection, and close()
	 * clears it for all of them.
	 */
	static BluetoothGatt bluetoothGatt;
	private final BluetoothGattCallback gattCallback = new PedometerGattCallback(
			this);
	private final IBinder binder = new PedometerBinder();

	/** The running pedometer service (the older app's global), for the upload service. */
	public static BluetoothLeService bluetoothLeService;

	@Override
	public void onCreate() {
		super.onCreate();
		bluetoothLeService = this;
	}

	/**
	 * Send a simple action message as a broadcast.
	 *
	 * @param action
	 *            the action message to send
	 */
	final void sendAction(final String action) {
		final Intent intent = new Intent(action);
		this.sendBroadcast(intent);
	}

	/**
	 * Publish the message for the data received, and broadcast the message to
	 * the registered receiver.
	 *
	 * @param action
	 *            the action message to publish
	 * @param characteristic
	 *            the characteristic which holds the value
	 */
	private void broadcastUpdate(final String action,
			final BluetoothGattCharacteristic characteristic) {
		final Intent intent = new Intent(action);
		Log.i("SACHINTAG", "broadcastUpdate: "
				+ characteristic.getUuid().toString());
		// 判断是否是heartRate 数据
		if (heartRateUuid.equals(characteristic.getUuid())) {

			int format = -1;
			// Bit 0x01 of the value's flags byte chooses between a 16-bit and an 8-bit
			// reading.
			if ((characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 0x01) != 0) {
				format = BluetoothGattCharacteristic.FORMAT_UINT16;
				AppLog.debug(TAG, "Heart rate format UINT16." );
			} else {
				format = BluetoothGattCharacteristic.FORMAT_UINT8;
				AppLog.debug(TAG, "Heart rate format UINT8.");
			}
			// The value is read from offset 1, which skips the first byte of the characteristic
			// value.
			final int heartRate = characteristic.getIntValue(format, 1);
			AppLog.debug(TAG, String.format("Received heart rate: %d", heartRate));
			intent.putExtra("com.example.bluetooth.le.EXTRA_DATA",
					String.valueOf(heartRate));

		} else {

			PedometerCharacteristicLogger.log(characteristic);

			final byte[] data = characteristic.getValue();
			if (data != null && data.length > 0) {
				final StringBuilder stringBuilder = new StringBuilder(
						data.length);
				for (byte byteChar : data)
					stringBuilder.append(String.format("%02X ", byteChar));

				Log.i("SACHINTAG", "DATA Recieved:" + new String(data)
						+ ",HEX:" + stringBuilder.toString());
				// The extra holds the raw bytes decoded with the platform charset, then ':', then
				// the hex dump. For example, 0x41 0x42 gives "AB:41 42 ".
				intent.putExtra("com.example.bluetooth.le.EXTRA_DATA",
						new String(data) + ":" + stringBuilder.toString());
			}
		}
		// This is sent even when the value was empty. In that case no EXTRA_DATA is attached, so
		// receivers must allow it to be absent.
		this.sendBroadcast(intent);
	}

	public void sendTime(BluetoothDevice device, final int time) throws Exception {
		Log.i("SACHINTAG", "Inside WritetoPedometer()");
		try {
			// This blocks the calling thread for one second, so it must not run on the main
			// thread.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			AppLog.debug(TAG, "Inside Thread's catch");
			e.printStackTrace();
		}
		if (bluetoothGatt != null) {
			BluetoothGattService measurementService = bluetoothGatt
					.getService(serviceUuid);

			timeCommandBuilder = new TimeCommandBuilder();
			if (measurementService == null) {
				Log.e("YHService", "SEND UUID Service not found");
			} else {
				BluetoothGattCharacteristic setTimeCharacterstic = measurementService
						.getCharacteristic(UUID
								.fromString("0000fff6-0000-1000-8000-00805f9b34fb"));
				if (setTimeCharacterstic == null) {
					Log.e("YHService", "SET_TIME characterstic not found");
				} else {
					AppLog.debug("YHService", "Set time service connected");
					byte[] timeData = timeCommandBuilder.creatSetTimeBytes(time);

					AppLog.debug("YHService", "Set time service connected");
					// The measurement characteristic is subscribed before the time is written.
					enableNotification(serviceUuid, measurementUuid);
					setTimeCharacterstic.setValue(timeData);
					try {
						// Android GATT accepts only one outstanding operation at a time. This
						// pause gives the descriptor write from enableNotification time to finish
						// before the characteristic write.
						Thread.sleep(500);
					} catch (InterruptedException e) {
						AppLog.debug("Service", "Inside Catch");
						e.printStackTrace();
					}
					if (bluetoothGatt != null) {
						bluetoothGatt.writeCharacteristic(setTimeCharacterstic);
					}
				}
			}

		}
	}

	public void sendTimeWithOffset(BluetoothDevice device, final int selectedItem, final int fileline) {
		Log.i("SACHINTAG", "Inside WritetoPedometer()");
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			AppLog.debug(TAG, "Inside Thread's catch");
			e.printStackTrace();
		}
		if (bluetoothGatt != null) {
			BluetoothGattService measurementService = bluetoothGatt
					.getService(serviceUuid);
			timeCommandBuilder = new TimeCommandBuilder();
			if (measurementService == null) {
				Log.e("YHService", "SEND UUID Service not found");
			} else {
				BluetoothGattCharacteristic setTimeCharacterstic = measurementService
						.getCharacteristic(UUID
								.fromString("0000fff6-0000-1000-8000-00805f9b34fb"));
				if (setTimeCharacterstic == null) {
					Log.e("YHService", "SET_TIME characterstic not found");
				} else {
					AppLog.debug("YHService", "Set time service connected");
					byte[] timeData = timeCommandBuilder.creatSetTimeBytes(
							selectedItem, fileline);
					AppLog.debug("YHService", "Set time service connected");
					enableNotification(serviceUuid, measurementUuid);
					setTimeCharacterstic.setValue(timeData);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						AppLog.debug("Service", "Inside Catch");
						e.printStackTrace();
					}
					// This checks again because close() may have nulled the shared static
					// connection during the sleep.
					if (bluetoothGatt != null) {
						bluetoothGatt.writeCharacteristic(setTimeCharacterstic);
					}
				}
			}

		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(final Intent intent) {
		return this.binder;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(final Intent intent) {
		this.close();
		return super.onUnbind(intent);
	}

	private BluetoothManager bluetoothManager;

	private BluetoothAdapter bluetoothAdapter;

	private String bluetoothDeviceAddress;

	/**
	 * Initializes a reference to the local Bluetooth adapter.
	 *
	 * @return Return true if the initialization is successful.
	 */
	public boolean initialize() {
		// The manager is looked up once and cached. The adapter is fetched again on every call.
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				Log.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}
		this.bluetoothAdapter = bluetoothManager.getAdapter();
		Log.i("bt", "进行了初始化");
		if (this.bluetoothAdapter == null) {
			Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}
		return true;
	}

	/**
	 * Connects to the GATT server hosted on the Bluetooth LE device.
	 *
	 * @param address
	 *            The device address of the destination device.
	 * @return Return true if the connection is initiated successfully. The
	 *         connection result is reported asynchronously through the
	 *         {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
	 *         callback.
	 */
	public boolean connect(final String address) {
		if (bluetoothAdapter == null || address == null) {
			Log.w(TAG,
					"BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		// Previously connected device. Try to reconnect.
		if (bluetoothDeviceAddress != null
				&& address.equals(bluetoothDeviceAddress) && bluetoothGatt != null) {
			AppLog.debug(TAG,"Trying to use an existing mBluetoothGatt for connection.");
			if (bluetoothGatt.connect()) {
				connectionState = BluetoothProfile.STATE_CONNECTING;
				return true;
			} else {
				return false;
			}
		}

		final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			Log.w(TAG, "Device not found.  Unable to connect.");
			return false;
		}
		// We want to directly connect to the device, so we are setting the
		// autoConnect
		// parameter to false.
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
		}
		bluetoothGatt = device.connectGatt(this, false, gattCallback);
		AppLog.debug(TAG,"Trying to create a new connection.");
		// The address is remembered so that a later connect() with the same address takes the
		// reuse path above.
		bluetoothDeviceAddress = address;
		connectionState = BluetoothProfile.STATE_CONNECTING;
		this.device = device;

		return true;
	}

	/**
	 * Disconnects an existing connection or cancel a pending connection. The
	 * disconnection result is reported asynchronously through the
	 * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
	 * callback.
	 */
	public void disconnect() {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(TAG, "BluetoothAdapter not initialized");
			return;
		}
		// disconnect() keeps the connection object for a later reconnect. Only close() releases
		// it.
		bluetoothGatt.disconnect();
	}

	/**
	 * After using a given BLE device, the app must call this method to ensure
	 * resources are released properly.
	 */
	public void close() {
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			// After this, connect() always builds a new connection, even for the same address.
			bluetoothGatt = null;
		}
	}

	public void writeTime(final int value1) {
		if (device != null) {
			try {
				sendTime(device, value1);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Log.i("SACHINTAG", "mDevice is null - read()");
		}
	}

	public void writeTimeWithOffset(final int selectedItem, final int fileline) throws Exception {
		if (device != null) {
			sendTimeWithOffset(device, selectedItem, fileline);
		} else {
			Log.i("SACHINTAG", "mDevice is null - read()");
		}
	}

	/**
	 * The binder for local service.
	 */
	public class PedometerBinder extends Binder {
		/**
		 * Get the service.
		 * 
		 * @return the service
		 */
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	public void enableNotification(UUID serviceUuid,
			UUID notificationCharacterstic) {
		Log.i("=====", "enableNotification");
		// The lookup uses the class-level serviceUuid and measurementUuid. The arguments do not
		// change which characteristic is subscribed.
		BluetoothGattService heartRateService = bluetoothGatt
				.getService(BluetoothLeService.serviceUuid);
		if (heartRateService == null) {
			Log.e("=====", "service not found");
			return;
		} else {
			BluetoothGattCharacteristic cbf = heartRateService
					.getCharacteristic(measurementUuid);
			if (cbf == null) {
				Log.i("=====", "charateristic not found");
				return;
			} else {
				// This call only enables delivery inside the local stack. The descriptor write
				// below is what makes the device actually send notifications.
				if (bluetoothGatt.setCharacteristicNotification(cbf, true)) {
					BluetoothGattDescriptor bluetoothGattDescriptor = cbf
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

	/**
	 * The connection's events: connected (then the services are looked up), disconnected, services
	 * found, and data from the pedometer, each sent as a broadcast.
	 */
	static final class PedometerGattCallback extends BluetoothGattCallback {
		private final BluetoothLeService service;

		PedometerGattCallback(BluetoothLeService service) {
			this.service = service;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				service.connectionState = BluetoothProfile.STATE_CONNECTED;
				service.sendAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
				service.sendAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				service.sendAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				service.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			service.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
		}
	}
}
