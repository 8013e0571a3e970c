/*
 * Shows a member's step history as a chart, together with a current step count and a best record.
 * The member arrives as a serialized extra. When member.isOwner() or isOwnerLocal() is true, the
 * locally recorded pedometer data is uploaded first and the motion query follows; for any other
 * member only the query runs. The query result fills the chart and the labels. When activityCount
 * is above zero, it also reveals a link to the activity history.
 */
package com.oblalix.jjk.health.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.pedometer.StepUtils;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.PedometerVo;
import com.oblalix.jjk.entity.enterprise.MyMotionEntity;
import com.oblalix.jjk.health.enterprise.view.RightMotionView;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

public class HealthyMovesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.motion_view)
    RightMotionView motion_view;
    @BindView(R.id.step_num_tv)
    TextView step_num_tv;
    @BindView(R.id.max_step_num_tv)
    TextView max_step_num_tv;
    @BindView(R.id.check_activityhistory)
    TextView checkActivityhistory;

    private LoginEntity.MemberEntity member;
    /**
     * Filled by the motion query. The first entry supplies the max step number, and the last entry
     * supplies the displayed step count and the date sent to analytics.
     */
    private List<MyMotionEntity.JjkResultBean.StepDataBean> stepDataList;
    private int activityCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_moves);
        ButterKnife.bind(this);
        // Must be present, because initView reads it without a null check.
        member = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("key_data");
        initView();
    }

    private void initView() {
        tvTopviewTitle.setText(getResources().getString(R.string.health_activity_moves));
        motion_view.hideMovesData();
        // The chart stays hidden until updateViews has step data to show.
        motion_view.setVisibility(View.GONE);
        if (member.isOwner() || member.isOwnerLocal()) {
            syncPedometerData();
        } else {
            loadMotionData();
        }
    }

    private void syncPedometerData() {
        showLoadingDialog();
        // Packs the locally recorded steps as JSON and sends them under the member's family user
        // id.
        List<PedometerVo> pedometerVos = StepUtils.buildUploadList();
        String pedometerStr = new Gson().toJson(pedometerVos);
        JjkApi.getInstance().submitPedometerAndroid(member.getFamilyUserId(), pedometerStr, this, new ApiCallback<BaseCommonResult>() {
            @Override
            public void onSuccess(BaseCommonResult response) {
                hideLoadingDialog();
                if (response.isSuccess()) {
                    // Only a successful upload goes on to the query; a rejected upload only shows
                    // the server's message.
                    loadMotionData();
                    long lastSyncTime = SpConfigManager.getInstance().getLastSyncTime();
                    // When a saved sync time exists and is not today, it is moved to now and the
                    // stored step count is reset to 0. A saved time of 0 is left as it is.
                    if (lastSyncTime != 0 && !DateUtil.isToday(lastSyncTime)) {
                        SpConfigManager.getInstance().saveLastSyncTime(System.currentTimeMillis());
                        SpConfigManager.getInstance().saveStepCount(0);
                    }
                } else {
                    ToastUtil.showShortToast(response.jjk_resultMsg);
                }
            }

            @Override
            public void onFailure(String msg) {
                //同步失败也需要加载数据
                loadMotionData();
                ToastUtil.showShortToastById(R.string.ble_sync_fail);
            }
        });
    }

    private void loadMotionData() {
        showLoadingDialog();
        JjkApi.getInstance().queryMyMotion(member.getFamilyUserId(), this, new ApiCallback<MyMotionEntity>() {
            @Override
            public void onSuccess(MyMotionEntity response) {
                hideLoadingDialog();
                // A result code other than "0", or a null result, leaves the screen unchanged.
                if (response.getJjk_resultCode().equals("0") && response.getJjk_result() != null) {
                    stepDataList = response.getJjk_result().getStepData();
                    activityCount = response.getJjk_result().getActivityCount();
                    updateViews();
                    if (stepDataList != null && stepDataList.size() > 0) {
                        // The analytics event carries the record from the first entry and the date
                        // from the last entry.
                        SensorsTracker.trackReviewSport("点击健康运动", String.valueOf(stepDataList.get(0).getMaxStepNumber()), stepDataList.get(stepDataList.size() - 1).getCreateDate());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtil.showShortToastById(R.string.usercenter_wrong_network);
            }
        });
    }

    private void updateViews() {
        // The history link is shown and made clickable only when activityCount is above 0.
        if (activityCount > 0) {
            checkActivityhistory.setVisibility(View.VISIBLE);
            checkActivityhistory.setOnClickListener(this);
        }
        if (stepDataList != null && stepDataList.size() > 0) {
            motion_view.setVisibility(View.VISIBLE);
            motion_view.setStepData(stepDataList);
            // The current count comes from the last entry and the record from the first; with
            // three entries, step_num_tv shows the step number of entry 2.
            step_num_tv.setText(String.valueOf(stepDataList.get(stepDataList.size() - 1).getStepNumber()));
            // The label text and the step unit use the dark colour, and the record number uses the
            // accent colour.
            Spanned fromHtml = Html.fromHtml("<font color= '#1D232C'>目前最高记录 </font><font color= '#F6A53C'>"
                    + String.valueOf(stepDataList.get(0).getMaxStepNumber()) + "</font><font color= '#1D232C'> 步</font>");
            max_step_num_tv.setText(fromHtml);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_activityhistory) {
            Intent intent = new Intent(HealthyMovesActivity.this, HistoryActivity.class);
            startActivity(intent);
        }
    }
}
