/*
 * Keeps at most one pending finish call on the main looper. The constructor arms it, onActivity
 * pushes the deadline five minutes ahead, and shutdown cancels it.
 */
package com.oblalix.jjk.library.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen when nothing has been scanned for five minutes.
 */
public final class InactivityTimer {

    private static final long TIMEOUT_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(final Activity activity) {
        finish = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        // Removing first means repeated calls leave one pending finish, not several.
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, TIMEOUT_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
