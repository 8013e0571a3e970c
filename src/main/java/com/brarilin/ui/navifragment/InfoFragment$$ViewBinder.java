package com.brarilin.ui.navifragment;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.tv_topview_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    // mBack is declared as a plain View, so no cast is needed.
    target.mBack = view;
    view = finder.findRequiredView(source, R.id.image_slide_page, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.image_slide_page, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.layout_circle_images, "field 'mImageCircleView'");
    target.mImageCircleView = finder.castView(view, R.id.layout_circle_images, "field 'mImageCircleView'");
    view = finder.findRequiredView(source, R.id.info_list, "field 'infoList'");
    target.infoList = finder.castView(view, R.id.info_list, "field 'infoList'");
    view = finder.findRequiredView(source, R.id.ll_informatoin_expand, "field 'llInformatoinExpand'");
    target.llInformatoinExpand = finder.castView(view, R.id.ll_informatoin_expand, "field 'llInformatoinExpand'");
  }

  /**
   * Clears the view fields once the view is gone.
   */
  @Override public void unbind(T target) {
    target.mTopTitle = null;
    target.mBack = null;
    target.mViewPager = null;
    target.mImageCircleView = null;
    target.infoList = null;
    target.llInformatoinExpand = null;
  }
}
