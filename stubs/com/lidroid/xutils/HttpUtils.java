// Stand-in for xUtils 2 (lidroid) HttpUtils: downloads a file over HttpURLConnection on a worker thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, so a transfer cannot be cancelled, unlike xUtils 2, whose download returns
     * an HttpHandler; onLoading is also posted after every read of up to 8192 bytes, not held to
     * the callback's rate as in xUtils.
     */
    public void download(final String url, final String target, final RequestCallBack<File> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final long total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final long current = done;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoading(total > 0 ? total : current, current, false);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
