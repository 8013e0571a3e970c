/*
 * Shows the "vipService" modules for one family member as a grid and routes each tap by module
 * number. The member, the health home data and the enterprise activity data arrive as intent
 * extras in onCreate, and the list is fetched once there. Module "1" first asks the server for a
 * consultation page and opens it from wyGuahhaoCallback. Modules "2" to "4" open web pages whose
 * URLs come from the health home data, "5" and "6" open native screens after checking the step
 * sensor or the enterprise data, and any other number opens the item's own link.
 */
package com.oblalix.jjk.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.base.adapter.BaseListAdapter;
import com.oblalix.jjk.common.pedometer.StepUtils;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.WYGuahaoEntity;
import com.oblalix.jjk.entity.health.EnterpriseActivityDataEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.event.MemberEvent;
import com.oblalix.jjk.health.HealthSelectDeviceActivity;
import com.oblalix.jjk.health.enterprise.HealthyMovesActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.bean.VipManageEntity;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.List;

public class HomeVIPActivity extends BaseActivity {
	@BindView(R.id.title)
	TextView title;

	private GridView gridView;
	private VipGridAdapter adapter;
	/**
	 * Read from KEY_MEMBER; modules "1" and "6" dereference it, so taps on them need it set.
	 */
	private LoginEntity.MemberEntity member;

