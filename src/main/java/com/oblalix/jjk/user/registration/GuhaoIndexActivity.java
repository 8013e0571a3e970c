/*
 * Lists hospitals page by page, either for the chosen province and city or for a search keyword,
 * in one refreshable list. Both modes share the hospitals list and pageSize, and the searching
 * flag decides whether pull-to-refresh and load-more call loadHospitals with page or
 * searchHospitals with searchPage. listCallback and searchCallback reset the list on page 1,
 * append later pages and switch load-more on or off. A city picked in GuahaoSelectCityActivity
 * arrives over EventBus and restarts browsing at page 1, while tapping a hospital opens
 * RegistrationDepartmentActivity and closes this screen.
 */
package com.oblalix.jjk.user.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.HospitalCityEntity;
import com.oblalix.jjk.entity.HospitalEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.event.MemberEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.registration.adapter.HospitalAdapter;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuhaoIndexActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.action_search)
    TextView actionSearch;
    @BindView(R.id.hospital_lv)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.refresh_guhao_index)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.empty_guahao_index)
    EmptyView emptyView;
    @BindView(R.id.select_city)
    TextView selectCity;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.tv_topview_title)
    TextView mTilteView;

    /**
     * A page as full as this keeps load-more enabled: a reply of 20 turns it on, a reply of 13
     * turns it off.
     */
    private final int pageSize = 20;
    /**
     * Page counters are 1-based and kept apart, so browsing and search each continue from their
     * own position.
     */
    private int page = 1;
    private int searchPage = 1;
    private List<HospitalEntity> hospitals = new ArrayList<>();
    /**
     * Becomes true when a search reply arrives and false when the city picker is opened; it picks
     * which loader refresh and load-more use.
     */
    private boolean searching = false;

    private String provinceId;
    private String cityId;


    /**
     * Static, so the value belongs to the class rather than to this instance; set from the
     * "memberEntity" extra and replaced by each MemberEvent that carries a member.
     */
    public static LoginEntity.MemberEntity currentMember;

    HospitalAdapter hospitalAdapter;

    private String searchKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guhao_index);
        currentMember = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("memberEntity");
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; while registered, the two onEventMainThread methods
        // receive member and city events.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        mTilteView.setText("预约挂号");
        // Default province used until a city is picked; the first load sends it together with an
        // empty cityId.
        provinceId = "3";
        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (searching) {
                    searchPage = 1;
                    searchHospitals(searchKeyword);
                } else {
                    // Refresh restarts the active mode at page 1, which makes its callback clear
                    // the list before adding.
                    page = 1;
                    loadHospitals(cityId, page);
                }

            }
        });
        scRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (searching) {
                    // Load-more advances the page first; the callback's failure path steps it back
                    // so the same page is asked for again.
                    ++searchPage;
                    searchHospitals(searchKeyword);
                } else {
                    ++page;
                    loadHospitals(cityId, page);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        if (!searching) emptyView.setEmptyType(EmptyView.EmptyType.SearchHospital);
        mRecyclerView.setEmptyView(emptyView);
        hospitalAdapter = new HospitalAdapter(this, hospitals);
        mRecyclerView.setAdapter(hospitalAdapter);
        hospitalAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseViewHolder viewHolder, int position) {
                Intent departmentIntent = new Intent(GuhaoIndexActivity.this, RegistrationDepartmentActivity.class);
                // The extra needs the HospitalEntity to be Serializable; the cast fails at runtime
                // otherwise.
                departmentIntent.putExtra("hospital", (Serializable) hospitals.get(position));
                startActivity(departmentIntent);
                finish();
            }
        });
        cityId = "";
        page = 1;
        showLoadingDialog();
        loadHospitals(cityId, page);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    ivSearchClear.setVisibility(View.GONE);
                } else {
                    ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        ivSearchClear.setOnClickListener(this);
        selectCity.setOnClickListener(this);
        actionSearch.setOnClickListener(this);
    }

    private ApiCallback listCallback = new ApiCallback<HospitalEntity.HospitalItemResult>() {
        @Override
        public void onSuccess(HospitalEntity.HospitalItemResult result) {
            hideLoadingDialog();
            scRefresh.finishRefresh();
            scRefresh.finishLoadMore();
            if (result.isSuccess() && result.getJjk_result() != null) {
                // Page 1, whether a first load, refresh or new city, replaces the list and later
                // pages append. Example: page 1 returns 20 and page 2 returns 7, so the list holds
                // 27 and load-more turns off.
                if (page <= 1) hospitals.clear();
                hospitals.addAll(result.getJjk_result());
                // The check uses this page's count, so a short page ends load-more.
                if (result.getJjk_result().size() >= pageSize) {
                    scRefresh.setEnableLoadMore(true);
                } else {
                    scRefresh.setEnableLoadMore(false);
                }
                hospitalAdapter.setData(hospitals);

                if (hospitals.size() == 0 || result.getJjk_result().size() == 0) {
                    scRefresh.finishLoadMore();
                }
            }
        }

        @Override
        public void onFailure(String message) {
            hideLoadingDialog();
            scRefresh.finishRefresh();
            scRefresh.finishLoadMore();
            // Example: load-more raised page to 3 and that request failed, so page returns to 2
            // and the next load-more asks for 3 again; page 1 is never lowered.
            if (page > 1) page--;
            ToastUtil.showShortToast("未知错误");
        }
    };

    private void loadHospitals(String cityId, int page) {
        // Sends the current provinceId and cityId fields with the page and pageSize; listCallback
        // handles the reply.
        JjkApi.getInstance().queryHospitals(provinceId, this.cityId, page, pageSize, this, listCallback);
    }

    public void onEventMainThread(MemberEvent memberEvent) {
        // Events without a member are ignored, so currentMember keeps its last value.
        if (memberEvent == null || memberEvent.member == null) return;
        currentMember = memberEvent.member;
    }

    public void onEventMainThread(HospitalCityEntity city) {
        if (city != null) {
            selectCity.setText(city.getCityName());
            // Both ids come from the picked entry; the whole-province entry built by the picker
            // has only a province id set.
            cityId = city.getCityId();
            provinceId = city.getProvinceId();
            page = 1;
            showLoadingDialog();
            loadHospitals(cityId, page);
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.action_search:
                // The trimmed keyword is kept in searchKeyword so that refresh and load-more
                // repeat the same search.
                searchKeyword = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    showLoadingDialog();
                    // searching only changes when the reply arrives, so a refresh before then
                    // still reloads the previous mode.
                    searchPage = 1;
                    searchHospitals(searchKeyword);
                } else {
                    showShortToast("请输入搜索信息！");
                }
                break;
            case R.id.iv_search_clear:
                // Clearing the text leaves the current list and the searching flag as they are.
                etSearch.setText("");
                ivSearchClear.setVisibility(View.GONE);
                break;
            case R.id.select_city:
                // Leaving search mode here makes later refreshes browse by province and city even
                // if no city is picked.
                searching = false;
                startActivity(new Intent(GuhaoIndexActivity.this, GuahaoSelectCityActivity.class));
                break;
        }
        // Runs after every branch, so each click reaches the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void searchHospitals(String value) {
        // Only the keyword and searchPage are sent, so a search does not use the chosen province
        // or city.
        JjkApi.getInstance().searchHospitals(value, searchPage, pageSize, this, searchCallback);
    }

    private ApiCallback searchCallback = new ApiCallback<HospitalEntity.HospitalItemResult>() {
        @Override
        public void onSuccess(HospitalEntity.HospitalItemResult result) {
            hideLoadingDialog();
            scRefresh.finishLoadMore();
            scRefresh.finishRefresh();
            // The flag flips on reply, so from now on refresh and load-more page through this
            // search.
            searching = true;
            // An empty first page clears the previous list.
            if (result.isSuccess() && result.getJjk_result() != null) {

                if (searchPage <= 1) hospitals.clear();
                hospitals.addAll(result.getJjk_result());
                if (result.getJjk_result().size() >= pageSize) {
                    scRefresh.setEnableLoadMore(true);
                } else {
                    scRefresh.setEnableLoadMore(false);
                }
                hospitalAdapter.setData(hospitals);
                if (hospitals.size() == 0 || result.getJjk_result().size() == 0) {
                    scRefresh.finishLoadMore();
                }
            }
        }

        @Override
        public void onFailure(String message) {
            scRefresh.finishLoadMore();
            scRefresh.finishRefresh();
            // As with browsing, a failed later page steps searchPage back; search failures show no
            // toast.
            if (searchPage > 1) searchPage--;
            hideLoadingDialog();
        }
    };

}
