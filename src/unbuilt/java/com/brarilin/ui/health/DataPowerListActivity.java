package com.brarilin.ui.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.DataPowerDailyAdapter;
import com.brarilin.adapter.DataPowerMonthlyAdapter;
import com.brarilin.entity.DataPowerEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Paged list of DataPowerEntity rows. timeType "1" shows them through the daily adapter, any other
 * value through the monthly one.
 */
public class DataPowerListActivity extends BaseActivity implements
        XListView.XListViewListener {

    @Bind(R.id.title_bar)
    View            title_bar;
    @Bind(R.id.tv_topview_title)
    TextView        tvTitle;
    @Bind(R.id.xlv)
    XListView       mListview;

    private List<DataPowerEntity> entities    = new ArrayList<>();
    private DataPowerDailyAdapter dailyAdapter;

    private DataPowerMonthlyAdapter monthlyAdapter;
    private int                       page        = 1;
    private String                    timeType    = "1";
    private String                    itemType    = "1";
    private boolean                   hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_power_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String title = getIntent().getStringExtra("key_title");
        // These extras replace the "1" defaults. A missing extra gives null, which "1".equals
        // treats as not "1", so the monthly adapter is used.
        timeType = getIntent().getStringExtra("key_time_type");
        itemType = getIntent().getStringExtra("key_item_type");

        tvTitle.setText(title);
        mListview.setPullLoadEnable(true);
        mListview.setPullRefreshEnable(true);
        mListview.setXListViewListener(this);

        // Both adapters wrap the same entities list, so clearing or adding rows here reaches
        // whichever adapter is shown.
        monthlyAdapter = new DataPowerMonthlyAdapter(this, entities);
        dailyAdapter = new DataPowerDailyAdapter(this, entities);

        if ("1".equals(timeType)) {
            mListview.setAdapter(dailyAdapter);
        } else {
            mListview.setAdapter(monthlyAdapter);
        }

        onRefresh();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * 加载数据
     *
     */
    private void loadData(final boolean isRefresh) {
        // A refresh restarts at page 1 and re-enables pull-to-load, which an earlier short page
        // may have turned off.
        if (isRefresh) {
            page = 1;
            hasMore = true;
            mListview.setPullLoadEnable(true);
        }

        // The page size 10 must match the full-page check in onSuccess.
        ApiClient.getInstance().getDataPowerList(timeType, itemType, page, 10,
                new ResultCallback(isRefresh));
    }

    class ResultCallback implements ResponseCallback2 {

        boolean refresh;

        ResultCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(String result) {
            // Indicators stop and the refresh time is stamped before parsing, even if the body is
            // empty or unusable.
            finishLoading(true);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            Gson gson = new Gson();
            DataPowerEntity.DataPowerListResultEntity entity = gson.fromJson(result,
                    DataPowerEntity.DataPowerListResultEntity.class);
            if (entity != null) {
                if (!entity.isSuccess()) {
                    ToastUtils.showToast(DataPowerListActivity.this, entity.jjk_resultMsg);
                } else {
                    // An empty result leaves the rows, page and hasMore as they were.
                    if (entity.getJjk_result() == null
                            || entity.getJjk_result().size() == 0) {
                        return;
                    }

                    // Null items are dropped, but hasMore below still counts the raw size.
                    List<DataPowerEntity> tempData = new ArrayList<>();
                    for (DataPowerEntity entityTemp : entity.getJjk_result()) {
                        if (null != entityTemp) {
                            tempData.add(entityTemp);
                        }
                    }

                    // Old rows are cleared only once new ones arrive, so a failed refresh keeps
                    // them shown.
                    if (refresh) {
                        entities.clear();
                    }

                    // a full page of 10 means more may follow
                    hasMore = entity.getJjk_result().size() == 10;
                    entities.addAll(tempData);
                    // After a refresh, page goes from 1 to 2 for the next load.
                    page = page + 1;

                    if ("1".equals(timeType)){
                        dailyAdapter.notifyDataSetChanged();
                    } else {
                        monthlyAdapter.notifyDataSetChanged();
                    }

                    if (!hasMore) {
                        mListview.setPullLoadEnable(false);
                    }
                }
            }
        }

        @Override
        public void onFailure(String error) {
            finishLoading(false);
        }

        @Override
        public void onFinish() {
            finishLoading(false);
        }
    }

    private void finishLoading(boolean needSetTime) {
        mListview.stopRefresh();
        mListview.stopLoadMore();
        if (needSetTime) {
            // 24-hour clock, for example 14:05.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            mListview.setRefreshTime(timeFormat.format(new Date()));
        }
    }
}
