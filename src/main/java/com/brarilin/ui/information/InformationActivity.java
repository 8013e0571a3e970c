/*
 * Shows a paged list of information items in an XListView, fetching 20 items per request through
 * ApiClient. The initial load in onCreate, pull-to-refresh and a RefreshEvent all go through
 * onRefresh, which resets the offset and bumps a generation counter; pull-to-load-more continues
 * from the current offset. Each request gets a ListLoadCallback that captures the generation when
 * it is created, so a reply to a request issued before a later refresh is ignored. Accepted pages
 * are parsed with Gson and appended to the list backing the adapter, and a short page turns
 * load-more off.
 */
package com.brarilin.ui.information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.event.RefreshEvent;
import com.brarilin.adapter.InformationListAdapter;
import com.brarilin.entity.InformationListItem;
import com.brarilin.util.AppLog;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InformationActivity extends BaseActivity implements
        XListView.XListViewListener {

    private static final String TAG = "InformationActivity";

    private XListView listView;

    InformationListAdapter adapter;

    /**
     * Backing list handed to the adapter; the callbacks mutate it in place and then call
     * notifyDataSetChanged.
     */
    private ArrayList<InformationListItem> items = new ArrayList<InformationListItem>();

    /**
     * Count of items received since the last refresh, sent as the next request's offset; after two
     * full pages it is 40.
     */
    private int pageOffset;

    /**
     * Incremented on every refresh so callbacks from older requests can tell they are stale.
     */
    private int loadGeneration;

    private boolean hasMore;

    /**
     * Makes only the first request show the blocking loading dialog; later refreshes rely on the
     * list's own indicators.
     */
    private boolean firstLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infromation_main_layout);

        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        TextView titleTextView = (TextView) findViewById(R.id.tv_topview_title);
        titleTextView.setText(R.string.info_center);

        firstLoad = true;

        // initialize views
        listView = (XListView) findViewById(R.id.info_list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        adapter = new InformationListAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener(this));

        // always load the first page data
        onRefresh();
    }

    /**
     * Reloads the first page and jumps back to the top of the list when a RefreshEvent is
     * delivered.
     */
    public void onEventMainThread(RefreshEvent event) {
        onRefresh();
        listView.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        AppLog.d(TAG, "RefreshListenter.onRefresh");
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        AppLog.d(TAG, "RefreshListenter.onLoadMore");
        loadData(false);
    }

    /**
     * load information list
     * 
     * @param isRefresh true when load first page data
     */
    private void loadData(final boolean isRefresh) {
        // A refresh restarts paging at offset 0 and re-enables load-more, which an earlier short
        // page may have switched off.
        if (isRefresh) {
            pageOffset = 0;
            loadGeneration++;
            hasMore = true;
            listView.setPullLoadEnable(true);
        }

        if (firstLoad) {
            ToastUtil.showLoading(this, getString(R.string.infor_indication));
            firstLoad = false;
        }

        // The page size of 20 must match the full-page check in onSuccess, or hasMore is computed
        // wrongly.
        ApiClient.getInstance().loadInformationList(pageOffset, 20,
                new ListLoadCallback(isRefresh));
    }

    /**
     * Both indicators are stopped because the same callback serves refresh and load-more; the
     * refresh time is only updated on success.
     */
    private void finishLoading(boolean success) {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (success) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            listView.setRefreshTime(sdf.format(new Date()));
        }
    }

    class ListLoadCallback implements NetCallback {

        boolean refresh = false;

        /**
         * Field initializer runs at construction, so it records the generation current when the
         * request was sent.
         */
        final int generation = loadGeneration;

        /**
         * the parameter indicate if we should clear old data before load new
         * data
         * 
         * @param refresh true to replace the current items
         */
        ListLoadCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(String jsonBody) {
            ToastUtil.dismissLoading();

            finishLoading(true);

            // Drops empty bodies and replies whose generation no longer matches, e.g. a load-more
            // answered after the user refreshed.
            if (!TextUtils.isEmpty(jsonBody) && generation == loadGeneration) {
                List<InformationListItem> list = (List<InformationListItem>) new com.google.gson.Gson().fromJson(jsonBody,
                        new ListTypeToken(this).getType());

                if (list != null) {
                    // Old items are cleared only when the new first page arrives, so the previous
                    // list stays visible while refreshing.
                    if (refresh) {
                        items.clear();
                    }

                    // a full page means more items may follow
                    if (list.size() == 20) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }

                    items.addAll(list);
                    pageOffset += list.size();

                    adapter.notifyDataSetChanged();

                    if (!hasMore) {
                        listView.setPullLoadEnable(false);
                    }
                }

            }

        }

        @Override
        public void onFailure(String msg) {
            ToastUtil.dismissLoading();
            finishLoading(false);
        }

        /**
         * Also stops the indicators, without setting a refresh time.
         */
        @Override
        public void onComplete() {
            ToastUtil.dismissLoading();
            finishLoading(false);
        }

    }

}
