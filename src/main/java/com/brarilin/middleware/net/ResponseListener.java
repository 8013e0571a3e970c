package com.brarilin.middleware.net;

/**
 * Another name of line one's callback of ApiClient; see ResponseCallback2.
 */
public interface ResponseListener extends ResponseCallback2 {
}
