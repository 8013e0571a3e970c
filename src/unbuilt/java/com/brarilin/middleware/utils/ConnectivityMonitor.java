/*
 * Tracks whether the device has a connected network. The constructor takes a first snapshot of the
 * active network. While the receiver is registered, each connectivity broadcast replaces that
 * snapshot and then notifies the listener list. isConnected() answers from the cached snapshot, so
 * it follows broadcasts between register() and unregister() and otherwise keeps the last value.
 */
package com.brarilin.middleware.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brarilin.JJKApplication;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityMonitor extends BroadcastReceiver {
	private static ConnectivityMonitor instance;

	private final Context appContext;
	private final ConnectivityManager connectivityManager;
	/**
	 * Volatile, so isConnected sees the value last written from the broadcast callback.
	 */
	private volatile NetworkInfo activeNetwork;
	/**
	 * Guards against registering twice or unregistering while not registered; unregisterReceiver
	 * throws IllegalArgumentException for a receiver it does not know.
	 */
	private boolean registered;
	private final ListenerList listeners = new ListenerList();

	private class ConnectivityListener extends BroadcastListener {
	}

	private class ListenerList {
		private final List<ConnectivityListener> listeners = new ArrayList<ConnectivityListener>();

		/**
		 * Synchronized, so listeners are called one dispatch at a time.
		 */
		public synchronized void dispatch() {
			for (ConnectivityListener listener : listeners) {
				listener.onChange();
			}
		}
	}

	private ConnectivityMonitor(Context context) {
		// Keeps the application context so the receiver never holds on to an Activity.
		appContext = context.getApplicationContext();
		connectivityManager = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		activeNetwork = connectivityManager.getActiveNetworkInfo();
	}

	public static ConnectivityMonitor getInstance() {
		if (instance == null) {
			instance = new ConnectivityMonitor(
					JJKApplication.getAppContext());
		}
		return instance;
	}

	public void register() {
		if (!registered) {
			registered = true;
			appContext.registerReceiver(this, new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public void unregister() {
		if (registered) {
			registered = false;
			appContext.unregisterReceiver(this);
		}
	}

	public boolean isConnected() {
		// Read once into a local so the null check and isConnected() act on the same object.
		NetworkInfo network = activeNetwork;
		return network != null && network.isConnected();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			refreshNetwork();
		}
	}

	private void refreshNetwork() {
		activeNetwork = connectivityManager.getActiveNetworkInfo();
		listeners.dispatch();
	}
}
