package com.brarilin.ui.smalldevice;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.DeviceSyncEvent;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.PedometerVo;
import com.brarilin.middleware.js.CloseEvent;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.KeyboardUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.ui.step.helper.StepActivityLauncher;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 搜索设备界面
 */
@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SmallDeviceSearchActivity extends BaseActivity implements BaseTitleFragment.Callback {

    @Bind(R.id.tv_topview_title)
    public TextView tvTitle;
    @Bind(R.id.device_fragment_container)
    public ViewGroup rootLayout;

    /**
     * Reported to analytics. It stays "" unless the pedometer list holds exactly one record.
     */
    private String stepNumber = "";


    public static String pendingSource = null;
    public static String pendingAction = null;

    private String userId;
    private String activityId;
    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Paired with unregisterCallback in onDestroy.
        BaseTitleFragment.registerCallback(this);
        setContentView(R.layout.activity_health_house);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("key_userid");
            activityId = intent.getStringExtra("key_activityid");
            // This is the same intent that was already null-checked above.
            deviceType = getIntent().getStringExtra("key_type");
        }

        rootLayout.setBackgroundResource(R.color.transparent_menu);

        // Calling equalsIgnoreCase on the literal tolerates a missing extra. Any type other than
        // "2" or "3", including null, closes the screen at once.
        if ("2".equalsIgnoreCase(deviceType)) {
            syncDeviceData();
        } else if ("3".equalsIgnoreCase(deviceType)) {
            //计步器
            syncPedometerData();
        } else {
            //其他不支持设备，直接返回
            finish();
        }
    }

    private String getDeviceName() {
        return StepActivityLauncher.getDeviceName();
    }


    /**
     * 同步计步器数据
     */
    private void syncPedometerData() {
        LoadingUtils.showLoading(this, "数据同步中...");

        List<PedometerVo> listVnfo = StepActivityLauncher.getPedometerList();
        stepNumber = "";
        //有且只有单一历史记录上传的时候，才算步数
        if (listVnfo.size() == 1) {
            stepNumber = listVnfo.get(0).getStepNumber();
        }

        // The whole list is uploaded, whatever its size, even though the step count is taken only
        // for a single record.
        String str = new Gson().toJson(listVnfo);

        ApiClient.getInstance().uploadStepData(userId, activityId, str, new ResponseCallback2() {

            @Override
            public void onSuccess(String arg0) {
                // Every outcome dismisses the loading dialog and finishes, so this screen lasts
                // for one upload only.
                LoadingUtils.dismissLoading();
                // An empty response body shows nothing and tracks nothing, but the screen still
                // finishes.
                if (!TextUtils.isEmpty(arg0)) {
                    BaseCommonResult result = new Gson().fromJson(arg0, BaseCommonResult.class);
                    if (result.isSuccess()) {
                        // Only the pedometer path also posts the close event for
                        // "PhoneDeviceSelect". The device path posts just the sync event.
                        EventBus.getDefault().post(new CloseEvent("PhoneDeviceSelect"));
                        EventBus.getDefault().post(new DeviceSyncEvent(1));
                        AnalyticsTracker.trackDeviceSync(stepNumber, getDeviceName(), activityId, "", "success");
                    } else {
                        AnalyticsTracker.trackDeviceSync(stepNumber, getDeviceName(), activityId, "", "fail");
                        ToastUtils.showMessage(getApplicationContext(), result.jjk_resultMsg);
                    }
                }

                finish();

            }

            @Override
            public void onFail(String errorNo) {
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(getApplicationContext(), R.string.ble_sync_fail);
                AnalyticsTracker.trackDeviceSync(stepNumber, getDeviceName(), activityId, "", "fail");

                finish();
            }

            @Override
            public void onError() {
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(getApplicationContext(), R.string.ble_sync_fail);
                AnalyticsTracker.trackDeviceSync(stepNumber, getDeviceName(), activityId, "", "fail");

                finish();
            }
        });

    }

    /**
     * 同步设备数据
     */
    private void syncDeviceData() {
        LoadingUtils.showLoading(this, "数据同步中...");

        // This path has no step count, so its analytics always report an empty one.
        stepNumber = "";
        ApiClient.getInstance().reportDeviceSync(userId, activityId, new ResponseCallback2() {

            @Override
            public void onSuccess(String arg0) {
                LoadingUtils.dismissLoading();
                if (!TextUtils.isEmpty(arg0)) {
                    BaseCommonResult result = new Gson().fromJson(arg0, BaseCommonResult.class);
                    if (result.isSuccess()) {

                        EventBus.getDefault().post(new DeviceSyncEvent(1));
                        AnalyticsTracker.trackDeviceSync(stepNumber, getDeviceName(), activityId, "", "success");
                    } else {
                        ToastUtils.showMessage(getApplicationContext(), result.jjk_resultMsg);
                        AnalyticsTracker.trackDeviceSync(stepNumber, getDeviceName(), activityId, "", "fail");
                    }


                }
                finish();
            }

            @Override
            public void onFail(String errorNo) {
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(getApplicationContext(), R.string.ble_sync_fail);
                AnalyticsTracker.trackDeviceSync(stepNumber, getDeviceName(), activityId, "", "fail");

                finish();
            }

            @Override
            public void onError() {
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(getApplicationContext(), R.string.ble_sync_fail);
                AnalyticsTracker.trackDeviceSync(stepNumber, getDeviceName(), activityId, "", "fail");

                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseTitleFragment.unregisterCallback(this);
    }

    @OnClick(R.id.iv_back)
    public void onClickLeft() {
        BaseTitleFragment.goBack();
    }

    @Override
    public void setTitle(String s) {
        tvTitle.setText(s);
    }

    @Override
    public void switchFragment(BaseTitleFragment fragment, BaseTitleFragment target) {
        // The keyboard is hidden before the fragment swap.
        KeyboardUtils.hideSoftInput(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            fragmentTransaction.b(fragment);
        }
        fragmentTransaction.b(R.id.device_fragment_container, target);
        fragmentTransaction.c();
    }

    /**
     * 关闭界面时不使用转场动画
     */
    @Override
    public void finish() {
        super.finish();
        // Every callback closes through this override, so no exit path animates.
        this.overridePendingTransition(0, 0);
    }

}
