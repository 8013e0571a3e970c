/*
 * Binds HealthLectureArticleActivity's four TextViews, the top title plus the article title, time
 * and detail, from its layout by id. findRequiredView fails when a view is absent and uses the
 * quoted field name to report it, and castView converts each view to its field type. unbind nulls
 * all four fields so the activity stops referencing the views after it is released.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class HealthLectureArticleActivity$$ViewBinder<T extends HealthLectureArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_article_title, "field 'tvArticleTitle'");
    target.tvArticleTitle = finder.castView(view, R.id.tv_article_title, "field 'tvArticleTitle'");
    view = finder.findRequiredView(source, R.id.tv_article_time, "field 'tvArticleTime'");
    target.tvArticleTime = finder.castView(view, R.id.tv_article_time, "field 'tvArticleTime'");
    view = finder.findRequiredView(source, R.id.tv_article_detail, "field 'tvArticleDetail'");
    target.tvArticleDetail = finder.castView(view, R.id.tv_article_detail, "field 'tvArticleDetail'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvArticleTitle = null;
    target.tvArticleTime = null;
    target.tvArticleDetail = null;
  }
}
