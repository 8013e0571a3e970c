/*
 * Binds the seven views the recommendation screen needs, by id. Each is required, so a missing
 * view fails with the field name in the message. It also wires the checkup intro text to the
 * screen's onCheckupIntro. unbind nulls the same seven fields.
 */
package com.brarilin.ui.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.FixedHighListView;

public class ParentRecommendActivity$$ViewBinder<T extends ParentRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.ll_risk_left, "field 'llRiskLeft'");
    target.llRiskLeft = finder.castView(view, R.id.ll_risk_left, "field 'llRiskLeft'");
    view = finder.findRequiredView(source, R.id.ll_risk_right, "field 'llRiskRight'");
    target.llRiskRight = finder.castView(view, R.id.ll_risk_right, "field 'llRiskRight'");
    view = finder.findRequiredView(source, R.id.lv_checkupOption, "field 'lvCheckupOption'");
    target.lvCheckupOption = finder.castView(view, R.id.lv_checkupOption, "field 'lvCheckupOption'");
    view = finder.findRequiredView(source, R.id.tv_recommend_desc, "field 'tvRecommendDesc'");
    target.tvRecommendDesc = finder.castView(view, R.id.tv_recommend_desc, "field 'tvRecommendDesc'");
    // The message names both the field and the click method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.tv_checkup_intro, "field 'tvCheckupIntro' and method 'onCheckupIntro'");
    target.tvCheckupIntro = finder.castView(view, R.id.tv_checkup_intro, "field 'tvCheckupIntro'");
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after one is handled, so a quick double tap calls onCheckupIntro once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckupIntro();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.tvTopTitle = null;
    target.llRiskLeft = null;
    target.llRiskRight = null;
    target.lvCheckupOption = null;
    target.tvRecommendDesc = null;
    target.tvCheckupIntro = null;
  }
}
