/*
 * Binds the coupon-select fragment's views from a layout source into its fields. Each view is
 * looked up by id as required and cast to its field's type, and the confirm view gets a debounced
 * click handler that calls the fragment's confirm method. bind must run before the fields are
 * used, and unbind clears the same six fields so the fragment keeps no view references.
 */
package com.brarilin.ui.coupon;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class CouponSelectListFragment$$ViewBinder<T extends CouponSelectListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rlExchange = finder.castView((View) finder.findRequiredView(source, R.id.rl_exchange, "field 'rlExchange'"), R.id.rl_exchange, "field 'rlExchange'");
        target.mEtExchange = finder.castView((View) finder.findRequiredView(source, R.id.et_coupon_exchage, "field 'mEtExchange'"), R.id.et_coupon_exchage, "field 'mEtExchange'");
        target.mTvExchange = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_exchage, "field 'mTvExchange'"), R.id.tv_coupon_exchage, "field 'mTvExchange'");
        target.mEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'"), R.id.empty_view, "field 'mEmptyView'");
        // The confirm view is looked up once and serves both the field and the click handler, so
        // the error text names both.
        View view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
        target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
        // The debouncing listener drops rapid repeat clicks, so confirm is not run twice for one
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.lv_coupon_list, "field 'mListView'"), R.id.lv_coupon_list, "field 'mListView'");
    }

    /**
     * Nulls every field set in bind.
     */
    @Override
    public void unbind(T target) {
        target.rlExchange = null;
        target.mEtExchange = null;
        target.mTvExchange = null;
        target.mEmptyView = null;
        target.mTvConfirm = null;
        target.mListView = null;
    }
}
