/*
 * Tracks whether the device has an active network by caching the active NetworkInfo and refreshing
 * it whenever a CONNECTIVITY_ACTION broadcast arrives. The single instance is created lazily from
 * the application context. Changes are only seen after register has run; until then isConnected
 * reflects the state read at construction. On each change the cached info is replaced, logged, and
 * every listener in the inner list is started.
 */
package com.oblalix.jjk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblalix.jjk.JJKApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络监听
 */
public class ConnectivityMonitor extends BroadcastReceiver {

    private static ConnectivityMonitor instance;
    private final Context appContext;
    private final ConnectivityManager cm;
    private final NetworkListenerList listeners = new NetworkListenerList();
    private boolean registered;
    /**
     * Marked volatile so that a read on any thread sees the value last written in
     * onNetworkChanged.
     */
    private volatile NetworkInfo networkInfo;

    private ConnectivityMonitor(Context context) {
        appContext = context.getApplicationContext();
        cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = cm.getActiveNetworkInfo();
    }

    public static ConnectivityMonitor getInstance() {
            if (instance == null) {
                instance = new ConnectivityMonitor(JJKApplication.AppState.getAppContext());
            }
            return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            onNetworkChanged();
        }
    }

    /**
     * 监听网络变化.
     */
    public void register() {
        // The flag stops repeated register calls from adding the receiver twice. It also lets
        // unregister skip when nothing is registered, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (!registered) {
            registered = true;
            appContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unregister() {
        if (registered) {
            registered = false;
            appContext.unregisterReceiver(this);
        }
    }

    public boolean isConnected() {
        // The field is copied to a local so that the null check and isConnected use the same
        // object even if the receiver replaces the field in between.
        NetworkInfo info = networkInfo;
        return info != null && info.isConnected();
    }

    private void onNetworkChanged() {
        networkInfo = cm.getActiveNetworkInfo();
        LogUtils.e("onNetworkChanged " + (networkInfo == null ? "deactivated" : networkInfo.toString()));
        listeners.notifyListeners();
    }

    private class NetworkListenerList {
        private final List<NetworkListener> listeners = new ArrayList<NetworkListener>();

        public synchronized void notifyListeners() {
            for (NetworkListener item : listeners) {
                item.start();
            }
        }
    }

    private class NetworkListener extends TaskScheduler {
    }
}
