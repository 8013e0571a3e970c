/*
 * Sets up a list with pull-to-refresh and load-more, and answers each gesture by posting a
 * RefreshTask or LoadMoreTask to run two seconds later on the handler. addRefreshItems and
 * finishLoading are package-visible, so code in this package, such as those tasks, can call them.
 */
package com.brarilin.ui.enterprise;

import android.os.Bundle;
import android.os.Handler;

import com.oblalix.jjk.R;
import com.brarilin.adapter.EnterpriseAdapter;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 企业客户
 *未实现功能
 */
public class EnterpriseActivity extends BaseActivity implements XListView.XListViewListener {
    /**
     * Static, so one value is shared by all instances.
     */
    static int pageCount=0;

    EnterpriseAdapter adapter;
    private XListView listView;
    private Handler handler;
    ArrayList<String> items = new ArrayList<String>();
    /**
     * Keeps counting across refreshes: the first call to addRefreshItems adds entries 1 to 5, and
     * the second adds 6 to 10.
     */
    int refreshCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity);
        listView = (XListView)findViewById(R.id.lv_activity);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // Created on the main thread in onCreate, so the delayed tasks run on the UI thread.
        handler = new Handler();
    }

    final void addRefreshItems() {
        for (int i = 0; i != 5; ++i) {
            this.items.add("refresh cnt " + (++refreshCount));
        }
    }

    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // HH:mm gives a 24-hour time such as 14:05.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        listView.setRefreshTime(format.format(new Date()));
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new RefreshTask(this), 2000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new LoadMoreTask(this), 2000);
    }
}
