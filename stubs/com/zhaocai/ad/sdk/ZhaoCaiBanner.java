// Stand-in for the ZhaoCai ad SDK: a banner slot that never has an ad; loadAd answers through onFailed.
package com.zhaocai.ad.sdk;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class ZhaoCaiBanner {

    private ZhaoCaiAdListener listener;

    public ZhaoCaiBanner(FrameLayout container, AdConfiguration configuration) {
    }

    public void addListener(ZhaoCaiAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(-1, "no ad");
                }
            }
        });
    }
}
