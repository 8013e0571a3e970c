/*
 * Shows a family member's health plan: onCreate takes the user id, family id and optional doctor
 * info from the intent, hides the header and chat icon, then requests the plan. The response
 * callback parses the JSON and, on success, showPlan either hands off to a web page for the
 * questionnaire plan and closes, or reveals the header and lists the doctor plans. A
 * WebBackDisabledEvent triggers a reload without the loading dialog. The chat icon opens a chat
 * with the only doctor when there is one, or a doctor list when there are several.
 */
package com.brarilin.ui.health;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.PlanAdapter;
import com.brarilin.event.WebBackDisabledEvent;
import com.brarilin.entity.DoctorInfoResultEntity;
import com.brarilin.entity.DoctorListItem;
import com.brarilin.entity.health.HealthPlanEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ConnectivityMonitor;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.ui.common.CommonWebviewActivity;
import com.brarilin.ui.customviews.health.HealthPlanHeaderView;
import com.brarilin.ui.discover.DoctorListActivity;
import com.brarilin.ui.im.ChatHelper;

import io.rong.eventbus.EventBus;

import java.io.Serializable;

public class HealthPlanListActivity extends BaseActivity {
	@Bind(R.id.tv_topview_title)
	TextView tvTitle;
	@Bind(R.id.listview)
	ListView mListView;
	@Bind(R.id.im_tv)
	TextView imTv;

	private String userId;
	private String familyId;
	private PlanAdapter adapter;
	private HealthPlanHeaderView headerView;
	private HealthPlanEntity plan;
	private DoctorInfoResultEntity doctorInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_plan_list);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		userId = getIntent().getStringExtra(
				"key_userid");
		familyId = getIntent().getStringExtra(
				"key_familyid");
		doctorInfo = (DoctorInfoResultEntity)getIntent().getSerializableExtra("doctor");
		initViews();
		loadPlan(true);
	}

	/**
	 * isShowing only decides whether the loading dialog appears; the request is the same either
	 * way.
	 */
	private void loadPlan(boolean isShowing) {
		if (isShowing) {
			LoadingUtils.show(this, "");
		}
		ApiClient.getInstance().getHealthPlan(userId, familyId, planCallback);
	}

	/**
	 * Created when the activity is constructed, so it exists before onCreate calls loadPlan; each
	 * of its three outcomes dismisses the loading dialog first.
	 */
	private ResponseCallback2 planCallback = new ResponseCallback2() {

		@Override
		public void onSuccess(String str) {
			LoadingUtils.dismiss();
			if (!TextUtils.isEmpty(str)) {
				Gson gson = new Gson();
				HealthPlanEntity.HealthPlanEntityResult result = gson.fromJson(str, HealthPlanEntity.HealthPlanEntityResult.class);
				// Only a result flagged successful replaces plan; a failed result leaves the
				// previous plan and views as they were.
				if (result.isSuccess()) {
					plan = result.getJjk_result();
					showPlan();
				}
			}
		}

		@Override
		public void onFailure(String str) {
			LoadingUtils.dismiss();
		}

		@Override
		public void onError() {
			LoadingUtils.dismiss();
		}

	};

	private void initViews() {
		tvTitle.setText(R.string.health_health_plan);
		//获取不到数据，也不显示im收藏icon
		imTv.setVisibility(View.GONE);
		headerView = new HealthPlanHeaderView(this);
		headerView.setVisibility(View.GONE);
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		mListView.addHeaderView(headerView);
		adapter = new PlanAdapter(this);
		mListView.setAdapter(adapter);
	}

	private void showPlan() {
		// With the questionnaire flag at 0 and no doctor plans, the questionnaire plan's URL opens
		// in a web view and this screen closes; otherwise, e.g. with one doctor plan, the header
		// and list are shown.
		if (plan.getFlagIsExistedQuestionPlan() == 0 && plan.getDoctorHealthPlans().size() == 0) {
			Intent intent = CommonWebviewActivity.newHealthPlanIntent(this, plan.getQuestionHealthPlan().getPlanUrl(), "");
			startActivity(intent);
			this.finish();
		} else { //非问卷计划
			imTv.setVisibility(View.VISIBLE);
			headerView.setVisibility(View.VISIBLE);
			headerView.bindPlan(plan);
			adapter.setData(plan.getDoctorHealthPlans());
			adapter.notifyDataSetChanged();
		}
	}

	public void onEventMainThread(WebBackDisabledEvent event) {
		// Reloads without the loading dialog, so the list refreshes in place.
		loadPlan(false);
	}
	
	@Override
	protected void onDestroy() {
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@OnClick(R.id.im_tv)
	public void onClick() {
		// Nothing happens when no doctor info was passed in. A missing network only shows a toast;
		// the steps below still run.
		if (doctorInfo != null) {
			if (!ConnectivityMonitor.getInstance().isNetworkAvailable()) {
				ToastUtils.show(HealthPlanListActivity.this, R.string.rc_notice_network_unavailable);
			}

			if (doctorInfo == null || doctorInfo.getDoctorInfosData() == null || doctorInfo.getDoctorInfosData().size() <= 0) { //加载失败或者不存在签约医生
				ToastUtils.show(HealthPlanListActivity.this, R.string.usercenter_net_exception);
			} else {
				// One doctor opens a private chat directly, and only when ChatHelper reports state
				// 8; two or more open DoctorListActivity with the whole list and the enterprise
				// flag.
				if (doctorInfo.getDoctorInfosData().size() == 1) {
					if (ChatHelper.getConnectState() == 8) { // 融云是否登陆成功
						DoctorListItem item = (DoctorListItem) doctorInfo.getDoctorInfosData().get(0);
						AnalyticsTracker.trackDoctorChat(item.getDoctorId(), item.getDoctorName());
						ChatHelper.startPrivateChat(HealthPlanListActivity.this, item.getDoctorId(), item.getDoctorName(), "".equals(doctorInfo.getIsEnterpriseUser()));
					}
				} else {
					Intent intent = new Intent(HealthPlanListActivity.this, DoctorListActivity.class);
					intent.putExtra("key_doctorList", (Serializable) doctorInfo.getDoctorInfosData());
					intent.putExtra("key_isEnterpriseUser", doctorInfo.getIsEnterpriseUser());
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void finish() {
		// Passing 0, 0 turns off the close animation for every finish, including the one after the
		// web view hand-off.
		overridePendingTransition(0, 0);
		super.finish();
	}

}
