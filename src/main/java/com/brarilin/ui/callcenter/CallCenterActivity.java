/*
 * Hosts the call-center flow. On creation it asks the server for the current task status, then
 * fills the container with the fragment for that stage. Fragments reach it as the
 * FragmentSwitchListener registered with BaseFragment, and they read the shared task and the
 * static departId to pick their views and next step. A failed first status request closes the
 * screen.
 */
package com.brarilin.ui.callcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.oblalix.jjk.R;
import com.brarilin.entity.CallCenterTask;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity2;
import com.brarilin.util.ActivityUtil;
import com.brarilin.util.ToastUtil;

public class CallCenterActivity extends BaseActivity2 implements NetCallback, BaseFragment.FragmentSwitchListener {

	@Bind(R.id.tv_topview_title)
	protected TextView mTilteView;

	/**
	 * Holds the latest task parsed from a status reply. The communicate fragment also writes it,
	 * and the evaluation-done fragment reads the doctor from it.
	 */
	public CallCenterTask task;
	// 科室ID
	public static int departId = -1;

	public static Intent createIntent(Context context) {
		return new Intent(context, CallCenterActivity.class);
	}

	public static void start(Context context, int sectionId) {
		Intent intent = new Intent(context, CallCenterActivity.class);
		intent.putExtra("departId", sectionId);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseFragment.register(this);

		setContentView(R.layout.activity_callcenter);
		ButterKnife.bind(this);

		if (getIntent() != null) {
			departId = getIntent().getIntExtra("departId", -1);
		}
		showTitle(getResources().getString(R.string.callcenter_title_select));
		setFinishVisible(false);
		
		requestStatus();
	}
	
	private void requestStatus() {
		ApiClient.getInstance().requestCallCenterStatus(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseFragment.unregister(this);
	}

	@Override
	public void showTitle(String text) {
		if (mTilteView != null) {
			mTilteView.setText(text);
			mTilteView.setTextColor(getResources().getColor(R.color.custom_header_text));
		}
	}

	@Override
	public void setShowTitleBar(boolean show) {
		
	}

	@Override
	public void onBackPressed() {
		// For the back key, it leaves normally when the back icon is shown. Otherwise, if the
		// finish button is visible, it acts as a finish tap instead.
		if (findViewById(R.id.iv_back).getVisibility() == View.VISIBLE) {
			super.onBackPressed();
		} else if (findViewById(R.id.tv_finish).getVisibility() == View.VISIBLE) {
			onFinishClick();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void setFinishVisible(boolean visible) {
		findViewById(R.id.tv_finish).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setBackVisible(boolean visible) {
		findViewById(R.id.iv_back).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@OnClick(R.id.iv_back)
	public void onClickLeft() {
		BaseFragment.goBack();
	}

	@OnClick(R.id.iv_share_button)
	public void onClickShareButton() {

	}

	@OnClick(R.id.tv_finish)
	public void onFinishClick() {

	}

	@Override
	public void switchFragment(BaseFragment source, BaseFragment dest) {
		// A status reply may arrive after the activity is destroyed, so the switch is skipped.
		if (isDestroyed()) {
			return;
		}
		ActivityUtil.hideKeyboard(this);
	
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.callcenter_container, dest);
		// Allows a commit after state is saved, for example when a reply lands while the app is in
		// the background. Such a switch is not restored later.
		transaction.commitAllowingStateLoss();		
	}

	@Override
	public void onTaskLoaded(String json) {
		// An empty or null reply goes straight to report selection.
		if (TextUtils.isEmpty(json)) {
			switchFragment(null, new CallCenterSelReportFg());
			return;
		}
		Gson jsonMapper = new Gson();
		CallCenterTask task;
		try {
			task = jsonMapper.fromJson(json, CallCenterTask.class);
		} catch (JsonParseException e) {
			// Malformed JSON leaves task null, so neither field is updated and no fragment is
			// switched in.
			task = null;
		}
		if (task != null) {
			this.task = task;
			departId = this.task.getSectionId();
			switch (task.getStatus()) {
			case 0:
				switchFragment(null, new CallCenterWaitDoctorFg());
				break;
			case 1:
				switchFragment(null, new CallCenterCommunicateFg());
				break;
			case 2:
				// Status 2 branches on section: a section id of 2 or more shows payment, and 1 or
				// below goes to evaluation.
				if(task.getSectionId() > 1){
					switchFragment(null, new CallCenterPayFg());
				}
				else{
					switchFragment(null, new CallCenterEvaluteFg());
				}
				break;
			case 3:
				switchFragment(null, new CallCenterEvaluteFg());
				break;
			case -1:
				// 任务已取消，返回选择页面
				switchFragment(null, new CallCenterSelReportFg());	
				break;
			case 9:
				switchFragment(null, new CallCenterSelReportFg());
				break;
			case -3:
				// 超时取消，返回选择页面
				if(UserEntity.getInstance().getCallCenter() != Integer.valueOf(task.getId())) {
					ToastUtil.showToast(this, getString(R.string.doctor_busy_failcall_ext), null);
					UserEntity.getInstance().setCallCenter(Integer.valueOf(task.getId()));
				}
				
				switchFragment(null, new CallCenterSelReportFg());
				break;
			default:
				switchFragment(null, new CallCenterSelReportFg());
				break;
			}
		}		
	}

	@Override
	public void onTaskError(String errmsg) {
		// Without a status the stage can't be chosen, so the screen closes.
		Toast.makeText(getApplication(), "获取状态失败", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onNetworkError() {
		Toast.makeText(getApplication(), "获取状态失败", Toast.LENGTH_SHORT).show();
		finish();		
	}
	
	public static boolean isFollowUpSection() {
		// True for section ids above 1, for example 2. The default -1 counts as not follow-up.
		return (departId > 1);
	}
}
