/*
 * Posts a Runnable to the main thread, removing any pending post of it first so at most one is
 * queued.
 */
package com.oblalix.jjk.utils;

import android.os.Handler;
import android.os.Looper;

public abstract class TaskScheduler {

	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable task;

	public void start() {
		stop();
		handler.post(task);
	}

	public void stop() {
		handler.removeCallbacks(task);
	}
}
