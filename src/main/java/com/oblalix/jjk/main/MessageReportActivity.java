/*
 * Shows a paged list of report messages with pull-to-refresh and load-more, fetching pages of ten
 * through JjkApi and receiving the replies in this activity's own ApiCallback methods. The
 * messages list is shared with the adapter and grows page by page. pageIndex tracks the page last
 * asked for and is wound back when a later page fails. The loading flag lets only one request run
 * until finishRefresh clears it. Tapping a row hands the message to MessageCountManager and
 * records a tracking event.
 */
package com.oblalix.jjk.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.adapter.MessageReportAdapter;
import com.oblalix.jjk.utils.MessageCountManager;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageReportActivity extends BaseActivity implements ApiCallback<MessageEntity.MessageEntityResult> {

    @BindView(R.id.sc_refresh)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.message_order_list)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private MessageReportAdapter adapter;
    /**
     * The same list instance is given to the adapter and passed again through setData, so rows are
     * appended here first and the adapter is told afterwards.
     */
    private List<MessageEntity> messages = new ArrayList<>();
    /**
     * One-based number of the page requested most recently; set to 1 on refresh and on first load.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * True while a request is in flight; set in loadMessages and cleared only in finishRefresh,
     * which both reply paths call.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("体检报告");
        mEmptyView.setEmptyType(EmptyView.EmptyType.Message);
        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1. onSuccess treats any index up to 1 as a reload and drops the
                // old rows first.
                pageIndex = 1;
                loadMessages();
            }
        });
        scRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increment only when no request is running; otherwise loadMessages would return
                // early after the page number had already moved on, and a page would be skipped.
                if (!loading) {
                    pageIndex++;
                    loadMessages();
                }
            }
        });
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setEmptyView(mEmptyView);
        pageIndex = 1;
        adapter = new MessageReportAdapter(MessageReportActivity.this, messages);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View ItemView, BaseViewHolder holder, int position) {
                // The message title is what is passed as the type argument.
                String MESSAGE_TYPE = messages.get(position).getTitle();
                MessageCountManager.handleMessageClick(getMContext(), messages.get(position), MESSAGE_TYPE);
                //神策数据埋点
                SensorsTracker.trackViewMessage(messages.get(position).getPushType(),
                        messages.get(position).getId(),
                        messages.get(position).getTitle());
            }
        });
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void finishRefresh() {
        // Clearing the flag here is what lets the next refresh or load-more request go out; both
        // indicators are stopped because either gesture may have started the request.
        loading = false;
        scRefresh.finishLoadMore();
        scRefresh.finishRefresh();
    }

    private void loadMessages() {
        if (loading) {
            return;
        }
        loading = true;
        // The blocking dialog appears only while the list is empty, such as on first open; later
        // pages rely on the refresh layout's own indicator.
        if (messages.size() == 0) {
            showLoadingDialog();
        }

        JjkApi.getInstance().getMessageList("13", pageIndex, pageSize, this, this);
    }

    @Override
    public void onSuccess(MessageEntity.MessageEntityResult messageEntityResult) {
        hideLoadingDialog();
        if (messageEntityResult.isSuccess()) {
            if (messageEntityResult.getJjk_result() != null) {
                if (pageIndex <= 1) {
                    messages.clear();
                }
                // A short page marks the end: 7 rows against a page size of 10 turns load-more
                // off, while exactly 10 keeps it on, so the following request may return an empty
                // page.
                if (messageEntityResult.getJjk_result().size() < pageSize) {
                    scRefresh.setEnableLoadMore(false);
                } else {
                    scRefresh.setEnableLoadMore(true);
                }
                messages.addAll(messageEntityResult.getJjk_result());
                adapter.setData(messages);
            }
        }
        // A failed or null-result reply for page 2 or later steps the index back, so the next
        // load-more asks for the same page again: page 3 fails, the index returns to 2, and the
        // next swipe requests 3.
        if ((!messageEntityResult.isSuccess() || messageEntityResult.getJjk_result() == null) && pageIndex > 1) {
            pageIndex--;
        }
        finishRefresh();
    }

    @Override
    public void onFailure(String error) {
        hideLoadingDialog();
        if (pageIndex > 1) {
            pageIndex--;
        }
        finishRefresh();
        ToastUtil.showShortToast("加载失败");
    }
}
