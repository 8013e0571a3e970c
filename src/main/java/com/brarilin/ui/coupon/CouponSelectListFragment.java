/*
 * Shows coupons the user can pick one from, in one of two modes set by the factory methods.
 * Direct-order mode fetches usable coupons for the order amount from the server; cart mode shows
 * the list carried in the passed cart wrapper with no request. onCreateView binds views, reads the
 * arguments and builds the adapter, and the fetch runs in onActivityCreated and whenever the
 * fragment is shown again. The response callbacks fill the shared coupons list, refresh the
 * adapter and clear the loading flag. Tapping a row toggles the selection, and confirm hands the
 * choice back to the host activity as its result and finishes it.
 */
package com.brarilin.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.oblalix.jjk.entity.ShopCartWrapEntity;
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
 * 立即购买/添加到购物车页面使用优惠券
 *
 */
public class CouponSelectListFragment extends BaseCouponFragment implements AdapterView.OnItemClickListener, ResponseCallback2, XListView.XListViewListener {

    private CouponAdapter adapter;
    @Bind(R.id.lv_coupon_list)
    protected XListView mListView;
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
    /**
     * Null means nothing is chosen; tapping the chosen row again sets it back to null.
     */
    private CouponEntity selectedCoupon;
    private ShopCartWrapEntity shopCartWrapEntity;
    private String openIntent; // "use_coupon_order"-立即购买使用优惠券; "use_coupon_shopcat"-添加到购物车使用优惠券
    private String orderMoney; // 可以显示的优惠券列表需要按照支付金额来过滤
    /**
     * Blocks overlapping requests; set in requestCoupons and cleared in onLoadFinished or in the
     * onSuccess catch block.
     */
    private boolean loading;
    /**
     * While this is 1 or less, the next successful response replaces the list instead of
     * appending; it goes up by one after each non-empty response.
     */
    private int page = 1;
    /**
     * In cart mode this is replaced by the wrapper's own list, which the adapter then shares.
     */
    private List<CouponEntity> coupons = new ArrayList<CouponEntity>();

    /**
     * Mode and data go into the arguments bundle rather than fields, so they are still there when
     * the fragment is recreated; both entities are stored as Serializable.
     */
    private static CouponSelectListFragment newInstance(String openIntent, CouponEntity selectedCoupon, ShopCartWrapEntity shopCartWrapEntity, String orderMoney) {
        Bundle args = new Bundle();
        CouponSelectListFragment fg = new CouponSelectListFragment();
        args.putString("open_intent", openIntent);
        args.putString("order_money", orderMoney);
        args.putSerializable("shop_cart_wrap_entity", shopCartWrapEntity);
        args.putSerializable("coupon_select", selectedCoupon);
        fg.setArguments(args);
        return fg;
    }

    /**
     * Order mode carries the amount and any coupon already chosen, with no cart wrapper.
     */
    public static CouponSelectListFragment newOrderInstance(String orderMoney, CouponEntity coupon) {
        return newInstance("use_coupon_order", coupon, null, orderMoney);
    }

    /**
     * Cart mode takes both the coupon list and the current selection from the wrapper.
     */
    public static CouponSelectListFragment newShopCartInstance(ShopCartWrapEntity shopCartWrapEntity) {
        return newInstance("use_coupon_shopcat", null, shopCartWrapEntity, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coupon_can_use_list, container, false);
        ButterKnife.bind(this, v);
        setTitle(R.string.coupon_select);
        // Arguments are read before setupViews because the adapter is built from the coupons and
        // selection read here.
        readArguments(getArguments());
        setupViews();
        return v;
    }

    /**
     * A mode string matching neither value leaves the selection null and the list empty.
     */
    private void readArguments(Bundle args) {
        openIntent = args.getString("open_intent");

        if ("use_coupon_order".equals(openIntent)) {
            selectedCoupon = (CouponEntity) args.getSerializable("coupon_select");
            orderMoney = args.getString("order_money");
        } else if ("use_coupon_shopcat".equals(openIntent)) {
            shopCartWrapEntity = (ShopCartWrapEntity) args.getSerializable("shop_cart_wrap_entity");

            if (shopCartWrapEntity != null) {
                this.selectedCoupon = shopCartWrapEntity.selectedCoupon;
                this.coupons = shopCartWrapEntity.couponList;
            }
        }

    }

