/*
 * Shows the paged product list for one timed sale, whose state, start time, remaining seconds and
 * activity id come from the serialized "bean" argument. Loading is lazy: the first query runs only
 * once onViewCreated and a visible user hint have both happened, and then both flags are cleared.
 * A sale whose isActive is "0" shows a start-time notice; any other value shows an hour, minute
 * and second countdown that posts a LimitBuyEvent when it ends. Load-more raises the page number
 * and queries again, appending the rows. Pull-to-refresh resets the page to 1 and posts a
 * LimitBuyEvent instead of querying.
 */
package com.oblalix.jjk.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment2;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.event.LimitBuyEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.adapter.LimitBuyAdapter;
import com.oblalix.jjk.main.bean.FlashSaleBean;
import com.oblalix.jjk.main.bean.FlashsaleTabBean;
import com.oblalix.jjk.main.bean.LimitBuyBean;
import com.oblalix.jjk.shop.ShopDetailActivity;
import com.oblalix.jjk.utils.DateFormatter;
import com.oblalix.jjk.utils.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class FlashSaleFragment extends BaseFragment2 implements OnLoadMoreListener, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LimitBuyAdapter adapter;
    private TextView descText;
    private LinearLayout buyingLayout;

    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;


    /**
     * Page number sent with each query, starting at 1. Load-more raises it, refresh resets it, and
     * a failed query steps it back by one so the next load-more asks for the same page.
     */
    private int page = 1;

    /**
     * Same list object handed to the adapter and read by the click handler, so an adapter position
     * indexes straight into it.
     */
    private ArrayList<LimitBuyBean> items = new ArrayList<>();

    /**
     * At most one timer runs at a time, because startCountdown creates one only while this is
     * null; it is cleared on finish, on destroy and before a restart.
     */
    private CountDownTimer countDownTimer;
    private FlashsaleTabBean.JjkResultBean flashSaleInfo;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        loadIfReady();
    }

    /**
     * Whichever of onViewCreated or setUserVisibleHint(true) comes last triggers the query.
     * Clearing both flags stops later visibility changes from querying again, because only
     * onViewCreated sets viewReady back to true.
     */
    private void loadIfReady() {
        if (viewReady && visibleToUser) {
            loadFlashSale();
            viewReady = false;
            visibleToUser = false;
        }
    }

    private boolean visibleToUser;
    private boolean viewReady;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }

    @Override
    protected void onContentViewReady(ViewFinder finder, View contentView) {
        if (getArguments() != null) {
            flashSaleInfo = (FlashsaleTabBean.JjkResultBean) getArguments().getSerializable("bean");
        }
        refreshLayout = (SmartRefreshLayout) finder.getView(R.id.smartRefresh);
        recyclerView = (RecyclerView) finder.getView(R.id.recycler);
        descText = (TextView) finder.getView(R.id.text_des);
        buyingLayout = (LinearLayout) finder.getView(R.id.layout_buying);
        hourView = (TextView) finder.getView(R.id.limit_hour);
        minuteView = (TextView) finder.getView(R.id.limit_minute);
        secondView = (TextView) finder.getView(R.id.limit_second);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given the items list itself, not a copy, together with the sale's state
        // and activity id.
        adapter = new LimitBuyAdapter(getActivity(), items, flashSaleInfo.getIsActive(), flashSaleInfo.getTimingActivityId());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        if (flashSaleInfo != null) {
            if ("0".equals(flashSaleInfo.getIsActive())) {//未开始
                buyingLayout.setVisibility(View.GONE);
                descText.setVisibility(View.VISIBLE);//即将开始提示
                // The notice joins the relative date of the start time with its hour and minute,
                // followed by a fixed phrase.
                descText.setText(DateFormatter.formatRelativeDate(String.valueOf(flashSaleInfo.getStartTime())) + DateUtil.formatHourMinute(flashSaleInfo.getStartTime()) + "开抢  好物别错过");

            } else {
                // Cancelling and clearing first is required, because startCountdown does nothing
                // while a timer is still set.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                descText.setVisibility(View.GONE);
                buyingLayout.setVisibility(View.VISIBLE);
                //开始倒数计时
                startCountdown(flashSaleInfo.getRemainingTime());
            }
        }
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The tapped row's product id is passed to the detail screen, along with a fixed
                // source label.
                intent.putExtra("key_product_id", items.get(position).getProduct().getId());
                intent.putExtra("source", "限时抢购");
                startActivity(intent);
            }
        });
    }

    private void loadFlashSale() {
        JjkApi.getInstance().queryFlashSale(page, flashSaleInfo.getTimingActivityId(), getActivity(), new ApiCallback<FlashSaleBean>() {
            @Override
            public void onSuccess(FlashSaleBean limitBuyBean) {
                // Both indicators are finished on every success, whether the result is used or
                // not, so the pull or load-more spinner always stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The list changes only when the result code is "0" and the product list is
                // non-empty. Any other reply leaves the current rows and the load-more setting as
                // they were.
                if (limitBuyBean.getJjkResultCode().equals("0")) {
                    if (limitBuyBean.getJjkResult() != null && limitBuyBean.getJjkResult().getProducts() != null && limitBuyBean.getJjkResult().getProducts().size() > 0) {
                        ArrayList<LimitBuyBean> items1 = limitBuyBean.getJjkResult().getProducts();
                        // Page 1 replaces the rows, and any later page appends to them.
                        if (page == 1) {
                            items.clear();
                        }
                        items.addAll(items1);
                        // A page of 10 or more rows keeps load-more on, and a shorter page is
                        // taken as the last one. For example, 7 rows on page 3 turns load-more
                        // off.
                        if (items1.size() >= 10) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        adapter.setItems(items);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                hideLoading();
                // Undoes the increment made by onLoadMore. Page 1 is never lowered below 1.
                if (page > 1) {
                    page -= 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.flashsale_fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Nothing is queried here; the LimitBuyEvent goes out on the default EventBus with the
        // page already reset to 1.
        page = 1;
        EventBus.getDefault().post(new LimitBuyEvent());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The raised page number is read by loadFlashSale, and its rows are appended because the
        // page is above 1.
        page += 1;
        loadFlashSale();
    }

    /**
     * remainTime is in seconds. Multiplying by 1000L makes it a long before overflow can happen,
     * so 90 gives 90000 ms with a tick every 1000 ms. The call does nothing while a timer is
     * already set.
     */
    private void startCountdown(int remainTime) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(remainTime * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops part seconds, so 59999 ms shows as 59.
                    int sec = (int) (millisUntilFinished / 1000);
                    updateCountdown(sec);
                }

                @Override
                public void onFinish() {
                    // Cleared before the event is posted, so a later startCountdown can build a
                    // new timer.
                    countDownTimer = null;
                    EventBus.getDefault().post(new LimitBuyEvent());
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Splits seconds into two-digit hour, minute and second text. For example, 3725 gives hour 1,
     * remainder 125, and 2 minutes 5 seconds, shown as 01 02 05. Under one hour, 125 gives 00
     * 02 05.
     */
    public void updateCountdown(int sec) {
        int hour = 0;
        int last;
        int minute = 0;
        int second = 0;

        // For an exact hour such as 3600, the result is hour 1 with remainder 0, shown as 01 00
        // 00.
        if (sec >= 3600) {
            hour = sec / 3600;
            last = sec %3600;
            if (last == 0) {
                minute = 0;
                second = 0;
            } else if (last < 60) {
                minute = 0;
                second = last;
            } else {
                minute = last / 60;
                second = last % 60;
                if (second == 0) {
                    second = 0;
                }
            }
        } else {
            // Below one hour the hour stays 0. For example, 59 gives 0 minutes and 59 seconds,
            // shown as 00 00 59.
            minute = sec / 60;
            second = sec % 60;
           if (second == 0) {
               second = 0;
            }
        }
        // %02d pads to at least two digits, so 100 or more hours show three digits.
        hourView.setText(String.format("%02d", hour));
        minuteView.setText(String.format("%02d", minute));
        secondView.setText(String.format("%02d", second));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they don't write to views after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
