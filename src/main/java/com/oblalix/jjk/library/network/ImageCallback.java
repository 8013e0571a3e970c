/*
 * Receives the decoded image-code picture, or the failure message, from HealthApi.
 */
package com.oblalix.jjk.library.network;

import android.graphics.Bitmap;

public interface ImageCallback {

    void onSuccess(Bitmap bitmap);

    void onFailure(String msg);
}
