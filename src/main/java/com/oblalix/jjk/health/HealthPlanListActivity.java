/*
 * Fetches the health plans for the user and family ids passed in the intent. When no questionnaire
 * has been filled and no plans exist, it opens the questionnaire web page and closes; otherwise it
 * lists the plans. The API callback stores the result in planEntity, which both showPlans() and
 * the row click handler read. A HealthPlanRefreshEvent reloads without the dialog. The chat text
 * at the bottom may open a private chat when the doctor info lists one doctor, or a doctor list
 * screen when it lists several.
 */
package com.oblalix.jjk.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.DoctorInfoResultEntity;
import com.oblalix.jjk.entity.DoctorListItem;
import com.oblalix.jjk.entity.health.HealthPlanEntity;
import com.oblalix.jjk.event.HealthPlanRefreshEvent;
import com.oblalix.jjk.health.adapter.HealthPlanAdapter;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.im.RongManager;
import com.oblalix.jjk.utils.ConnectivityMonitor;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 健康方案列表界面
 */
public class HealthPlanListActivity extends BaseActivity {

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.listview) RecyclerViewForEmpty mRecyclerView;
  @BindView(R.id.im_tv) TextView imTv;

  /**
   * This empty list only seeds the adapter. After a load, the adapter is given planEntity's plan
   * list instead, and row clicks index into that list.
   */
  private List<HealthPlanEntity.DoctorHealthPlanEntity> planList = new ArrayList<>();
  private HealthPlanAdapter planAdapter;
  private HealthPlanEntity planEntity;
  private String userId, familyId;
  private DoctorInfoResultEntity doctorInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_health_plan_list);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    userId = getIntent().getStringExtra("key_userid");
    familyId = getIntent().getStringExtra("key_familyid");
    // This may be null when the extra is absent, in which case onClick() does nothing.
    doctorInfo = (DoctorInfoResultEntity) getIntent().getSerializableExtra("doctor");

    initViews();
    loadPlans(true);
  }

  /**
   * Only the first load shows the loading dialog, while refreshes from the event pass false. Both
   * paths end in planCallback, which hides the dialog.
   */
  private void loadPlans(boolean showDialog) {
    if (showDialog) {
      showLoadingDialog();
    }

    JjkApi.getInstance().getHealthPlanList(userId, familyId, this, planCallback);
  }

  private void initViews() {
    tvTitle.setText(R.string.health_health_plan);
    imTv.setVisibility(View.GONE);

    LinearLayoutManager llm = new LinearLayoutManager(this);
    llm.setOrientation(OrientationHelper.VERTICAL);
    mRecyclerView.setLayoutManager(llm);
    planAdapter = new HealthPlanAdapter(this, planList);
    mRecyclerView.setAdapter(planAdapter);
    planAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, BaseViewHolder vh, int position) {
        // Rows other than the first are tracked as full-text reads before the plan page opens.
        if (position != 0){
          SensorsTracker.trackHealthPlanReview("阅读全文");
        }
        // This indexes planEntity's list, the same list passed to setData(), so the position
        // matches the tapped row, including the questionnaire row appended last.
        String planUrl = planEntity.getDoctorHealthPlans().get(position).getPlanUrl();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(getMContext(), CommonWebviewActivity.class);
        intent.putExtra("url",planUrl);
        intent.putExtra("title", "健康方案");
        intent.putExtra("extra_page_name", "HealthPlanWebview");
        intent.putExtra("extra_pagetype", 19);
        getMContext().startActivity(intent);
      }
    });
  }

  /**
   * Example: flag 0 with an empty doctor plan list opens the questionnaire URL and finishes. Flag
   * 1 with no doctor plans still shows the list, holding only the appended questionnaire row.
   */
  private void showPlans() {
    //没有建档且方案列表为空时，才打开问卷
    if (planEntity.getFlagIsExistedQuestionPlan() == 0 && planEntity.getDoctorHealthPlans().size() == 0) {
      //打开web问卷页面
      String planUrl = planEntity.getQuestionHealthPlan().getPlanUrl();
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setClass(this, CommonWebviewActivity.class);
      intent.putExtra("url",planUrl);
      intent.putExtra("title", "健康方案");
      intent.putExtra("extra_page_name", "HealthPlanWebview");
      intent.putExtra("extra_pagetype", 19);
      startActivity(intent);
      finish();
    } else {
      imTv.setVisibility(View.VISIBLE);

      planAdapter.setDisplayMode(planEntity.getFlagIsExistedQuestionPlan());
      // The questionnaire plan is appended to planEntity's own list. Each reload replaces
      // planEntity, so the plan is added once per result.
      planEntity.getDoctorHealthPlans().add(planEntity.getQuestionHealthPlan());
      planAdapter.setData(planEntity.getDoctorHealthPlans());
    }
  }

  public void onEventMainThread(HealthPlanRefreshEvent event) {
    loadPlans(false);
  }

  @Override protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @OnClick(R.id.im_tv) public void onClick() {
    if (doctorInfo == null) {
      return;
    }

    // The network is checked before the doctor data, so an offline tap only shows the network
    // toast.
    if (!ConnectivityMonitor.getInstance().isConnected()) {
      ToastUtil.showShortToastById(R.string.rc_notice_network_unavailable);
      return;
    }

    if (doctorInfo == null || doctorInfo.getDoctorInfosData() == null || doctorInfo.getDoctorInfosData().size() <= 0) {
      ToastUtil.showShortToastById(R.string.usercenter_net_exception);
      return;
    }
    // A single doctor goes straight to chat, while several doctors open DoctorListActivity with
    // the whole list.
    if (doctorInfo.getDoctorInfosData().size() == 1) {
      //神策数据上报--start
      List<String> doctorList = new ArrayList<>();
      for (int i = 0; i < doctorInfo.getDoctorInfosData().size(); i++) {
        doctorList.add(doctorInfo.getDoctorInfosData().get(i).getDoctorName());
      }
      SensorsTracker.trackDoctorList("健康方案详情页", doctorInfo.getDoctorInfosData().size() + "", doctorList);
      //神策数据上报-end

      if (RongManager.getConnectionStatus() == 8) {
        DoctorListItem itemdoc = doctorInfo.getDoctorInfosData().get(0);
        //神策数据上报--start
        SensorsTracker.trackIm(itemdoc.getDoctorId(), itemdoc.getDoctorName());
        //神策数据上报-end

        RongManager.startPrivateChat(HealthPlanListActivity.this, itemdoc.getDoctorId(), itemdoc.getDoctorName(), "1".equals(doctorInfo.getIsEnterpriseUser()));
      }
    } else {
      Intent intent = new Intent(HealthPlanListActivity.this, DoctorListActivity.class);
      intent.putExtra("key_doctorList", (Serializable) doctorInfo.getDoctorInfosData());
      intent.putExtra("key_isEnterpriseUser", doctorInfo.getIsEnterpriseUser());
      startActivity(intent);
    }
  }

  /**
   * Requests no transition animation on every finish, including the one in showPlans().
   */
  @Override public void finish() {
    overridePendingTransition(0, 0);
    super.finish();
  }

  private ApiCallback planCallback = new ApiCallback<HealthPlanEntity.HealthPlanEntityResult>() {
    @Override public void onSuccess(HealthPlanEntity.HealthPlanEntityResult result) {
      hideLoadingDialog();

      // A response that is not a success only hides the dialog and leaves the list as it was.
      if (result.isSuccess()) {
        planEntity = result.getJjk_result();
        showPlans();
      }
    }

    @Override public void onFailure(String message) {
      hideLoadingDialog();
    }
  };

}
