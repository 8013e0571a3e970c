package com.brarilin.ui.healthhouse;

import com.brarilin.middleware.net.NetCallback;

/** Replies to the pedometer page's requests; the page asks for nothing yet, so no reply changes it. */
class PedometerNetCallback implements NetCallback {

    PedometerNetCallback(HHPedometerFragment fragment) {
    }
}
