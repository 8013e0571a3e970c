/*
 * Shows one group's ranking for an event as a pull-to-refresh list, 10 entries per page, loaded
 * with queryEnterpriseRank for the activity and group ids from the intent. The title is built from
 * the group name, and RankAdapter also receives the activity and enterprise ids. loadData sets
 * isLoading, shows the loading dialog and sends the request, and both callbacks end it through
 * finishRefresh, so only one request runs at a time. Refresh resets pageIndex to 1, load-more
 * advances it, and a failure steps an advanced page back.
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
import com.oblalix.jjk.entity.enterprise.EnterPriseRankEntity;
import com.oblalix.jjk.health.enterprise.adapter.RankAdapter;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseEventRankActivity extends BaseActivity implements ApiCallback<EnterPriseRankEntity.EnterPriseRankResult> {
    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.lv_products)
    RecyclerViewForEmpty mRecyclerView;
    private RankAdapter adapter;
    @BindView(R.id.refresh_enterprise_event_bank)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.empty_list)
    EmptyView mEmptyView;
    private boolean isLoading;
    private String activityId;
    private String groupId;
    private String groupName;
    /**
     * Page numbers count from 1; refresh and the first load both reset this to 1.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private List<EnterPriseRankEntity> rankList = new ArrayList<>();
    private String enterpriseId;

    /** The older views' entry: the group's step ranking in an event. */
    public static Intent newIntent(Context context, String activityId, String groupId, String groupName, String enterpriseId) {
        return new Intent(context, EnterpriseEventRankActivity.class).putExtra("activityId", activityId).putExtra("groupId", groupId)
                .putExtra("groupName", groupName).putExtra("enterpriseId", enterpriseId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        activityId = getIntent().getStringExtra("activityId");
        groupName=getIntent().getStringExtra("groupName");
        enterpriseId = getIntent().getStringExtra("enterpriseId");

        initViews();
    }


    private void initViews() {
        // The title is the group name from the intent followed by a fixed suffix.
        tvTopviewTitle.setText(groupName + "今日步数排行榜");
        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh is ignored while a request is pending, so a running load-more is not
                // overtaken.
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
                // Returning before the increment keeps pageIndex in step with the pages actually
                // requested.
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
        adapter = new RankAdapter(this, rankList, activityId, enterpriseId);
        adapter.setItemClickListener(new RankAdapter.ItemClickListener() {
        });
        mRecyclerView.setAdapter(adapter);
        // The adapter is assigned before the first request, so onSuccess has an adapter to update.
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        if (isLoading) {
            return;
        }
        // Unlike the group ranking screen, the dialog is shown for every request, including
        // refresh and load-more. The isLoading guard before it keeps dialogs from stacking.
        showLoadingDialog();
        isLoading = true;
        JjkApi.getInstance().queryEnterpriseRank(activityId, groupId, pageIndex, pageSize, this, this);
    }

    private void finishRefresh() {
        hideLoadingDialog();
        isLoading = false;
        scRefresh.finishRefresh();
        scRefresh.finishLoadMore();
    }

    @Override
    public void onSuccess(EnterPriseRankEntity.EnterPriseRankResult result) {
        finishRefresh();
        // Example: page 1 returns 10 rows, so load-more stays enabled; page 2 returns 3, so
        // load-more is turned off and the list holds 13. An unsuccessful or null result changes
        // neither the list nor the load-more state.
        if (result.isSuccess()&& result.getJjk_result() != null) {
            if (pageIndex == 1) {
                rankList.clear();
            }
            if (result.getJjk_result().size()< pageSize) {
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
        // Stepping back makes the next load-more request the failed page again; page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
