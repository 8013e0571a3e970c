/*
 * Shows a pull-to-refresh list of group rankings for one event, fetched 10 entries per page with
 * queryEnterpriseGroupRank and drawn by GroupRankAdapter using the sort type from the intent. The
 * activity is its own ApiCallback. loadData sets isLoading and sends the request, and onSuccess or
 * onFailure clear the flag through finishRefresh, so only one request runs at a time. pageIndex
 * counts from 1: refresh resets it, load-more advances it, and a failure rolls back an advanced
 * page.
 */
package com.oblalix.jjk.health.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.enterprise.EnterPriseGroupRankEntity;
import com.oblalix.jjk.health.enterprise.adapter.GroupRankAdapter;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动小组排行榜
 *
 * @see EnterPriseGroupRankEntity
 */
public class EnterpriseEventGroupRankActivity extends BaseActivity implements ApiCallback<EnterPriseGroupRankEntity.EnterPriseGroupRankResult> {
    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.lv_products)
    RecyclerViewForEmpty mRecyclerView;
    private GroupRankAdapter adapter;
    @BindView(R.id.refresh_enterprise_event_bank)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.empty_list)
    EmptyView mEmptyView;
    private boolean isLoading;
    private String activityId;
    /**
     * Starts at 0, but onCreate sets it to 1 before the first load, so no request uses 0.
     */
    private int pageIndex = 0;
    private final int pageSize = 10;
    /**
     * The list that builds up across pages. It is handed to the adapter at setup and passed again
     * to updateData after each page.
     */
    private List<EnterPriseGroupRankEntity> rankList = new ArrayList<>();
    private String sortType;

    /** The older views' entry: the groups' ranking in an event, by the event's sort type. */
    public static Intent newIntent(Context context, String activityId, String sortType) {
        return new Intent(context, EnterpriseEventGroupRankActivity.class).putExtra("activityId", activityId).putExtra("sort_type", sortType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        activityId = getIntent().getStringExtra("activityId");
        sortType=getIntent().getStringExtra("sort_type");
        setupRecyclerView();
        // The loading dialog is shown only here, after the first request is sent; finishRefresh
        // hides it on either callback.
        pageIndex = 1;
        loadData();
        showLoadingDialog();
    }


    private void setupRecyclerView() {
        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh and load-more are ignored while a request is pending, which also keeps
                // pageIndex from moving without a matching request.
                if (isLoading) {
                    return;
                }
                pageIndex = 1;
                loadData();
            }
        });
        scRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isLoading) {
                    return;
                }
                pageIndex++;
                loadData();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Order);
        mRecyclerView.setEmptyView(mEmptyView);
        adapter = new GroupRankAdapter(this, rankList,sortType);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        JjkApi.getInstance().queryEnterpriseGroupRank(activityId, pageIndex,
                pageSize, this, this);
    }


    private void finishRefresh() {
        hideLoadingDialog();
        isLoading = false;
        scRefresh.finishLoadMore();
        scRefresh.finishRefresh();
    }

    @Override
    public void onSuccess(EnterPriseGroupRankEntity.EnterPriseGroupRankResult result) {
        finishRefresh();
        // Page 1 replaces the list and later pages are appended. Example: page 1 returns 10 rows,
        // so load-more stays enabled; page 2 returns 4, so load-more is disabled and the list
        // holds 14. An unsuccessful or null result leaves both the list and the load-more state
        // unchanged.
        if (result.isSuccess() && result.getJjk_result() != null) {
            if (pageIndex == 1) {
                rankList.clear();
            }
            if (result.getJjk_result().size() < pageSize) {
                scRefresh.setEnableLoadMore(false);
            } else {
                scRefresh.setEnableLoadMore(true);
            }
            rankList.addAll(result.getJjk_result());
            adapter.updateData(rankList);
        }
    }

    @Override
    public void onFailure(String errMsg) {
        finishRefresh();
        // Stepping back means the next load-more asks for the failed page again; page 1 is never
        // lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
