/*
 * Shows a paged product list in an XListView that is built in code, optionally under a filter
 * menu. onCreate reads the intent first, because initViews and loadData branch on showType. In
 * filter mode, loadFilterData fetches subjects into the FilterManager, and each filter change
 * stores type, subtype and value and refreshes. Otherwise the list is added to the root layout and
 * refreshed at once. fetchProducts and productCallback share page, isLoading and products: a
 * refresh that arrives while a request is running is deferred through pendingRefresh and replayed
 * by finishRefresh.
 */
package com.brarilin.ui.jjkproduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.google.gson.Gson;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.R;
import com.brarilin.adapter.ProductListAdapter;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.ProductEntity;
import com.brarilin.entity.ProductSubjectEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.filter.FilterManager;
import com.brarilin.ui.customviews.filter.FilterMenuView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品列表展示界面
 */
public class ProductListActivity extends BaseActivity implements XListView.XListViewListener {

    @Bind(R.id.tv_topview_title)
    TextView mTilteView;

    @Bind(R.id.filterMenuView)
    FilterMenuView filterMenuView;

    @Bind(R.id.root_ll)
    LinearLayout mRootLl;

    /**
     * Next page to request; onRefresh resets it to 1 and each successful response increments it.
     */
    private int page = 1;
    private final int pageSize = 20;
    private boolean isLoading;
    /**
     * Set when a refresh is asked for during a running request, so the newest filter still gets
     * loaded once that request ends.
     */
    private boolean pendingRefresh;
    /**
     * Rows from all pages loaded so far, handed to the adapter after each response.
     */
    private ArrayList<ProductEntity.ProductListEntity> products = new ArrayList<>();
    private ProductListAdapter productAdapter;
    private XListView listView;
    /**
     * Filter mode flag from the intent, defaulting to true when the extra is absent.
     */
    private boolean showType;

    private String productType;
    private String productSubType;

    private FilterManager filterManager;
    private String filterValue;
    private String couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Binding must happen before initViews, which uses mTilteView, filterMenuView and mRootLl.
        ButterKnife.bind(this);
        readIntent(getIntent());
        initViews();
        loadData();

    }

    /**
     * Relies on initViews having run, because filter mode needs filterManager to exist.
     */
    private void loadData() {
        if (showType) {
            loadFilterData();
        } else {
            onRefresh();
        }
    }

    private void initViews() {
        mTilteView.setText("商品列表");
        listView = new XListView(this);
        // Full-size list; in filter mode it is not added to mRootLl here but is passed to
        // FilterManager along with the menu view.
        listView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView.setDividerHeight(0);
        // Load-more stays off until a response returns a full page.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setBackgroundColor(getResources().getColor(R.color.v6_common_bg));
        if (showType) {
            filterManager = new FilterManager(this, filterMenuView, listView);
            filterManager.setOnFilterChangeListener(new FilterManager.OnFilterChangeListener() {
                @Override
                public void onFilterChanged(String type, String subType, String value) {
                    productType = type;
                    productSubType = subType;
                    filterValue = value;
                    // Filter values are stored before refreshing, so the request built in
                    // fetchProducts uses them.
                    onRefresh();

                }
            });
        } else {
            filterMenuView.setVisibility(View.GONE);
            mRootLl.addView(listView);
        }
        productAdapter = new ProductListAdapter(this);
        listView.setAdapter(productAdapter);
    }


    private void readIntent(Intent intent) {
        productType = intent.getStringExtra("product_type");
        productSubType = intent.getStringExtra("product_type_sub");
        showType = intent.getBooleanExtra("show_type", true);
        couponId = intent.getStringExtra("coupon_id");
    }


    private void loadFilterData() {
        ApiClient.getInstance().getProductSubjects(new ResponseCallback2() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    ProductSubjectEntity.ProductSubjectResult result = new Gson().fromJson(data, ProductSubjectEntity.ProductSubjectResult.class);
                    if (result.isSuccess()) {
                        if (result.getJjk_result() != null) {
                            List<ProductSubjectEntity> entities = result.getJjk_result();
                            // Passes the subjects with the type and subtype from the intent, so
                            // the menu can start on those values.
                            filterManager.setData(entities, productType, productSubType);
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String data) {
                Toast.makeText(JJKApplication.getAppContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException() {
                Toast.makeText(JJKApplication.getAppContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * isLoading is cleared before a pending refresh is replayed; otherwise onRefresh would only
     * set pendingRefresh again and nothing would load.
     */
    private void finishRefresh() {
        isLoading = false;
        listView.stopRefresh();
        listView.stopLoadMore();
        // Shows the last refresh time as hours and minutes, e.g. "14:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        listView.setRefreshTime(format.format(new Date()));
        if (pendingRefresh) {
            pendingRefresh = false;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {

        // A refresh during a running request is queued rather than dropped, and page is left alone
        // so the running request's page handling stays intact.
        if (isLoading) {
            pendingRefresh = true;
            return;
        }
        page = 1;
        fetchProducts();

    }

    @Override
    public void onLoadMore() {
        fetchProducts();
    }

    private void fetchProducts() {
        // Drops a load-more while a request is running; only onRefresh queues itself.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The loading dialog appears only while the list is still empty; later pages rely on the
        // list's own indicators.
        if (products.size() == 0) {
            LoadingUtils.showLoading(this, getString(R.string.product_loading));
        }
        if (page == 0) {
            listView.setPullLoadEnable(true);
        }
        ApiClient.getInstance().getProductList(productType, productSubType, filterValue, page, pageSize, couponId, productCallback);
    }

    private ResponseCallback2 productCallback = new ResponseCallback2() {

        @Override
        public void onSuccess(String data) {
            LoadingUtils.dismissLoading();
            if (!TextUtils.isEmpty(data)) {
                ProductEntity.ProductListResultEntity result = new Gson().fromJson(data, ProductEntity.ProductListResultEntity.class);
                if (result.isSuccess()) {
                    if (result.getJjk_result() != null) {
                        // Page 1 replaces the list, while higher pages append to it.
                        if (page <= 1) {
                            products.clear();
                        }
                        // A short page means there is no more data. With pageSize 20, a response
                        // with 20 rows enables load-more and moves page from 1 to 2, while one
                        // with 7 rows disables it.
                        if (result.getJjk_result().size() < pageSize) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                        products.addAll(result.getJjk_result());
                        productAdapter.setData(products);
                        productAdapter.notifyDataSetChanged();
                        // Only incremented on a usable response, so a failed or empty-result
                        // request retries the same page.
                        page++;
                    }
                }
            }
            // Called on every success path, including unparsable or unsuccessful results, so
            // isLoading is always released.
            finishRefresh();


        }

        @Override
        public void onFailure(String data) {
            LoadingUtils.dismissLoading();
            // finishRefresh runs on failures too, so a queued refresh is still replayed after an
            // error.
            finishRefresh();
            Toast.makeText(JJKApplication.getAppContext(), "网络错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onException() {
            LoadingUtils.dismissLoading();
            finishRefresh();
            Toast.makeText(JJKApplication.getAppContext(), "网络错误", Toast.LENGTH_SHORT).show();
        }

    };
}
