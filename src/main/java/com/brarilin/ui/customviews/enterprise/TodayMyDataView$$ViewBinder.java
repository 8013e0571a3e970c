/*
 * Connects each annotated view field of TodayMyDataView to its child in the source layout, and
 * later drops those references. bind finds each view by id through the finder and then casts it to
 * the field's type, with a description string naming the field. unbind sets every field back to
 * null, so the target must not use these views after unbind until bind runs again.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class TodayMyDataView$$ViewBinder<T extends com.brarilin.ui.customviews.enterprise.TodayMyDataView> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the same find-then-cast pair for each of the eleven fields, reusing the single local view
   * between pairs. The target's fields are package-visible, so this class in the same package can
   * assign them directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_iv, "field 'headerIv'");
    // castView takes its result type from the assigned field, for example RoundImageView for
    // headerIv and TextView for myRankTv. The id and field text are passed again so that a failed
    // cast can name the field.
    target.headerIv = finder.castView(view, R.id.header_iv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.my_rank_tv, "field 'myRankTv'");
    target.myRankTv = finder.castView(view, R.id.my_rank_tv, "field 'myRankTv'");
    view = finder.findRequiredView(source, R.id.likeView, "field 'likeView'");
    target.likeView = finder.castView(view, R.id.likeView, "field 'likeView'");
    view = finder.findRequiredView(source, R.id.step_tv, "field 'stepTv'");
    target.stepTv = finder.castView(view, R.id.step_tv, "field 'stepTv'");
    view = finder.findRequiredView(source, R.id.first_desc_tv, "field 'firstDescTv'");
    target.firstDescTv = finder.castView(view, R.id.first_desc_tv, "field 'firstDescTv'");
    view = finder.findRequiredView(source, R.id.first_header_iv, "field 'firstHeaderIv'");
    target.firstHeaderIv = finder.castView(view, R.id.first_header_iv, "field 'firstHeaderIv'");
    view = finder.findRequiredView(source, R.id.first_rl, "field 'firstRl'");
    target.firstRl = finder.castView(view, R.id.first_rl, "field 'firstRl'");
    view = finder.findRequiredView(source, R.id.enterprise_enter_user_distance_tv, "field 'enterpriseEnterUserDistanceTv'");
    target.enterpriseEnterUserDistanceTv = finder.castView(view, R.id.enterprise_enter_user_distance_tv, "field 'enterpriseEnterUserDistanceTv'");
    view = finder.findRequiredView(source, R.id.enterprise_enter_user_calorie_tv, "field 'enterpriseEnterUserCalorieTv'");
    target.enterpriseEnterUserCalorieTv = finder.castView(view, R.id.enterprise_enter_user_calorie_tv, "field 'enterpriseEnterUserCalorieTv'");
    view = finder.findRequiredView(source, R.id.enterprise_enter_user_score_tv, "field 'enterpriseEnterUserScoreTv'");
    target.enterpriseEnterUserScoreTv = finder.castView(view, R.id.enterprise_enter_user_score_tv, "field 'enterpriseEnterUserScoreTv'");
    // Last pair: unitCalorieTv is bound like the others, and every field that TodayMyDataView
    // marks with @Bind has a matching pair here.
    view = finder.findRequiredView(source, R.id.unit_calorie_tv, "field 'unitCalorieTv'");
    target.unitCalorieTv = finder.castView(view, R.id.unit_calorie_tv, "field 'unitCalorieTv'");
  }

  /**
   * Nulls exactly the eleven fields that bind set, so the target no longer holds the views. It
   * does not remove the views from the layout or change them.
   */
  @Override public void unbind(T target) {
    target.headerIv = null;
    target.myRankTv = null;
    target.likeView = null;
    target.stepTv = null;
    target.firstDescTv = null;
    target.firstHeaderIv = null;
    target.firstRl = null;
    target.enterpriseEnterUserDistanceTv = null;
    target.enterpriseEnterUserCalorieTv = null;
    target.enterpriseEnterUserScoreTv = null;
    target.unitCalorieTv = null;
  }
}
