package com.brarilin.ui.wearable.pedometer;

import com.brarilin.middleware.wearable.pedometer.PedometerEncoder;

/**
 * Builds the pedometer's set-time commands (the pedometer's frame encoding).
 */
class TimeCommandBuilder {

    byte[] creatSetTimeBytes(int time) {
        return PedometerEncoder.encodeClockSetting(time);
    }

    byte[] creatSetTimeBytes(int selectedItem, int fileline) {
        return PedometerEncoder.encodeClockSettingPair(selectedItem, fileline);
    }
}
