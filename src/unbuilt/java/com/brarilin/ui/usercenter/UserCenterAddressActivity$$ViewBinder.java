/*
 * Binds UserCenterAddressActivity's title, empty view, manage button and list to its fields by
 * view id, and routes clicks on the manage and confirm views to tvManageClick and tvConfirmClick.
 * bind must run after the layout is set, since findRequiredView fails when an id is missing and
 * names the field or method in its message. unbind nulls the four view fields but leaves the click
 * listeners on the views.
 */
package com.brarilin.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.EmptyView;

public class UserCenterAddressActivity$$ViewBinder<T extends UserCenterAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'tvManageClick'");
    target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
    // DebouncingOnClickListener drops further debounced clicks until the current one has been
    // handled, so a double tap starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvManageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_address_list, "field 'mLvAddressList'");
    target.mLvAddressList = finder.castView(view, R.id.lv_address_list, "field 'mLvAddressList'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'tvConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvConfirmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.mEmptyView = null;
    target.mTvFinish = null;
    target.mLvAddressList = null;
  }
}
