// Stand-in for Baidu Push (push, used by the older tree's BaiduPushHandler): there is no push
// service, so starting and stopping it do nothing and no PushMessageReceiver callback comes.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void stopWork(Context context) {
    }
}
