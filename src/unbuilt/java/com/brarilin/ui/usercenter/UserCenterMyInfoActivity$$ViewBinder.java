/*
 * Connects UserCenterMyInfoActivity to its inflated layout: bind looks up fifteen views by
 * resource id, stores fourteen of them in the activity's fields and attaches click handlers, and
 * unbind clears those fields again. Every click handler forwards to the activity's single
 * onClick(View), which tells the views apart by id. bind must run after the layout has been set,
 * because each lookup is required.
 */
package com.brarilin.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.RoundImageView;

public class UserCenterMyInfoActivity$$ViewBinder<T extends UserCenterMyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, here the activity itself; a required lookup fails with the
   * quoted description when the layout lacks the id, so any layout change must keep all fifteen
   * ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the failure message; it has no effect on which view
    // is found.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_topview_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_setting_userface, "field 'mIvUserface' and method 'onClick'");
    target.mIvUserface = finder.castView(view, R.id.iv_setting_userface, "field 'mIvUserface'");
    // The debouncing listener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a quick double tap starts the avatar screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name EditText is also wired for clicks, but onClick has no case for its id, so these
    // clicks reach the switch and change nothing.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClick'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_idtype, "field 'mTvUserIdType'");
    target.mTvUserIdType = finder.castView(view, R.id.tv_user_idtype, "field 'mTvUserIdType'");
    view = finder.findRequiredView(source, R.id.tv_user_idcard, "field 'mTvUserCardId'");
    target.mTvUserCardId = finder.castView(view, R.id.tv_user_idcard, "field 'mTvUserCardId'");
    view = finder.findRequiredView(source, R.id.tv_user_sex, "field 'mTvUserSex'");
    target.mTvUserSex = finder.castView(view, R.id.tv_user_sex, "field 'mTvUserSex'");
    view = finder.findRequiredView(source, R.id.tv_user_age, "field 'mTvUserAge'");
    target.mTvUserAge = finder.castView(view, R.id.tv_user_age, "field 'mTvUserAge'");
    view = finder.findRequiredView(source, R.id.tv_user_nation, "field 'mTvUserNation'");
    target.mTvUserNation = finder.castView(view, R.id.tv_user_nation, "field 'mTvUserNation'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'");
    target.mTvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_quit, "field 'tvUserQuit' and method 'onClick'");
    target.tvUserQuit = finder.castView(view, R.id.tv_user_quit, "field 'tvUserQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_idtype_sel, "field 'tvIdtype' and method 'onClick'");
    target.tvIdtype = finder.castView(view, R.id.tv_idtype_sel, "field 'tvIdtype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onClick'");
    target.tvNation = finder.castView(view, R.id.tv_nation, "field 'tvNation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dial row gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_dial, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views, and
   * activity code that reads these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvUserface = null;
    target.mTvUserName = null;
    target.mTvUserIdType = null;
    target.mTvUserCardId = null;
    target.mTvUserSex = null;
    target.mTvUserAge = null;
    target.mTvUserNation = null;
    target.mTvUserPhone = null;
    target.tvFinish = null;
    target.tvUserQuit = null;
    target.tvIdtype = null;
    target.tvSex = null;
    target.tvNation = null;
  }
}
