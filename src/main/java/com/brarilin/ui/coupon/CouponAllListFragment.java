/*
 * Shows the user's usable coupons in a paged pull-to-refresh list and lets them redeem a coupon
 * code. onResume, onHiddenChanged and a pull refresh reset to page 1 and call requestCoupons.
 * requestCoupons is guarded by isLoading and asks ApiClient for pages of 50, with this fragment as
 * the callback. onSuccess parses the response with Gson, replaces or extends couponList, refreshes
 * the adapter, advances pageIndex, and finishLoading clears the flag. The footer and the empty
 * view both open the expired-coupon fragment. The exchange button sends the typed code through its
 * own callback, guarded by isExchanging, and reloads the list after a successful exchange.
 */
package com.brarilin.ui.coupon;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.oblalix.jjk.entity.CouponEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.util.ActivityUtil;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.oblalix.jjk.widget.EmptyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * <p/>
 * 可用优惠券
 */
public class CouponAllListFragment extends BaseCouponFragment implements ResponseCallback2, XListView.XListViewListener {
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
     * True from the moment a request is sent until finishLoading or the catch in onSuccess clears
     * it, so only one list request is ever in flight.
     */
    private boolean isLoading;
    /**
     * The 1-based page to request next; it goes up by one after each non-empty response is
     * handled.
     */
    private int pageIndex = 1;
    /**
     * A response with fewer items than this ends paging. For example, 12 items is less than 50, so
     * load-more is switched off.
     */
    private final int pageSize = 50;
    private CouponAdapter adapter;
    /**
     * The same list instance is handed to the adapter and is filled in place by onSuccess.
     */
    private List<CouponEntity> couponList = new ArrayList<>();
    private View footerView;

    /**
     * Arguments are an empty Bundle; nothing reads them back.
     */
    public static CouponAllListFragment newInstance() {
        Bundle args = new Bundle();
        CouponAllListFragment fragment = new CouponAllListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with the expired-coupon fragment, which hides the exchange row that
        // this screen keeps.
        View view = inflater.inflate(R.layout.fragment_coupon_can_use_list, container, false);
        ButterKnife.bind(this, view);
        setTitle(R.string.coupon_mine);
        initViews();
        return view;
    }

    /**
     * The footer is added before setAdapter, the order ListView requires on older Android
     * versions.
     */
    private void initViews() {
        //禁用优惠券按钮
        footerView = View.inflate(getActivity(), R.layout.item_coupon_footer, null);
        footerView.setVisibility(View.GONE);
        footerView.findViewById(R.id.pass_date_coupon_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(CouponPassDateListFragment.newInstance());
            }
        });

        // Load-more starts off; requestCoupons turns it on when it asks for page 1.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.addFooterView(footerView);
        mListView.setXListViewListener(this);
        adapter = new CouponAdapter(getActivity(), couponList);
        mListView.setAdapter(adapter);

        mEmptyView.setEmptyType(EmptyView.EmptyType.Coupon);
        TextView tv = (TextView) mEmptyView.findViewById(R.id.empty_tips);
        // Sets the empty-state message saying there are no usable coupons.
        tv.setText("您还没有可用优惠券");
        mEmptyView.findViewById(R.id.tv_jump_coupon).setVisibility(View.VISIBLE);
        mEmptyView.findViewById(R.id.tv_jump_coupon).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                changeFragment(CouponPassDateListFragment.newInstance());
            }
        });

        // The button starts disabled because the code field starts empty.
        mTvExchange.setEnabled(false);
        mEtExchange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button. Typing "A" enables it, and clearing the
                // field disables it again.
                boolean enabled = s.length() < 1 ? false : true;
                mTvExchange.setEnabled(enabled);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        adapter.notifyDataSetChanged();
        // The page is reset only when nothing is loading. Resetting during a page-3 request would
        // make that response clear the list as if it were page 1.
        if (!isLoading) pageIndex = 1;
        requestCoupons();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitle(R.string.coupon_mine);
        if (!hidden) {
            if (!isLoading) pageIndex = 1;
            requestCoupons();
        }
    }

    private void updateList() {
        // The footer link is shown only when there is at least one coupon.
        if (adapter != null && couponList.size() > 0) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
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
        // A refresh starts again from page 1 unless a request is already pending, in which case
        // requestCoupons returns at once anyway.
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
        // The blocking loading dialog is shown only while the list is empty; later loads rely on
        // the list's own header and footer indicators.
        if (couponList.size() == 0) {
            LoadingUtils.showLoading(getActivity(), getActivity().getString(R.string.coupon_loading));
        }
        // Asking for page 1 turns load-more back on after an earlier short page turned it off.
        if (pageIndex == 1) {
            mListView.setPullLoadEnable(true);
        }
        ApiClient.getInstance().getCouponList(this, pageIndex, pageSize);
    }

    private void finishLoading() {
        isLoading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Shows the last refresh time as hour and minute, for example 14:05.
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
                    // Page 1 replaces the list and later pages append to it. For example, page 1
                    // with 50 items gives 50 coupons and pageIndex 2; page 2 with 12 items gives
                    // 62 coupons, turns load-more off and sets pageIndex to 3.
                    if (pageIndex <= 1) {
                        couponList.clear();
                    }
                    if (couponListResult.getJjk_result().size() < pageSize) {
                        mListView.setPullLoadEnable(false);
                    }
                    couponList.addAll(couponListResult.getJjk_result());
                } else {
                    // The server reported failure or sent no list: paging stops and already loaded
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
            // Coupons already loaded stay in place; the empty view is attached only when nothing
            // is loaded. pageIndex is unchanged, so the next request asks for the same page again.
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
        // Clears the bound view fields, so callbacks that arrive later find mListView null.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_coupon_exchage)
    public void couponExchangeClick() {
        // The keyboard is hidden even when the tap is ignored by the guard below.
        ActivityUtil.hideKeyboard(getActivity());
        if (isExchanging) {
            return;
        }
        LoadingUtils.showLoading( getActivity(), getString(R.string.coupon_exchange_wait));
        isExchanging = true;
        // The second callback is kept apart from the list callbacks this fragment implements, so
        // exchange responses never reach onSuccess above. A parse error or a missing result field
        // falls into the catch and shows the generic failure message.
        ApiClient.getInstance().exchangeCoupon(mEtExchange.getText(), new ResponseCallback2() {
            @Override
            public void onSuccess(String result) {
                LoadingUtils.dismissLoading();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optString("result", null).equals("true")) {
                        onExchangeSuccess();
                        // The list reloads from page 1 so the new coupon appears.
                        onRefresh();
                    } else {
                        onExchangeFailed(json.optString("message"));
                    }
                } catch (Exception e) {
                    onExchangeFailed(null);
                }
            }

            @Override
            public void onFailure(String error) {
                onExchangeFailed(null);
            }

            @Override
            public void onNetworkError() {
                onExchangeFailed(null);
            }
        });
    }

    /**
     * Set while an exchange request is pending, and cleared by both onExchangeSuccess and
     * onExchangeFailed so the button works again.
     */
    private boolean isExchanging;

    private void onExchangeSuccess() {
        LoadingUtils.dismissLoading();
        isExchanging = false;
        Toast.makeText(getActivity(), R.string.coupon_exchange_success, Toast.LENGTH_SHORT).show();
        mEtExchange.setText("");
    }

    private void onExchangeFailed(String message) {
        isExchanging = false;
        LoadingUtils.dismissLoading();
        // A null or empty server message falls back to the generic failure string.
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), R.string.coupon_exchange_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
