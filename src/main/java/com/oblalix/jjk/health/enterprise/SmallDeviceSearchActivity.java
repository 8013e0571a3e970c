/*
 * Runs a one-shot sync of the user's step or device data, chosen by the "key_type" extra, and
 * closes itself when the server answers. Type "2" reports a device sync, "3" uploads local
 * pedometer records, and "1" uploads them too unless no pedometer is paired, in which case it
 * hosts the searching fragment instead. Both sync methods show a loading dialog, call the API,
 * hide the dialog, post events or show a toast, record the outcome with SensorsTracker and call
 * finish(). As a FragmentListener it lets hosted fragments set the title and swap the fragment in
 * the container.
 */
package com.oblalix.jjk.health.enterprise;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.PedometerVo;
import com.oblalix.jjk.common.pedometer.StepUtils;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.health.enterprise.fragment.SmallDeviceSearchingFragment;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.utils.js.JJKWebFinishPageEvent;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 搜索设备界面
 */
@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SmallDeviceSearchActivity extends BaseActivity implements BaseFragment.FragmentListener {

    /**
     * Fragments change this header through setTitle(String).
     */
    @BindView(R.id.tv_topview_title)
    public TextView tvTitle;
    /**
     * Fragment container that switchFragment replaces into; onCreate gives it a transparent
     * background.
     */
    @BindView(R.id.device_fragment_container)
    public ViewGroup rootLayout;

    /**
     * Step count for the tracking calls. It is reset at the start of each sync and stays empty for
     * device syncs.
     */
    private String stepNumber = "";


    public static String deviceName;
    public static String deviceAddress;
    public static String pendingSource = null;
    public static String pendingAction = null;

    /**
     * Intent extras: userId goes to both API calls, activityId to the device sync, the searching
     * fragment and tracking, and deviceType picks the branch in onCreate.
     */
    private String userId;
    private String activityId;
    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with BaseFragment.onActivityDestory in onDestroy.
        BaseFragment.onActivityCreate(this);
        setContentView(R.layout.activity_health_house);
        // Must follow setContentView, or the bound views are null and the background call below
        // fails.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without an intent all three stay null, so the type check falls through to finish().
        if (intent != null) {
            userId = intent.getStringExtra("key_userid");
            activityId = intent.getStringExtra("key_activityid");
            deviceType = getIntent().getStringExtra("key_type");
        }

        rootLayout.setBackgroundResource(R.color.transparent_menu);

        // Calling equalsIgnoreCase on the literal tolerates a missing extra. Any type other than
        // "1", "2" or "3", including null, closes the screen at once.
        if ("2".equalsIgnoreCase(deviceType)) {
            // Type "2" sends only user and activity ids; no local step records are read.
            syncDeviceData();
        } else if ("3".equalsIgnoreCase(deviceType)) {
            //计步器
            syncPedometerData();
        } else if ("1".equalsIgnoreCase(deviceType)) {
            //蓝牙计步器: with none paired yet, the search pairs one, then its data is synced
            if (TextUtils.isEmpty(UserEntity.getInstance().getPedometerAddress())) {
                // A null current fragment means nothing is removed; the target simply fills the
                // container.
                switchFragment(null, SmallDeviceSearchingFragment.newInstance(userId, activityId));
            } else {
                syncPedometerData();
            }
        } else {
            //其他不支持设备，直接返回
            finish();
        }
    }

    /**
     * Used as the device label in tracking for both sync paths, including the device-sync one.
     */
    private String getDeviceName() {
        return UserEntity.getInstance().getPedometerName();
    }


    /**
     * 同步计步器数据
     */
    public void syncPedometerData() {
        showLoadingDialog();

        // With one record whose step number is "8000", stepNumber becomes "8000"; with zero or
        // several records it stays "".
        List<PedometerVo> uploadList = StepUtils.buildUploadList();
        stepNumber = "";
        //有且只有单一历史记录上传的时候，才算步数
        if (uploadList.size() == 1) {
            stepNumber = uploadList.get(0).getStepNumber();
        }

        // The whole list goes as one JSON array string, so an empty list is sent as "[]".
        String str = new Gson().toJson(uploadList);

        JjkApi.getInstance().submitPedometerAndroid(userId, str, this, new ApiCallback<BaseCommonResult>() {

            @Override
            public void onSuccess(BaseCommonResult result) {
                hideLoadingDialog();
                // A null result posts no events, tracks nothing and shows no toast, but the screen
                // still closes.
                if (result != null) {
                    if (result.isSuccess()) {
                        // The page-finish event is posted before the sync event; the device-sync
                        // path posts only the sync event.
                        EventBus.getDefault().post(new JJKWebFinishPageEvent("PhoneDeviceSelect"));
                        EventBus.getDefault().post(new DeviceSyncEvent(1));
                        SensorsTracker.trackActivityUpload(getDeviceName(), activityId, "", stepNumber, "success");
                    } else {
                        SensorsTracker.trackActivityUpload(getDeviceName(), activityId, "", stepNumber, "fail");
                        ToastUtil.showShortToast(result.jjk_resultMsg);
                    }
                }

                // Runs for success, server refusal and null alike, so each launch makes exactly
                // one attempt.
                finish();

            }

            @Override
            public void onFailure(String errorNo) {
                hideLoadingDialog();
                // A transport failure shows a fixed message, unlike a server refusal, which shows
                // the server's text.
                ToastUtil.showShortToastById(R.string.ble_sync_fail);
                SensorsTracker.trackActivityUpload(getDeviceName(), activityId, "", stepNumber, "fail");

                finish();
            }

        });

    }

    /**
     * 同步设备数据
     */
    private void syncDeviceData() {
        showLoadingDialog();

        // Clears any count left by an earlier pedometer sync so this upload is tracked without
        // steps.
        stepNumber = "";
        JjkApi.getInstance().reportDeviceSync(userId, activityId, this, new ApiCallback<BaseCommonResult>() {

            @Override
            public void onSuccess(BaseCommonResult result) {
                hideLoadingDialog();
                if (result != null) {
                    if (result.isSuccess()) {

                        EventBus.getDefault().post(new DeviceSyncEvent(1));
                        SensorsTracker.trackActivityUpload(getDeviceName(), activityId, "", stepNumber, "success");
                    } else {
                        ToastUtil.showShortToast(result.jjk_resultMsg);
                        SensorsTracker.trackActivityUpload(getDeviceName(), activityId, "", stepNumber, "fail");
                    }


                }
                finish();
            }

            @Override
            public void onFailure(String errorNo) {
                hideLoadingDialog();
                ToastUtil.showShortToastById(R.string.ble_sync_fail);
                SensorsTracker.trackActivityUpload(getDeviceName(), activityId, "", stepNumber, "fail");

                finish();
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseFragment.onActivityDestory(this);
    }

    @OnClick(R.id.iv_back)
    public void onClickLeft() {
        // Back is routed to BaseFragment; this method does not call finish() itself.
        BaseFragment.onTitleLeftClick();
    }

    @Override
    public void setTitle(String s) {
        tvTitle.setText(s);
    }

    @Override
    public void switchFragment(BaseFragment fragment, BaseFragment target) {
        // Hides the keyboard first so it does not stay open over the new fragment.
        IMEController.hideKeyboard(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.replace(R.id.device_fragment_container, target);
        // commit() schedules the swap rather than running it at once, and throws
        // IllegalStateException if called after the activity state is saved.
        fragmentTransaction.commit();
    }

    /**
     * 关闭界面时不使用转场动画
     */
    @Override
    public void finish() {
        super.finish();
        // Every close in this class goes through here, including the ones in the callbacks and the
        // unsupported-type branch.
        this.overridePendingTransition(0, 0);
    }

}
