// Stand-in for the ZhaoCai ad SDK: banner ad listener.
package com.zhaocai.ad.sdk;

public interface ZhaoCaiAdListener {

    void onAdShown();

    void onAdClick();

    void onFailed(int code, String message);
}
