/*
 * Shows the settings and about screen. It displays the current version name and a title, and
 * starts a silent update check as soon as the screen opens. Row clicks are dispatched by view id:
 * two rows open the same detail activity with different info-type extras, one opens the app's
 * market listing, and one runs an update check with user feedback. When the server reports an
 * update and the check is not silent, the parsed version info is passed to showUpdateDialog, whose
 * button starts UpdateService downloading from the reported url.
 */
package com.brarilin.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.config.AppConfig;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ScreenUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.service.UpdateService;
import com.brarilin.ui.dialog.UpdateVirsionDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterSettingActivity extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.version_txt)
    TextView            versionTxt;
    @Bind(R.id.tv_topview_title)
    TextView            tvTopTitle;
    private String      updateUrl;
    private String      updateDescription;
    private UpdateVirsionDialog updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_setting);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // Uses the application context from AppConfig to read the installed version name, which is
        // appended after a fixed label.
        versionTxt.setText("当前版本"+ScreenUtils.getVersionName(AppConfig.appContext));
        tvTopTitle.setText(R.string.usercenter_about_us);
        // With silent true, no branch of the callback shows a toast or dialog, so opening the
        // screen gives no visible result from this request.
        checkVersion(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Both annotations route the same four rows here, and the switch below distinguishes them by
     * id.
     */
    @OnClick({ R.id.ll_about_us, R.id.ll_user_agreement, R.id.ll_grade_us,
            R.id.ll_check_version })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_about_us:
            Intent intent = new Intent(this,
                    UserCenterCiMingInfoDetailsActivity.class);
            // The about-us row and the agreement row open the same activity, and only the
            // EXTRA_INFO_TYPE value tells it which content to show.
            intent.putExtra(AppConfig.EXTRA_INFO_TYPE, AppConfig.INFO_ABOUT_US);
            startActivity(intent);
            break;
        case R.id.ll_user_agreement:
            Intent intent2 = new Intent(this,
                    UserCenterCiMingInfoDetailsActivity.class);
            intent2.putExtra(AppConfig.EXTRA_INFO_TYPE, AppConfig.INFO_USER_AGREEMENT);
            startActivity(intent2);
            break;
        case R.id.ll_grade_us:
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW);
            // Builds a market URI from this app's own package name, so any installed store app can
            // open the listing for it.
            gotoMarket.setData(Uri.parse("market://details?id="
                    + getPackageName()));
            // resolveActivity returns null when no app handles market URIs. Calling startActivity
            // in that case would throw ActivityNotFoundException, so a toast is shown instead.
            if (gotoMarket.resolveActivity(getPackageManager()) != null) {
                startActivity(gotoMarket);
            } else {
                ToastUtils.showText(this,
                        "您的系统中没有安装应用市场");
            }
            break;
        case R.id.ll_check_version:
            // The manual check passes silent false, so every outcome gives the user feedback.
            checkVersion(false);
            break;
        default:
            break;
        }
    }

    // silent: query the server without any user feedback
    private void checkVersion(final boolean silent) {
        ApiClient.getInstance().checkUpdate(new ResponseCallback2() {

            @Override
            public void onSuccess(String response) {
                // versionTxt is null once onDestroy has unbound the views: a reply to a screen
                // that is gone shows no dialog.
                if (!TextUtils.isEmpty(response) && versionTxt != null) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // optBoolean is true only for a boolean true or the string "true". A
                        // missing key or any other value takes the "latest version" branch.
                        if (obj.optBoolean("result")) {
                            if (!silent) {
                                // versioninfo is read as a string and parsed again. If it is
                                // missing, optString gives "" and this constructor throws
                                // JSONException, which the catch below absorbs without showing
                                // anything.
                                JSONObject versionInfo = new JSONObject(
                                        obj.optString("versioninfo"));
                                updateUrl = versionInfo
                                        .optString("url");
                                updateDescription = versionInfo
                                        .optString("description");
                                String version = versionInfo
                                        .optString("version");
                                String forceUpdate = versionInfo
                                        .optString("forceUpdate");
                                // The description is split into lines before display, and
                                // forceUpdate is passed through to the dialog unchanged as a
                                // string.
                                showUpdateDialog(LoadingUtils.splitLines(updateDescription),version,updateUrl,forceUpdate);
                            }
                        } else {
                            if (!silent) {
                                Toast.makeText(
                                        UserCenterSettingActivity.this,
                                        getString(R.string.user_center_latestversion),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorInfo) {
                if (!silent) {
                    Toast.makeText(
                            UserCenterSettingActivity.this,
                            getString(R.string.sever_error),
                            Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onNetworkError() {
                if (!silent) {
                    Toast.makeText(
                            UserCenterSettingActivity.this,
                            getString(R.string.usercenter_wrong_network),
                            Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * The dialog is created only on the first call. Later calls reuse it, so the lines, version
     * and forceUpdate given at creation stay in place, and the listener keeps the url captured on
     * that first call.
     */
    private void showUpdateDialog(final String[] info,String version,final String url,String forceUpdate) {
        if(updateDialog==null){
            updateDialog =UpdateVirsionDialog.newInstance(info,version,forceUpdate);
            updateDialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download runs in UpdateService, and the toast tells the user it
                    // continues in the background.
                    Intent i = UpdateService.newDownloadIntent(
                            UserCenterSettingActivity.this,
                            url);
                    startService(i);
                    ToastUtils.showText(
                            UserCenterSettingActivity.this,
                            "后台下载中");
                }
            });
        }
        updateDialog.show(this);
    }
}
