/*
 * Shows expired coupons in a paged pull-to-refresh list, reusing the usable-coupon layout with its
 * exchange row hidden. onResume, onHiddenChanged and a pull refresh reset to page 1 and call
 * requestCoupons. requestCoupons is guarded by isLoading and asks ApiClient.getPassDateCouponList
 * for pages of 10, with this fragment as the callback. onSuccess parses the Gson result, replaces
 * or extends couponList, refreshes the adapter and advances pageIndex, and finishLoading releases
 * the flag. Failures keep any loaded coupons, show the empty view only when nothing is loaded, and
 * show a load-failed toast.
 */
package com.brarilin.ui.coupon;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.oblalix.jjk.entity.CouponEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.oblalix.jjk.widget.EmptyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * 过期优惠券
 */
public class CouponPassDateListFragment extends BaseCouponFragment implements ResponseCallback2, XListView.XListViewListener {
    @Bind(R.id.rl_exchange)
    RelativeLayout rlExchange;
    @Bind(R.id.et_coupon_exchage)
    EditText mEtExchange;
    @Bind(R.id.tv_coupon_exchage)
    TextView mTvExchange;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.lv_coupon_list)
    protected XListView mListView;
    /**
     * Set while a list request is pending; finishLoading or the catch in onSuccess clears it.
     */
    private boolean isLoading;
    private int pageIndex = 1;
    /**
     * A page shorter than 10 items turns load-more off; a full page turns it on.
     */
    private final int pageSize = 10;
    private CouponAdapter adapter;
    /**
     * The adapter receives this same list, and onSuccess fills it in place.
     */
    private List<CouponEntity> couponList = new ArrayList<>();

    public static CouponPassDateListFragment newInstance() {
        Bundle args = new Bundle();
        CouponPassDateListFragment fragment = new CouponPassDateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_can_use_list, container, false);
        ButterKnife.bind(this, view);
        setTitle(R.string.coupon_pass_date);
        initViews();
        return view;
    }

    private void initViews() {
        // The shared layout's exchange row is hidden because expired coupons cannot be redeemed
        // here.
        rlExchange.setVisibility(View.GONE);
        // Load-more starts off; onSuccess turns it on once a full page arrives.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        adapter = new CouponAdapter(getActivity(), couponList, 2);
        mListView.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Coupon);
        TextView tv = (TextView) mEmptyView.findViewById(R.id.empty_tips);
        // Sets the empty-state message saying there are no expired coupons.
        tv.setText("无过期优惠券");
    }

    @Override
    public void onResume() {
        adapter.notifyDataSetChanged();
        // The page is reset only when idle, so an in-flight response for a later page is not
        // treated as page 1 and does not clear the list.
        if (!isLoading) pageIndex = 1;
        requestCoupons();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitle(R.string.coupon_pass_date);
        if (!hidden) {
            if (!isLoading) pageIndex = 1;
            requestCoupons();
        }
    }

    private void updateList() {
        adapter.setCoupons(couponList);
        adapter.notifyDataSetChanged();
        // When nothing is loaded, the empty view is attached so the list can switch to it.
        if (adapter == null || adapter.isEmpty()) {
            mListView.setVisibility(View.VISIBLE);
            mListView.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void onRefresh() {
        if (!isLoading) pageIndex = 1;
        requestCoupons();
    }

    @Override
    public void onLoadMore() {
        requestCoupons();
    }

    private void requestCoupons() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The blocking dialog appears only while the list is empty; later loads use the list's own
        // indicators.
        if (couponList.size() == 0) {
            LoadingUtils.showLoading(getActivity(), getActivity().getString(R.string.coupon_loading));
        }
        if (pageIndex == 0) {
            mListView.setPullLoadEnable(true);
        }
        ApiClient.getInstance().getPassDateCouponList(this, pageIndex, pageSize);
    }

    private void finishLoading() {
        isLoading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String date = dateFormat.format(new Date());
        mListView.setRefreshTime(date);
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Pauses the calling thread for 200 ms before the loading dialog is dismissed.
            SystemClock.sleep(200);
            LoadingUtils.dismissLoading();
            if (TextUtils.isEmpty(result)) {
                finishLoading();
                mListView.setEmptyView(mEmptyView);
            } else {
                mListView.setVisibility(View.VISIBLE);
                CouponEntity.CouponListResult couponListResult = new Gson().fromJson(result, CouponEntity.CouponListResult.class);
                if (couponListResult != null && couponListResult.isSuccess() && couponListResult.getJjk_result() != null) {
                    // Page 1 replaces the list and later pages append to it.
                    if (pageIndex <= 1) {
                        couponList.clear();
                    }
                    // Load-more is decided on every page. For example, 10 items turns it on and
                    // pageIndex goes to 2; a following page of 7 turns it off and leaves 17
                    // coupons.
                    if (couponListResult.getJjk_result().size() < pageSize) {
                        mListView.setPullLoadEnable(false);
                    } else
                        mListView.setPullLoadEnable(true);
                    couponList.addAll(couponListResult.getJjk_result());
                } else {
                    // The server reported failure or sent no list: paging stops and existing
                    // coupons stay shown.
                    mListView.setPullLoadEnable(false);
                    mListView.setEmptyView(mEmptyView);
                }
                updateList();
                pageIndex++;
                finishLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isLoading = false;
            if (mListView != null) {
                finishLoading();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        try {
            LoadingUtils.dismissLoading();
            finishLoading();
            // Loaded coupons are kept; pageIndex is unchanged, so the next attempt asks for the
            // same page.
            if (adapter == null || adapter.isEmpty()) {
                mListView.setVisibility(View.VISIBLE);
                mListView.setEmptyView(mEmptyView);
            }
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError() {
        try {
            LoadingUtils.dismissLoading();
            finishLoading();
            if (adapter == null || adapter.isEmpty()) {
                mListView.setVisibility(View.VISIBLE);
                mListView.setEmptyView(mEmptyView);
            }
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields that the binder set.
        ButterKnife.unbind(this);
    }

}
