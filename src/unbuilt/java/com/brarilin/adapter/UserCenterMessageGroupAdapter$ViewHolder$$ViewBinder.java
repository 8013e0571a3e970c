/*
 * Connects a plain message holder to its views: bind looks up the three required views by id in
 * the source, casts each one to its field's type and stores it. unbind sets the same fields back
 * to null. A missing id makes findRequiredView throw, with the quoted field name in its message.
 */
package com.brarilin.adapter;

import butterknife.ButterKnife;

import com.brarilin.R;

public class UserCenterMessageGroupAdapter$ViewHolder$$ViewBinder<T extends UserCenterMessageGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.vTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'vTime'"), R.id.tv_time, "field 'vTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.vTime = null;
  }
}
