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
import com.brarilin.entity.OperationAppointEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.myxlistview.MyXListView;
import com.brarilin.ui.customviews.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的预约页面
 */
public class RegistrationOperationAppointListActivity extends BaseActivity implements MyXListView.OnLoadListener {

    @Bind(R.id.hospital_lv)
    MyXListView hospitalLv;
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.empty_view)EmptyView mEmptyView;

    private OperationAppointAdapter adapter;
    /**
     * Next page to request, 1-based. It is advanced after each successful page and reset to 1 by
     * onRefresh.
     */
    private int pageIndex = 1;
    private List<OperationAppointEntity> appointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_guahao_appoint_list);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mTilteView.setText(R.string.registration_appoint_operation);
        hospitalLv.setCallback(this);
        adapter = new OperationAppointAdapter(this);
        hospitalLv.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Operation);
        hospitalLv.setPullRefreshEnable(false);
        hospitalLv.autoRefresh();
        hospitalLv.stopRefresh();
        hospitalLv.stopLoadMore();
    }

    /**
     * 获取手术预约列表
     */
    private ResponseCallback2 listCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String responseBody) {
            if (!TextUtils.isEmpty(responseBody)) {
                OperationAppointEntity.OperationAppointItemResult result = new Gson().fromJson(responseBody,
                        OperationAppointEntity.OperationAppointItemResult.class);
                if (result.getJjk_result() != null) {
                    // Only page 1 replaces the rows. Later pages are appended.
                    if (pageIndex <= 1) {
                        appointList.clear();
                    }
                    // Advanced as soon as a page arrives. For example, after page 1 arrives,
                    // load-more requests page 2.
                    pageIndex++;
                    appointList.addAll(result.getJjk_result());
                    // Pages hold 10 rows. A full page keeps load-more on. A shorter page, for
                    // example 4 rows, is the last and turns it off.
                    if (result.getJjk_result().size() >= 10) {
                        hospitalLv.setPullLoadEnable(true);
                    } else {
                        hospitalLv.setPullLoadEnable(false);
                    }
                    hospitalLv.stopRefresh();
                    hospitalLv.stopLoadMore();
                    adapter.setData(appointList);
                    adapter.notifyDataSetChanged();
                    hospitalLv.invalidate();
                    // An empty page or an empty list ends paging at the footer.
                    if (appointList.size() == 0 || result.getJjk_result().size() == 0) {
                        hospitalLv.stopLoadMore();
                        hospitalLv.footerView.setState(3);
                    }
                    // The empty view replaces the list only when no rows are held at all.
                    if(adapter == null || adapter.isEmpty()){
                        hospitalLv.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onFailure(String string) {
            // Rows already shown stay visible after a failure. The empty view appears only if
            // nothing has loaded.
            if(adapter == null || adapter.isEmpty()){
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtils.showShort(RegistrationOperationAppointListActivity.this, "网络错误");
        }

        @Override
        public void onError() {
            if(adapter == null || adapter.isEmpty()){
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtils.showShort(RegistrationOperationAppointListActivity.this, "网络错误");
        }
    };

    /**
     * 获取指定页的列表
     */
    private void loadAppoints(int pageIndex) {
        // The page size of 10 must match the size check in listCallback.
        ApiClient.getInstance().getOperationAppointList(pageIndex, 10, listCallback);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear the list before adding the fresh first page.
        pageIndex = 1;
        loadAppoints(pageIndex);
    }

    @Override
    public void onLoadMore() {
        hospitalLv.setIsAutoLoadMore(false);
        // pageIndex already points past the last loaded page.
        loadAppoints(pageIndex);
    }

}
