/*
 * Asks the user to confirm a call to the medical record service number. Confirm dials the number
 * from the string resource and closes the screen. Cancel closes it through the overridden finish,
 * which plays the animations that onCreate read from the theme.
 */
package com.brarilin.ui.medicalrecord;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.util.CallUtil;
import com.brarilin.ui.BaseActivity;

public class MedicalRecordCallActivity extends BaseActivity {
	public static String TAG = "MedicalRecordCallActivity";

	protected int enterAnimRes;
	protected int exitAnimRes;

	@Bind(R.id.call_indication)
	TextView callIndication;
	@Bind(R.id.call_confirm)
	TextView callConfirm;
	@Bind(R.id.call_cancel)
	TextView callCancel;
	@Bind(R.id.headimg_layout)
	RelativeLayout headimgLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medical_record_call_layout);
		
		ButterKnife.bind(this);

		// First reads which window animation style the theme uses, or 0 if the theme sets none.
		TypedArray activityStyle = getTheme()
				.obtainStyledAttributes(
						new int[] { android.R.attr.windowAnimationStyle });
		int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
		activityStyle.recycle();
        // Then reads two animations from that style; the array order fixes index 0 as enter and
        // index 1 as exit, and a missing entry yields 0.
        activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{android.R.attr.windowEnterAnimation,android.R.attr.activityCloseExitAnimation});
		this.enterAnimRes = activityStyle.getResourceId(0, 0);
		this.exitAnimRes  = activityStyle.getResourceId(1, 0);
		activityStyle.recycle();

	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 *	拨打服务电话
	 */
	@OnClick(R.id.call_confirm)
	public void makeCall(){
		//进行拨打服务电话
		CallUtil.dial(this, "tel:" + getString(R.string.medical_record_service_call));
	
		// Calls super.finish directly, so the transition in the override below is not applied on
		// this path.
		super.finish();
	}

	@OnClick(R.id.call_cancel)
	public void cancelCall(){
		finish();
	}
	
	
	@Override
	public void finish() {
		super.finish();
		// Must follow finish to take effect; a resource id of 0 means no animation.
		overridePendingTransition(this.enterAnimRes, this.exitAnimRes);
	}
}
