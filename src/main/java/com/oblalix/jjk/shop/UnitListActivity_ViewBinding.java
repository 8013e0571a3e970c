/*
 * Fills the four @BindView fields of UnitListActivity from a view tree by id, and
 * Utils.findRequiredViewAsType fails if a view is missing or is of another type. unbind nulls
 * those fields again.
 */
package com.oblalix.jjk.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnitListActivity_ViewBinding implements Unbinder {
	private UnitListActivity target;

	public UnitListActivity_ViewBinding(UnitListActivity target, View source) {
		this.target = target;

		target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
		target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_unit_list, "field 'scRefresh'", SmartRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_unit_list, "field 'mEmptyView'", EmptyView.class);
	}

	@Override
	public void unbind() {
		UnitListActivity target = this.target;
		// A second unbind throws, because the first one clears the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTopviewTitle = null;
		target.scRefresh = null;
		target.mRecyclerView = null;
		target.mEmptyView = null;
	}
}
