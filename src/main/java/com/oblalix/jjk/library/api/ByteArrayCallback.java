package com.oblalix.jjk.library.api;

/**
 * Reply of a call that fetches raw bytes (a PDF, an image), delivered on the main thread.
 */
public interface ByteArrayCallback {

    void onSuccess(byte[] data);

    void onFailure(String msg);
}
