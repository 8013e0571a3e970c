/*
 * Shows the user's accompaniment appointments in a pull-to-refresh list, loaded in pages of 10
 * from JjkApi. Pull-to-refresh resets pageIndex to 1 and load-more increments it. Both listeners,
 * and the first load in initViews, share loadCallback. It replaces or appends to the appointments
 * list depending on pageIndex, and keeps load-more enabled only while full pages arrive. The
 * adapter is created with the same list instance that loadCallback fills.
 */
package com.oblalix.jjk.user.registration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.AccompanyAppointEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.registration.adapter.AccompanyListAdapter;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 陪诊预约
 */
public class RegistrationAccompanyListActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTilteView;
    @BindView(R.id.hospital_lv)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.empty_guahao_list)
    EmptyView mEmptyView;
    @BindView(R.id.sc_refresh)
    SmartRefreshLayout scRefresh;

    /**
     * The 1-based page number is shared by both listeners and loadCallback. The callback reads it
     * to decide between replacing and appending, so it must be set before each request.
     */
    private int pageIndex = 1;
    private AccompanyListAdapter adapter;
    private List<AccompanyAppointEntity> appointments = new ArrayList<>();
    private ApiCallback loadCallback = new ApiCallback<AccompanyAppointEntity.AccompanyAppointItemResult>() {
        @Override
        public void onSuccess(AccompanyAppointEntity.AccompanyAppointItemResult response) {
            // Both finish calls run on every success, so the spinner stops whichever gesture
            // started the load.
            scRefresh.finishLoadMore();
            scRefresh.finishRefresh();
            if (response.getJjk_result() != null) {
                // Page 1, from the first load or a refresh, replaces the list; later pages append
                // to it.
                if (pageIndex <= 1) {
                    appointments.clear();
                }
                appointments.addAll(response.getJjk_result());
                // A full page means more may follow: 10 items keep load-more on, 7 turn it off. If
                // the last page holds exactly 10, the next load returns 0 items and turns it off.
                if (response.getJjk_result().size() >= 10) {
                    scRefresh.setEnableLoadMore(true);
                } else {
                    scRefresh.setEnableLoadMore(false);
                }
                adapter.setData(appointments);
                if (appointments.size() == 0 || response.getJjk_result().size() == 0) {
                    scRefresh.finishLoadMore();
                }
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            scRefresh.finishLoadMore();
            scRefresh.finishRefresh();
            // Rolls back the increment from onLoadMore so the next load-more asks for the same
            // page. Failing on page 3 leaves pageIndex at 2, and the retry requests 3 again. Page
            // 1 is never decremented.
            if (pageIndex > 1) {
                pageIndex--;
            }
            ToastUtil.showShortToast("未知错误");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_guahao_appoint_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTilteView.setText("我的陪诊");
        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadAppointments(pageIndex);
            }
        });
        scRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadAppointments(pageIndex);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Accompany);
        // The empty view is used when the adapter has no appointments to show.
        mRecyclerView.setEmptyView(mEmptyView);
        adapter = new AccompanyListAdapter(this, appointments);
        mRecyclerView.setAdapter(adapter);

        loadAppointments(pageIndex);
    }

    /**
     * The parameter shadows the field; every caller passes the field's current value. The page
     * size of 10 must stay equal to the threshold checked in loadCallback.
     */
    private void loadAppointments(int pageIndex) {
        JjkApi.getInstance().queryAccompanyAppoints(pageIndex, 10, this, loadCallback);
    }

}
