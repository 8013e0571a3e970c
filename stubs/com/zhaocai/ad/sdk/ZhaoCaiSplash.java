// Stand-in for the ZhaoCai ad SDK: a splash slot that never has an ad; loadAd answers through onFailed.
package com.zhaocai.ad.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class ZhaoCaiSplash {

    private ZhaoCaiSplashListener listener;

    public ZhaoCaiSplash(ViewGroup container, AdConfiguration configuration, long timeoutMs) {
    }

    public void addListener(ZhaoCaiSplashListener listener) {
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
