/*
 * Shows one tab of the user's orders as a paged list; the tab name in the type argument selects
 * the status filter sent to the server. pageIndex is the shared state. Pull-to-refresh, becoming
 * visible and being unhidden reset it to 0, load-more increments it, and a failed request steps it
 * back. Requests go through JjkApi with this fragment as the callback. onSuccess replaces, appends
 * to or clears orders before pushing it into OrderProductAdapter. Row taps and row action buttons
 * both open OrderDetailFragment for the tapped order.
 */
package com.oblalix.jjk.user.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.ProductEntity.OrderEntities;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.order.adapter.OrderProductAdapter;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单 fragment
 */
public class OrderClassificationFragment extends BaseFragment implements ApiCallback<ProductEntity.OrderEntitiesListResult> {
    @BindView(R.id.lv_products)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.refresh_order_fragment)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.empty_order_list)
    EmptyView mEmptyView;
    private OrderProductAdapter orderAdapter;
    private String orderType;
    /**
     * Zero-based number of the page being requested.
     */
    private int pageIndex = 0;
    /**
     * Rows asked for per request, and the threshold that keeps load-more enabled.
     */
    private final int pageSize = 10;
    /**
     * Orders in display order. Click handlers index into it by adapter position, so it must stay
     * in step with the adapter's rows.
     */
    private ArrayList<OrderEntities> orders = new ArrayList<>();

    /**
     * Becoming visible resets pageIndex to 0 and reloads, but only on the "全部" tab. orderType
     * can still be null before onCreateView, hence the empty check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(orderType) && orderType.equals("全部")) {
                pageIndex = 0;
                loadOrders();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // orderType must be read before initViews, which ends by calling loadOrders.
        if (getArguments() != null) {
            orderType = getArguments().getString("type");
        }
        View rootView = inflater.inflate(R.layout.orderclassification_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        setTitle("我的订单");
        return rootView;
    }

    private void initViews() {
        // 下拉刷新、加载
        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 0;
                loadOrders();
            }
        });
        scRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                loadOrders();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mEmptyView.setEmptyType(EmptyView.EmptyType.Order);
        mRecyclerView.setEmptyView(mEmptyView);

        if (orderAdapter == null) {
            orderAdapter = new OrderProductAdapter(getActivity(), orders);
            mRecyclerView.setAdapter(orderAdapter);
        }

        orderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                OrderEntities orderEntities = orders.get(position);
                openOrderDetail(orderEntities);
            }
        });

        // The first load runs as soon as the views exist, on every tab.
        loadOrders();
    }

    //订单分类获取
    private void loadOrders() {
        showLoadingDialog();

        // Each tab name maps to a status string. 全部 sends an empty filter, 已付款 sends the comma
        // list 2,3,4,5,9, and the other tabs send a single value.
        if (orderType.equals("全部")) {
            JjkApi.getInstance().queryOrderList(pageIndex, pageSize, "", getActivity(), this);
        } else if (orderType.equals("待付款")) {
            JjkApi.getInstance().queryOrderList(pageIndex, pageSize, "1", getActivity(), this);
        } else if (orderType.equals("已付款")) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("2,");
            buffer.append("3,");
            buffer.append("4,");
            buffer.append("5,");
            buffer.append("9");
            JjkApi.getInstance().queryOrderList(pageIndex, pageSize, buffer.toString(), getActivity(), this);
        } else if (orderType.equals("未预约")) {
            JjkApi.getInstance().queryOrderList(pageIndex, pageSize, "2", getActivity(), this);
        } else if (orderType.equals("已预约")) {
            JjkApi.getInstance().queryOrderList(pageIndex, pageSize, "3", getActivity(), this);
        } else if (orderType.equals("已过期")) {
            JjkApi.getInstance().queryOrderList(pageIndex, pageSize, "8", getActivity(), this);
        }
    }

    /**
     * The order reaches the detail fragment serialized under orderentity, and changeFragment swaps
     * that fragment in.
     */
    public void openOrderDetail(OrderEntities orderEntities) {
        OrderDetailFragment mOrderDetailFragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderentity", orderEntities);
        mOrderDetailFragment.setArguments(args);
        changeFragment(mOrderDetailFragment);
    }

    /**
     * Ends both the refresh and the load-more animation, whichever one started the request.
     */
    private void finishRefresh() {
        hideLoadingDialog();
        scRefresh.finishRefresh();
        scRefresh.finishLoadMore();
    }

    @Override
    public void onSuccess(ProductEntity.OrderEntitiesListResult result) {
        finishRefresh();
        // A non-success result only stops the indicators. An empty or null first page clears the
        // list, and an empty later page changes nothing.
        if (result.isSuccess()) {
            if ((result.getJjk_result() == null && pageIndex == 0) ||
                    (result.getJjk_result() != null && pageIndex == 0 && result.getJjk_result().size() == 0)) {
                orders.clear();
                orderAdapter.updateData(orders);
            } else if (result.getJjk_result() != null && result.getJjk_result().size() == 0) {
                //上拉没有更多
            } else if (result.getJjk_result() != null) {
                List<OrderEntities> list = result.getJjk_result();
                if (pageIndex == 0) {
                    // Page 0 replaces orders with a new list, and later pages append. With 10 rows
                    // loaded, a second page of 4 gives 14.
                    orders = new ArrayList<>(list);
                } else {
                    orders.addAll(list);
                }
                if (orderAdapter == null) {
                    orderAdapter = new OrderProductAdapter(getActivity(), orders);
                    mRecyclerView.setAdapter(orderAdapter);
                } else {
                    orderAdapter.updateData(orders);
                }
                // A short page marks the end. With pageSize 10, a page of 7 disables load-more and
                // a page of 10 keeps it on.
                if (result.getJjk_result().size() < pageSize) {
                    scRefresh.setEnableLoadMore(false);
                } else {
                    scRefresh.setEnableLoadMore(true);
                }

                // The listener is set again on every non-empty load and reads orders at click
                // time, so it sees the list as it is when the click happens.
                orderAdapter.setListener(new OrderProductAdapter.OnActionListener() {
                    @Override
                    public void onActionClick(int position) {
                        OrderEntities orderEntities = orders.get(position);
                        openOrderDetail(orderEntities);
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(String message) {
        finishRefresh();
        // Undoes the step that load-more added, so the next attempt asks for the same page again.
        // A failed page 3 returns pageIndex to 2, while page 0 stays 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        ToastUtil.showShortToast("加载失败");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike setUserVisibleHint, this reload applies to every tab.
        if (!hidden) {
            //当展示当前Fragment时会调用
            pageIndex = 0;
            loadOrders();
        }
    }
}
