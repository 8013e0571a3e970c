/*
 * A health home-page block with three entries: appointment starts a code scanner, plan opens the
 * health plan list for a family member, and chat opens a doctor list. The view inflates its own
 * layout and binds its clicks on construction, defaulting the member to the logged-in owner, and
 * callers can replace that member and supply doctor info through setters before a click.
 */
package com.brarilin.ui.customviews.health;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.DoctorInfoResultEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.oblalix.jjk.library.zxing.ZxingScanner;
import com.oblalix.jjk.health.DoctorListActivity;
import com.oblalix.jjk.health.HealthPlanListActivity;

import java.io.Serializable;

public class HealthAppointAndPlanView extends FrameLayout {

	private DoctorInfoResultEntity doctorInfo;
	private LoginEntity.MemberEntity memberEntity;
	private Context context;

	public HealthAppointAndPlanView(Context context) { this(context, null); }

	public HealthAppointAndPlanView(Context context, AttributeSet attrs) { this(context, attrs, -1); }

	public HealthAppointAndPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The context is stored before initView because inflation and every later click handler
		// use it.
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflating with this view as root attaches the layout as children, which must happen
		// before ButterKnife.bind can find the click ids.
		LayoutInflater.from(context).inflate(R.layout.health_appoint_plan, this);
		ButterKnife.bind(this);
		// Requires a login entity to exist at construction, and the member read here is the one
		// onPlan uses until setMemberEntity supplies another.
		memberEntity = UserEntity.getInstance().getLoginEntity()
				.getOwnerOrLocalOwnerMenber();
	}

	public void setDoctorInfo(DoctorInfoResultEntity doctorInfo) {
		this.doctorInfo = doctorInfo;
	}

	public void setMemberEntity(LoginEntity.MemberEntity memberEntity) {
		// A null argument is ignored, so the previous member, at first the owner, stays in use and
		// onPlan always has a member to read ids from.
		if (memberEntity != null){
			this.memberEntity = memberEntity;
		}
	}

	@OnClick(R.id.tv_health_appoint)
	public void onAppoint() {
		AnalyticsTracker.onEvent("appoint");
		ZxingScanner.start(context);
	}

	@OnClick(R.id.tv_health_plan)
	public void onPlan() {
		AnalyticsTracker.onEvent("health_plan");
		EventTracker.track(context, "health_home", "action", "plan");
		Intent intent = new Intent(context, HealthPlanListActivity.class);
		intent.putExtra("key_userid",memberEntity.getFamilyUserId());
		intent.putExtra("key_familyid",memberEntity.getFamilyId());
		// doctorInfo may still be null here, in which case a null extra is put; unlike onIM, the
		// plan list opens either way.
		intent.putExtra("doctor",doctorInfo);
		context.startActivity(intent);
	}

	@OnClick(R.id.health_im_ll)
	public void onIM() {
		// Without doctor info the tap does nothing, so clicks before setDoctorInfo are dropped.
		if(doctorInfo!=null){
			Intent intent = new Intent(context, DoctorListActivity.class);
			// The doctor list is cast to Serializable for the extra, so its runtime type must
			// implement it or the cast throws ClassCastException.
			intent.putExtra("key_doctorList", (Serializable) doctorInfo.getDoctorInfosData());
			intent.putExtra("key_isEnterpriseUser", doctorInfo.getIsEnterpriseUser());
			context.startActivity(intent);
		}
	}
}
