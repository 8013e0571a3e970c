/*
 * Binds the rank activity's title, list and empty view to tv_topview_title, lv_products and
 * empty_view; mListView comes from lv_products. unbind nulls all three fields. After that
 * mListView is null, which is the case the activity's onSuccess and finishRefresh check for.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class EnterpriseEventGroupRankActivity$$ViewBinder<T extends EnterpriseEventGroupRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.lv_products, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_products, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.mListView = null;
    target.mEmptyView = null;
  }
}
