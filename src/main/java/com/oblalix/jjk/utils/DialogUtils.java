/*
 * Sizes dialogs from the screen and swaps dialog fragments in and out by tag, committing with
 * state loss allowed.
 */
package com.oblalix.jjk.utils;

import android.support.v4.app.Fragment;

public class DialogUtils {

	/**
	 * Takes 90% of the shorter screen side so the width fits either orientation, e.g. 1080x1920
	 * gives 972.
	 */
	public static int getDialogWidth() {
		float mini = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
		return (int) (mini * 0.9f);
	}
	
	/**
	 * Anything already held under tag is passed to ft.remove before the new fragment is added under the
	 * same tag.
	 */
	public static void showFragment(android.support.v4.app.FragmentManager fm,
			android.support.v4.app.DialogFragment dialogFragment, String tag) {
		android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
		Fragment f = fm.findFragmentByTag(tag);
		if (f != null) {
			ft.remove(f);
		}
		ft.add(dialogFragment, tag);
		// commitAllowingStateLoss does not throw after the activity has saved its state, but the
		// change may then be lost on restore.
		ft.commitAllowingStateLoss();
	}

	/**
	 * A null manager is ignored; the transaction is committed even when no fragment holds the tag.
	 */
	public static void removeFragment(android.support.v4.app.FragmentManager fm, String tag) {
		if (fm == null) {
			return;
		}
		android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
		Fragment f = fm.findFragmentByTag(tag);
		if (f != null) {
			ft.remove(f);
		}
		ft.commitAllowingStateLoss();
	}

}
