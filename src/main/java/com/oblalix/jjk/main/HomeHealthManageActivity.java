/*
 * Shows the "healthManage" service modules for one family member as a grid and opens the matching
 * screen when a module is tapped. The member and doctor come from the launching intent in
 * onCreate. The module list is fetched again on every onStart, and each successful response
 * replaces both the items list and the grid's adapter. Module number "1" opens the health plan
 * list, "2" opens the chronic disease screen, and any other number opens the item's link in the
 * common web view.
 */
package com.oblalix.jjk.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.DoctorInfoResultEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.health.ChronicDiseaseActivity;
import com.oblalix.jjk.health.HealthPlanListActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.bean.VipManageEntity;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HomeHealthManageActivity extends BaseActivity {
	@BindView(R.id.title)
	TextView title;

	private GridView gridView;
	private HealthManageGridAdapter adapter;
	/**
	 * Read from the KEY_MEMBER extra; modules "1" and "2" dereference it, so the activity must be
	 * started with a member for those taps to work.
	 */
	private LoginEntity.MemberEntity member;
	/**
	 * Only forwarded to the health plan screen.
	 */
	private DoctorInfoResultEntity doctorInfo;
	/**
	 * The click handler reads positions from this field, so it has to stay the same list that the
	 * current adapter shows.
	 */
	private List<VipManageEntity.JjkResultBean> items;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_health_manage);
		// Binding must come before initViews, which writes to the bound title.
		ButterKnife.bind(this);

		Intent intent = getIntent();
		member = (LoginEntity.MemberEntity) intent.getSerializableExtra("KEY_MEMBER");
		doctorInfo = (DoctorInfoResultEntity) intent.getSerializableExtra("doctor");
		initViews();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the activity becomes visible, so returning from a module screen reloads
		// the grid and shows the loading dialog again.
		loadHealthManageList();
	}

	private void loadHealthManageList() {
		showLoadingDialog();
		JjkApi.getInstance().queryVipManage("healthManage", this, new ApiCallback<VipManageEntity>() {
			@Override
			public void onSuccess(VipManageEntity response) {
				hideLoadingDialog();
				// Only result code "0" with a non-empty list changes the grid; any other code or
				// an empty list just hides the dialog and keeps the previous grid, with no toast.
				if ("0".equals(response.getResultCode())) {
					if (response.getResult() != null && response.getResult().size() > 0) {
						items = response.getResult();
						adapter = new HealthManageGridAdapter(HomeHealthManageActivity.this, items);
						gridView.setAdapter(adapter);
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								if (items.size() > 0) {
									switch (items.get(position).getModuleNo()) {
										case "1":
											SensorsTracker.logHealthPlanOpen();
											SensorsTracker.trackHealthHome("health_plan");
											SensorsTracker.logHealthPlanPage();
											EventUtil.onEventKeyValue(HomeHealthManageActivity.this, "health_home", "action", "plan");
											Intent intent = new Intent(HomeHealthManageActivity.this, HealthPlanListActivity.class);
											intent.putExtra("key_userid", member.getFamilyUserId());
											intent.putExtra("key_familyid", member.getFamilyId());
											intent.putExtra("doctor", doctorInfo);
											startActivity(intent);
											break;
										case "2":
											SensorsTracker.logChronicDiseaseOpen();
											SensorsTracker.logChronicDiseasePage();
											Intent chronicIntent = new Intent(HomeHealthManageActivity.this, ChronicDiseaseActivity.class);
											chronicIntent.putExtra("key_userid", member.getFamilyUserId());
											startActivity(chronicIntent);
											break;
										// Any module number other than "1" or "2" is treated as a
										// web link, with the item's own URL and its name as the
										// page title.
										default:
											Intent common = new Intent(Intent.ACTION_VIEW);
											common.setClass(HomeHealthManageActivity.this, CommonWebviewActivity.class);
											common.putExtra("url", items.get(position).getLinkUrl());
											common.putExtra("title", items.get(position).getModuleName());
											common.putExtra("extra_page_name", "FASTDELIVERY");
											common.putExtra("extra_pagetype", 33);
											startActivity(common);
											break;
									}
								}
								// Auto-tracking is called for every tap, the web-link case
								// included.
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
		title.setText("健康管理");

		gridView = (GridView) findViewById(R.id.gridView_home_health_manage);
	}

	private class HealthManageGridAdapter extends BaseListAdapter<VipManageEntity.JjkResultBean> {

		public HealthManageGridAdapter(Context context, List<VipManageEntity.JjkResultBean> datas) {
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
			// If the icon URL fails to load, Glide shows the default home icon instead.
			Glide.with(getContext()).load(item.getIconUrl()).error(R.mipmap.icon_home_default).into(imageView);
		}
	}

}
