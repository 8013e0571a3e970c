/*
 * Connects UserCenterFragment to its layout. The constructor looks up four views by id into the
 * fragment's fields and gives three rows debouncing click listeners that call the fragment's
 * handlers; unbind undoes each step. The lookups throw when a required view is missing or has the
 * wrong type.
 */
package com.oblalix.jjk.main.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * Kept so unbind can detach the listeners set here.
   */
  private View viewUserInfo;
  private View viewAddress;
  private View viewSettings;

  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    target.ivSettingUserface = Utils.findRequiredViewAsType(source, R.id.iv_setting_userface, "field 'ivSettingUserface'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_setting_username, "field 'mName'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rl_userinfor, "method 'onUsercenterClick'");
    viewUserInfo = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsercenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onAddressClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onSettingClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields; after this, loadAvatar's null check skips loading the
    // avatar.
    target.ivSettingUserface = null;
    target.mName = null;
    target.mIvVip = null;
    target.mGridView = null;

    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
