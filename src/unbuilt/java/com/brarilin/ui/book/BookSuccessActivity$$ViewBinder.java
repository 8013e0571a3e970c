/*
 * Binds the views of BookSuccessActivity by resource id into its annotated fields and attaches its
 * click handlers through ButterKnife. bind must run after the layout is set, because each view is
 * looked up in the source and must exist. unbind releases the field references when the activity
 * is torn down.
 */
package com.brarilin.ui.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BookSuccessActivity$$ViewBinder<T extends BookSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id stops binding at that view rather than
   * leaving a null field. The string passed in each lookup only names the field or method in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.tv_top_risk_title, "field 'tvTopRiskTitle'");
    target.tvTopRiskTitle = finder.castView(view, R.id.tv_top_risk_title, "field 'tvTopRiskTitle'");
    view = finder.findRequiredView(source, R.id.tv_top_risk_content, "field 'tvTopRiskContent'");
    target.tvTopRiskContent = finder.castView(view, R.id.tv_top_risk_content, "field 'tvTopRiskContent'");
    view = finder.findRequiredView(source, R.id.iv_top_risk, "field 'ivRisk'");
    target.ivRisk = finder.castView(view, R.id.iv_top_risk, "field 'ivRisk'");
    view = finder.findRequiredView(source, R.id.ll_risk_left, "field 'llRiskLeft'");
    target.llRiskLeft = finder.castView(view, R.id.ll_risk_left, "field 'llRiskLeft'");
    view = finder.findRequiredView(source, R.id.ll_risk_right, "field 'llRiskRight'");
    target.llRiskRight = finder.castView(view, R.id.ll_risk_right, "field 'llRiskRight'");
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'llSale'");
    target.llSale = finder.castView(view, R.id.ll_sale, "field 'llSale'");
    view = finder.findRequiredView(source, R.id.tv_cut_desc, "field 'tvCutDesc'");
    target.tvCutDesc = finder.castView(view, R.id.tv_cut_desc, "field 'tvCutDesc'");
    // This view both fills ivSelectall and gets a debounced listener, so a quick double tap on the
    // icon calls onSelectAll once.
    view = finder.findRequiredView(source, R.id.iv_selectall, "field 'ivSelectall' and method 'onSelectAll'");
    target.ivSelectall = finder.castView(view, R.id.iv_selectall, "field 'ivSelectall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectAll();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // Only a click handler is attached here; the activity keeps no field for this view.
    view = finder.findRequiredView(source, R.id.tv_checkup_intro, "method 'onCheckupIntro'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCheckupIntro();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_balance, "method 'onCreateOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCreateOrder();
        }
      });
    // A second view also routes to onSelectAll, so the icon and its label select all items the
    // same way.
    view = finder.findRequiredView(source, R.id.tv_selectall, "method 'onSelectAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectAll();
        }
      });
  }

  /**
   * Only the ten bound fields are nulled; the click listeners set in bind stay on their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.tvTopRiskTitle = null;
    target.tvTopRiskContent = null;
    target.ivRisk = null;
    target.llRiskLeft = null;
    target.llRiskRight = null;
    target.llSale = null;
    target.tvCutDesc = null;
    target.ivSelectall = null;
    target.tvPrice = null;
  }
}
