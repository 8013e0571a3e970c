// Stand-in for the ZhaoCai ad SDK: set-up only; no ad is ever fetched.
package com.zhaocai.ad.sdk;

import android.content.Context;

public class ZhaoCaiSDK {

    private static final ZhaoCaiSDK instance = new ZhaoCaiSDK();

    public static ZhaoCaiSDK setAppId(Context context, String appId) {
        return instance;
    }

    public ZhaoCaiSDK setAdLogoLocation(int location) {
        return this;
    }
}
