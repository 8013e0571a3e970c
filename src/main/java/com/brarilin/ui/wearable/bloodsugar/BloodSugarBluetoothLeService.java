package com.brarilin.ui.wearable.bloodsugar;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.brarilin.util.AppLog;

import java.util.UUID;

/**
 * The service which runs in undercover, and provides API for user to control the Bluetooth.
 */
@SuppressLint("NewApi") public class BloodSugarBluetoothLeService extends Service {
	/**
	 * These three UUIDs are public constants, presumably so that code outside this class can find
	 * the service and its write and read characteristics by the same values.
	 */
	public static final UUID dataServiceUuid = UUID.fromString(BloodSugarUuids.DATA_SERVICE);
	public static final UUID writeCharUuid = UUID.fromString(BloodSugarUuids.WRITE_CHARACTERISTIC);
	public static final UUID readCharUuid = UUID.fromString(BloodSugarUuids.READ_CHARACTERISTIC);
	/** The common tag for logging. */
	static final String TAG = BloodSugarBluetoothLeService.class.getSimpleName();
	int connectionState = BluetoothProfile.STATE_DISCONNECTED;
	BluetoothGatt gatt;
	private final BluetoothGattCallback gattCallback = new BloodSugarGattCallback(this);
	private final IBinder binder = new BloodSugarBinder();

	/**
	 * Send a simple action message as a broadcast.
	 * @param action the action message to send
	 */
	final void broadcastAction(String action) {
		final Intent intent = new Intent(action);
		this.sendBroadcast(intent);
	}

	/**
	 * Publish the message for the data received, and broadcast the message to the registered receiver.
	 * @param action the action message to publish
	 * @param characteristic the characteristic which holds the value
	 */
	final void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {
		AppLog.debug("Tag", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>发送广播");
		String ret = "";
		byte[] data = characteristic.getValue();
		if (data != null && data.length > 0) {
			final Intent intent = new Intent(action);

			// Each byte becomes two uppercase hex digits and a space, so after splitting on
			// spaces, token i is byte i. For example, bytes 0x53 0x4E give "53 4E ".
			final StringBuilder stringBuilder = new StringBuilder(data.length);
			for (byte byteChar : data)
				stringBuilder.append(String.format("%02X ", byteChar));

			String valueTemp = stringBuilder.toString();

			// Only frames whose first two bytes are 0x53 0x4E are decoded. Any other value leaves
			// ret empty, and nothing is broadcast.
			if (valueTemp.startsWith("53 4E")) {

				String valueArr[] = valueTemp.split(" ");
				if (valueArr != null && valueArr.length > 0 && valueArr.length > 6) {
					String valueItem = valueArr[5];
					// Byte 5 selects the frame kind. Kind 03 reports the value "0".
					if (valueItem.equals("03")) {
						ret = String.valueOf("0");
					}

					if (valueItem.equals("04") && valueArr.length > 12) {
						// Bytes 11 and 12 form a big-endian unsigned 16-bit number, which is then
						// scaled down by 10. For example, "00" + "5A" is 90, which gives "9.0".
						String value_alone_temp = valueArr[11] + valueArr[12];
						double value_alone = Integer.valueOf(value_alone_temp, 16);
						value_alone = value_alone / 10;
						AppLog.debug("Tag", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + value_alone);

						ret = String.valueOf(value_alone);
					}

				}
			}

			// A broadcast goes out only when a frame kind was recognised. Every other notification
			// is dropped silently.
			if (ret.length() > 0) {
				intent.putExtra("com.example.bluetooth.EXTRA_DATA", ret);
				AppLog.debug("Tag", "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<" + ret);

				this.sendBroadcast(intent);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(final Intent intent) {
		return this.binder;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(final Intent intent) {
		// Unbinding releases the GATT connection, so a client must bind again and reconnect before
		// further use.
		this.closeGatt();
		return super.onUnbind(intent);
	}

	/** Close the Bluetooth Gatt. */
	public void closeGatt() {
		if (this.gatt != null) {
			this.gatt.close();
			// Clearing the field lets closeGatt be called repeatedly without closing the same
			// object twice.
			this.gatt = null;
		}
	}

	/** The binder for local service. */
	public class BloodSugarBinder extends Binder {
	}
}
