/*
 * Binds HealthManageActivity's title bar, top title text, scroll container and web view from its
 * layout by id, and unbind clears all four fields again.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class HealthManageActivity$$ViewBinder<T extends HealthManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    // The title bar field is declared as a plain View, so the found view is assigned directly,
    // without the castView conversion the other three fields go through.
    target.title_bar = view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, R.id.scroll_layout, "field 'scrollLayout'");
    view = finder.findRequiredView(source, R.id.detail_webview, "field 'detailWebview'");
    target.detailWebview = finder.castView(view, R.id.detail_webview, "field 'detailWebview'");
  }

  @Override public void unbind(T target) {
    target.title_bar = null;
    target.tvTitle = null;
    target.scrollLayout = null;
    target.detailWebview = null;
  }
}
