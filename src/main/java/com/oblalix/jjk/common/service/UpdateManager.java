package com.oblalix.jjk.common.service;

import android.os.Environment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Downloads the new app package into the app's download folder.
 */
public class UpdateManager {

    public static final String apkFileName = "jjk.apk";

    private static UpdateManager instance;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public String getDownloadDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "jjk/download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * An earlier file of the same name is replaced by the new download.
     */
    public void download(String url, RequestCallBack<File> callback) {
        File target = new File(getDownloadDir(), apkFileName);
        if (target.exists()) {
            target.delete();
        }
        new HttpUtils().download(url, target.getAbsolutePath(), callback);
    }
}
