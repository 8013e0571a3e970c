package com.brarilin.ui.wearable.bloodsugar;

/**
 * GATT UUIDs of the blood sugar meter: its data service, the characteristic commands are written
 * to and the one its readings are notified on.
 */
public class BloodSugarUuids {

    public static final String DATA_SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_CHARACTERISTIC = "0000ffe1-0000-1000-8000-00805f9b34fb";
    public static final String READ_CHARACTERISTIC = "0000ffe2-0000-1000-8000-00805f9b34fb";

    /** The standard Client Characteristic Configuration descriptor (turns notifications on). */
    public static final String CLIENT_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
}
