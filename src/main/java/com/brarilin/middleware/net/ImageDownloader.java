/*
 * Each download call starts its own thread, which maps the address through resolve, streams the
 * reply into the file with save, and posts save's boolean back through a main-looper Handler to
 * the callback.
 */
package com.brarilin.middleware.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.oblalix.jjk.api.HostConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image to a file in the background and tells the callback on the main thread. An
 * address on a bare IP is the app's own server: it is fetched from the configured host
 * (HostConfig), keeping its path.
 */
public class ImageDownloader {

    /** Told where the downloaded image is, or that the download failed. */
    public interface DownloadCallback {
        void onDownloaded(String path);

        void onFailed();
    }

    public static void download(Context context, final String url, final String path, final DownloadCallback callback) {
        // The Handler is tied to the main looper rather than to the caller's thread, so download
        // may be called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = save(resolve(url), path);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback still downloads the file; only the report is skipped.
                        if (callback == null) {
                            return;
                        }
                        if (ok) {
                            callback.onDownloaded(path);
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    static String resolve(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null && host.matches("[0-9.]+")) {
            // The encoded forms keep percent escapes as they arrived, so the path is not encoded
            // twice.
            String rest = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
            if (uri.getEncodedQuery() != null) {
                rest += "?" + uri.getEncodedQuery();
            }
            return HostConfig.getBaseHost() + rest;
        }
        return url;
    }

    private static boolean save(String url, String path) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 fails before the file is opened, so no file is created for
            // it.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(new File(path));
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
