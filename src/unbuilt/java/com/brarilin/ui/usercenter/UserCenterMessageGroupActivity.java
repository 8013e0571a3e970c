/*
 * Shows one type of message, chosen by the pushType extra. For "typeElse" the list arrives ready
 * in the intent and is shown as is. For any other type the activity itself is the callback for
 * paged requests to ApiClient, driven by pull-to-refresh and load-more from the XListView. The
 * loading flag, pageIndex and the items list are shared between the request starter and the
 * callbacks, and finishLoading must run after a reply before another request can start.
 */
package com.brarilin.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.adapter.UserCenterMessageGroupAdapter;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.MessageEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.EmptyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息类型组页面
 */
public class UserCenterMessageGroupActivity extends BaseActivity implements ResponseCallback2, XListView.XListViewListener {

    @Bind(R.id.lv_message) XListView mListView;
    UserCenterMessageGroupAdapter adapter;
    @Bind(R.id.empty_view) EmptyView mEmptyView;

    @Bind(R.id.tv_topview_title) TextView tvTitle;

    /**
     * Accumulates the pages loaded so far; cleared when a page-one reply arrives.
     */
    List<MessageEntity> items = new ArrayList<>();

    private List<MessageEntity> dataList;
    // 当前第几页
    private int pageIndex = 1;
    // 每页多少
    private final int pageSize = 10;
    /**
     * True while a request is in flight; loadMessages ignores calls while it is set, and
     * finishLoading clears it.
     */
    private boolean loading;

    // 消息类型
    private String pushType;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_message_group);
        ButterKnife.bind(this);
        readIntent(getIntent());
    }

    /**
     * 解析启动参数
     */
    private void readIntent(Intent intent) {
        // Also called from onNewIntent, so a reused activity takes the new extras and rebuilds its
        // adapter with pageIndex back at 1.
        pushType = intent.getStringExtra("pushType");
        title = intent.getStringExtra("key_title");
        dataList = (List<MessageEntity>) intent.getSerializableExtra("dataList");
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
    }

    private void initViews() {
        tvTitle.setText(title);

        mEmptyView.setEmptyType(EmptyView.EmptyType.Message);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        pageIndex = 1;
        adapter = new UserCenterMessageGroupAdapter(this, items);
        mListView.setAdapter(adapter);
        // pushType must be non-null here. In the typeElse branch pull-to-refresh is turned off and
        // no request is made; otherwise the list stays invisible until a reply makes it visible.
        if (pushType.equalsIgnoreCase("typeElse")) {
            mListView.setVisibility(View.VISIBLE);
            mListView.setPullRefreshEnable(false);
            adapter.setMessages(dataList);
            adapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.INVISIBLE);
            loadMessages();

        }
    }

    private void loadMessages() {
        if (!loading) {
            loading = true;
            // The dialog appears only while nothing is listed yet, so refresh and load-more on a
            // filled list show no dialog.
            if (items.size() == 0) {
                LoadingUtils.showLoading(this, "正在获取消息");
            }

            ApiClient.getInstance().getMessageList(pushType, pageIndex, pageSize, this);
        }
    }

    @Override
    public void onRefresh() {
        if (loading) {
            return;
        }
        // Going back to page 1 makes the next successful reply clear items before adding, so the
        // list is replaced rather than appended to.
        pageIndex = 1;
        loadMessages();
    }

    @Override
    public void onLoadMore() {
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void finishLoading() {
        loading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // The refresh label shows local time as hours and minutes, for example 09:05.
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
        mListView.setRefreshTime(fmt.format(new Date()));
    }

    @Override
    public void onSuccess(String result) {
        LoadingUtils.dismissLoading();
        // The view fields are null once onDestroy has unbound them, so a late reply is dropped
        // here.
        if (mListView == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            finishLoading();
            mListView.setEmptyView(mEmptyView);
        } else {
            mListView.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            MessageEntity.MessageEntityResult tmp = gson.fromJson(result, MessageEntity.MessageEntityResult.class);
            if (tmp.isSuccess() && tmp.getJjk_result() != null) {
                if (pageIndex <= 1) {
                    items.clear();
                }

                // A short page marks the end: with pageSize 10, a reply of 10 entries keeps
                // load-more on, while 4 entries turns it off.
                if (tmp.getJjk_result().size() < pageSize) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }
                items.addAll(tmp.getJjk_result());

                // pageIndex still holds the requested page here and is advanced only after the
                // entries are added; for example, page 1 with 10 entries leaves pageIndex at 2 for
                // the next load-more.
                if (pageIndex == 1 || items.size() == 0) {
                    mListView.setEmptyView(mEmptyView);
                }
                adapter.setMessages(items);
                adapter.notifyDataSetChanged();
                pageIndex++;
                finishLoading();
            } else {
                // A reply marked unsuccessful, or one without results, leaves the list as it was.
                finishLoading();
            }
        }
    }

    @Override
    public void onFailure(String result) {
        try {
            LoadingUtils.dismissLoading();
            finishLoading();
            // The empty view is attached only when nothing was loaded before, so a failed
            // load-more keeps the entries already shown.
            if (adapter == null || adapter.isEmpty()) {
                mListView.setVisibility(View.VISIBLE);
                mListView.setEmptyView(mEmptyView);
            }
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        try {
            LoadingUtils.dismissLoading();
            finishLoading();
            if (adapter == null || adapter.isEmpty()) {
                mListView.setVisibility(View.VISIBLE);
                mListView.setEmptyView(mEmptyView);
            }
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
