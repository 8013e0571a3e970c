package com.brarilin.middleware.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.oblalix.jjk.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picture files of the report photos: a new file path in the image cache, and a smaller JPEG copy
 * of a picked or taken picture (its longer side at most 1280 pixels).
 */
public class ImageFileUtils {

    private static final int MAX_SIDE = 1280;

    public interface ResultCallback {
        void onResult(String path);
    }

    /** A path in the image cache: the given file name, or a new "IMG_<time>.jpg" when null. */
    public static String createImagePath(String name) {
        return FileUtils.getImageCacheDir() + (name != null ? name : "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Writes a smaller JPEG copy of the picture at path off the main thread and hands its path to
     * callback on the main thread; the original path when the picture can't be read or written.
     * With deleteSource (a camera's temporary file) the original is removed once copied.
     */
    public static void processImage(final String path, final ResultCallback callback, final boolean deleteSource) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = shrink(path, deleteSource);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    private static String shrink(String path, boolean deleteSource) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        String target = createImagePath(null);
        try {
            FileOutputStream out = new FileOutputStream(target);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            if (!written) {
                new File(target).delete();
                return path;
            }
        } catch (Exception e) {
            return path;
        } finally {
            bitmap.recycle();
        }
        if (deleteSource) {
            new File(path).delete();
        }
        return target;
    }
}
