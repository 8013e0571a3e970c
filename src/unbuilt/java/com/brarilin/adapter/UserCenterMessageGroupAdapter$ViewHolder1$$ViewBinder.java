/*
 * Follows the same pattern for the heart row holder, covering four views including the tappable
 * like_rl area. bind must complete before bindEntity reads these fields.
 */
package com.brarilin.adapter;

import butterknife.ButterKnife;

import com.brarilin.R;

public class UserCenterMessageGroupAdapter$ViewHolder1$$ViewBinder<T extends UserCenterMessageGroupAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.headerIv = finder.castView(finder.findRequiredView(source, R.id.header_iv, "field 'headerIv'"), R.id.header_iv, "field 'headerIv'");
    target.descTv = finder.castView(finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'"), R.id.desc_tv, "field 'descTv'");
    target.vTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'vTime'"), R.id.tv_time, "field 'vTime'");
    target.likeRl = finder.castView(finder.findRequiredView(source, R.id.like_rl, "field 'likeRl'"), R.id.like_rl, "field 'likeRl'");
  }

  @Override
  public void unbind(T target) {
    // Clears all four references that bind set, so the holder no longer points at the row's views.
    target.headerIv = null;
    target.descTv = null;
    target.vTime = null;
    target.likeRl = null;
  }
}
