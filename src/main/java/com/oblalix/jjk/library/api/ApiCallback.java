package com.oblalix.jjk.library.api;

/**
 * Reply of a backend call, delivered on the main thread. onSuccess gets the parsed reply whatever
 * its jjk_resultCode; a failure (no connection, unreadable reply, or a non-"0" code where the
 * reply is handed over unwrapped) goes to onFailure, which by default hands on to onError.
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    default void onFailure(String msg) {
        onError(msg);
    }

    default void onError(String msg) {
    }
}
