// Stand-in for the ZhaoCai ad SDK: logging switch.
package com.zhaocai.ad.sdk.util;

public class ZCLogger {

    public static boolean DEBUG;
}
