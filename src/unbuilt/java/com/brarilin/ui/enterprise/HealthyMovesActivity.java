/*
 * Shows a family member's step activity: a chart of daily steps, today's count, the highest
 * recorded count and a link to activity history. onCreate reads the member from the intent, and
 * initData picks a path. For the owner it first uploads this device's pedometer records and then
 * fetches, while for other members it fetches at once. fetchMotionData stores the step list and
 * activity count in fields, and showMotionData then renders from them. The chart stays hidden
 * until a non-empty step list arrives.
 */
package com.brarilin.ui.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.PedometerVo;
import com.brarilin.entity.enterprise.MyMotionEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.customviews.enterprise.RightMotionView;
import com.brarilin.ui.step.data.StepActivityLauncher;

import java.util.List;

public class HealthyMovesActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;

    @Bind(R.id.motion_view)
    RightMotionView motion_view;

    @Bind(R.id.max_step_num_tv)
    TextView max_step_num_tv;

    @Bind(R.id.step_num_tv)
    TextView step_num_tv;

    @Bind(R.id.check_activityhistory)
    TextView checkActivityhistory;

    private LoginEntity.MemberEntity member;
    private List<MyMotionEntity.JjkResultBean.StepDataBean> stepDataList;
    private int activityCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_moves);
        // Binding must follow setContentView so the views exist before initData uses them.
        ButterKnife.bind(this);

        // initData calls methods on member without a null check, so the caller must put a member
        // under "key_data".
        member = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("key_data");

        initData();

    }

    private void initData() {
        tvTopviewTitle.setText(getResources().getString(R.string.health_activity_moves));

        // The chart starts hidden and is only shown again by showMotionData once step data is
        // present.
        motion_view.hideMovesData();
        motion_view.setVisibility(View.GONE);

        //  先同步数据,再取数据,该成员自己的数据
        if (member.isOwner() || member.isOwnerLocal()) {
            syncPedometerData();
        } else {
            //  直接取数据,其他成员的数据
            fetchMotionData();
        }




    }

    /**
     * Serializes the local pedometer list to JSON and uploads it under the member's family user
     * id. A successful result leads on to fetchMotionData. A non-success result only shows the
     * server message, and empty content does nothing further.
     */
    private void syncPedometerData() {
        LoadingUtils.showLoading(this, "数据同步中...");
        //  该成员的数据，先同步数据，再取数据
        List<PedometerVo> data = StepActivityLauncher.getPedometerList();
        String dataStr = new Gson().toJson(data);
        ApiClient.getInstance().uploadStepData(member.getFamilyUserId(), dataStr, new ResponseCallback2() {
            @Override
            public void onSuccess(String content) {
                LoadingUtils.dismissLoading();
                if (!TextUtils.isEmpty(content)) {
                    BaseCommonResult result = new Gson().fromJson(content, BaseCommonResult.class);
                    if (result.isSuccess()) {
                        fetchMotionData();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), result.jjk_resultMsg);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // The fetch still runs when the upload fails, so data already on the server is
                // shown along with the sync-failure toast.
                fetchMotionData();
                LoadingUtils.dismissLoading();
                ToastUtils.showResToast(getApplicationContext(), R.string.ble_sync_fail);
            }

            @Override
            public void onNetworkError() {
                fetchMotionData();
                LoadingUtils.dismissLoading();
                ToastUtils.showResToast(getApplicationContext(), R.string.ble_sync_fail);
            }
        });
    }

    /**
     * Requests the member's motion data and parses it as MyMotionEntity. Only a result code of "0"
     * with a non-null result updates stepDataList and activityCount and renders them. Any other
     * code is ignored without a message.
     */
    private void fetchMotionData() {
        LoadingUtils.showLoading(this, "获取数据中...");
        ApiClient.getInstance().getMotionData(member.getFamilyUserId(), new ResponseCallback2() {
            @Override
            public void onSuccess(String content) {
                LoadingUtils.dismissLoading();
                if (!TextUtils.isEmpty(content)) {
                    MyMotionEntity myMotionEntity = new Gson().fromJson(content, MyMotionEntity.class);
                    if (myMotionEntity.getJjk_resultCode().equals("0")) {

                        if (myMotionEntity.getJjk_result() != null) {

                            stepDataList = myMotionEntity.getJjk_result().getStepData();

                            activityCount = myMotionEntity.getJjk_result().getActivityCount();

                            showMotionData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LoadingUtils.dismissLoading();
                ToastUtils.showToast(getApplicationContext(), errMsg);
            }

            @Override
            public void onNetworkError() {
                LoadingUtils.dismissLoading();
                ToastUtils.showResToast(getApplicationContext(), R.string.usercenter_wrong_network);
            }
        });
    }

    /**
     * Reads the fields filled by fetchMotionData.
     */
    private void showMotionData() {

        // The history link is made visible and clickable only when there is at least one activity.
        if (activityCount > 0) {
            checkActivityhistory.setVisibility(View.VISIBLE);
            checkActivityhistory.setOnClickListener(this);
        }

        if (stepDataList != null && stepDataList.size() > 0) {
            motion_view.setVisibility(View.VISIBLE);

            motion_view.setStepData(stepDataList);
            //  设置今日步数
            step_num_tv.setText(String.valueOf(stepDataList.get(stepDataList.size() - 1).getStepNumber()));
            //  设置最大步数
            Spanned spanTxet = Html.fromHtml("<font color= '#1D232C'>目前最高记录 </font>" +
                    "<font color= '#F6A53C'>" + String.valueOf(stepDataList.get(0).getMaxStepNumber()) + "</font>" +
                    "<font color= '#1D232C'> 步</font>");
            max_step_num_tv.setText(spanTxet);
        }
    }

    @Override
    public void onClick(View view) {

        // Only the history link registers this listener, so only its id is handled.
        switch (view.getId()) {
            case R.id.check_activityhistory:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
        }
    }
}
