/*
 * Hosts UserCenterFragment in the container and keeps the top message icon in step with the
 * unread-message count. The icon is bound by ButterKnife in onCreate and refreshed on every
 * resume. It is refreshed again whenever an EventBus MessageEvent with the key
 * "unread_message_number" arrives on the main thread.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.prefs.AppPreferences;
import com.brarilin.event.MessageEvent;
import com.brarilin.ui.BaseActivity;
import com.oblalix.jjk.main.fragment.UserCenterFragment;

import de.greenrobot.event.EventBus;

public class UsercenterActivity extends BaseActivity {

	@Bind(R.id.iv_homepage_message)
	ImageView mMessage;

	public static Intent newIntent(Context context) {
		return new Intent(context, UsercenterActivity.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter);
		ButterKnife.bind(this);
		// Paired with EventBus.getDefault().unregister(this) in onDestroy. Both calls must stay together.
		EventBus.getDefault().register(this);
		UserCenterFragment fragment = new UserCenterFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshMessageIcon();
	}

	@OnClick(R.id.iv_homepage_message)
	public void messageIconClick() {
		startActivity(new Intent(getApplicationContext(), UserCenterNotificationListActivity.class));
	}

	/**
	 * A stored count above zero shows the new-message drawable, and zero or below shows the
	 * no-message one. The null check covers calls made after unbind has cleared the field.
	 */
	private void refreshMessageIcon() {
		if(mMessage!= null){
			if (AppPreferences.getInstance().getNumber("unread_message_number") > 0) {
				mMessage.setImageResource(R.drawable.homepage_new_message);
			} else {
				mMessage.setImageResource(R.drawable.homepage_no_message_my);
			}
		}
	}

	/**
	 * EventBus calls this on the main thread, and event keys other than the unread count are
	 * ignored.
	 */
	public void onEventMainThread(MessageEvent event) {
		switch (event.key) {
			case "unread_message_number":
				refreshMessageIcon();
				break;
		}
	}
	
}
