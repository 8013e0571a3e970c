/*
 * Shows the user's transfer list, fetched from the server ten rows at a time into a RecyclerView
 * inside a SmartRefreshLayout. Pull-to-refresh is switched off, so initView requests page 1 by
 * calling onRefresh directly, and load-more requests later pages. pageIndex is shared state:
 * onRefresh sets it to 1, and every non-null reply advances it. One callback handles both cases:
 * it clears the stored list for page 1, appends the rows and enables load-more only after a full
 * page. When no rows exist it shows the empty view.
 */
package com.oblalix.jjk.user.registration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.TransferEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.registration.adapter.TransferListAdapter;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的转诊列表界面
 */
public class RegistrationTransferListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.hospital_lv) RecyclerViewForEmpty hospitalLv;
    @BindView(R.id.sc_refresh) SmartRefreshLayout scRefresh;
    @BindView(R.id.title_tv) TextView mTilteView;
    @BindView(R.id.empty_guahao_list) EmptyView mEmptyView;

    private TransferListAdapter adapter;
    /**
     * 1-based number of the next page to request.
     */
    private int pageIndex = 1;

    //存储数据
    private List<TransferEntity> transferList = new ArrayList<>();
    /**
     * Released in onDestroy before super.onDestroy().
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_guahao_appoint_list);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    private void initView() {
        mTilteView.setText(R.string.registration_activity_my_transfer);
        scRefresh.setOnRefreshListener(this);
        scRefresh.setOnLoadMoreListener(this);
        hospitalLv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransferListAdapter(this);
        hospitalLv.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Zhuanzhen);
        hospitalLv.setEmptyView(mEmptyView);
        // Refresh gesture disabled; the first page is loaded by the direct onRefresh call below.
        scRefresh.setEnableRefresh(false);
        onRefresh(scRefresh);
        scRefresh.finishRefresh();
        scRefresh.finishLoadMore();
    }

    private void loadTransferPage(int index) {
        // The page size of 10 matches the full-page test in the callback.
        JjkApi.getInstance().queryTransfers(index, 10, this, requestCallback);
    }

    /**
     * Shared by refresh and load-more, so it relies on pageIndex to tell a first page from a later
     * one.
     */
    private ApiCallback<TransferEntity.TransferItemResult> requestCallback = new ApiCallback<TransferEntity.TransferItemResult>() {
        @Override
        public void onSuccess(TransferEntity.TransferItemResult result) {
            // An empty reply or a null jjk_result leaves the list untouched.
            scRefresh.finishRefresh();
            scRefresh.finishLoadMore();
            if (result != null) {
                if (result.getJjk_result() != null) {
                    // Example: onRefresh sets pageIndex to 1, the reply replaces old rows and
                    // pageIndex becomes 2, so the next load-more fetches page 2 and appends.
                    if (pageIndex <= 1) {
                        transferList.clear();
                    }
                    pageIndex++;
                    transferList.addAll(result.getJjk_result());
                    // A reply of 10 rows enables load-more; 7 rows disables it because no further
                    // page is expected.
                    if (result.getJjk_result().size() >= 10) {
                        scRefresh.setEnableLoadMore(true);
                    } else {
                        scRefresh.setEnableLoadMore(false);
                    }
                    adapter.setData(transferList);
                    adapter.notifyDataSetChanged();
                    hospitalLv.invalidate();
                    // An empty page ends loading even when earlier rows are still listed.
                    if (transferList.size() == 0 || result.getJjk_result().size() == 0) {
                        scRefresh.finishLoadMore();
                        scRefresh.setEnableLoadMore(false);
                    }
                    if (adapter == null || adapter.getItemCount() == 0) {
                        hospitalLv.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onFailure(String error) {
            scRefresh.finishRefresh();
            scRefresh.finishLoadMore();
            // Existing rows and pageIndex stay as they are, so the next load-more asks for the
            // same page again.
            if (adapter == null || adapter.getItemCount() == 0) {
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtil.showShortToast("网络错误");
        }
    };

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        pageIndex = 1;
        loadTransferPage(pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex was already advanced past the last page received.
        loadTransferPage(pageIndex);
    }
}
