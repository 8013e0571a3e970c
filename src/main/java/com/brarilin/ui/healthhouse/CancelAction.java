package com.brarilin.ui.healthhouse;

/** The user would not turn Bluetooth on: the pedometer can't be reached, so the health house closes. */
class CancelAction implements Runnable {

    @Override
    public void run() {
        HHBaseFragment.finishFlow();
    }
}
