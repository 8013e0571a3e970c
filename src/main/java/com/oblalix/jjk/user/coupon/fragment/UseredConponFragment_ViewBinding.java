/*
 * Connects a UseredConponFragment to its inflated layout when ButterKnife.bind is called from its
 * onCreateView. Each required view is found by id, cast and stored in the matching field, and the
 * exchange button is routed to couponExchangeClick. unbind clears those fields and the listener,
 * and may run only once.
 */
package com.oblalix.jjk.user.coupon.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UseredConponFragment_ViewBinding implements Unbinder {
    private UseredConponFragment target;

    private View exchangeView;

    public UseredConponFragment_ViewBinding(final UseredConponFragment target, View source) {
        this.target = target;

        View view;
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_coupon_list, "field 'mEmptyView'", EmptyView.class);
        target.rlExchange = Utils.findRequiredViewAsType(source, R.id.rl_exchange, "field 'rlExchange'", RelativeLayout.class);
        target.mEtExchange = Utils.findRequiredViewAsType(source, R.id.et_coupon_exchage, "field 'mEtExchange'", EditText.class);
        // The exchange button is both a bound field and a click target, so it is looked up once,
        // then cast and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_coupon_exchage, "field 'mTvExchange' and method 'couponExchangeClick'");
        target.mTvExchange = Utils.castView(view, R.id.tv_coupon_exchage, "field 'mTvExchange'", TextView.class);
        exchangeView = view;
        // Debouncing ignores repeat clicks until its posted reset runs; couponExchangeClick adds
        // its own exchanging flag to block repeats for the length of a network call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.couponExchangeClick();
            }
        });
        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_coupon_list_fragment, "field 'scRefresh'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_coupon_list, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    }

    @Override
    public void unbind() {
        UseredConponFragment target = this.target;
        // Guards against a second call, since target is nulled right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyView = null;
        target.rlExchange = null;
        target.mEtExchange = null;
        target.mTvExchange = null;
        target.scRefresh = null;
        target.mRecyclerView = null;

        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}
