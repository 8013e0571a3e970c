/*
 * Binds the nine views of the steps ranking holder by id, with each one required and cast to its
 * field type, and nulls them all in unbind. If any of the nine ids is missing from the source
 * view, bind throws at that lookup, and the fields after it stay unset.
 */
package com.brarilin.adapter;

import butterknife.ButterKnife;

import com.brarilin.R;

public class UserCenterMessageGroupAdapter$ViewHolder2$$ViewBinder<T extends UserCenterMessageGroupAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView fits each found view to the field's declared type, so an id that points at a view
    // of another class fails here rather than at first use.
    target.vTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'vTime'"), R.id.tv_time, "field 'vTime'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rank_tv = finder.castView(finder.findRequiredView(source, R.id.rank_tv, "field 'rank_tv'"), R.id.rank_tv, "field 'rank_tv'");
    target.step_tv = finder.castView(finder.findRequiredView(source, R.id.step_tv, "field 'step_tv'"), R.id.step_tv, "field 'step_tv'");
    target.rank_desc_tv = finder.castView(finder.findRequiredView(source, R.id.rank_desc_tv, "field 'rank_desc_tv'"), R.id.rank_desc_tv, "field 'rank_desc_tv'");
    target.step_desc_tv = finder.castView(finder.findRequiredView(source, R.id.step_desc_tv, "field 'step_desc_tv'"), R.id.step_desc_tv, "field 'step_desc_tv'");
    target.desc_tv = finder.castView(finder.findRequiredView(source, R.id.desc_tv, "field 'desc_tv'"), R.id.desc_tv, "field 'desc_tv'");
    target.rank_first_iv = finder.castView(finder.findRequiredView(source, R.id.rank_first_iv, "field 'rank_first_iv'"), R.id.rank_first_iv, "field 'rank_first_iv'");
    target.headerIv = finder.castView(finder.findRequiredView(source, R.id.header_iv, "field 'headerIv'"), R.id.header_iv, "field 'headerIv'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears all nine references that bind set, so the holder keeps none of the row's
    // views.
    target.vTime = null;
    target.tvTitle = null;
    target.rank_tv = null;
    target.step_tv = null;
    target.rank_desc_tv = null;
    target.step_desc_tv = null;
    target.desc_tv = null;
    target.rank_first_iv = null;
    target.headerIv = null;
  }
}
