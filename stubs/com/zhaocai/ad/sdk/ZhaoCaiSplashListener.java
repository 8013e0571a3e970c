// Stand-in for the ZhaoCai ad SDK: splash ad listener.
package com.zhaocai.ad.sdk;

public interface ZhaoCaiSplashListener extends ZhaoCaiAdListener {

    void onDismissed();
}
