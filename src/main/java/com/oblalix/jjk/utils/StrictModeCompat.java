/*
 * Lets a thread read from disk under StrictMode through paired setEnabled(true) and
 * setEnabled(false) calls. The true call keeps the previous thread policy returned by
 * allowThreadDiskReads and the false call restores it, so calls must alternate; below Gingerbread
 * both calls do nothing.
 */
package com.oblalix.jjk.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class StrictModeCompat extends PlatformCompat {
	private static StrictMode.ThreadPolicy savedPolicy = null;
	private static StrictMode.ThreadPolicy diskReadPolicy = null;

	@Override
	public void setEnabled(boolean isEnabled) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if(isEnabled) {
				// A second true call without an intervening false logs and keeps the policy saved
				// first.
				if(diskReadPolicy != null) {
					LogUtils.e("allowStrictModeDiskReads(true) already called!");
					return;
				}
				// The saved policy lives in a static field shared by all threads, so pairs from
				// different threads must not overlap.
				diskReadPolicy = StrictMode.allowThreadDiskReads();
			} else {
				if(diskReadPolicy == null) {
					LogUtils.e("Calling allowStrictModeDiskReads(false) without earlier allowStrictModeDiskReads(true)!");
					return;
				}
				StrictMode.setThreadPolicy(diskReadPolicy);
				diskReadPolicy = null;
			}
		}
	}

}
