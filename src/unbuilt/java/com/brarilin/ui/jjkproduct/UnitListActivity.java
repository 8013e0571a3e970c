/*
 * Lists nearby testing branches page by page, querying with the longitude, latitude and city id
 * passed in the launching intent. The first load and each pull-to-refresh set page to 1, while
 * load-more reuses the current page. ApiClient answers through the ResponseCallback2 methods,
 * which clear the loading flag, stop the list's spinners and, on success, merge the parsed rows
 * into the adapter.
 */
package com.brarilin.ui.jjkproduct;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.adapter.CheckUnitAdapter;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.CheckUnitEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.EmptyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 附近检测分院列表
 */
public class UnitListActivity extends BaseActivity implements ResponseCallback2, XListView.XListViewListener {
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.lv_products)
    XListView mListView;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;
    private CheckUnitAdapter adapter;
    /**
     * Set while a request is in flight, so that overlapping refresh or load-more gestures send no
     * second request.
     */
    private boolean loading;
    /**
     * The 0 set here is never sent, because onRefresh sets 1 before the first request.
     */
    private int page = 0;// 数据分页页码
    private final int pageSize = 10;
    private List<CheckUnitEntity> checkUnits = new ArrayList<>();
    private String longitude;   //经度
    private String latitude;        //纬度
    private String cityId;   //地区ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_list);
        ButterKnife.bind(this);
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        cityId = getIntent().getStringExtra("cityId");
        initView();
        onRefresh();
    }

    private void initView() {
        tvTopviewTitle.setText("附近检测分院");

        // Load-more stays off until a response returns a full page.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setXListViewListener(this);
        adapter = new CheckUnitAdapter(this);
        mListView.setAdapter(adapter);

        page = 0;

        mEmptyView.setEmptyType(EmptyView.EmptyType.Order);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 请求后台数据
     */
    private void requestData() {
        // onLoadMore relies on this guard, since it does no check of its own.
        if (!loading) {
            loading = true;
            ApiClient.getInstance().requestCheckUnitList(longitude, latitude, cityId, page, pageSize, this);
        }
    }

    @Override
    public void onRefresh() {
        if (loading) {
            return;
        }
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void onSuccess(String result) {
        // Runs before parsing, so the loading flag is cleared even when the method returns early
        // below.
        finishLoading(true);
        // mListView is null once the activity has been destroyed and unbound, so a late response
        // is ignored.
        if (mListView == null || TextUtils.isEmpty(result)) {
            return;
        }
        CheckUnitEntity.CheckUnitItemResult checkUnitItemResult = new Gson().fromJson(result, CheckUnitEntity.CheckUnitItemResult.class);
        if (checkUnitItemResult.isSuccess()) {
            if (checkUnitItemResult.getJjk_result() == null) {
                return;
            }
            // Page 1 means a refresh, so the old rows are replaced instead of appended.
            if (page == 1) {
                checkUnits.clear();
            }
            // With a page size of 10, a reply of 7 rows is taken as the last page and turns
            // load-more off, while 10 rows keep it on.
            if (checkUnitItemResult.getJjk_result().size() < pageSize) {
                mListView.setPullLoadEnable(false);
            } else {
                mListView.setPullLoadEnable(true);
            }
            checkUnits.addAll(checkUnitItemResult.getJjk_result());
            adapter.setData(checkUnits);
            adapter.notifyDataSetChanged();
            // After page 1 loads, page becomes 2, so the next load-more asks for the following
            // page.
            page++;
        }

    }

    @Override
    public void onFailure(String s) {
        finishLoading(false);
    }

    @Override
    public void onFinish() {
        finishLoading(false);
    }

    /**
     * 结束刷新和加载状态
     */
    private void finishLoading(boolean load) {
        loading = false;
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            // The "last refreshed" time is updated only after a successful response.
            if (load) {
                SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm");
                mListView.setRefreshTime(mDateFormat.format(new Date()));
            }
        }
    }
}