    private void setupViews() {
        rlExchange.setVisibility(View.GONE);
        // Load-more stays off: the usable coupons come in one request without a page.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        adapter = new CouponAdapter(getActivity(), coupons, true);
        adapter.setSelectedCoupon(selectedCoupon);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mListView.setOnItemClickListener(this);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Coupon);
        TextView hint = (TextView) mEmptyView.findViewById(R.id.empty_tips);
        hint.setText("无可用优惠券");
        // Hides the confirm view while the list is still empty.
        updateConfirmButton();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only order mode actually fetches; requestCoupons does nothing in cart mode.
        requestCoupons();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitle(R.string.coupon_select);
        if (!hidden) {
            // Resetting the page makes the refetch replace the list rather than append a second
            // copy.
            page = 1;
            requestCoupons();
        }
    }

    /**
     * When the adapter has no rows, the list is shown with the empty view attached so the
     * no-coupon hint appears.
     */
    private void updateAdapter() {
        // 这里得到的数据可能是分页数据中的某页或者是全部
        adapter.setCoupons(coupons);

        if (adapter == null || adapter.isEmpty()) {
            mListView.setVisibility(View.VISIBLE);
            mListView.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestCoupons();
    }

    @Override
    public void onLoadMore() {
        // The page is left as is, so the response is appended.
        requestCoupons();
    }

    /**
     * 只有立即购买才从网络获取优惠券列表
     */
    private void requestCoupons() {
        // Runs only in order mode and only when no request is in flight.
        if ("use_coupon_order".equals(openIntent) && !loading) {
            loading = true;

            // The blocking loading dialog is shown only for a first load; refetches over existing
            // rows run without it.
            if (coupons.size() == 0) {
                LoadingUtils.showLoading(getActivity(), getActivity().getString(R.string.coupon_loading));
            }

            // The result comes back through onSuccess, onFailure or onError on this fragment.
            ApiClient.getInstance().getUsableCoupons(orderMoney, this);
        }
    }

    /**
     * Ends a load: clears the flag, stops the list's refresh and load-more indicators and stamps
     * the time as hours and minutes, e.g. 14:05.
     */
    private void onLoadFinished() {
        loading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        mListView.setRefreshTime(format.format(new Date()));
    }

    @Override
    public void onSuccess(String response) {
        try {
            SystemClock.sleep(200);
            LoadingUtils.dismissLoading();
            // An empty body ends the load without touching the current list.
            if (TextUtils.isEmpty(response)) {
                onLoadFinished();
                mListView.setEmptyView(mEmptyView);
            } else {
                mListView.setVisibility(View.VISIBLE);
                CouponEntity.CouponListResult couponResult = new Gson().fromJson(response, CouponEntity.CouponListResult.class);

                // The parsed result must report success and carry a non-null list; otherwise the
                // rows already there stay and the empty view is attached.
                if (couponResult != null && couponResult.isSuccess() && couponResult.getJjk_result() != null) {
                    // E.g. after onHiddenChanged sets page to 1, the list is cleared and refilled,
                    // page becomes 2, and a later onLoadMore appends.
                    if (page <= 1) {
                        coupons.clear();
                    }

                    // The usable coupons come in one request without a page, so load-more stays off.
                    mListView.setPullLoadEnable(false);

                    coupons.addAll(couponResult.getJjk_result());
                } else {
                    mListView.setPullLoadEnable(false);
                    mListView.setEmptyView(mEmptyView);
                }

                updateAdapter();
                updateConfirmButton();
                adapter.notifyDataSetChanged();
                page++;
                onLoadFinished();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            // The view may already be null after onDestroyView, which onLoadFinished would trip
            // over.
            if (mListView != null) {
                onLoadFinished();
            }
        }
    }

    @Override
    public void onFailure(String response) {
        try {
            LoadingUtils.dismissLoading();
            onLoadFinished();

            // The empty view is attached only when nothing is loaded, so coupons from an earlier
            // load stay visible after a failed refetch.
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
    public void onError() {
        try {
            LoadingUtils.dismissLoading();
            onLoadFinished();

            // Handled the same way as onFailure.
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
        // After unbinding, the view fields are null, so a response arriving later throws inside
        // its callback's try block and is caught there.
        ButterKnife.unbind(this);
    }

    private void updateConfirmButton() {
        // Confirm is offered only when there is at least one coupon to pick.
        if (adapter != null && coupons != null && coupons.size() > 0) {
            mTvConfirm.setVisibility(View.VISIBLE);
        } else {
            mTvConfirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header, so item i sits at position i + 1
        if (position > 0) {
            for (int i = 0; i < coupons.size(); i++) {
                if (position - 1 == i) {
                    // Tapping the row whose id equals the current selection's clears it; e.g.
                    // position 3 maps to coupons.get(2). The selected coupon's id must not be
                    // null.
                    if (selectedCoupon != null && selectedCoupon.getId().equals(coupons.get(i).getId())) {
                        selectedCoupon = null;
                    } else {
                        selectedCoupon = coupons.get(i);
                    }
                }
            }
        }

        // Runs for every tap, including the header, so the adapter always shows the current
        // selection.
        adapter.setSelectedCoupon(selectedCoupon);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        Intent intent = new Intent();

        // Order mode returns the selected coupon, which may be null, under the "order_money" extra
        // key.
        if ("use_coupon_order".equals(openIntent)) {
            intent.putExtra("order_money", selectedCoupon);
        } else if ("use_coupon_shopcat".equals(openIntent)) {
            // Cart mode writes the selection back into the wrapper and returns the whole wrapper.
            shopCartWrapEntity.selectedCoupon = selectedCoupon;
            intent.putExtra("shop_cart_wrap_entity", shopCartWrapEntity);
        }

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
