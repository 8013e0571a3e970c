package com.oblalix.jjk.base;

import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Activity 分页加载父类 <br/>
 * Subclasses set refreshLayout (and recyclerView) from their layout and load a page in loadData.
 */
public abstract class BaseLoadActivity extends BaseActivity {

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    /**
     * Pages are 1-based.
     */
    private int page = 1;

    /**
     * 子类实现具体的数据加载
     */
    protected abstract void loadData(int page);

    /**
     * Pull-to-refresh reloads page 1, load-more asks for the next page. refreshLayout must be set.
     */
    protected void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadMore();
            }
        });
    }

    /**
     * 加载第一页
     */
    protected void refresh() {
        page = 1;
        loadData(page);
    }

    /**
     * 加载下一页
     */
    protected void loadMore() {
        page++;
        loadData(page);
    }

    /**
     * A failed load-more steps the page back, so the next one asks for that page again.
     */
    protected void loadFailed() {
        if (page > 1) {
            page--;
        }
    }

    /**
     * 是否正在加载第一页
     */
    protected boolean isRefresh() {
        return page == 1;
    }

    /**
     * 结束刷新与加载更多
     */
    protected void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }
}
