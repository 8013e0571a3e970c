/*
 * Shows a two-pane hospital picker: a side list of the cities in one province and a paged list of
 * that province's hospitals. Choosing a province, either the default in onCreate or one sent as an
 * event, calls queryHospitalCount, and cityCallback then rebuilds the side list and loads hospital
 * page 1. hospitalCallback appends each page and advances pageIndex, and load-more and city taps
 * call loadHospitals again. The callbacks and handlers share selectedProvince, selectedCityId,
 * pageIndex and hospitalRequestGen. Tapping a hospital opens RegistrationDepartmentActivity with
 * that hospital.
 */
package com.oblalix.jjk.user.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.HospitalCityEntity;
import com.oblalix.jjk.entity.HospitalCountEntity;
import com.oblalix.jjk.entity.HospitalEntity;
import com.oblalix.jjk.entity.HospitalProvinceEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.registration.adapter.CityAdapter;
import com.oblalix.jjk.user.registration.adapter.HospitalAdapter;
import com.oblalix.jjk.utils.HospitalProvinceLoader;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院
 */

public class RegistrationSelectHospitalActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.textView_common_bar_title)
    TextView mTilteView;
    @BindView(R.id.tv_finish)
    TextView selectCityTv;

    @BindView(R.id.side_district_lv)
    RecyclerView sideDistrictLv;

    @BindView(R.id.hospital_lv)
    RecyclerViewForEmpty hospitalLv;
    @BindView(R.id.sc_refresh)
    SmartRefreshLayout scRefresh;

    private final int pageSize = 20;
    /**
     * Page number of the next hospital request, starting at 1. hospitalCallback raises it after
     * each successful page, so it is one past the last page shown.
     */
    private int pageIndex = 1;

    private HospitalProvinceEntity selectedProvince;
    private List<HospitalCityEntity> cityList = new ArrayList<>();
    CityAdapter cityAdapter;

    private String selectedCityId;
    private List<HospitalEntity> hospitalList = new ArrayList<>();
    HospitalAdapter hospitalAdapter;
    private Unbinder unbinder;
    /**
     * Bumped each time a page-1 load starts; a reply whose captured value differs belongs to an
     * older city or province and is dropped.
     */
    private int hospitalRequestGen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_select_hospital);
        unbinder = ButterKnife.bind(this);

        List<HospitalProvinceEntity> provinces = HospitalProvinceLoader.getInstance().getProvinces();
        // With two or fewer provinces, or none loaded, selectedProvince stays null and no count
        // request is sent.
        if (provinces != null && provinces.size() > 2) {
            selectedProvince = provinces.get(2);
        }
        initViews();
        // The picked city of GuahaoSelectCityActivity arrives as a HospitalCityEntity event.
        EventBus.getDefault().register(this);
        if (selectedProvince != null) {
            JjkApi.getInstance().queryHospitalCount(selectedProvince.getProvinceId(), this, cityCallback);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before unbinding, so a late city event can't reach the views after they are
        // released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    private void initViews() {
        selectCityTv.setText("切换城市");
        selectCityTv.setVisibility(View.VISIBLE);

        mTilteView.setText("选择医院");

        cityAdapter = new CityAdapter(this, cityList);
        sideDistrictLv.setLayoutManager(new LinearLayoutManager(this));
        sideDistrictLv.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // Starts over at page 1 for the tapped city; being a page-1 load, it also makes
                // replies still pending for the earlier city stale.
                selectedCityId = cityList.get(position).getCityId();
                pageIndex = 1;
                loadHospitals(selectedCityId, pageIndex);
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetChanged();
            }
        });

        hospitalAdapter = new HospitalAdapter(this, hospitalList);
        hospitalLv.setLayoutManager(new LinearLayoutManager(this));
        hospitalLv.setAdapter(hospitalAdapter);
        // Pull-to-refresh is off; only load-more at the bottom fetches further pages.
        scRefresh.setEnableRefresh(false);
        scRefresh.setOnLoadMoreListener(this);
        hospitalAdapter.setOnItemClickListener(this);
    }


    /**
     * 切换城市
     */
    @OnClick(R.id.tv_finish)
    public void onSelectCity() {
        startActivity(new Intent(this, GuahaoSelectCityActivity.class));
    }

    /**
     * Called through the EventBus registered in onCreate. The last province whose id matches wins;
     * if none matches, the earlier province is kept and its cities are requested again.
     */
    public void onEventMainThread(HospitalCityEntity city) {
        if (city == null) {
            return;
        }
        for (HospitalProvinceEntity province : HospitalProvinceLoader.getInstance().getProvinces()) {
            if (province.getProvinceId().equals(city.getProvinceId())) {
                selectedProvince = province;
            }
        }
        JjkApi.getInstance().queryHospitalCount(this.selectedProvince.getProvinceId(), this, cityCallback);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex was already advanced by the previous successful page, so this asks for the
        // next one.
        loadHospitals(selectedCityId, pageIndex);
    }

    @Override
    public void onItemClick(View view, BaseViewHolder holder, int position) {
        HospitalEntity hospital = hospitalList.get(position);
        Intent intent = new Intent(this, RegistrationDepartmentActivity.class);
        // putExtra with an object needs HospitalEntity to be Serializable or Parcelable.
        intent.putExtra("hospital", hospital);
        startActivity(intent);
    }

    /**
     * The request reads the selectedProvince and selectedCityId fields and takes only the page
     * number from its arguments. Example: tap city A (gen becomes 1), then city B (gen 2); when
     * A's reply arrives its gen 1 ≠ 2, so it is ignored. Load-more pages keep the current gen and
     * are accepted.
     */
    private void loadHospitals(String cityId, int pageIndex) {
        if (pageIndex <= 1) {
            hospitalRequestGen++;
        }
        final int gen = hospitalRequestGen;
        JjkApi.getInstance().queryHospitals(selectedProvince.getProvinceId(), selectedCityId, pageIndex, pageSize, this, new ApiCallback<HospitalEntity.HospitalItemResult>() {
            @Override
            public void onSuccess(HospitalEntity.HospitalItemResult hospitalResult) {
                if (gen == hospitalRequestGen) {
                    hospitalCallback.onSuccess(hospitalResult);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (gen == hospitalRequestGen) {
                    hospitalCallback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Rebuilds the side list from a successful count reply; when isSuccess is false, nothing
     * changes and no toast is shown.
     */
    private ApiCallback<HospitalCountEntity.HospitalCountResult> cityCallback = new ApiCallback<HospitalCountEntity.HospitalCountResult>() {
        @Override
        public void onSuccess(HospitalCountEntity.HospitalCountResult cityResult) {
            if (cityResult.isSuccess()) {
                HospitalCountEntity cityEntity = cityResult.getJjk_result();
                cityList.clear();

                // Synthetic first row for the whole province: it sets the province id, the name
                // "全" plus the province name, and the province's total count, but no city id.
                HospitalCityEntity temp = new HospitalCityEntity();
                temp.setProvinceId(selectedProvince.getProvinceId());
                temp.setCityName("全" + selectedProvince.getProvinceName());
                temp.setHospitalCount(cityEntity.getTotalCount());
                cityList.add(temp);

                cityList.addAll(cityEntity.getCityList());
                cityAdapter.setData(cityList);

                // An empty city id asks for hospitals across the whole province, matching the
                // synthetic first row, and the page-1 load resets the request generation.
                selectedCityId = "";
                pageIndex = 1;
                loadHospitals(selectedCityId, pageIndex);
            }
        }

        @Override
        public void onFailure(String msg) {
            ToastUtil.showShortToast("网络错误");
        }
    };

    private ApiCallback<HospitalEntity.HospitalItemResult> hospitalCallback = new ApiCallback<HospitalEntity.HospitalItemResult>() {
        @Override
        public void onSuccess(HospitalEntity.HospitalItemResult hospitalResult) {
            // Stops the load-more spinner for every reply, even one that fails the checks below.
            scRefresh.finishLoadMore();
            if (hospitalResult.isSuccess() && hospitalResult.getJjk_result() != null) {
                // Only a page-1 reply replaces the list; later pages append to it.
                if (pageIndex <= 1) {
                    hospitalList.clear();
                }
                pageIndex++;

                hospitalList.addAll(hospitalResult.getJjk_result());
                // This checks the last page, so a short page ends load-more.
                scRefresh.setEnableLoadMore(hospitalResult.getJjk_result().size() >= pageSize);
                hospitalAdapter.setData(hospitalList);
                hospitalLv.invalidate();

                // When a page comes back empty, load-more is stopped and switched off.
                if (hospitalList.size() == 0 || hospitalResult.getJjk_result().size() == 0) {
                    scRefresh.finishLoadMore();
                    scRefresh.setEnableLoadMore(false);
                }
            }
        }

        @Override
        public void onFailure(String msg) {
            // pageIndex is not advanced on failure, so the next load-more retries the same page.
            scRefresh.finishLoadMore();
            ToastUtil.showShortToast("网络错误");
        }
    };
}
