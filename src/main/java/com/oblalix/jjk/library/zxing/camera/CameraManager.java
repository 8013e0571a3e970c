/*
 * Runs one shared back-camera session for the scan screen. init must run once before get, which
 * returns null until then; it keeps the application context so the lasting instance holds no
 * screen. openDriver opens the camera and starts the preview, and closeDriver undoes it.
 * requestPreviewFrame and the torch calls do nothing while no camera is open. getFramingRect reads
 * only the display size, so it works without a camera.
 */
package com.oblalix.jjk.library.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the scan screen: shows its preview on the screen's surface, hands single
 * preview frames to a handler and works the torch. The framing rectangle is the centred square
 * the viewfinder draws.
 */
public final class CameraManager {

    private static CameraManager instance;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean lightOn;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return instance;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open does nothing, so the holder given then is not
        // used.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open() returns null on devices with no back-facing camera.
            if (camera == null) {
                throw new IOException("no back camera");
            }
            // This turns only the on-screen preview for portrait. Frames given to preview
            // callbacks keep the sensor's orientation, which is why the decoder rotates them.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // Releasing the camera also turns its torch off, so the flag is reset to match.
            lightOn = false;
        }
    }

    /**
     * Sends the next preview frame to handler as message what: the frame's bytes (NV21), its width
     * in arg1 and its height in arg2.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null) {
            // A one-shot callback delivers only the next frame. A caller that wants a stream must
            // ask again after each frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera frameCamera) {
                    Camera.Size size = frameCamera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Example: a 1080x1920 display gives side 810, left 135 and top (1920-810)/3 = 370.
            // The rectangle is cached on first use and is not recomputed later.
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    public void turnLightOn() {
        setLight(true);
    }

    public void turnLightOff() {
        setLight(false);
    }

    private void setLight(boolean on) {
        // With no open camera the flash mode is untouched and lightOn keeps its old value.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            lightOn = on;
        }
    }
}
