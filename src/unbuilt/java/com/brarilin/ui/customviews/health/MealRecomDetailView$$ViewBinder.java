/*
 * Binds MealRecomDetailView's title image, title text and content text to views found by id in the
 * source. Each lookup is required, and unbind nulls the same three fields.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class MealRecomDetailView$$ViewBinder<T extends com.brarilin.ui.customviews.health.MealRecomDetailView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titileIv = finder.castView((View) finder.findRequiredView(source, R.id.titile_iv, "field 'titileIv'"), R.id.titile_iv, "field 'titileIv'");
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.contentTv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
      }

  /**
   * unbind drops only the field references and leaves the views themselves unchanged.
   */
  @Override public void unbind(T target) {
    target.titileIv = null;
    target.titleTv = null;
    target.contentTv = null;
  }
}
