package com.brarilin.middleware.net;

/**
 * The callback of ApiClient as the older screens name it: every reply comes whole to
 * onSuccess (and onComplete), whatever its code; see NetCallback.
 */
public interface ResponseCallback2 extends NetCallback {
}
