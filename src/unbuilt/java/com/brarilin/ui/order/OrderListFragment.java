package com.brarilin.ui.order;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.adapter.OrderListAdapter;
import com.brarilin.entity.ProductEntity.OrderEntities;
import com.brarilin.entity.ProductEntity.OrderEntitiesListResult;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.EmptyView;

import io.rong.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Paged order list filtered by status. Pull-to-refresh reloads from page 0 and pull-up loads the
 * next page. A reload also runs on every resume and whenever the fragment is shown again.
 */
public class OrderListFragment extends BaseOrderFragment implements
        XListView.XListViewListener, ResponseCallback2 {

    private static final String key_status_filter = "key_status_filter";

    /**
     * Next page to request. It advances by one after every body that parses, whether or not the
     * result reports success. An empty body does not advance it.
     */
    private int pageIndex = 0;
    private final int pageSize = 10;
    /**
     * Blocks overlapping requests. Set in loadOrders and cleared only in finishLoading, so every
     * response path must reach finishLoading.
     */
    private boolean loading;
    private ArrayList<OrderEntities> orders = new ArrayList<OrderEntities>();

    @Bind(R.id.lv_products)
    XListView mListView;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;

    private String statusFilter;

    private OrderListAdapter adapter;

    public static OrderListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString(key_status_filter, status);
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        EventBus.getDefault().register(this);

        setTitle(R.string.usercenter_my_order);
        // Requires arguments from newInstance; without them getArguments() is null here.
        statusFilter = getArguments().getString(key_status_filter);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setXListViewListener(this);
        // Kept invisible until the first response arrives.
        mListView.setVisibility(View.INVISIBLE);
        adapter = new OrderListAdapter(getActivity(), orders);
        mListView.setAdapter(adapter);
        pageIndex = 0;

        mEmptyView.setEmptyType(EmptyView.EmptyType.Order);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // List positions include header rows. With one header, tapping position 1 opens
                // orders.get(0).
                int headerViewsCount = mListView.getHeaderViewsCount();
                OrderEntities entity = orders.get(position - headerViewsCount);
                showOrderDetail(entity);
            }
        });
        return rootView;
    }

    public void showOrderDetail(OrderEntities entity) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderentity", entity);
        fragment.setArguments(args);
        showFragment(fragment);
    }

    @Override
    public void onResume() {
        adapter.notifyDataSetChanged();
        // Restarts from page 0. Existing rows stay until the first page arrives and replaces them.
        pageIndex = 0;
        loadOrders();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitle(R.string.usercenter_my_order);
        // Showing the fragment again reloads from page 0.
        if (!hidden) {
            pageIndex = 0;
            loadOrders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Object event) {

    }

    private void refreshAdapter() {
        adapter.setData(orders);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        loadOrders();
    }


    /**
     * A call made while loading is dropped, not queued. The loading dialog appears only while no
     * rows exist. Page 0 re-enables pull-up, which an earlier short page may have turned off.
     */
    private void loadOrders() {
        if (loading) {
            return;
        }
        loading = true;
        if (orders.size() == 0)
            LoadingUtils.show(getActivity(), getActivity().getString(R.string.no_cancer_get_details));
        if (pageIndex == 0) {
            mListView.setPullLoadEnable(true);
        }
        // The answer arrives in onSuccess, onFailure or onError on this fragment.
        ApiClient.getInstance().getOrderList(pageIndex, pageSize, statusFilter, OrderListFragment.this);
    }

    private void finishLoading() {
        loading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        SimpleDateFormat dateformat1 = new SimpleDateFormat("HH:mm");
        mListView.setRefreshTime(dateformat1.format(new Date()));
    }

    @Override
    public void onSuccess(String jsonString) {

        try {
            SystemClock.sleep(200);
            LoadingUtils.dismiss();
            // An empty body ends loading and shows the empty view, leaving orders and pageIndex
            // unchanged.
            if (TextUtils.isEmpty(jsonString)) {
                finishLoading();
                mListView.setEmptyView(mEmptyView);
                return;
            }
            mListView.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            OrderEntitiesListResult result = gson.fromJson(jsonString,
                    OrderEntitiesListResult.class);
            if (result != null && result.isSuccess() && result.getJjk_result() != null) {
                // Page 0 replaces the list; later pages append to it.
                if (pageIndex == 0) {
                    orders.clear();
                }
                // A page shorter than pageSize means no more data, e.g. 7 orders turns pull-up
                // off. Exactly 10 leaves it on, so the next page may come back empty.
                if (result.getJjk_result().size() < pageSize) {
                    mListView.setPullLoadEnable(false);
                }
                for (int i = 0; i < result.getJjk_result().size(); i++) {
                    OrderEntities entity = result.getJjk_result().get(i);
                    // Null entries are skipped, so a page can add fewer rows than it returned.
                    if (entity != null) {
                        orders.add(entity);
                    }
                }
            } else {
                mListView.setPullLoadEnable(false);
                mListView.setEmptyView(mEmptyView);
            }
            refreshAdapter();
            adapter.notifyDataSetChanged();
            pageIndex++;
            finishLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String errorDescription) {
        try {
            LoadingUtils.dismiss();
            finishLoading();
            // Shows the empty view only when nothing is loaded, so a failed load-more keeps the
            // existing rows.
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
            LoadingUtils.dismiss();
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
}
