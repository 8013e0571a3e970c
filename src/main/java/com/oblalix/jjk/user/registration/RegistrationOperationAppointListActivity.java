/*
 * Shows a paged list of operation appointments loaded through JjkApi. initViews wires the refresh
 * layout, adapter and empty view, turns off pull-to-refresh and starts the first load by calling
 * onRefresh, which resets pageIndex to 1. Each request goes through loadAppoints and lands in
 * listCallback, which grows appointList, advances pageIndex and enables load-more only after a
 * full page.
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
import com.oblalix.jjk.entity.OperationAppointEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.registration.adapter.OperationAppointAdapter;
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
 * Description:我的预约页面
 */
public class RegistrationOperationAppointListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.hospital_lv)
    RecyclerViewForEmpty hospitalLv;
    @BindView(R.id.sc_refresh)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.title_tv)
    TextView mTilteView;
    @BindView(R.id.empty_guahao_list)EmptyView mEmptyView;

    private OperationAppointAdapter adapter;
    /**
     * Next page to request; onRefresh sets it to 1, and listCallback raises it after each accepted
     * page.
     */
    private int pageIndex = 1;
    private List<OperationAppointEntity> appointList = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_guahao_appoint_list);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mTilteView.setText(R.string.registration_appoint_operation);
        scRefresh.setOnRefreshListener(this);
        scRefresh.setOnLoadMoreListener(this);
        hospitalLv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OperationAppointAdapter(this);
        hospitalLv.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Operation);
        hospitalLv.setEmptyView(mEmptyView);
        // The first load comes from the onRefresh call below rather than from a user pull.
        scRefresh.setEnableRefresh(false);
        onRefresh(scRefresh);
        scRefresh.finishRefresh();
        scRefresh.finishLoadMore();
    }

    /**
     * 获取手术预约列表
     */
    private ApiCallback<OperationAppointEntity.OperationAppointItemResult> listCallback = new ApiCallback<OperationAppointEntity.OperationAppointItemResult>() {
        @Override
        public void onSuccess(OperationAppointEntity.OperationAppointItemResult result) {
            // A null result or list stops both indicators and leaves the current items and
            // pageIndex unchanged.
            if (result == null || result.getJjk_result() == null) {
                scRefresh.finishRefresh();
                scRefresh.finishLoadMore();
            }
            if (result != null) {
                if (result.getJjk_result() != null) {
                    // Page 1 clears earlier items so a refresh replaces the list instead of
                    // appending to it.
                    if (pageIndex <= 1) {
                        appointList.clear();
                    }
                    // Example: page 1 returns 10 items, so pageIndex becomes 2 and load-more is
                    // on; page 2 returns 3, so pageIndex becomes 3, 13 items show and load-more
                    // turns off.
                    pageIndex++;
                    appointList.addAll(result.getJjk_result());
                    // 10 matches the page size sent in loadAppoints; fewer than 10 means the last
                    // page has arrived.
                    if (result.getJjk_result().size() >= 10) {
                        scRefresh.setEnableLoadMore(true);
                    } else {
                        scRefresh.setEnableLoadMore(false);
                    }
                    scRefresh.finishRefresh();
                    scRefresh.finishLoadMore();
                    adapter.setData(appointList);
                    adapter.notifyDataSetChanged();
                    hospitalLv.invalidate();
                    if (appointList.size() == 0 || result.getJjk_result().size() == 0) {
                        scRefresh.finishLoadMore();
                        scRefresh.setEnableLoadMore(false);
                    }
                    // With nothing to show, the list is hidden and the empty view shown.
                    if(adapter == null || adapter.getItemCount() == 0){
                        hospitalLv.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onFailure(String string) {
            // pageIndex is unchanged, so a later load-more retries the same page; the empty view
            // appears only when nothing has been loaded.
            scRefresh.finishRefresh();
            scRefresh.finishLoadMore();
            if(adapter == null || adapter.getItemCount() == 0){
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtil.showShortToast("网络错误");
        }

    };

    /**
     * 获取指定页的列表
     */
    private void loadAppoints(int pageIndex) {
        // Page size is fixed at 10; the parameter shadows the field.
        JjkApi.getInstance().queryOperationAppoints(pageIndex, 10, this, listCallback);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset first so listCallback clears the list before adding page 1.
        pageIndex = 1;
        loadAppoints(pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex already points past the last accepted page, so this fetches the next one.
        loadAppoints(pageIndex);
    }

}
