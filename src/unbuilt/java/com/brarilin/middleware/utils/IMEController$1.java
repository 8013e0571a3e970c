package com.brarilin.middleware.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;

final class IMEController$1 extends ResultReceiver {
    IMEController.DelayedRunnable callback;

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Run the pending task now instead of waiting for the delayed post
        IMEController.handler.removeCallbacks(this.callback);
        // callback must be assigned before any result arrives; calling run() on a null callback
        // throws.
        this.callback.run();
    }

    protected IMEController$1() {
        super((Handler) null);
    }
}
