/*
 * Lists the user's coupons for one status, chosen by the "type" argument ("未使用", "已使用" or "已过期"),
 * with pull-to-refresh, paging and, on the "未使用" tab only, a code-exchange box. onCreateView binds
 * the views, and setupViews resets to page 1 and calls loadCoupons, which sends a query with a
 * per-type status number and pageSize 50. The fragment itself receives the result as the
 * ApiCallback. onSuccess replaces or extends couponList and hands it to CouponAdapter, whose rows
 * read couponList and type to choose the value text and stamps. pageNumber is shared by refresh,
 * load-more, exchange and the result handler, which uses it to tell a first page from a later one.
 */
package com.oblalix.jjk.user.coupon.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.CouponEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.ApiManager;
import com.oblalix.jjk.user.coupon.bean.ExchangeCouponBean;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UseredConponFragment extends BaseFragment implements ApiCallback<CouponEntity.CouponListResult> {
    @BindView(R.id.empty_coupon_list) EmptyView mEmptyView;

    @BindView(R.id.rl_exchange) RelativeLayout rlExchange;

    @BindView(R.id.et_coupon_exchage) EditText mEtExchange;

    @BindView(R.id.tv_coupon_exchage) TextView mTvExchange;

    @BindView(R.id.refresh_coupon_list_fragment) SmartRefreshLayout scRefresh;

    @BindView(R.id.lv_coupon_list) RecyclerViewForEmpty mRecyclerView;

    /**
     * Must be set from the arguments: setupViews, loadCoupons and the adapter call type.equals on
     * it without a null check.
     */
    private String type;

    /**
     * One-based page index. It is reset to 1 by refresh, by setupViews and after a successful
     * exchange, and it is increased by load-more before the request.
     */
    private int pageNumber = 1;

    /**
     * Also the paging threshold: a returned page shorter than this turns load-more off.
     */
    private int pageSize = 50;

    /**
     * Replaced by the returned list when page 1 arrives, so the adapter must be handed the new
     * reference through refreshList each time.
     */
    private List<CouponEntity> couponList = new ArrayList<>();

    private CouponAdapter adapter;

    /**
     * True while an exchange request is in flight; it blocks another exchange until
     * onExchangeSuccess or showExchangeError clears it.
     */
    private boolean exchanging;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

        View view = inflater.inflate(R.layout.useredconponfragment, container, false);
        ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    private void setupViews() {
        if (type.equals("未使用")) {
            rlExchange.setVisibility(View.VISIBLE);
        } else {
            rlExchange.setVisibility(View.GONE);
        }

        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;

                loadCoupons();
            }
        });

        scRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;

                loadCoupons();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mEmptyView.setEmptyType(EmptyView.EmptyType.Coupon);
        mRecyclerView.setEmptyView(mEmptyView);

        // The adapter wraps couponList and is created once per fragment instance; each new view
        // gets it.
        if (adapter == null) {
            adapter = new CouponAdapter(getActivity(), couponList);
        }
        mRecyclerView.setAdapter(adapter);

        // The exchange button stays disabled until the code field holds at least one character,
        // and it goes back to disabled when the field is emptied.
        mTvExchange.setEnabled(false);
        mEtExchange.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasContent = s.length() >= 1;
                mTvExchange.setEnabled(hasContent);
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        // Clearing here means a recreated view starts again from page 1 instead of showing the
        // earlier rows under the reused adapter.
        pageNumber = 1;
        couponList.clear();
        loadCoupons();
    }

    @OnClick(R.id.tv_coupon_exchage) public void couponExchangeClick() {
        IMEController.hideKeyboard(getActivity());
        // The keyboard is hidden even when a repeat tap is ignored.
        if (exchanging) return;

        showLoadingDialog();
        exchanging = true;

        // The raw field contents are sent. On a true result the field is cleared and the list
        // reloads from page 1; otherwise the server message or a fallback text is shown.
        ApiManager.getInstance().exchangeCoupon(mEtExchange.getText(), getActivity(), new ApiCallback<ExchangeCouponBean>() {
            @Override public void onSuccess(ExchangeCouponBean exchangeCouponBean) {
                hideLoadingDialog();
                if (exchangeCouponBean.getResult()) {
                    onExchangeSuccess();
                    pageNumber = 1;
                    loadCoupons();
                } else {
                    showExchangeError(exchangeCouponBean.getMessage());
                }
            }

            @Override public void onFailure(String jjkMsg) {
                // A transport failure passes a fixed non-empty text, so the toast shows it rather
                // than the coupon_exchange_failed string.
                showExchangeError("失败");
            }
        });
    }

    private void onExchangeSuccess() {
        hideLoadingDialog();
        exchanging = false;
        ToastUtil.showShortToastById(R.string.coupon_exchange_success);
        mEtExchange.setText("");
    }

    private void showExchangeError(String msg) {
        exchanging = false;
        hideLoadingDialog();
        // A null or empty server message falls back to the coupon_exchange_failed string.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showShortToastById(R.string.coupon_exchange_failed);
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * Each type maps to its own status number, 0, 2 or 3, which is sent with the page; any other
     * type sends no request. Only the first page of "未使用" shows the loading dialog, though
     * finishRefreshing hides it for every result.
     */
    private void loadCoupons() {
        if (type.equals("未使用")) {
            if (pageNumber == 1) {
                showLoadingDialog();
            }
            ApiManager.getInstance().queryCoupons(this, getActivity(), pageNumber, pageSize, 0);
        } else if (type.equals("已使用")) {
            ApiManager.getInstance().queryCoupons(this, getActivity(), pageNumber, pageSize, 2);
        } else if (type.equals("已过期")) {
            ApiManager.getInstance().queryCoupons(this, getActivity(), pageNumber, pageSize, 3);
        }
    }

    @Override public void onSuccess(CouponEntity.CouponListResult couponListResult) {
        // Stops both the refresh and load-more indicators, whichever of them triggered the
        // request.
        finishRefreshing();

        // An empty first page empties the list. An empty later page or an unsuccessful
        // result changes nothing.
        if (couponListResult.isSuccess() && couponListResult.getJjk_result().size() == 0 && pageNumber == 1) {
            couponList.clear();
            adapter.refreshList(couponList);
        } else if (couponListResult.isSuccess() && couponListResult.getJjk_result().size() > 0) {
            List<CouponEntity> list = couponListResult.getJjk_result();
            if (pageNumber == 1) {
                couponList = list;
            } else {
                couponList.addAll(list);
            }
            adapter.refreshList(couponList);
            // With pageSize 50, a page of 37 rows disables load-more, while a full page of 50
            // keeps it on, so one extra request may return an empty page that changes nothing.
            if (couponListResult.getJjk_result().size() < pageSize) {
                scRefresh.setEnableLoadMore(false);
            } else {
                scRefresh.setEnableLoadMore(true);
            }
        }
    }

    @Override public void onFailure(String jjkMsg) {
        finishRefreshing();
    }

    private void finishRefreshing() {
        hideLoadingDialog();
        scRefresh.finishLoadMore();
        scRefresh.finishRefresh();
    }

    /**
     * Binds rows from the outer couponList by position but uses getList() for the last-row check,
     * so couponList and the list last given to setList or refreshList must match.
     */
    class CouponAdapter extends BaseRecyclerAdapter<CouponEntity> {

        public CouponAdapter(Context context, List<CouponEntity> listViewDateBeen) {
            setInflater(LayoutInflater.from(context));
            setContext(context);
            setList(listViewDateBeen);
        }

        @Override public View onCreateItemView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.coupon_item, parent, false);
        }

        @Override public void onBindItem(BaseViewHolder holder, CouponEntity couponEntity, int position) {
            TextView money = (TextView) holder.getView(R.id.textView_window_coupon_item_money);
            ImageView money_icon = (ImageView) holder.getView(R.id.iv_invalid);
            TextView man = (TextView) holder.getView(R.id.textView_window_coupon_item_man);
            TextView lable = (TextView) holder.getView(R.id.coupon_lable);
            TextView title = (TextView) holder.getView(R.id.textView_window_coupon_item_title);
            TextView time = (TextView) holder.getView(R.id.textView_window_coupon_item_time);
            ImageView usesed = (ImageView) holder.getView(R.id.imageView_window_coupon_item_usesed);
            LinearLayout ll = (LinearLayout) holder.getView(R.id.layout_window_coupon_item_left);
            ImageView icon = (ImageView) holder.getView(R.id.money_icon);
            View view_bottom = holder.getView(R.id.view_item_shop_cart);
            View view_top = holder.getView(R.id.view_shop_cart_top);

            // The top spacer is 10dp above the first row and 5dp above the others; the bottom
            // spacer appears only under the last row, at 10dp.
            if (position == 0) {
                ViewGroup.LayoutParams layoutParams = view_top.getLayoutParams();
                layoutParams.height = ReportUtil.dpToPx(10);
                view_top.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = view_top.getLayoutParams();
                layoutParams.height = ReportUtil.dpToPx(5);
                view_top.setLayoutParams(layoutParams);
            }

            if (position == getList().size() - 1) {
                ViewGroup.LayoutParams layoutParams = view_bottom.getLayoutParams();
                layoutParams.height = ReportUtil.dpToPx(10);
                view_bottom.setLayoutParams(layoutParams);
                view_bottom.setVisibility(View.VISIBLE);
            } else {
                view_bottom.setVisibility(View.GONE);
            }

            // The category title picks the value layout. "打折" shows the discount times 10.0
            // followed by 折 and hides the currency icon and threshold. "满减" shows the reduction
            // and its threshold, each divided by 100. "现金" shows the amount divided by 100, and
            // any other title shows no value.
            String title_name = couponList.get(position).getCategoryTypeTitle();
            if (title_name.equals("打折")) {
                icon.setVisibility(View.GONE);
                man.setVisibility(View.GONE);
                money.setText(couponList.get(position).getDiscount() * 10.0 + "折");
            } else if (title_name.equals("满减")) {
                icon.setVisibility(View.VISIBLE);
                man.setVisibility(View.VISIBLE);
                money.setText("" + couponList.get(position).getDerate() / 100);
                man.setText("满" + couponList.get(position).getPlena() / 100 + "元可用");
            } else if (title_name.equals("现金")) {
                icon.setVisibility(View.VISIBLE);
                man.setVisibility(View.GONE);
                money.setText("" + couponList.get(position).getAmount() / 100);
            } else {
                icon.setVisibility(View.GONE);
                man.setVisibility(View.GONE);
                money.setText("");
            }
            lable.setText(couponList.get(position).getCategoryTypeTitle());
            title.setText("                " + couponList.get(position).getName());
            // Start and stop times arrive as strings and are parsed as longs before formatting, so
            // a non-numeric value throws NumberFormatException.
            time.setText(DateUtil.formatDotDate(Long.parseLong(couponList.get(position).getStartTime())) + "至" + DateUtil.formatDotDate(Long.parseLong(couponList.get(position).getStopTime())));
            // Used and expired rows get their own stamp image and a grey background. Only used
            // rows also change the left block's margins, where 8dp is converted but the right
            // margin of 15 is passed as raw pixels. On the "未使用" tab, the iv_invalid image shows
            // only for status 2.
            if (type.equals("已使用")) {
                usesed.setVisibility(View.VISIBLE);
                usesed.setImageResource(R.mipmap.icon_coupon_usesed);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ll.getLayoutParams();
                params.setMargins(ReportUtil.dpToPx(8), 0, 15, 0);
                ll.setBackgroundResource(R.mipmap.coumon_right_grey);
            } else if (type.equals("已过期")) {
                usesed.setVisibility(View.VISIBLE);
                usesed.setImageResource(R.mipmap.icon_coupon_datesed);
                ll.setBackgroundResource(R.mipmap.coumon_right_grey);
            } else if (type.equals("未使用")) {
                if (couponList.get(position).getStatus() == 2) {
                    money_icon.setVisibility(View.VISIBLE);
                } else {
                    money_icon.setVisibility(View.GONE);
                }
            }
        }
    }
}
