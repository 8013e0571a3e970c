/*
 * Binds views from a layout into the fields of a UserCenterAddressActivity and sends clicks on the
 * finish and confirm views to its tvManageClick and tvConfirmClick methods. The constructor does
 * every lookup against the given source view. ButterKnife throws at once if a required id is
 * missing or has the wrong type. The two clickable views are kept so unbind can detach their
 * listeners. unbind can run once after construction; a second call throws.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCenterAddressActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and the null value is how a second unbind call is detected.
   */
  private UserCenterAddressActivity target;

  private View viewTvConfirm;

  private View viewTvFinish;

  public UserCenterAddressActivity_ViewBinding(final UserCenterAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'mTilteView'", TextView.class);
    // This one view is both the mTvFinish field and the tvManageClick trigger, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'tvManageClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    viewTvFinish = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvManageClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_address_list, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_usercenter_address, "field 'scRefresh'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_address_list, "field 'mEmptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'tvConfirmClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
    target.mTvFinish = null;
    target.mRecyclerView = null;
    target.scRefresh = null;
    target.mEmptyView = null;

    // The listeners capture the target, so removing them stops these views from keeping the
    // activity reachable after unbind.
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
