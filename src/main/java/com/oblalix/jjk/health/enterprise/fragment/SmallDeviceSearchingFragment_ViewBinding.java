/*
 * Fills the fragment's seven view fields from the inflated layout by id, and clears them again on
 * unbind. Each lookup throws with the quoted field name if the id is missing or the view has
 * another type.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

/**
 * 查找设备
 */
public class SmallDeviceSearchingFragment_ViewBinding implements Unbinder {
	/**
	 * Held only so unbind knows which fragment to clear; null means already unbound.
	 */
	private SmallDeviceSearchingFragment target;

	public SmallDeviceSearchingFragment_ViewBinding(SmallDeviceSearchingFragment target, View source) {
		this.target = target;

		target.mSearch = Utils.findRequiredViewAsType(source, R.id.ll_device_searching, "field 'mSearch'", ViewGroup.class);
		target.mConnect = Utils.findRequiredViewAsType(source, R.id.rl_health_house_connect, "field 'mConnect'", RelativeLayout.class);
		target.mPedometer = Utils.findRequiredViewAsType(source, R.id.rl_health_house_connected, "field 'mPedometer'", RelativeLayout.class);
		target.mListView = Utils.findRequiredViewAsType(source, R.id.hh_selector_listview, "field 'mListView'", ListView.class);
		target.mDistance = Utils.findRequiredViewAsType(source, R.id.pd_cnt_value, "field 'mDistance'", TextView.class);
		target.mStep = Utils.findRequiredViewAsType(source, R.id.pd_step_value, "field 'mStep'", TextView.class);
		target.mCalories = Utils.findRequiredViewAsType(source, R.id.pedo_calore_number, "field 'mCalories'", TextView.class);
	}

	@Override
	public void unbind() {
		SmallDeviceSearchingFragment target = this.target;
		// A second unbind fails here instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so the binding counts as spent even though the fragment keeps
		// its other state.
		this.target = null;

		target.mSearch = null;
		target.mConnect = null;
		target.mPedometer = null;
		target.mListView = null;
		target.mDistance = null;
		target.mStep = null;
		target.mCalories = null;
	}
}
