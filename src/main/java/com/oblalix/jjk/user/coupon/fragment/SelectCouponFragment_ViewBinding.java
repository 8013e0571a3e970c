/*
 * Connects a SelectCouponFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the fragment's fields, and it wires the confirm button to
 * the fragment's confirm method. unbind reverses this and may follow the constructor only once.
 */
package com.oblalix.jjk.user.coupon.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.MyScrollView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class SelectCouponFragment_ViewBinding implements Unbinder {
    private SelectCouponFragment target;

    private View confirmView;

    public SelectCouponFragment_ViewBinding(final SelectCouponFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has the wrong type; the quoted text
        // names the field in that error.
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
        target.commonListview = Utils.findRequiredViewAsType(source, R.id.common_listview, "field 'commonListview'", RecyclerViewForEmpty.class);
        target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
        target.notcommonTitle = Utils.findRequiredViewAsType(source, R.id.notcommon_title, "field 'notcommonTitle'", TextView.class);
        target.notcommonListview = Utils.findRequiredViewAsType(source, R.id.notcommon_listview, "field 'notcommonListview'", RecyclerViewForEmpty.class);
        target.notcommonLayout = Utils.findRequiredViewAsType(source, R.id.notcommon_layout, "field 'notcommonLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        // Kept so that unbind can detach the click listener after the fragment's fields are
        // cleared.
        confirmView = view;
        // The debouncing listener ignores further clicks on any debounced view until a reset it
        // posts to the view has run, so a fast double tap calls confirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scrollView'", MyScrollView.class);
    }

    @Override
    public void unbind() {
        SelectCouponFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitle = null;
        target.commonListview = null;
        target.commonLayout = null;
        target.notcommonTitle = null;
        target.notcommonListview = null;
        target.notcommonLayout = null;
        target.mTvConfirm = null;
        target.emptyView = null;
        target.scrollView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
