/*
 * Shows a paged list of data power entries fetched from JjkApi, with pull-to-refresh and
 * load-more. init reads the title, time type and item type from intent extras, wires the refresh
 * layout to this activity, attaches one of two adapters chosen by time type, and then starts the
 * first load. loadData asks for page `page` with 10 rows. ResultCallback finishes the indicators,
 * drops null items, and clears or appends to the shared entities list. It then advances page and
 * turns off load-more once a short page arrives.
 */
package com.oblalix.jjk.health.chronicdisease;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.health.adapter.DataPowerDailyAdapter;
import com.oblalix.jjk.entity.DataPowerEntity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DataPowerListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private Unbinder unbinder;

    @BindView(R.id.title_bar)
    View            title_bar;
    @BindView(R.id.tv_topview_title)
    TextView        tvTitle;
    @BindView(R.id.xlv)
    RecyclerView       mListview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to both adapters; a refresh clears it and a load-more appends to it.
     */
    private List<DataPowerEntity> entities    = new ArrayList<>();
    private DataPowerDailyAdapter dailyAdapter;

    private DataPowerDailyAdapter monthlyAdapter;
    /**
     * Next page to request, starting at 1; reset by a refresh and advanced after each non-empty
     * successful reply.
     */
    private int                       page        = 1;
    /**
     * These defaults are replaced in init by intent extras, which are null when the extra is
     * absent.
     */
    private String                    timeType    = "1";
    private String                    itemType    = "1";
    private boolean                   hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_power_list);
        // Binding must happen before init, which uses the bound views; the unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void init() {
        String title = getIntent().getStringExtra("key_title");
        timeType = getIntent().getStringExtra("key_time_type");
        itemType = getIntent().getStringExtra("key_item_type");

        tvTitle.setText(title);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mListview.setLayoutManager(new LinearLayoutManager(this));

        monthlyAdapter = new DataPowerDailyAdapter(this, entities);
        dailyAdapter = new DataPowerDailyAdapter(this, entities);

        // Only "1" picks the daily adapter; any other value, including null, picks the monthly
        // one. onSuccess repeats this test so setData reaches the adapter that is attached.
        if ("1".equals(timeType)) {
            mListview.setAdapter(dailyAdapter);
        } else {
            mListview.setAdapter(monthlyAdapter);
        }

        // The first page goes through the refresh path, so page starts at 1.
        onRefresh(refreshLayout);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadData(false);
    }

    /**
     * 加载数据
     *
     */
    private void loadData(final boolean isRefresh) {
        // A refresh resets paging and turns load-more back on after an earlier short page turned
        // it off.
        if (isRefresh) {
            page = 1;
            hasMore = true;
            refreshLayout.setEnableLoadMore(true);
        }

        JjkApi.getInstance().getDataPowerList(timeType, itemType, page, 10, this,
                new ResultCallback(isRefresh));
    }

    /**
     * A new callback is made for each request, so its refresh flag matches the request that
     * created it.
     */
    class ResultCallback implements ApiCallback<DataPowerEntity.DataPowerListResultEntity> {

        boolean refresh;

        ResultCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(DataPowerEntity.DataPowerListResultEntity entity) {
            // Indicators stop before the reply is read, even if it is unusable.
            finishLoading(true);
            if (entity != null) {
                if (!entity.isSuccess()) {
                    ToastUtil.showShortToast(entity.jjk_resultMsg);
                } else {
                    // An empty reply returns here and leaves the list and page as they were.
                    if (entity.getJjk_result() == null
                            || entity.getJjk_result().size() == 0) {
                        return;
                    }

                    // Null items are dropped, but hasMore below counts the raw reply. For example,
                    // 10 items with one null adds 9 rows and still sets hasMore to true.
                    List<DataPowerEntity> tempData = new ArrayList<>();
                    for (DataPowerEntity entityTemp : entity.getJjk_result()) {
                        if (null != entityTemp) {
                            tempData.add(entityTemp);
                        }
                    }

                    // Clearing waits for a usable reply, so the old rows stay on screen until new
                    // ones arrive.
                    if (refresh) {
                        entities.clear();
                    }

                    // a full page of 10 means more may follow
                    hasMore = entity.getJjk_result().size() == 10;
                    entities.addAll(tempData);
                    // After a refresh page goes from 1 to 2, so the next load-more asks for page
                    // 2.
                    page = page + 1;

                    if ("1".equals(timeType)){
                        dailyAdapter.setData(entities);
                    } else {
                        monthlyAdapter.setData(entities);
                    }

                    // A reply of 7 items sets hasMore to false, and load-more stays off until the
                    // next refresh.
                    if (!hasMore) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        }

        @Override
        public void onFailure(String error) {
            // On failure page and the list are unchanged, so the next load asks for the same page
            // again.
            finishLoading(false);
        }
    }

    /**
     * Both indicators are finished because one callback type serves both refresh and load-more.
     */
    private void finishLoading(boolean needSetTime) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
