/*
 * Looks up the title, pager, index dots, meal name and four detail sections in the given root and
 * assigns them to MealRecomDetailActivity's fields. Each lookup throws with the field name if the
 * view is missing or of the wrong type. unbind clears them all again.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.health.view.MealRecomDetailView;
import com.oblalix.jjk.widget.ImageIndexLayout;
import com.oblalix.jjk.widget.autoscrollviewpager.AutoScrollViewPager;

public class MealRecomDetailActivity_ViewBinding implements Unbinder {
  private MealRecomDetailActivity target;

  public MealRecomDetailActivity_ViewBinding(MealRecomDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpMealRecom = Utils.findRequiredViewAsType(source, R.id.image_page, "field 'vpMealRecom'", AutoScrollViewPager.class);
    target.imageIndexPoint = Utils.findRequiredViewAsType(source, R.id.image_index_point, "field 'imageIndexPoint'", ImageIndexLayout.class);
    target.tvDetailMeal = Utils.findRequiredViewAsType(source, R.id.tv_detail_meal, "field 'tvDetailMeal'", TextView.class);
    target.effectView = Utils.findRequiredViewAsType(source, R.id.effect_view, "field 'effectView'", MealRecomDetailView.class);
    target.materialView = Utils.findRequiredViewAsType(source, R.id.material_view, "field 'materialView'", MealRecomDetailView.class);
    target.practiceView = Utils.findRequiredViewAsType(source, R.id.practice_view, "field 'practiceView'", MealRecomDetailView.class);
    target.attentionView = Utils.findRequiredViewAsType(source, R.id.attention_view, "field 'attentionView'", MealRecomDetailView.class);
  }

  @Override public void unbind() {
    MealRecomDetailActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so stale views are not
    // reached after unbinding.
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
