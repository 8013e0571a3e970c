package com.brarilin.middleware.wearable.pedometer;

/**
 * GATT characteristic UUIDs the pedometer service reads.
 */
public class GattUuids {

    /** The standard Heart Rate Measurement characteristic. */
    public static final String HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb";

    /** The pedometer's notify characteristic (service 0000fff0), which carries its replies. */
    public static final String NOTIFY_CHARACTERISTIC = "0000fff7-0000-1000-8000-00805f9b34fb";
}
