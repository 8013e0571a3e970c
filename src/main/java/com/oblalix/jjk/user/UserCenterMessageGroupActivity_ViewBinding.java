/*
 * Looks up the refresh layout, list, empty view and title of a UserCenterMessageGroupActivity by
 * id and assigns them to its fields; no listeners are bound. unbind nulls the same four fields. A
 * second call throws IllegalStateException, because target is cleared first.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCenterMessageGroupActivity_ViewBinding implements Unbinder {
  private UserCenterMessageGroupActivity target;

  public UserCenterMessageGroupActivity_ViewBinding(UserCenterMessageGroupActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is of another
    // type.
    target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'scRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_message_list, "field 'mEmptyView'", EmptyView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterMessageGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scRefresh = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.tvTitle = null;
  }
}
