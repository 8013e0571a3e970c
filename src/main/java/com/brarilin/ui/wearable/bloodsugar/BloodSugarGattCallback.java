/*
 * Handles the blood sugar meter's GATT events for BloodSugarBluetoothLeService, writing its
 * connectionState and gatt fields and broadcasting through it. A connection starts service
 * discovery, and a successful discovery turns on notifications of the readings characteristic.
 * Each notified value is passed to the service's broadcastUpdate. A disconnect closes the
 * service's GATT.
 */
package com.brarilin.ui.wearable.bloodsugar;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.UUID;

/**
 * The blood sugar meter's GATT events for BloodSugarBluetoothLeService: keeps the connection,
 * broadcasts connected / disconnected / services discovered, turns on the readings' notifications
 * and hands each reading to the service's broadcastUpdate.
 */
class BloodSugarGattCallback extends BluetoothGattCallback {

    static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";

    private final BloodSugarBluetoothLeService service;

    BloodSugarGattCallback(BloodSugarBluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Only the connected and disconnected states are acted on. The status argument is not
        // checked, so the new state alone decides what happens.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            service.connectionState = BluetoothProfile.STATE_CONNECTED;
            service.gatt = gatt;
            service.broadcastAction(ACTION_GATT_CONNECTED);
            // Starts discovery, whose result arrives in onServicesDiscovered.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
            service.closeGatt();
            service.broadcastAction(ACTION_GATT_DISCONNECTED);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // After a failed discovery, no notifications are set up and no broadcast is sent.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        BluetoothGattService dataService = gatt.getService(BloodSugarBluetoothLeService.dataServiceUuid);
        BluetoothGattCharacteristic readings = dataService == null ? null
                : dataService.getCharacteristic(BloodSugarBluetoothLeService.readCharUuid);
        // Enabling notification locally only lets Android deliver the values. Writing
        // ENABLE_NOTIFICATION_VALUE to the Client Characteristic Configuration descriptor is what
        // asks the meter to send them.
        if (readings != null && gatt.setCharacteristicNotification(readings, true)) {
            BluetoothGattDescriptor config = readings.getDescriptor(UUID.fromString(BloodSugarUuids.CLIENT_CONFIG));
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(config);
            }
        }
        // This is broadcast even when the service, the characteristic or the descriptor was
        // missing.
        service.broadcastAction(ACTION_GATT_SERVICES_DISCOVERED);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        service.broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
    }
}
