package com.brarilin.ui.wearable.pedometer;

import android.bluetooth.BluetoothGattCharacteristic;

import com.brarilin.util.AppLog;

/**
 * Logs a characteristic read from the pedometer: its UUID and its value in hex.
 */
class PedometerCharacteristicLogger {

    static void log(BluetoothGattCharacteristic characteristic) {
        StringBuilder hex = new StringBuilder();
        byte[] value = characteristic.getValue();
        if (value != null) {
            for (byte b : value) {
                hex.append(String.format("%02X ", b));
            }
        }
        AppLog.debug("BluetoothLeService", characteristic.getUuid() + ": " + hex);
    }
}
