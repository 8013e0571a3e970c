/*
 * Attaches CouponNewActivity's annotated views and click handlers to a layout. bind looks up each
 * required view by id, casts it into the matching activity field, and hooks the exchange and
 * confirm views to two listener classes that call back into the activity. unbind clears the same
 * six fields so the activity no longer holds its views. bind has to run after the activity's
 * content view is set, because every lookup is of a required view.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.brarilin.middleware.widgets.xlistview.XListView;

/**
 * CouponNewActivity视图绑定类
 */
public class CouponNewActivity$$ViewBinder<T extends CouponNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mTilteView = finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'"), R.id.tv_topview_title, "field 'mTilteView'");
        target.mEtExchange = finder.castView((View) finder.findRequiredView(source, R.id.et_coupon_exchage, "field 'mEtExchange'"), R.id.et_coupon_exchage, "field 'mEtExchange'");
        // One lookup serves both the field and the click handler, so the description names both
        // for the error raised when the view is missing.
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_exchage, "field 'mTvExchange' and method 'couponExchangeClick'");
        target.mTvExchange = finder.castView(view, R.id.tv_coupon_exchage, "field 'mTvExchange'");
        // The listener extends the library's debouncing listener, so a rapid second tap is dropped
        // before couponExchangeClick runs.
        view.setOnClickListener(new ExchangeClickListener(this, target));

        target.mRlEmpty = finder.castView((View) finder.findRequiredView(source, R.id.rl_coupon_empty, "field 'mRlEmpty'"), R.id.rl_coupon_empty, "field 'mRlEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'tvConfirmClick'");
        target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
        view.setOnClickListener(new ConfirmClickListener(this, target));

        target.mLvCouponList = finder.castView((View) finder.findRequiredView(source, R.id.lv_coupon_list, "field 'mLvCouponList'"), R.id.lv_coupon_list, "field 'mLvCouponList'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set; the click listeners stay attached to the views
        // themselves.
        target.mTilteView = null;
        target.mEtExchange = null;
        target.mTvExchange = null;
        target.mRlEmpty = null;
        target.mTvConfirm = null;
        target.mLvCouponList = null;
    }
}

/**
 * Forwards a debounced click on the exchange view to the activity it was built with; the binder
 * argument is not kept.
 */
final class ExchangeClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final CouponNewActivity target;

  ExchangeClickListener(CouponNewActivity$$ViewBinder<?> binder, CouponNewActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.couponExchangeClick();
  }
}

final class ConfirmClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final CouponNewActivity target;

  ConfirmClickListener(CouponNewActivity$$ViewBinder<?> binder, CouponNewActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.tvConfirmClick();
  }
}
