/*
 * Connects MealRecomDetailActivity to its layout: bind looks up eight required views by id, namely
 * the title, the auto-scrolling image pager, its index dots, the meal name text and four detail
 * sections, and casts each into the matching field. No click listeners are set. unbind clears the
 * same eight fields, so the activity must not touch them after ButterKnife.unbind.
 */
package com.brarilin.ui.health;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.autoscrollviewpager.AutoScrollViewPager;
import com.brarilin.ui.customviews.ImageIndexLayout;
import com.brarilin.ui.customviews.health.MealRecomDetailView;

public class MealRecomDetailActivity$$ViewBinder<T extends MealRecomDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.image_page, "field 'vpMealRecom'");
    target.vpMealRecom = finder.castView(view, R.id.image_page, "field 'vpMealRecom'");
    view = finder.findRequiredView(source, R.id.image_index_point, "field 'imageIndexPoint'");
    target.imageIndexPoint = finder.castView(view, R.id.image_index_point, "field 'imageIndexPoint'");
    view = finder.findRequiredView(source, R.id.tv_detail_meal, "field 'tvDetailMeal'");
    target.tvDetailMeal = finder.castView(view, R.id.tv_detail_meal, "field 'tvDetailMeal'");
    // The four detail sections share one view type; only the ids tie each field to its place in
    // the layout, so swapping two ids here would swap where their content shows.
    view = finder.findRequiredView(source, R.id.effect_view, "field 'effectView'");
    target.effectView = finder.castView(view, R.id.effect_view, "field 'effectView'");
    view = finder.findRequiredView(source, R.id.material_view, "field 'materialView'");
    target.materialView = finder.castView(view, R.id.material_view, "field 'materialView'");
    view = finder.findRequiredView(source, R.id.practice_view, "field 'practiceView'");
    target.practiceView = finder.castView(view, R.id.practice_view, "field 'practiceView'");
    view = finder.findRequiredView(source, R.id.attention_view, "field 'attentionView'");
    target.attentionView = finder.castView(view, R.id.attention_view, "field 'attentionView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.vpMealRecom = null;
    target.imageIndexPoint = null;
    target.tvDetailMeal = null;
    target.effectView = null;
    target.materialView = null;
    target.practiceView = null;
    target.attentionView = null;
  }
}
