/*
 * Shows a dialog that cannot be cancelled and starts downloading an APK as soon as its view is
 * created. It reports percent progress and opens the system installer when the download finishes.
 * onCreateView reads the version and url arguments, binds the views and starts the download. The
 * shared downloadCallback then updates the bar and texts; on failure it reveals the retry text,
 * and clicking that restarts the same download. onResume applies the size chosen in onCreateView.
 */
package com.brarilin.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.brarilin.middleware.utils.DialogUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.oblalix.jjk.common.service.UpdateManager;

import java.io.File;

public class UpdateVirsionProgressDialog extends BaseDialog {
    public static String tag = UpdateVirsionProgressDialog.class.getSimpleName();

    @Bind(R.id.title_tv)     TextView    title_tv;
    @Bind(R.id.restart_tv)   TextView    restart_tv;
    @Bind(R.id.progress_tv)  TextView    progress_tv;
    @Bind(R.id.progress)     ProgressBar mProgressBar;

    private String           version;
    private String           url;
    private int              width;
    private int              height;

    /**
     * One callback instance serves every attempt. On success it opens the file at UpdateManager's
     * download directory plus apkFileName, not a path taken from the response.
     */
    private com.lidroid.xutils.http.callback.RequestCallBack<File> downloadCallback = new com.lidroid.xutils.http.callback.RequestCallBack<File>() {

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> fileResponseInfo) {

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // Giving a file URI the apk MIME type lets the system package installer handle this
            // view intent.
            intent.setDataAndType(Uri.parse("file://" + UpdateManager.getInstance().getDownloadDir() + "/" + UpdateManager.apkFileName), "application/vnd.android.package-archive");
            startActivity(intent);

        }

        @Override
        public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {

            restart_tv.setVisibility(View.VISIBLE);
            progress_tv.setText("下载失败");

        }


        @Override
        public void onLoading(long total, long current, boolean isUploading) {


            // Skipping when total is 0 avoids dividing by zero. The integer division rounds down:
            // current 512 of total 2048 gives 51200 / 2048 = 25, shown on the bar and as 25%.
            if (total > 0) {
                mProgressBar.setMax(100);
                mProgressBar.setProgress((int)((current * 100) / total));
                progress_tv.setText("正在下载" + (int)((current * 100) / total) + "%");
            }
            super.onLoading(total, current, isUploading);
        }
    };

    @Override
    public void show(FragmentActivity manager) {
        DialogUtils.showDialog(manager.getSupportFragmentManager(), this, tag);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_update_version_progress_layout, container, false);


        // Window setup has to happen here, before DialogFragment sets the dialog's content after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);

        // Arguments must be set before showing; otherwise getArguments() is null and these reads
        // throw.
        version = getArguments().getString("version");
        url = getArguments().getString("url");
        title_tv.setText("新版本" + version);

        restart_tv.setVisibility(View.INVISIBLE);
        // Zero means unset, so the default size is the full screen width by 200dp tall.
        if (width == 0 || height == 0) {

            width = (int)(DialogUtils.getScreenWidth());
            height = LoadingUtils.dp2px(200);
        }

        startDownload();
        return view;
    }

    private void startDownload() {

        UpdateManager.getInstance().download(url, downloadCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * Retry hides itself again and reuses the same url and callback. The failure text stays until
     * the next progress update replaces it.
     */
    @OnClick(R.id.restart_tv)
    public void click(View view) {

        restart_tv.setVisibility(View.INVISIBLE);
        startDownload();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
