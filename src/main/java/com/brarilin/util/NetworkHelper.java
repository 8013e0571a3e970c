/*
 * Reports whether the active network is connected, through one shared instance that reads the
 * application context on each call.
 */
package com.brarilin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblalix.jjk.JJKApplication;

/**
 * Whether the device has a network connection, asked by the older screens before a backend call.
 */
public class NetworkHelper {

    private static final NetworkHelper instance = new NetworkHelper();

    public static NetworkHelper getInstance() {
        return instance;
    }

    public boolean isNetworkAvailable() {
        Context context = JJKApplication.AppState.getAppContext();
        // Before the application context is available, the answer is no network.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }
}
