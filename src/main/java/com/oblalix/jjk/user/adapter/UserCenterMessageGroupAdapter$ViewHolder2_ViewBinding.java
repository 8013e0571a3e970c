/*
 * Fills the nine view fields of UserCenterMessageGroupAdapter.ViewHolder2 from a row and empties
 * them on unbind. The constructor finds each view by id in source and stores it in the holder.
 * unbind drops the holder reference first, so it can run only once, and then nulls every field the
 * constructor set.
 */
package com.oblalix.jjk.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RoundImageView;

public class UserCenterMessageGroupAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private UserCenterMessageGroupAdapter.ViewHolder2 target;

  public UserCenterMessageGroupAdapter$ViewHolder2_ViewBinding(UserCenterMessageGroupAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // headerIv must be a RoundImageView and rank_first_iv an ImageView; the other seven are
    // TextViews. A missing id or a wrong type stops the binding with an error naming the field.
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", RoundImageView.class);
    target.rank_first_iv = Utils.findRequiredViewAsType(source, R.id.rank_first_iv, "field 'rank_first_iv'", ImageView.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'vTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rank_tv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rank_tv'", TextView.class);
    target.step_tv = Utils.findRequiredViewAsType(source, R.id.step_tv, "field 'step_tv'", TextView.class);
    target.rank_desc_tv = Utils.findRequiredViewAsType(source, R.id.rank_desc_tv, "field 'rank_desc_tv'", TextView.class);
    target.step_desc_tv = Utils.findRequiredViewAsType(source, R.id.step_desc_tv, "field 'step_desc_tv'", TextView.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterMessageGroupAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call fails the check above instead of
    // touching the holder again.
    this.target = null;

    // Every field set in the constructor is nulled, so the holder keeps no views after unbinding.
    target.headerIv = null;
    target.rank_first_iv = null;
    target.vTime = null;
    target.tvTitle = null;
    target.rank_tv = null;
    target.step_tv = null;
    target.rank_desc_tv = null;
    target.step_desc_tv = null;
    target.desc_tv = null;
  }
}
