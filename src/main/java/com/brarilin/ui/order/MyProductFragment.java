/*
 * Shows the user's orders as a paged list loaded from the server, with pull-to-refresh, load-more
 * and a failure panel with a retry button. Every fetch goes through loadData, which sends a
 * request for the current page only when the loading flag is clear. The reply comes back to
 * onSuccess, onFailure or onException, and each of them clears the flag again. onSuccess parses a
 * JSON array into products, which the adapter shows, and advances page; pull-to-refresh and
 * showing the page again reset page to 0 first. Tapping a row opens a detail page chosen by the
 * order's status.
 */
package com.brarilin.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.b.ProductListAdapter;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.ProductEntity.ProductDetailEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 功能：我的订单
 */
public class MyProductFragment extends BaseFragment implements NetCallback,
        XListView.XListViewListener {

    private ProductListAdapter adapter;
    /**
     * True from sending a request until its reply is handled, which keeps to one request at a
     * time.
     */
    private boolean loading;
    /**
     * Index of the next page to fetch. It starts at 0 and goes up by one after each reply with a
     * non-empty body.
     */
    private int page = 0;
    /**
     * Rows shown by the adapter; a page 0 reply replaces them and later pages append to them.
     */
    ArrayList<ProductDetailEntity> products = new ArrayList<ProductDetailEntity>();

    @Bind(R.id.lv_products)
    protected XListView mListView;

    @Bind(R.id.img_fail)
    ImageView imgFail;
    @Bind(R.id.txt_fail)
    TextView txtFail;
    @Bind(R.id.enter_refresh)
    TextView enterRefresh;
    @Bind(R.id.fail_layout)
    RelativeLayout failLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        // Any error during setup is printed, and the root view is returned even if it is still
        // null.
        try {
            rootView = inflater.inflate(R.layout.order_product_list, container, false);
            ButterKnife.bind(this, rootView);
            setTitle(R.string.usercenter_my_order);

            mListView.setPullLoadEnable(true);
            mListView.setPullRefreshEnable(true);
            mListView.setVerticalScrollBarEnabled(false);
            mListView.setXListViewListener(this);
            mListView.setVisibility(View.VISIBLE);
            // The failure panel starts hidden; only onFailure or onException show it.
            failLayout.setVisibility(View.INVISIBLE);
            adapter = new ProductListAdapter(getActivity(), products);
            mListView.setAdapter(adapter);
            // The first load starts at page 0 as soon as the view exists.
            page = 0;
            loadData();


            mListView.setOnItemClickListener(new ProductItemClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public void openDetail(ProductEntity.ProductDetailEntity entity) {


        // Statuses under the unpaid comment open OrderUnpaidFragment, and those under the paid
        // comment open ProductDetailFragment; any other status opens no page. Both pages get the
        // order status under orderstatus and the entity under orderentity.
        switch (entity.getStatus()) {
            /**未支付**/
            case 1001:
            case 1002:
            case 2000:
            case 9090:
            case 9070:
                OrderUnpaidFragment orderuppage = new OrderUnpaidFragment();
                Bundle bundleorderun = new Bundle();
                bundleorderun.putInt("orderstatus", entity.getOrderStatus()); //此处是订单的状态
                bundleorderun.putSerializable("orderentity", entity);
                orderuppage.setArguments(bundleorderun);
                pushFragment(orderuppage);
                break;

            /**已经支付**/
            case 1003:
            case 9080:
            case 3000:
                ProductDetailFragment orderbopage = new ProductDetailFragment();
                Bundle bundleordeBo = new Bundle();
                bundleordeBo.putInt("orderstatus", entity.getOrderStatus()); //此处是订单的状态
                bundleordeBo.putSerializable("orderentity", entity);
                orderbopage.setArguments(bundleordeBo);
                pushFragment(orderbopage);
                break;
        }

    }


    public MyProductFragment() {

    }

    @Override
    public void onResume() {
        // The rows are redrawn from products each time the fragment resumes.
        adapter.notifyDataSetChanged();
        super.onResume();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitle(R.string.usercenter_my_order);
        // Showing the page again reloads from page 0, unless a request is in flight.
        if (!hidden && !loading) {
            page = 0;
            loadData();
        }
    }

    private void refreshAdapter() {
        adapter.updateData(products);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 0 and turns load-more back on. While a request is in
        // flight it is dropped before it resets the page under that request.
        if (loading) {
            return;
        }
        page = 0;
        mListView.setPullLoadEnable(true);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Fetches the current page, which onSuccess has already moved past the last loaded one.
        // While a request is loading, the call does nothing.
        loadData();
    }

    private void loadData() {
        if (!loading) {
            loading = true;
            ApiClient client = ApiClient.getInstance();
            // The reply arrives through this fragment's NetCallback methods.
            client.fetchProductList(JJKApplication.getInstance(), page, this);
        }
    }

    /**
     * Clears the loading flag and stops both the refresh header and the load-more footer. The
     * header is stamped with the current time as HH:mm, for example 14:05.
     */
    private void finishLoading() {
        loading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        mListView.setRefreshTime(format.format(new Date()));
    }

    @Override
    public void onSuccess(String json) {
        try {
            // An empty body only ends the load: the rows, page and the failure panel stay as they
            // were.
            if (TextUtils.isEmpty(json)) {
                finishLoading();
            } else {
                mListView.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.INVISIBLE);
                ToastUtil.dismissProgress();
                com.google.gson.Gson mapper = new com.google.gson.Gson();

                // The body must be a JSON array; anything else throws and ends in onException.
                com.google.gson.JsonArray array = new com.google.gson.JsonParser().parse(json).getAsJsonArray();

                // An empty first page clears the rows; an empty later page leaves them, yet page
                // still advances below.
                if (array != null && (page == 0 || array.size() != 0)) {
                    if (page == 0) {
                        products.clear();
                    }
                    for (int i = 0; i < array.size(); i++) {
                        // Each element becomes a ProductDetailEntity, and null results are
                        // skipped.
                        ProductDetailEntity entity = mapper.fromJson(array.get(i), ProductDetailEntity.class);
                        if (entity != null) {
                            products.add(entity);
                        }
                    }
                }

                refreshAdapter();
                adapter.notifyDataSetChanged();
                // Example: page 0 returns 10 orders, so products is cleared and refilled with
                // those 10, and page becomes 1; the next load-more then asks for page 1.
                page++;
                finishLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed reply, or one after the view is gone, fails like any other.
            onException();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        try {
            ToastUtil.dismissProgress();
            // Clearing the flag lets the retry button or a refresh send a new request.
            loading = false;
            mListView.setVisibility(View.INVISIBLE);
            failLayout.setVisibility(View.VISIBLE);
            AppLog.print("MyProductFragment", "-----------onFailure----------", 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onException() {
        try {
            ToastUtil.dismissProgress();
            loading = false;
            mListView.setVisibility(View.INVISIBLE);
            failLayout.setVisibility(View.VISIBLE);
            AppLog.print("MyProductFragment", "-----------onException----------", 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.enter_refresh)
    public void refreshFetchData() {
        // The progress dialog is closed again by onSuccess for a non-empty body, or by onFailure
        // or onException.
        ToastUtil.showProgress(getActivity(),
                getActivity().getString(R.string.no_cancer_get_order_details));
        loadData();
    }
}

/** A tap on an order opens its page. */
final class ProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final MyProductFragment fragment;

    ProductItemClickListener(MyProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // The item at the tapped position is used only if it is a ProductDetailEntity; items of
        // any other kind are ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ProductDetailEntity) {
            fragment.openDetail((ProductDetailEntity) item);
        }
    }
}
