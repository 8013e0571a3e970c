/*
 * Runs a decode loop that moves between two threads. A FRAME request sends the next preview frame
 * to the decoder thread. The decoder thread rotates and decodes it, then posts DECODED or
 * NOT_FOUND back to this handler on its own looper. NOT_FOUND asks for another frame. DECODED
 * clears running and hands the result to the activity, so at most one frame is in flight.
 * quitSynchronously clears the same flag, stops the thread and drops replies already queued.
 */
package com.oblalix.jjk.library.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.oblalix.jjk.library.zxing.ZxingCaptureActivity;
import com.oblalix.jjk.library.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Decodes the scan screen's camera preview: frames go one at a time to a decoding thread, turned
 * upright (the screen is portrait), and the first code found is handed to the screen. Made once
 * the camera is open; quitSynchronously stops it before the camera closes. Null formats or
 * character set leave the reader's defaults.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * FRAME messages go to the decoder thread, while DECODED and NOT_FOUND come back to this
     * handler.
     */
    private static final int FRAME = 1;
    private static final int DECODED = 2;
    private static final int NOT_FOUND = 3;

    private final ZxingCaptureActivity activity;
    /**
     * Only the decoder thread uses the reader, after the hints are set here.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread thread = new HandlerThread("zxing-decode");
    private final Handler decoder;
    private boolean running = true;

    public CaptureActivityHandler(ZxingCaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // TRY_HARDER is always on, so the reader searches each frame more thoroughly at the cost
        // of time.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        thread.start();
        decoder = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        activity.drawViewfinder();
        // This first request starts the loop; every later request comes from handleMessage.
        CameraManager.get().requestPreviewFrame(decoder, FRAME);
    }

    private void decode(byte[] frame, int width, int height) {
        byte[] upright = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // This rotates 90° clockwise. Pixel (x, y) of the width x height frame lands in
                // row x, column height-1-y of an image height pixels wide. Example: with width 4
                // and height 3, (0,0) goes to index 2. Only the first width*height bytes, the
                // luminance plane of NV21, are copied.
                upright[x * height + height - 1 - y] = frame[y * width + x];
            }
        }
        Result result = null;
        try {
            // Width and height are swapped because the rotated image is height pixels wide.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(upright, height, width, 0, 0, height, width, false))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every attempt, found or not, so decodeWithState starts
            // each frame fresh.
            reader.reset();
        }
        // Posting to this handler moves the result off the decoder thread onto this handler's
        // looper.
        obtainMessage(result != null ? DECODED : NOT_FOUND, result).sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        // Replies that arrive after a result or after quitSynchronously are ignored, and no new
        // frame is requested.
        if (!running) {
            return;
        }
        if (message.what == DECODED) {
            running = false;
            activity.handleDecodeResult((Result) message.obj, null);
        } else {
            CameraManager.get().requestPreviewFrame(decoder, FRAME);
        }
    }

    public void quitSynchronously() {
        running = false;
        thread.quit();
        try {
            // This waits at most 500 ms for a frame being decoded, then continues even if the
            // thread is still running.
            thread.join(500);
        } catch (InterruptedException e) {
            // stop waiting
        }
        // Replies posted before the thread stopped are removed so they are never handled.
        removeMessages(DECODED);
        removeMessages(NOT_FOUND);
    }
}
