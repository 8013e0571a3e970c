/*
 * Connects a UserCenterAddressEditActivity to its layout. The title and four input or display
 * views are looked up by id. Three clickable views (the city row, confirm and the title-bar back
 * arrow) call citySelectClick, tvConfirmClick and onClickLeft through debouncing listeners. Those
 * three views are kept in fields only so unbind can remove their listeners. unbind also clears the
 * activity's view fields, and it throws if run twice.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UserCenterAddressEditActivity_ViewBinding implements Unbinder {
  private UserCenterAddressEditActivity target;

  private View viewCityLayout;

  private View viewTvConfirm;

  private View viewBack;

  public UserCenterAddressEditActivity_ViewBinding(final UserCenterAddressEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'mTilteView'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUsername'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etPhone'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // etDetailAddress is bound as a TextView, so this lookup succeeds for an EditText or any other
    // TextView subclass with this id.
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_user_detail_address, "field 'etDetailAddress'", TextView.class);
    // The city row has no field on the target; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.rl_city_layout, "method 'citySelectClick'");
    viewCityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.citySelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'tvConfirmClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvConfirmClick();
      }
    });
    // This is the back arrow in the shared title bar; a layout without imageView_common_bar_back
    // makes construction throw.
    view = Utils.findRequiredView(source, R.id.imageView_common_bar_back, "method 'onClickLeft'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft();
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterAddressEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
    target.etUsername = null;
    target.etPhone = null;
    target.tvCity = null;
    target.etDetailAddress = null;

    // Each listener is cleared before its reference is dropped, because the anonymous listener
    // holds the activity.
    viewCityLayout.setOnClickListener(null);
    viewCityLayout = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
