package com.oblalix.jjk.user.registration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

    @BindView(R.id.hospital_lv)
    RecyclerViewForEmpty hospitalLv;
    @BindView(R.id.sc_refresh)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.title_tv)
    TextView mTilteView;
    @BindView(R.id.empty_guahao_list)EmptyView mEmptyView;

    private TransferListAdapter adapter;
    /**
     * Next page to request, 1-based. The list callback advances it after each successful page, so
     * only page 1 clears the list.
     */
    private int pageIndex = 1;
    private List<TransferEntity> appointList = new ArrayList<>();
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
        mTilteView.setText(R.string.registration_activity_my_transfer);
        scRefresh.setOnRefreshListener(this);
        scRefresh.setOnLoadMoreListener(this);
        hospitalLv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransferListAdapter(this);
        hospitalLv.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Zhuanzhen);
        hospitalLv.setEmptyView(mEmptyView);
        loadAppoints(pageIndex);
    }

    /**
     * 获取转诊列表
     */
    private ApiCallback<TransferEntity.TransferItemResult> listCallback = new ApiCallback<TransferEntity.TransferItemResult>() {
        @Override
        public void onSuccess(TransferEntity.TransferItemResult result) {
            scRefresh.finishRefresh();
            scRefresh.finishLoadMore();
            // A null jjk_result leaves the rows and pageIndex unchanged.
            if (result.getJjk_result() != null) {

                // Only page 1 replaces the rows. Later pages are appended.
                if (pageIndex <= 1) {
                    appointList.clear();
                }
                // Advanced as soon as a page arrives, so the next load-more asks for the
                // following page. For example, after page 1 arrives, page 2 is requested next.
                pageIndex++;
                appointList.addAll(result.getJjk_result());
                // Pages are requested 10 at a time. A full page of 10 keeps load-more on. A
                // short page, for example 7 rows, is the last one and turns it off.
                scRefresh.setEnableLoadMore(result.getJjk_result().size() >= 10);
                adapter.setData(appointList);
            }
        }

        @Override
        public void onFailure(String string) {
            scRefresh.finishRefresh();
            scRefresh.finishLoadMore();
            ToastUtil.showShortToast("网络错误");
        }
    };

    /**
     * 获取指定页的列表
     */
    private void loadAppoints(int pageIndex) {
        // The page size of 10 must match the size check in listCallback, or load-more would turn
        // off too early or stay on.
        JjkApi.getInstance().queryTransfers(pageIndex, 10, this, listCallback);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadAppoints(pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex already points past the last loaded page, so this fetches the next one.
        loadAppoints(pageIndex);
    }

}
