/*
 * Binds UserCenterAddressEditActivity's view fields to views looked up by id in the source, and
 * routes taps on the city row and the confirm button to citySelectClick and tvConfirmClick. bind
 * must run before the activity touches those fields, and unbind clears the same five fields
 * afterwards.
 */
package com.brarilin.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UserCenterAddressEditActivity$$ViewBinder<T extends UserCenterAddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field or method in that error.
    view = (View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = (TextView) finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = (View) finder.findRequiredView(source, R.id.et_user_name, "field 'etUsername'");
    target.etUsername = (EditText) finder.castView(view, R.id.et_user_name, "field 'etUsername'");
    view = (View) finder.findRequiredView(source, R.id.et_user_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_user_phone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = (View) finder.findRequiredView(source, R.id.et_user_detail_address, "field 'etDetailAddress'");
    target.etDetailAddress = (TextView) finder.castView(view, R.id.et_user_detail_address, "field 'etDetailAddress'");
    view = view = (View) finder.findRequiredView(source, R.id.rl_city_layout, "method 'citySelectClick'");
    // The debouncing listener ignores further clicks until the main thread next runs a posted
    // task, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.citySelectClick();
      }
    });
    view = view = (View) finder.findRequiredView(source, R.id.tv_confirm, "method 'tvConfirmClick'");
    // Debouncing here keeps a double tap on confirm from sending the same add or update request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirmClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to
    // their views.
    target.mTilteView = null;
    target.etUsername = null;
    target.etPhone = null;
    target.tvCity = null;
    target.etDetailAddress = null;
  }
}
