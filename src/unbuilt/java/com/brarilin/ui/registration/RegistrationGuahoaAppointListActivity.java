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
import com.brarilin.entity.GuahaoAppointEntity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.myxlistview.MyXListView;
import com.brarilin.ui.customviews.EmptyView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:我的预约页面
 */
public class RegistrationGuahoaAppointListActivity extends BaseActivity implements MyXListView.OnLoadListener {

    @Bind(R.id.hospital_lv)
    MyXListView hospitalLv;
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.empty_view)EmptyView mEmptyView;

    private GuahaoAppointAdapter adapter;
    /**
     * Next page to request, 1-based. The list callback advances it after each successful page, so
     * only page 1 clears the list.
     */
    private int pageIndex = 1;
    private List<GuahaoAppointEntity> appointList = new ArrayList<>();
    private LoginEntity.MemberEntity ownerMember;
    private String jjkResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_guahao_appoint_list);
        ButterKnife.bind(this);
        // The owner member is read once, when the screen is created.
        ownerMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mTilteView.setText("我的挂号");
        hospitalLv.setCallback(this);
        adapter = new GuahaoAppointAdapter(this);
        hospitalLv.setAdapter(adapter);
        mEmptyView.setEmptyType(EmptyView.EmptyType.Guahao);
        hospitalLv.setPullRefreshEnable(false);
        hospitalLv.autoRefresh();
        hospitalLv.stopRefresh();
        hospitalLv.stopLoadMore();
    }

    private ResponseCallback2 ownerCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String responseBody) {
            if (!TextUtils.isEmpty(responseBody)) {
                try {
                    JSONObject obj = new JSONObject(responseBody);
                    jjkResult = obj.optString("jjk_result");
                    pageIndex = 1;
                    loadAppoints(pageIndex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String string) {

        }

        @Override
        public void onError() {

        }
    };


    /**
     * 获取挂号预约列表
     */
    private ResponseCallback2 listCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String responseBody) {
            if (!TextUtils.isEmpty(responseBody)) {
                GuahaoAppointEntity.GuahaoAppointResult result = new Gson().fromJson(responseBody,
                        GuahaoAppointEntity.GuahaoAppointResult.class);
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
            // After a failed request, rows already shown stay visible. The empty view appears only
            // if nothing has loaded.
            if(adapter == null || adapter.isEmpty()){
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtils.showShort(RegistrationGuahoaAppointListActivity.this, "网络错误");
        }

        @Override
        public void onError() {
            if(adapter == null || adapter.isEmpty()){
                hospitalLv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            ToastUtils.showShort(RegistrationGuahoaAppointListActivity.this, "网络错误");
        }
    };

    /**
     * 获取指定页的列表
     */
    private void loadAppoints(int pageIndex) {
        // The page size of 10 must match the size check in listCallback, or load-more would turn
        // off too early or stay on.
        ApiClient.getInstance().getGuahaoAppointList(pageIndex, 10, listCallback);
    }

    @Override
    public void onRefresh() {
        // Requests the page pageIndex currently points to. It is not reset to 1 here.
        loadAppoints(pageIndex);
    }

    @Override
    public void onLoadMore() {
        hospitalLv.setIsAutoLoadMore(false);
        // pageIndex already points past the last loaded page, so this fetches the next one.
        loadAppoints(pageIndex);
    }

}
