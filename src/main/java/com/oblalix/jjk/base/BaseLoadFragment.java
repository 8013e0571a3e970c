/*
 * Paged list fragment: a subclass assigns the refresh layout, recycler view, adapter and optional
 * empty view, then calls initView. After that, pull-to-refresh loads page 1 and load-more loads
 * the next page, both through the abstract loadData. The subclass reports back with loadFinish to
 * stop both spinners and with loadFailed to undo the page step of a failed request.
 */
package com.oblalix.jjk.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Fragment 分页加载BaseFragment <br/>
 */
public abstract class BaseLoadFragment extends BaseFragment {

    protected SmartRefreshLayout mSCRefresh;
    protected RecyclerViewForEmpty mRecyclerView;
    protected BaseRecyclerAdapter mAdapter;
    protected View mEmptyView;

    /**
     * page is the page last requested, starting at 1; oldPage is the page before that request,
     * kept so loadFailed can roll back.
     */
    private int page = 1;
    private int oldPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The empty view is built before the base view so initEmptyView can set mEmptyView ahead
        // of initView; BaseFragment does not override onCreateView, so a subclass must supply the
        // view itself.
        initEmptyView(inflater, container);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化emptyView
     */
    public void initEmptyView(LayoutInflater inflater, ViewGroup container) {
    }

    /**
     * 是否是第一页
     */
    protected Boolean isFirstPage() {
        return page == 1;
    }

    /**
     * 加载第一页数据
     */
    protected void loadFirstData() {
        // Example: at page 4 a refresh sets oldPage 4 and page 1; if it fails, page returns to 4
        // and the next load-more asks for page 5.
        oldPage = page;
        page = 1;
        loadData(page);
    }

    /**
     * 加载下一页数据
     */
    protected void loadNextData() {
        oldPage = page;
        // Example: page 3 gives oldPage 3 and page 4; a failure restores 3, so the next load-more
        // asks for 4 again.
        page++;
        loadData(page);
    }

    /**
     * A failed load steps the page back to the one in use before it, so the next load-more asks
     * for the failed page again.
     */
    protected void loadFailed() {
        page = oldPage;
    }

    /**
     * 子类实现具体的数据加载
     */
    protected abstract void loadData(int page);

    /**
     * 初始化刷新控制
     */
    protected void initView() {
        // mRecyclerView and mSCRefresh are used without null checks, so both must be assigned
        // before this runs.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        if (mEmptyView != null) {
            mRecyclerView.setEmptyView(mEmptyView);
        }
        mRecyclerView.setAdapter(mAdapter);
        mSCRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstData();
            }
        });
        mSCRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextData();
            }
        });
    }

    /**
     * 完成加载数据
     */
    protected void loadFinish() {
        // Both are finished because the caller does not say which gesture started the load.
        mSCRefresh.finishRefresh();
        mSCRefresh.finishLoadMore();
    }
}