	private HealthHomeEntity healthHome;
	private List<VipManageEntity.JjkResultBean> items;
	/**
	 * Receives the consultation page reply for module "1". A successful reply with a non-empty URL
	 * opens that URL in the web view, a successful reply with an empty URL does nothing, and an
	 * unsuccessful one shows the server's message.
	 */
	private ApiCallback wyGuahhaoCallback = new ApiCallback<WYGuahaoEntity>() {
		@Override
		public void onSuccess(WYGuahaoEntity response) {
			if (response.isSuccess()) {
				String vipTransferPageUrl = response.getJjk_result();
				if (!TextUtils.isEmpty(vipTransferPageUrl)) {
					Intent common = new Intent(Intent.ACTION_VIEW);
					common.setClass(HomeVIPActivity.this, CommonWebviewActivity.class);
					common.putExtra("url", vipTransferPageUrl);
					common.putExtra("title", "名医问诊");
					common.putExtra("extra_page_name", "WyWenzhen");
					common.putExtra("extra_pagetype", 28);
					startActivity(common);
				}
			} else {
				ToastUtil.showShortToast(response.jjk_resultMsg);
			}
		}

		@Override
		public void onFailure(String throwable) {
			ToastUtil.showShortToast("未知错误");
		}
	};
	/**
	 * Read from the activity_data extra; when it is absent, module "6" only shows a toast.
	 */
	private EnterpriseActivityDataEntity enterpriseActivityData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_vip);
		ButterKnife.bind(this);
		// initViews only needs the bound title, so it may run before the extras are read.
		initViews();

		Intent intent = getIntent();
		member = (LoginEntity.MemberEntity) intent.getSerializableExtra("KEY_MEMBER");
		healthHome = (HealthHomeEntity) intent.getSerializableExtra("key_ health_home");
		enterpriseActivityData = (EnterpriseActivityDataEntity) intent.getSerializableExtra("activity_data");
		// Loaded only in onCreate, so the grid is not refreshed when the user comes back from a
		// module.
		loadVipServices();

	}

	private void loadVipServices() {
		showLoadingDialog();
		JjkApi.getInstance().queryVipManage("vipService", this, new ApiCallback<VipManageEntity>() {
			@Override
			public void onSuccess(VipManageEntity response) {
				hideLoadingDialog();
				// Only result code "0" with a non-empty list fills the grid; otherwise the dialog
				// is hidden and nothing else changes.
				if (response.getResultCode().equals("0")) {
					if (response.getResult() != null && response.getResult().size() > 0) {
						items = response.getResult();
						adapter = new VipGridAdapter(HomeVIPActivity.this, items);
						gridView.setAdapter(adapter);
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								if (items.size() > 0) {
									switch (items.get(position).getModuleNo()) {
										case "1":
											SensorsTracker.logWyGuahaoOpen();
											SensorsTracker.logWyGuahaoPage();
											// Sends the member's family user id, name, phone
											// number and ID number; the page itself opens later in
											// wyGuahhaoCallback, not here.
											JjkApi.getInstance().queryWyGuahao(member.getFamilyUserId(), member.getUserName(), member.getPhoneNumber(), member.getIdNo(), "1", this, wyGuahhaoCallback);
											break;
										case "2":
											// Modules "2" to "4" need the health home extra;
											// without it, a tap on them does nothing apart from
											// auto-tracking.
											if (healthHome != null) {
												SensorsTracker.logTransferOpen();
												SensorsTracker.logTransferPage();
												Intent common = new Intent(Intent.ACTION_VIEW);
												common.setClass(HomeVIPActivity.this, CommonWebviewActivity.class);
												common.putExtra("url", healthHome.getZhuanzhenPageUrl());
												common.putExtra("title", "转诊预约");
												common.putExtra("extra_page_name", "TRANSFER");
												common.putExtra("extra_pagetype", 31);
												startActivity(common);
											}
											break;
										case "3":
											if (healthHome != null) {
												SensorsTracker.logAccompanyOpen();
												SensorsTracker.logAccompanyPage();
												MemberEvent event = new MemberEvent();
												event.member = member;
												// Posted sticky before the web view starts, so a
												// subscriber that registers later, after the page
												// opens, still receives this member.
												EventBus.getDefault().postSticky(event);
												Intent common = new Intent(Intent.ACTION_VIEW);
												common.setClass(HomeVIPActivity.this, CommonWebviewActivity.class);
												common.putExtra("url", healthHome.getPeizhenReadmeUrl());
												common.putExtra("title", "陪诊须知");
												common.putExtra("extra_page_name", "ACCOMPANY");
												common.putExtra("extra_pagetype", 30);
												startActivity(common);
											}
											break;
										case "4":
											if (healthHome != null) {
												SensorsTracker.logFastDeliveryOpen();
												SensorsTracker.logFastDeliveryPage();
												Intent common = new Intent(Intent.ACTION_VIEW);
												common.setClass(HomeVIPActivity.this, CommonWebviewActivity.class);
												common.putExtra("url", healthHome.getKyHomePageUrl());
												common.putExtra("title", getResources().getString(R.string.usercenter_fast_delivery));
												common.putExtra("extra_page_name", "FASTDELIVERY");
												common.putExtra("extra_pagetype", 33);
												startActivity(common);
											}
											break;
										case "5":
											// Module "5" needs a step sensor; without one, only a
											// toast is shown.
											if (StepUtils.isStepSensorAvailable()) {
												SensorsTracker.logHealthMovesOpen();
												SensorsTracker.logHealthMovesPage();
												Intent intent = new Intent(mContext, HealthyMovesActivity.class);
												intent.putExtra("key_data", member);
												mContext.startActivity(intent);
											} else
												ToastUtil.showShortToast("您的手机暂不支持手机计步");
											break;
										case "6":
											if (enterpriseActivityData == null)
												ToastUtil.showShortToast("暂无企业活动");
											else {
												SensorsTracker.trackSportClickGo("企业活动");
												SensorsTracker.trackHealthHome("enterprise_activity");
												EventUtil.onEventKeyValue(mContext, "health_home", "action", "enterprise_activity");
												// The enterprise data and the member's family user
												// id go to the device selection screen.
												Intent intent = new Intent(mContext, HealthSelectDeviceActivity.class);
												intent.putExtra("key_data", enterpriseActivityData);
												intent.putExtra("key_userid", member.getFamilyUserId());
												mContext.startActivity(intent);
											}
											break;
										// Unknown module numbers open the item's own link, titled
										// with its name, using the same page name and type as the
										// fast delivery module.
										default:
											Intent common = new Intent(Intent.ACTION_VIEW);
											common.setClass(HomeVIPActivity.this, CommonWebviewActivity.class);
											common.putExtra("url", items.get(position).getLinkUrl());
											common.putExtra("title", items.get(position).getModuleName());
											common.putExtra("extra_page_name", "FASTDELIVERY");
											common.putExtra("extra_pagetype", 33);
											startActivity(common);
											break;
									}
								}
								SensorsDataAutoTrackHelper.trackListView(parent, view, position);
							}
						});
					}
				}
			}

			@Override
			public void onFailure(String throwable) {
				hideLoadingDialog();
				ToastUtil.showShortToast("获取失败");
			}
		});
	}

	private void initViews() {
		title.setText("VIP服务");
		gridView = (GridView) findViewById(R.id.gridView_home_vip);
	}

	/**
	 * Reuses the health manage item layout and its view ids, so both grids render items the same
	 * way.
	 */
	private class VipGridAdapter extends BaseListAdapter<VipManageEntity.JjkResultBean> {
		public VipGridAdapter(Context context, List<VipManageEntity.JjkResultBean> datas) {
			super(context, datas);
		}

		@Override
		public int getLayoutId() {
			return R.layout.item_home_health_manage;
		}

		@Override
		public void convertItem(int position, BaseViewHolder holder, VipManageEntity.JjkResultBean item) {
			ImageView imageView = (ImageView) holder.findView(R.id.imageView_home_health_manage_gridView_item);
			TextView textView = (TextView) holder.findView(R.id.textView_home_health_manage_gridView_item);
			textView.setText(item.getModuleName());
			Glide.with(getContext()).load(item.getIconUrl()).error(R.mipmap.icon_home_default).into(imageView);
		}
	}

}
