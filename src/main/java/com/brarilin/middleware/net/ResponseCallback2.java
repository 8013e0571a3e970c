package com.brarilin.middleware.net;

/**
 * The callback of ApiClient as line one of the older screens names it: every reply comes whole to
 * onSuccess (and onComplete), whatever its code; see NetCallback.
 */
public interface ResponseCallback2 extends NetCallback {
}
