package com.brarilin.ui.healthhouse;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.IBinder;

import com.brarilin.ui.wearable.pedometer.BluetoothLeService;
import com.oblalix.jjk.entity.UserEntity;

/**
 * The health house's pedometer connection: the phone's Bluetooth adapter (null without one), the
 * bound pedometer service and its connection (on binding, the service connects to the saved
 * pedometer), the pedometer's broadcasts, and the width of one percent of the day's progress bar.
 */
public class PedometerBle {

    public static BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    public static BluetoothLeService pedometerService;
    public static boolean serviceBound;
    public static int pixelsPerPercent = Resources.getSystem().getDisplayMetrics().widthPixels / 100;

    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            pedometerService = ((BluetoothLeService.PedometerBinder) service).getService();
            serviceBound = true;
            if (pedometerService.initialize()) {
                pedometerService.connect(UserEntity.getInstance().getPedometerAddress());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            pedometerService = null;
            serviceBound = false;
        }
    };

    /** The pedometer service's broadcasts: connected, disconnected, services found, data. */
    public static IntentFilter getBroadcastFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        return filter;
    }
}
