/*
 * Shows accompaniment bookings fetched from ApiClient in pages of ten. onRefresh restarts at page
 * 1 and onLoadMore asks for the current pageIndex; both share netCallback. netCallback parses the
 * reply, replaces or extends accompanyList, advances pageIndex, turns pull-to-load on or off by
 * page size and pushes the list into the adapter. When the adapter is still empty after any reply
 * or failure, the list is hidden and the empty view is shown.
 */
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
import com.brarilin.entity.AccompanyAppointEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.myxlistview.MyXListView;
import com.brarilin.ui.customviews.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class RegistrationAccompanyListActivity extends BaseActivity implements MyXListView.OnLoadListener {

    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.hospital_lv)
    MyXListView hospitalLv;
    /**
     * The next page to request, counting from 1: it is reset by onRefresh and incremented after
     * every reply with a non-null result, so once a first page arrives the next load asks for page
     * 2.
     */
    private int pageIndex = 1;
    private RegistrationAccompanyAdapter adapter;
    private List<AccompanyAppointEntity> accompanyList = new ArrayList<>();
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_guahao_appoint_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTilteView.setText("我的陪诊");
        hospitalLv.setCallback(this);
        adapter = new RegistrationAccompanyAdapter(this);
        hospitalLv.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Accompany);
        hospitalLv.setPullRefreshEnable(false);

        hospitalLv.startRefresh();
        hospitalLv.stopRefresh();
        hospitalLv.stopLoadMore();
    }

    private void loadAppointments(int pageIndex) {
        // The page size of 10 must match the threshold in onSuccess that decides whether another
        // page may exist.
        ApiClient.getInstance().getAccompanyList(pageIndex, 10, netCallback);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadAppointments(pageIndex);
    }

    @Override
    public void onLoadMore() {
        hospitalLv.setIsAutoLoadMore(false);
        loadAppointments(pageIndex);
    }

    private ResponseCallback2 netCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String response) {
            if (!TextUtils.isEmpty(response)) {
                //解析
                Gson gson = new Gson();
                AccompanyAppointEntity.AccompanyAppointItemResult accompanyAppointItemResult = gson.fromJson(response, AccompanyAppointEntity.AccompanyAppointItemResult.class);

                hospitalLv.stopRefresh();
                hospitalLv.stopLoadMore();
                if (accompanyAppointItemResult.getJjk_result() != null) {
                    //处理集合数据
                    if (pageIndex <= 1) {
                        accompanyList.clear();
                    }
                    // pageIndex advances before the size checks, even when the page came back
                    // empty.
                    pageIndex++;
                    accompanyList.addAll(accompanyAppointItemResult.getJjk_result());
                    // A full page means more may follow: 10 rows enables load-more, while 7 rows
                    // disables it.
                    if (accompanyAppointItemResult.getJjk_result().size() >= 10) {
                        hospitalLv.setPullLoadEnable(true);
                    } else {
                        hospitalLv.setPullLoadEnable(false);
                    }

                    //刷新UI
                    adapter.setData(accompanyList);
                    adapter.notifyDataSetChanged();
                    hospitalLv.invalidate();
                    // When nothing was returned, loading stops and the footer is put into state 3.
                    if (accompanyList.size() == 0 || accompanyAppointItemResult.getJjk_result().size() == 0) {
                        hospitalLv.stopLoadMore();
                        hospitalLv.footer.setState(3);
                    }
                }
                // This check also runs when the result was null, so a first reply without data
                // shows the empty view.
                if (adapter == null || adapter.isEmpty()) {
                    hospitalLv.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFailure(String response) {
            // Both failure paths stop the refresh and load-more indicators, show the empty view
            // only if no rows are shown yet, and otherwise keep the existing rows.
            hospitalLv.stopRefresh();
            hospitalLv.stopLoadMore();
            if (adapter == null || adapter.isEmpty()) {
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtils.show(RegistrationAccompanyListActivity.this, "网络错误");
        }

        @Override
        public void onError() {
            hospitalLv.stopRefresh();
            hospitalLv.stopLoadMore();
            if (adapter == null || adapter.isEmpty()) {
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtils.show(RegistrationAccompanyListActivity.this, "网络错误");
        }
    };
}
