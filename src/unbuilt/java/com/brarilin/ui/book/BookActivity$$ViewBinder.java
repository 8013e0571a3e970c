/*
 * Connects four views in a BookActivity layout to that activity's fields, and clears them again.
 * bind looks up each view by id as a required view, then casts it to the field's type. unbind sets
 * the same four fields back to null.
 */
package com.brarilin.ui.book;

import android.view.View;

import com.brarilin.R;

public class BookActivity$$ViewBinder<T extends com.brarilin.ui.book.BookActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the description string names the field in the error ButterKnife
    // raises when that id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.img_title_indication, "field 'mImgMoreView'");
    target.mImgMoreView = finder.castView(view, R.id.img_title_indication, "field 'mImgMoreView'");
    view = finder.findRequiredView(source, R.id.tv_topview_title_ex, "field 'mTitleViewEx'");
    target.mTitleViewEx = finder.castView(view, R.id.tv_topview_title_ex, "field 'mTitleViewEx'");
    view = finder.findRequiredView(source, R.id.img_tv_ll, "field 'llTitleEx'");
    target.llTitleEx = finder.castView(view, R.id.img_tv_ll, "field 'llTitleEx'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mImgMoreView = null;
    target.mTitleViewEx = null;
    target.llTitleEx = null;
  }
}
