/*
 * Shows a paged step-count ranking for one group of an event. onCreate reads the ids from the
 * intent, sets up the list and adapter, then starts the first request through onRefresh.
 * Pull-to-refresh and load-more both go through loadRank, which passes the activity itself as the
 * callback, and onSuccess, onFailure and onComplete end each request. The loading flag and
 * pageIndex are the shared state: only one request runs at a time, and each successful page
 * appends rows and advances pageIndex.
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
import com.brarilin.adapter.EventRankAdapter;
import com.brarilin.entity.enterprise.EnterPriseRankEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.EmptyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动每天步数排行榜
 *
 */
public class EnterpriseEventRankActivity extends BaseActivity implements XListView.XListViewListener {


    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.lv_products)
    XListView mListView;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;

    private String groupId;
    private String activityId;
    private String groupName;
    private EventRankAdapter adapter;

    /**
     * True while a rank request is outstanding; set in loadRank and cleared in finishRefresh, so
     * overlapping pulls do not send duplicate requests.
     */
    private boolean loading;

    /**
     * Next page to request, starting at 1; reset to 1 on refresh and incremented after each
     * successful page.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private String enterpriseId;

    private List<EnterPriseRankEntity> rankList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        activityId = getIntent().getStringExtra("activityId");
        groupName = getIntent().getStringExtra("groupName");
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        initView();
        // Starts the first page load; the loading dialog shown next is dismissed by finishRefresh
        // when the response arrives.
        onRefresh();
        LoadingUtils.show(EnterpriseEventRankActivity.this, "");
    }


    private void initView() {
        tvTopviewTitle.setText(groupName + "今日步数排行榜");
        // Load-more stays off until onSuccess receives a full page.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setXListViewListener(this);
        adapter = new EventRankAdapter(EnterpriseEventRankActivity.this, activityId, enterpriseId);
        adapter.setOnAdapterListener(new EventRankAdapter.OnAdapterListener() {
            @Override
            public void onRefresh() {
            }
        });
        mListView.setAdapter(adapter);

        pageIndex = 1;
        mEmptyView.setEmptyType(EmptyView.EmptyType.Order);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void loadRank() {
        // Ignores calls while a request is in flight; onLoadMore relies on this because it does
        // not check loading itself.
        if (!loading) {
            loading = true;
            ApiClient.getInstance().getGroupRank(activityId, groupId, pageIndex, pageSize,
                    this);
        }
    }

    @Override
    public void onRefresh() {
        if (loading) {
            return;
        }
        // Refresh restarts at page 1, so onSuccess clears the old rows before appending.
        pageIndex = 1;
        loadRank();
    }

    @Override
    public void onLoadMore() {
        loadRank();
    }

    /**
     * Ends a request: dismisses the dialog, clears loading and stops both list animations, and
     * only a successful response stamps the refresh time as HH:mm. It is reached from onSuccess,
     * onFailure and onComplete, so it may run more than once per request.
     */
    private void finishRefresh(boolean isFresh) {
        LoadingUtils.dismiss();
        loading = false;
        // The views are nulled by ButterKnife.unbind in onDestroy, so a response arriving later
        // must not touch them.
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            if (isFresh) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                mListView.setRefreshTime(format.format(new Date()));
            }
        }
    }

    @Override
    public void onSuccess(String t) {
        finishRefresh(true);
        if (!TextUtils.isEmpty(t) && mListView != null) {
            Gson gson = new Gson();
            EnterPriseRankEntity.EnterPriseRankResult result = gson.fromJson(t, EnterPriseRankEntity.EnterPriseRankResult.class);
            if (result.isSuccess() && result.getJjk_result() != null) {
                if (pageIndex == 1) {
                    rankList.clear();
                }
                // A page shorter than pageSize means there are no more pages, e.g. 7 rows with
                // pageSize 10 turns load-more off, while exactly 10 rows keeps it on.
                if (result.getJjk_result().size() < pageSize) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }
                rankList.addAll(result.getJjk_result());
                // The adapter receives the whole accumulated list, not just this page.
                adapter.setData(rankList);
                adapter.notifyDataSetChanged();
                pageIndex++;
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        finishRefresh(false);
    }

    @Override
    public void onComplete() {
        finishRefresh(false);
    }
}
