/*
 * Shows the user's coupons in a pull-to-refresh XListView and loads them ten at a time through
 * ApiClient. loadCoupons sends a request for the current page unless one is in flight. The shared
 * callback appends the parsed page to coupons, creates the adapter on first use and hands it the
 * whole list. Pull-to-refresh and a CouponRefreshEvent both reset to page 0 and an empty list
 * before loading, while load-more advances the page. The EventBus registration lasts only while
 * the view is attached.
 */
package com.brarilin.ui.order;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.entity.CouponEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponMainView extends LinearLayout implements XListView.IXListViewListener {
    private CouponActionListener listener;
    /** Adds the page of coupons to the list; any reply, or none, ends the load. */
    private NetCallback callback = new NetCallback() {
        @Override
        public void onSuccess(String json) {
            try {
                // A reply that does not parse leaves the list unchanged, yet the adapter is still
                // created and refreshed below.
                coupons.addAll(new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<CouponEntity>>() {
                }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adapter == null) {
                adapter = new CouponsAdapter(getContext(), listener);
                mCouponsListView.setAdapter(adapter);
            }
            adapter.setData(coupons);
        }

        @Override
        public void onFinish() {
            onLoadFinished();
        }
    };
    /**
     * Set by loadCoupons and cleared only by onLoadFinished; while it is true, further loadCoupons
     * calls are ignored.
     */
    private boolean loading;
    private CouponsAdapter adapter;
    private List<CouponEntity> coupons = new ArrayList<>();
    private int page;

    @Bind(R.id.lv_coupons)
    protected XListView mCouponsListView;
    @Bind(R.id.tv_topview_title)
    protected TextView mTitleView;
    @Bind(R.id.tv_finish)
    protected TextView mRightView;


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This is paired with EventBus.getDefault().unregister(this) on detach, so the view stays
        // registered only while attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(CouponRefreshEvent event) {
        page = 0;
        coupons.clear();
        loadCoupons();
    }

    @Override
    public void onRefresh() {
        // Clearing the loading flag first lets the new request go out even if an earlier one has
        // not finished.
        onLoadFinished();
        page = 0;
        coupons.clear();
        // Pushes the emptied list to the adapter at once, before the new page arrives.
        if (adapter != null) {
            adapter.setData(this.coupons);
        }
        loadCoupons();
    }

    @Override
    public void onLoadMore() {
        onLoadFinished();
        page++;
        loadCoupons();
    }

    @OnClick(R.id.iv_back)
    protected void onLeftClick() {
        if (listener != null) {
            listener.goBack();
        }
    }

    @OnClick(R.id.tv_finish)
    protected void onRightClick() {
        if (listener != null) {
            listener.switchView(0, 2, null);
        }
    }

    public void loadCoupons() {
        if (!loading) {
            loading = true;
            mCouponsListView.setPullLoadEnable(true);
            // The offset is page times the page size of 10, so page 2 asks for items 20 to 29.
            ApiClient.getInstance().requestCoupons(page * 10, 10, callback);
        }
    }

    private void onLoadFinished() {
        loading = false;
        mCouponsListView.stopRefresh();
        mCouponsListView.stopLoadMore();
        // Stamps the list header with the time the load finished, as hours and minutes.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        mCouponsListView.setRefreshTime(format.format(new Date()));
    }

    protected CouponMainView() {
        super(null);
    }
}
