/*
 * ButterKnife binder that fills MessageReportActivity's four annotated view fields from a view
 * tree and clears them again on unbind.
 */
package com.oblalix.jjk.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageReportActivity_ViewBinding implements Unbinder {
  private MessageReportActivity target;

  public MessageReportActivity_ViewBinding(MessageReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // view tree or the view has another type.
    target.scRefresh = Utils.findRequiredViewAsType(source, R.id.sc_refresh, "field 'scRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_order_list, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageReportActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scRefresh = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.tvTitle = null;
  }
}
