/*
 * Shows a paged list of the user's orders for one status filter inside a pull-to-refresh layout.
 * Refresh, resume and being shown again reset to page 0 and call loadOrders, while load-more asks
 * for the next page. loadOrders sends one request at a time to JjkApi with this fragment as the
 * callback. onSuccess or onFailure then update the shared orders list that the adapter displays
 * and release the loading flag. Tapping a row or its action opens a detail fragment for that
 * order.
 */
package com.oblalix.jjk.user.order.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.ProductEntity.OrderEntities;
import com.oblalix.jjk.entity.ProductEntity.OrderEntitiesListResult;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.order.adapter.OrderProductAdapter;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class OrderListFragmentNew extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener, ApiCallback<OrderEntitiesListResult> {

    /**
     * The same key is read from the fragment arguments and, failing that, from the host activity's
     * intent extras.
     */
    private static final String key_status_filter = "key_status_filter";

    /**
     * Next page to request. It advances to loadingPage + 1 only in onSuccess, so after a failure
     * load-more asks for the same page again. Example: page 0 succeeds, so pageIndex becomes 1.
     */
    private int pageIndex = 0;
    /**
     * A page shorter than this turns load-more off: a page of 7 rows means there is nothing
     * further to fetch.
     */
    private final int pageSize = 10;
    /** Page index of the request currently in flight. */
    private int loadingPage = 0;
    /**
     * Blocks overlapping requests. Set in loadOrders and cleared in finishLoading, or directly
     * when onSuccess throws, so every response path must clear it.
     */
    private boolean loading;
    /**
     * The adapter is built on this list, and onSuccess clears and appends to it in place rather
     * than replacing it.
     */
    private ArrayList<OrderEntities> orders = new ArrayList<OrderEntities>();

    @BindView(R.id.lv_products)
    RecyclerViewForEmpty mListView;
    @BindView(R.id.refresh_order_list)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private Unbinder unbinder;

    private String statusFilter;

    private OrderProductAdapter adapter;

    /**
     * onCreateView reads the status back from these arguments and turns null into "".
     */
    public static OrderListFragmentNew newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString(key_status_filter, status);
        OrderListFragmentNew orderListFragment = new OrderListFragmentNew();
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        setTitle(getString(R.string.usercenter_my_order));
        // The filter comes from newInstance, or else from the "key_status_filter" extra the host
        // activity was started with.
        statusFilter = getArguments() != null ? getArguments().getString(key_status_filter)
                : getActivity().getIntent().getStringExtra(key_status_filter);
        if (statusFilter == null) {
            statusFilter = "";
        }
        scRefresh.setEnableLoadMore(true);
        scRefresh.setOnRefreshListener(this);
        scRefresh.setOnLoadMoreListener(this);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // onSuccess makes the list visible, and so does onFailure when no rows were loaded.
        mListView.setVisibility(View.INVISIBLE);
        adapter = new OrderProductAdapter(getActivity(), orders);
        mListView.setAdapter(adapter);
        pageIndex = 0;

        mEmptyView.setEmptyType(EmptyView.EmptyType.Order);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                showOrderDetail(orders.get(position));
            }
        });
        // The action button opens the same detail page as tapping the row.
        adapter.setListener(new OrderProductAdapter.OnActionListener() {
            @Override
            public void onActionClick(int position) {
                showOrderDetail(orders.get(position));
            }
        });
        return rootView;
    }

    public void showOrderDetail(OrderEntities entity) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        // The order travels to the detail fragment in serialized form under the "orderentity" key.
        args.putSerializable("orderentity", entity);
        fragment.setArguments(args);
        changeFragment(fragment);
    }

    @Override
    public void onResume() {
        adapter.notifyDataSetChanged();
        // Each resume reloads from page 0, and because onSuccess clears the list for page 0, the
        // rows are replaced rather than appended.
        pageIndex = 0;
        loadOrders();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitle(getString(R.string.usercenter_my_order));
        // The title is reset whether the fragment is hidden or shown, but a reload happens only
        // when it is shown.
        if (!hidden) {
            pageIndex = 0;
            loadOrders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Object event) {

    }

    private void refreshAdapter() {
        adapter.updateData(orders);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadOrders();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex already points past the last page that loaded, so it is not changed here.
        loadOrders();
    }


    private void loadOrders() {
        // A request made while another is running is dropped, not queued. Its refresh or load-more
        // indicator is stopped by the running request's finishLoading, which stops both.
        if (loading) {
            return;
        }
        loading = true;
        // The response is applied to the page that was requested even if pageIndex changes in the
        // meantime. Example: a refresh sets pageIndex to 0 while page 2 is loading; the response
        // still sets pageIndex to 3.
        loadingPage = pageIndex;
        if (orders.size() == 0)
            showLoadingDialog();
        // A fresh first page turns load-more back on after an earlier short page turned it off.
        if (pageIndex == 0) {
            scRefresh.setEnableLoadMore(true);
        }
        // The answer arrives in onSuccess or onFailure on this fragment.
        JjkApi.getInstance().queryOrderList(pageIndex, pageSize, statusFilter, getActivity(), OrderListFragmentNew.this);
    }

    private void finishLoading() {
        loading = false;
        scRefresh.finishRefresh();
        scRefresh.finishLoadMore();
    }

    @Override
    public void onSuccess(OrderEntitiesListResult result) {

        try {
            SystemClock.sleep(200);
            hideLoadingDialog();
            mListView.setVisibility(View.VISIBLE);
            // A result counts only when it is non-null, marked successful and carries a list.
            // Otherwise load-more is turned off and the empty view is attached, while rows already
            // loaded stay.
            if (result != null && result.isSuccess() && result.getJjk_result() != null) {
                if (loadingPage == 0) {
                    orders.clear();
                }
                if (result.getJjk_result().size() < pageSize) {
                    scRefresh.setEnableLoadMore(false);
                }
                for (int i = 0; i < result.getJjk_result().size(); i++) {
                    OrderEntities entity = result.getJjk_result().get(i);
                    // Null entries are skipped. A page of 10 with one null adds 9 rows but still
                    // counts as full for the check above.
                    if (entity != null) {
                        orders.add(entity);
                    }
                }
            } else {
                scRefresh.setEnableLoadMore(false);
                mListView.setEmptyView(mEmptyView);
            }
            refreshAdapter();
            adapter.notifyDataSetChanged();
            // This also advances after an unsuccessful result, so the next load-more asks for the
            // following page.
            pageIndex = loadingPage + 1;
            finishLoading();
        } catch (Exception e) {
            // Only the flag is cleared here, so later loads are not blocked.
            loading = false;
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String errorDescription) {
        try {
            hideLoadingDialog();
            finishLoading();
            // The empty view is attached only when nothing has been loaded. Rows already shown
            // stay, and pageIndex is unchanged so that load-more retries the same page.
            if (orders.isEmpty()) {
                mListView.setVisibility(View.VISIBLE);
                mListView.setEmptyView(mEmptyView);
            }
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
