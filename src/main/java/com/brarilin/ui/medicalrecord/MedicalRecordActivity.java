/*
 * Hosts medical record fragments in one container and switches between them when they ask. The
 * activity registers itself with BaseFragment as the switch listener in onCreate and removes
 * itself in onDestroy, so switches reach it only while it exists. switchFragment hides the current
 * fragment, adds or shows the target, and puts the change on the back stack. Key presses go first
 * to the fragment in the container when it implements BackKeyHandler.
 */
package com.brarilin.ui.medicalrecord;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.util.ActivityUtil;
import com.brarilin.ui.BaseActivity2;

/**
 * 电子病历 入口activity
 */
public class MedicalRecordActivity extends BaseActivity2 implements
		BaseFragment.OnFragmentSwitchListener {

	public static String EXTRA_URL = "md_url";
	public static String EXTRA_URL_TYPE = "md_url_type";

	public static int TYPE_PRIMARY = 0;
	public static int TYPE_SECONDARY = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseFragment.registerSwitchListener(this);

		setContentView(R.layout.medical_record_main_layout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseFragment.unregisterSwitchListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reads whichever fragment is in the container now; with none, the instanceof check fails
		// and default handling runs.
		final BaseFragment currentFragment = (BaseFragment) this
				.getFragmentManager().findFragmentById(
						R.id.medical_record_fragment_container);
		if (currentFragment instanceof BackKeyHandler) {
			BackKeyHandler eventHandler = (BackKeyHandler) currentFragment;
			// Every key, not only back, goes to the handler, and its return value is final.
			return eventHandler.handleKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@OnClick(R.id.iv_back)
	public void onClickLeft() {
		BaseFragment.navigateBack();
	}

	public void goBack(View v) {
		this.onBackPressed();
	}

	@Override
	public void switchFragment(final BaseFragment currentFragment,
			final BaseFragment targetFragment) {
		ActivityUtil.beforeFragmentSwitch(this);

		final FragmentManager fragmentManager = this.getFragmentManager();
		final FragmentTransaction ft = fragmentManager.beginTransaction();

		// Adding a fragment that is already added would fail, so a fragment added earlier is only
		// shown.
		if (!targetFragment.isAdded()) {
			ft.hide(currentFragment).add(R.id.medical_record_fragment_container,
					targetFragment);
		} else {
			ft.hide(currentFragment).show(targetFragment);
		}
		// Recording the transaction lets back undo the switch and show the previous fragment
		// again.
		ft.addToBackStack(null);
		// Unlike commit, this does not throw if the activity state was already saved, though the
		// switch may then be lost on restore.
		ft.commitAllowingStateLoss();
	}
}
