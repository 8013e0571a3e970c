package com.brarilin.middleware.net;

/**
 * Another name of the older screens' callback of ApiClient (older single-method builds); see
 * ResponseCallback2.
 */
public interface ResponseCallback extends NetCallback {
}
