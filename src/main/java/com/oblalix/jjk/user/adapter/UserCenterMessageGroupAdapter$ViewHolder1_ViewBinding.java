/*
 * Connects the four view fields of UserCenterMessageGroupAdapter.ViewHolder1 to views in a row and
 * clears them again. The constructor looks each view up by id in source and assigns it to the
 * holder. unbind sets them back to null and can run only once.
 */
package com.oblalix.jjk.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RoundImageView;

public class UserCenterMessageGroupAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private UserCenterMessageGroupAdapter.ViewHolder1 target;

  public UserCenterMessageGroupAdapter$ViewHolder1_ViewBinding(UserCenterMessageGroupAdapter.ViewHolder1 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row or the view has another
    // type; the quoted field name goes into that error.
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", RoundImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'vTime'", TextView.class);
    target.likeRl = Utils.findRequiredViewAsType(source, R.id.like_rl, "field 'likeRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserCenterMessageGroupAdapter.ViewHolder1 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;
    target.descTv = null;
    target.vTime = null;
    target.likeRl = null;
  }
}
