/*
 * Shows an enterprise activity's group ranking as a paged list with pull to refresh. onCreate
 * reads activityId and sort_type from the intent, sets up the list and adapter, and calls
 * onRefresh to request page 1. Every response goes to onSuccess, onError or onFailure, and each of
 * them calls finishRefresh. finishRefresh dismisses the loading indicator, clears the loading flag
 * and stops the list's animations. onSuccess parses the JSON with Gson, then replaces or extends
 * the results and enables load-more after a full page.
 */
package com.brarilin.ui.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.GroupRankAdapter;
import com.brarilin.entity.enterprise.EnterPriseGroupRankEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.EmptyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 企业赛群排行界面
 */

public class EnterpriseEventGroupRankActivity extends BaseActivity implements XListView.XListViewListener {
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.lv_products)
    XListView mListView;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;

    private GroupRankAdapter adapter;

    /**
     * Next page to request: initViews sets it to 0, but onRefresh sets it to 1 before the first
     * request, and each successful page adds one.
     */
    private int page = 0;
    private final int pageSize = 10;
    /**
     * Set in loadPage and cleared in finishRefresh, so only one request is outstanding at a time,
     * and a call made while loading is dropped.
     */
    private boolean loading;
    private List<EnterPriseGroupRankEntity> results = new ArrayList<>();
    private String activityId;
    private String sortType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        activityId = getIntent().getStringExtra("activityId");
        sortType = getIntent().getStringExtra("sort_type");
        initViews();
        onRefresh();
        LoadingUtils.show(this, "");
    }

    private void initViews() {
        // Load-more stays off until a full page has arrived.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setXListViewListener(this);
        adapter = new GroupRankAdapter(this, sortType);
        mListView.setAdapter(adapter);
        page = 0;
        mEmptyView.setEmptyType(EmptyView.EmptyType.Order);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void loadPage() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().requestGroupRankList(activityId, page, pageSize, this);
        }
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            // The page is reset only when no request is running, because loadPage would drop this
            // call anyway.
            page = 1;
        }
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onSuccess(String content) {
        finishRefresh(true);
        if (mListView == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            EnterPriseGroupRankEntity.EnterPriseGroupRankResult result = new Gson().fromJson(content, EnterPriseGroupRankEntity.EnterPriseGroupRankResult.class);
            if (result.isSuccess() && result.getJjk_result() != null) {
                // Page 1 replaces the list, so pulling to refresh discards pages already shown.
                if (page == 1) {
                    results.clear();
                }
                // With pageSize 10, a page of 7 rows turns load-more off, while a page of 10 turns
                // it on even if no rows follow.
                if (result.getJjk_result().size() < pageSize) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }
                results.addAll(result.getJjk_result());
                adapter.setData(results);
                adapter.notifyDataSetChanged();
                // Advanced only after a parsed success, so a failed load-more requests the same
                // page again.
                page++;
            }
        }
    }

    @Override
    public void onError(String error) {
        finishRefresh(false);
    }

    @Override
    public void onFailure() {
        finishRefresh(false);
    }

    private void finishRefresh(boolean success) {
        LoadingUtils.dismiss();
        loading = false;
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            if (success) {
                // The refresh time is stamped only on success, as hours and minutes.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                mListView.setRefreshTime(format.format(new Date()));
            }
        }
    }
}
