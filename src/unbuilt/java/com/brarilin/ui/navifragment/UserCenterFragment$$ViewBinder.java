/*
 * Connects the user-center layout's views to the fragment's fields and click handlers, and
 * releases those fields again. bind looks up each required view in source by id, casts it where
 * the field has a narrower type, and sets a DebouncingOnClickListener on clickable views that
 * forwards to the matching fragment method. unbind nulls the five view fields. bind has to run
 * before any of those fields is read.
 */
package com.brarilin.ui.navifragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent
    // from the layout, so every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.iv_setting_userface, "field 'ivSettingUserface'");
    target.ivSettingUserface = finder.castView(view, R.id.iv_setting_userface, "field 'ivSettingUserface'");
    view = finder.findRequiredView(source, R.id.tv_setting_username, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_setting_username, "field 'mName'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
    target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
    view = finder.findRequiredView(source, R.id.ll_debugView, "field 'mDebugView' and method 'onDebugViewClick'");
    // mDebugView is declared as a plain View, so it is assigned without castView.
    target.mDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDebugViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    // This row has only a click handler and no field, so nothing is assigned.
    view = finder.findRequiredView(source, R.id.rl_userinfor, "method 'onUsercenterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsercenterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'onAddressClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fast_delivery, "method 'onFastDeliveryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFastDeliveryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_settings, "method 'onSettingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the old views.
   */
  @Override
  public void unbind(T target) {
    target.ivSettingUserface = null;
    target.mName = null;
    target.mIvVip = null;
    target.mDebugView = null;
    target.mGridView = null;
  }
}
