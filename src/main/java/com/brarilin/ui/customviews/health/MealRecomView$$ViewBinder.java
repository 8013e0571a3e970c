/*
 * Binds MealRecomView's meal pager, index dots and detail text to views found by id in the source,
 * with no click handlers. unbind nulls the same three fields.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;

import com.brarilin.R;

public class MealRecomView$$ViewBinder<T extends com.brarilin.ui.customviews.health.MealRecomView> implements butterknife7.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife7.ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so the source must contain all three ids.
        target.vpMealRecom = finder.castView((View) finder.findRequiredView(source, R.id.vp_meal_recom, "field 'vpMealRecom'"), R.id.vp_meal_recom, "field 'vpMealRecom'");
        target.imageIndexPoint = finder.castView((View) finder.findRequiredView(source, R.id.image_index_point, "field 'imageIndexPoint'"), R.id.image_index_point, "field 'imageIndexPoint'");
        target.tvDetailMeal = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_meal, "field 'tvDetailMeal'"), R.id.tv_detail_meal, "field 'tvDetailMeal'");
      }

  @Override public void unbind(T target) {
    target.vpMealRecom = null;
    target.imageIndexPoint = null;
    target.tvDetailMeal = null;
  }
}
