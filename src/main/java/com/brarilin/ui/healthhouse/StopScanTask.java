package com.brarilin.ui.healthhouse;

/** Ends a scan still running when its time is up. */
class StopScanTask implements Runnable {

    private final HHSearchingDeviceFragment fragment;

    StopScanTask(HHSearchingDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.scanning) {
            fragment.scanning = false;
            PedometerBle.bluetoothAdapter.stopLeScan(fragment.scanCallback);
        }
    }
}
