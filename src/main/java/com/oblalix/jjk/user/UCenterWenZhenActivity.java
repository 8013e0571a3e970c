/*
 * Shows the consultation messages as a pull-to-refresh list that grows one page at a time. The
 * refresh and load-more listeners set page and then call requestPage. The reply comes back to this
 * activity's onSuccess or onFailure, and both close the refresh and load-more indicators and the
 * loading dialog. The records field is the single running list: replies add to it, the adapter
 * gets a copy, and item clicks read records at the position the adapter shows.
 */
package com.oblalix.jjk.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.adapter.ConsultMessageAdapter;
import com.oblalix.jjk.utils.MessageCountManager;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 我的问诊: the consultation records (push type "12"), page by page, newest page first.
 */
public class UCenterWenZhenActivity extends BaseActivity implements ApiCallback<MessageEntity.MessageEntityResult> {

    @BindView(R.id.textView_common_bar_title)
    TextView title;
    @BindView(R.id.wz_lv)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.empty_wz_list)
    EmptyView mEmptyView;
    @BindView(R.id.refresh_guahao_list)
    SmartRefreshLayout scRefresh;

    /**
     * Rows asked for per request; a reply with fewer rows than this is taken as the last page.
     */
    private final int pageSize = 10;
    /**
     * The 1-based page of the latest request. It is raised before a load-more request and lowered
     * again when that request fails, so the next load-more asks for the same page.
     */
    private int page = 1;
    private final ArrayList<MessageEntity> records = new ArrayList<>();
    private ConsultMessageAdapter adapter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wen_zhen_list);
        unbinder = ButterKnife.bind(this);
        title.setText("我的问诊");
        mEmptyView.setEmptyType(EmptyView.EmptyType.Message);
        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestPage();
            }
        });
        scRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestPage();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setEmptyView(mEmptyView);
        adapter = new ConsultMessageAdapter(this, records);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // The tapped row is looked up in records, which holds the same rows in the same
                // order as the adapter's copy.
                MessageCountManager.handleMessageClick(UCenterWenZhenActivity.this, records.get(position), records.get(position).getTitle());
            }
        });
        // The dialog covers the first request; later requests use the layout's own indicators, and
        // both reply paths close the dialog and the indicators.
        showLoadingDialog();
        requestPage();
    }

    private void requestPage() {
        // The activity is passed both as the context and as the callback, so every reply lands in
        // onSuccess or onFailure.
        JjkApi.getInstance().queryMessageList("12", page, pageSize, this, this);
    }

    @Override
    public void onSuccess(MessageEntity.MessageEntityResult result) {
        hideLoadingDialog();
        scRefresh.finishRefresh();
        scRefresh.finishLoadMore();
        if (result.isSuccess() && result.getJjk_result() != null) {
            // Page 1 replaces the list; later pages append to it.
            if (page <= 1) {
                records.clear();
            }
            // For example, a full reply of 10 rows keeps load-more on, while a reply of 7 turns it
            // off until a refresh brings back a full page.
            scRefresh.setEnableLoadMore(result.getJjk_result().size() >= pageSize);
            records.addAll(result.getJjk_result());
            // A copy is passed, so the adapter's list is a different object from records, which
            // later replies clear and extend.
            adapter.setData(new ArrayList<>(records));
        } else if (page > 1) {
            page--;
        }
    }

    @Override
    public void onFailure(String message) {
        hideLoadingDialog();
        scRefresh.finishRefresh();
        scRefresh.finishLoadMore();
        ToastUtil.showShortToast("加载失败");
        // Only a failed load-more steps back; a failed refresh keeps page at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in onCreate.
        unbinder.unbind();
    }
}
