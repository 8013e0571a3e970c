/*
 * Shows the usable coupons fetched from ApiClient and passes the user's choice to a
 * CouponActionListener. Each request sends the current page and status, and the reply comes back
 * through this view's NetCallback methods. Each of those methods stops the list's refresh
 * indicators through refreshListView. Pull-to-refresh requests again, while load-more does
 * nothing. An empty or unreadable reply makes the listener switch views with code 5, and confirm
 * passes the adapter's selected coupon with code 6.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.entity.CouponEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponChoiceView extends LinearLayout implements NetCallback, XListView.IXListViewListener {
    /**
     * Only read here, never advanced, so every request asks for the same page.
     */
    private int page;
    private CouponUsableAdapter adapter;
    /**
     * Sent with page on every usable-coupons request.
     */
    private String status;
    private CouponActionListener listener;

    @Bind(R.id.tv_topview_title)
    protected TextView mTitleView;
    @Bind(R.id.lv_coupons)
    protected XListView mListView;
    @Bind(R.id.btn_confirm)
    protected View mConfirmView;

    private void requestCoupons() {
        // The reply arrives through onSuccess, onFailure or onError on this view.
        ApiClient.getInstance().requestUsableCoupons(page, status, this);
    }

    @OnClick(R.id.iv_back)
    protected void onLeftClick() {
        if(listener != null) {
            listener.goBack();
        }
    }

    @OnClick(R.id.btn_confirm)
    protected void onCouponClick() {
        if(listener != null) {
            listener.switchView(-1, 6, adapter.getSelectedCoupon());
        }
    }

    /**
     * Refresh indicators are stopped before parsing, so they stop even if the body fails to parse.
     */
    @Override
    public void onSuccess(String json) {
        refreshListView();
        List<CouponEntity> coupons = new ArrayList<CouponEntity>();
        try {
            com.google.gson.Gson mapper = new com.google.gson.Gson();
            // A reply whose root is not a JSON array throws here and reaches the catch, which
            // switches views just as an empty result does.
            com.google.gson.JsonArray rootNode = new com.google.gson.JsonParser().parse(json).getAsJsonArray();
            // Null entries are skipped rather than added.
            for (int i = 0; i < rootNode.size(); ++i) {
                CouponEntity coupon = mapper.fromJson(rootNode.get(i), CouponEntity.class);
                if (coupon != null)
                    coupons.add(coupon);
            }
            // With no usable coupons the listener switches views instead of showing an empty list.
            // The confirm button is shown only when at least one coupon was parsed.
            if (coupons.size() == 0) {
                if(listener != null) {
                    listener.switchView(-1, 5, null);
                }
            } else {
                if (adapter == null) {
                    // The adapter is created on the first non-empty reply and kept. Later replies
                    // replace its rows through setData instead of adding to them.
                    adapter = new CouponUsableAdapter(getContext());
                    mListView.setAdapter(adapter);
                }
                adapter.setData(coupons);
                mConfirmView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(listener != null) {
                listener.switchView(-1, 5, null);
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshListView();
        requestCoupons();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onFailure(String msg) {
        refreshListView();
    }

    @Override
    public void onError() {
        refreshListView();
    }

    private void refreshListView() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // A new format is built on each call. The text is the current hour and minute, e.g.
        // "09:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        mListView.setRefreshTime(format.format(new Date()));
    }

    protected CouponChoiceView() {
        super(null);
    }
}
