/*
 * A health home-page entry for an enterprise activity. Tapping it records two analytics events and
 * opens the device selection screen, passing the stored activity data and user id as extras.
 */
package com.brarilin.ui.customviews.health;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.health.EnterpriseActivityDataEntity;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.oblalix.jjk.health.HealthSelectDeviceActivity;

/**
 * 企业活动
 */
public class HealthActivityView extends FrameLayout {
	@Bind(R.id.tv_health_activity)
	TextView tvHealthActivity;

	private String userId;
	private Context context;
	private EnterpriseActivityDataEntity activityData;

	protected HealthActivityView() {
		super(null);
	}

	@OnClick(R.id.rl_health_activity)
	public void onHealthActivityClick() {
		AnalyticsTracker.onEvent("enterprise_activity");
		// The context is read from the bound label at click time, so binding must have run before
		// any click.
		context = tvHealthActivity.getContext();
		EventTracker.track(context, "health_home", "action", "enterprise_activity");
		Intent intent = new Intent(context,HealthSelectDeviceActivity.class);
		intent.putExtra("key_data",activityData);
		intent.putExtra("key_userid",userId);
		context.startActivity(intent);
	}
}
