/*
 * Shows a paged list of registration appointments loaded through JjkApi. initViews wires the
 * refresh layout, adapter and empty view, turns off pull-to-refresh and asks for the first page by
 * calling onRefresh directly. Each request goes through loadAppoints and lands in listCallback,
 * which grows appointList and advances pageIndex. onRefresh and onLoadMore both request whatever
 * page pageIndex currently holds. ownerCallback keeps the jjk_result string and restarts at page
 * 1.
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
import com.oblalix.jjk.entity.GuahaoAppointEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.user.registration.adapter.GuahaoAppointAdapter;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的预约页面
 */
public class RegistrationGuahoaAppointListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.hospital_lv)
    RecyclerViewForEmpty hospitalLv;
    @BindView(R.id.sc_refresh)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.title_tv)
    TextView mTilteView;
    @BindView(R.id.empty_guahao_list)EmptyView mEmptyView;

    private GuahaoAppointAdapter adapter;
    /**
     * Next page to request, starting at 1; listCallback raises it after each page it accepts, and
     * ownerCallback sets it back to 1.
     */
    private int pageIndex = 1;
    private List<GuahaoAppointEntity> appointList = new ArrayList<>();
    private Unbinder unbinder;
    private LoginEntity.MemberEntity ownerMember;
    private String jjkResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_guahao_appoint_list);
        unbinder = ButterKnife.bind(this);
        ownerMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mTilteView.setText("我的挂号");
        scRefresh.setOnRefreshListener(this);
        scRefresh.setOnLoadMoreListener(this);
        hospitalLv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuahaoAppointAdapter(this);
        hospitalLv.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Guahao);
        hospitalLv.setEmptyView(mEmptyView);
        // Users cannot pull to refresh; the first load comes from the onRefresh call below
        // instead.
        scRefresh.setEnableRefresh(false);
        onRefresh(scRefresh);
        scRefresh.finishRefresh();
        scRefresh.finishLoadMore();
    }

    /**
     * On a non-null response, keeps its jjk_result and reloads from page 1, which makes
     * listCallback clear the list; failures are ignored.
     */
    private ApiCallback<CommonResult> ownerCallback = new ApiCallback<CommonResult>() {
        @Override
        public void onSuccess(CommonResult responseBody) {
            if (responseBody != null) {
                jjkResult = responseBody.getJjk_result();
                pageIndex = 1;
                loadAppoints(pageIndex);
            }
        }

        @Override
        public void onFailure(String string) {

        }

    };


    /**
     * 获取挂号预约列表
     */
    private ApiCallback<GuahaoAppointEntity.GuahaoAppointResult> listCallback = new ApiCallback<GuahaoAppointEntity.GuahaoAppointResult>() {
        @Override
        public void onSuccess(GuahaoAppointEntity.GuahaoAppointResult result) {
            // Load-more is finished first, so it stops even when the result or its list is null;
            // in that case refresh is left running and the list is unchanged.
            scRefresh.finishLoadMore();
            if (result != null) {
                if (result.getJjk_result() != null) {

                    // Page 1 replaces the list instead of appending, so a reload does not
                    // duplicate items.
                    if (pageIndex <= 1) {
                        appointList.clear();
                    }
                    // Example: page 1 returns 10 items, so pageIndex becomes 2, 10 items show and
                    // load-more is on; page 2 returns 4, so pageIndex becomes 3, 14 items show and
                    // load-more is off.
                    pageIndex++;
                    appointList.addAll(result.getJjk_result());
                    // 10 matches the page size sent in loadAppoints; a short page means there is
                    // nothing further to fetch.
                    if (result.getJjk_result().size() >= 10) {
                        scRefresh.setEnableLoadMore(true);
                    } else {
                        scRefresh.setEnableLoadMore(false);
                    }
                    scRefresh.finishRefresh();
                    adapter.setData(appointList);
                    adapter.notifyDataSetChanged();
                    hospitalLv.invalidate();
                    if (appointList.size() == 0 || result.getJjk_result().size() == 0) {
                        scRefresh.finishLoadMore();
                        scRefresh.setEnableLoadMore(false);
                    }
                    if(adapter == null || adapter.getItemCount() == 0){
                        hospitalLv.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onFailure(String string) {
            // pageIndex is unchanged, so the next load-more asks for the same page again; loaded
            // items stay, and the empty view appears only when there are none.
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
        // Always asks for 10 items per page; the parameter shadows the field.
        JjkApi.getInstance().queryGuahaoAppoints(pageIndex, 10, this, listCallback);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // pageIndex is not reset here, so this asks for the current pageIndex, which is 1 only
        // before any page is accepted or after ownerCallback.
        loadAppoints(pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadAppoints(pageIndex);
    }

}
