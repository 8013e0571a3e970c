package com.brarilin.ui.navifragment;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.oblalix.jjk.R;

/**
 * ButterKnife binder for HomePageFragment. Every view here is required, so the layout must hold
 * each id or bind throws.
 */
public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the click listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.instant_call, "field 'instantCall'");
    target.instantCall = finder.castView(view, R.id.instant_call, "field 'instantCall'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.sicktag_ll, "field 'sicktagLl'");
    target.sicktagLl = finder.castView(view, R.id.sicktag_ll, "field 'sicktagLl'");
    view = finder.findRequiredView(source, R.id.check_card_pager, "field 'mCardPager'");
    target.mCardPager = finder.castView(view, R.id.check_card_pager, "field 'mCardPager'");
    view = finder.findRequiredView(source, R.id.check_card_container, "field 'mCardContainer'");
    target.mCardContainer = finder.castView(view, R.id.check_card_container, "field 'mCardContainer'");
    view = finder.findRequiredView(source, R.id.iv_imunread, "field 'iv_imunread'");
    target.iv_imunread = finder.castView(view, R.id.iv_imunread, "field 'iv_imunread'");
    view = finder.findRequiredView(source, R.id.iv_user, "method 'userIconClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the next main-thread pass, so a double tap opens one screen only.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.userIconClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_homepage_callcenter_explain, "method 'callcenterExplainClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.callcenterExplainClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_check_appoint, "method 'checkAppointClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkAppointClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buy_product, "method 'buyProductClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buyProductClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_health_activity, "method 'healthActivityClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.healthActivityClick();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still point at the
   * fragment.
   */
  @Override public void unbind(T target) {
    target.instantCall = null;
    target.idFlowlayout = null;
    target.sicktagLl = null;
    target.mCardPager = null;
    target.mCardContainer = null;
    target.iv_imunread = null;
  }
}
