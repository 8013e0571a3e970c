package com.brarilin.middleware.net;

/**
 * Another name of the older screens' callback of ApiClient; see ResponseCallback2.
 */
public interface ResponseListener extends ResponseCallback2 {
}
