/*
 * Binds four title bar views of the chronic disease screen: the title text, the indicator arrow,
 * the secondary title text and the clickable title group. Each is found by required id and cast to
 * its field type. Unbind nulls all four, so the target must not use them afterward.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class ChronicDiseaseActivity$$ViewBinder<T extends com.brarilin.ui.health.ChronicDiseaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title text comes from the tv_topview_title id, and a missing view fails binding with the
    // given description.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.img_title_indication, "field 'mImgMoreView'");
    target.mImgMoreView = finder.castView(view, R.id.img_title_indication, "field 'mImgMoreView'");
    view = finder.findRequiredView(source, R.id.tv_topview_title_ex, "field 'mTitleViewEx'");
    target.mTitleViewEx = finder.castView(view, R.id.tv_topview_title_ex, "field 'mTitleViewEx'");
    // The title group that opens the menu is cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.img_tv_ll, "field 'llTitleEx'");
    target.llTitleEx = finder.castView(view, R.id.img_tv_ll, "field 'llTitleEx'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mImgMoreView = null;
    target.mTitleViewEx = null;
    target.llTitleEx = null;
  }
}
