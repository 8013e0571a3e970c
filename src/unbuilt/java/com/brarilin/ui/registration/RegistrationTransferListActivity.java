package com.brarilin.ui.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.TransferEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.myxlistview.MyXListView;
import com.brarilin.ui.customviews.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的转诊列表界面
 */
public class RegistrationTransferListActivity extends BaseActivity implements MyXListView.OnLoadListener {

    @Bind(R.id.hospital_lv) MyXListView hospitalLv;
    @Bind(R.id.tv_topview_title) TextView mTilteView;
    @Bind(R.id.empty_view) EmptyView mEmptyView;

    private TransferListAdapter adapter;
    /**
     * Always names the next page to request: reset to 1 by onRefresh and incremented after each
     * page that parses.
     */
    private int pageIndex = 1;

    //存储数据
    private List<TransferEntity> transferList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_guahao_appoint_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTilteView.setText(R.string.registration_activity_my_transfer);
        hospitalLv.setCallback(this);
        adapter = new TransferListAdapter(this);
        hospitalLv.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Zhuanzhen);
        hospitalLv.setPullRefreshEnable(false);
        hospitalLv.startRefresh();
        hospitalLv.stopRefresh();
        hospitalLv.stopLoadMore();
    }

    private void loadTransferPage(int index) {
        // The page size of 10 must match the threshold in onSuccess that decides whether more
        // pages may exist.
        ApiClient.getInstance().getTransferList(index, 10, requestCallback);
    }

    /**
     * Refresh and load-more share this callback. It reads pageIndex when the response arrives, not
     * the index that was requested.
     */
    private ResponseCallback2 requestCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String responseInfo) {
            // An empty body or a null jjk_result leaves the list and the indicators untouched.
            if (!TextUtils.isEmpty(responseInfo)) {
                TransferEntity.TransferItemResult result = new Gson().fromJson(responseInfo, TransferEntity.TransferItemResult.class);
                if (result.getJjk_result() != null) {
                    // Page 1 replaces the old rows, while later pages append. The increment
                    // follows, so the next load-more asks for page 2.
                    if (pageIndex <= 1) {
                        transferList.clear();
                    }
                    pageIndex++;
                    transferList.addAll(result.getJjk_result());
                    // Only a full page enables load-more. For example, 23 rows arrive as 10, 10
                    // and 3, and the page of 3 turns it off.
                    if (result.getJjk_result().size() >= 10) {
                        hospitalLv.setPullLoadEnable(true);
                    } else {
                        hospitalLv.setPullLoadEnable(false);
                    }
                    hospitalLv.stopRefresh();
                    hospitalLv.stopLoadMore();
                    adapter.setData(transferList);
                    adapter.notifyDataSetChanged();
                    hospitalLv.invalidate();
                    // An empty page stops loading and sets the footer state, even when earlier
                    // rows exist.
                    if (transferList.size() == 0 || result.getJjk_result().size() == 0) {
                        hospitalLv.stopLoadMore();
                        hospitalLv.footerView.setState(3);
                    }
                    if (adapter == null || adapter.isEmpty()) {
                        hospitalLv.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onFail(String error) {
            // Rows already shown stay visible on failure. The empty view appears only when nothing
            // has loaded.
            if (adapter == null || adapter.isEmpty()) {
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtils.showMessage(RegistrationTransferListActivity.this, "网络错误");
        }

        @Override
        public void onError() {
            if (adapter == null || adapter.isEmpty()) {
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtils.showMessage(RegistrationTransferListActivity.this, "网络错误");
        }
    };

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadTransferPage(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // Auto load-more is switched off before the next page is requested.
        hospitalLv.setIsAutoLoadMore(false);
        loadTransferPage(pageIndex);
    }
}
