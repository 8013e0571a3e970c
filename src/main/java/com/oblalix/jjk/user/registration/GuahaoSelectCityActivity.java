/*
 * Lets the user pick a province and then a city, or a whole province, and hands the choice back
 * through EventBus. Provinces come from HospitalProvinceLoader and fill the left list; choosing
 * one asks JjkApi.queryHospitalCount for that province. The reply rebuilds the cities list with a
 * leading whole-province entry followed by the returned cities. selectedProvince and selectedCity
 * are indexes into provinces and cities and drive both adapters' highlight; tapping a city posts
 * that entity and closes the screen.
 */
package com.oblalix.jjk.user.registration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.HospitalCityEntity;
import com.oblalix.jjk.entity.HospitalCountEntity;
import com.oblalix.jjk.entity.HospitalProvinceEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.registration.adapter.CityAdapter;
import com.oblalix.jjk.user.registration.adapter.ProvinceAdapter;
import com.oblalix.jjk.utils.HospitalProvinceLoader;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GuahaoSelectCityActivity extends BaseActivity {


    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;

    @BindView(R.id.lv_province)
    RecyclerViewForEmpty lvProvince;

    @BindView(R.id.lv_city)
    RecyclerViewForEmpty lvCity;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    /**
     * Both indexes start at 0, so the first province is highlighted and queried as soon as the
     * screen opens.
     */
    private int selectedProvince;
    private int selectedCity;

    private List<HospitalProvinceEntity> provinces = new ArrayList<>();
    private List<HospitalCityEntity> cities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guahao_select_city);
        ButterKnife.bind(this);
        // The loader must return at least one province, since get(selectedProvince) with index 0
        // follows right after.
        provinces = HospitalProvinceLoader.getInstance().getProvinces();
        initViews();
        JjkApi.getInstance().queryHospitalCount(provinces.get(selectedProvince).getProvinceId(), this,cityCallbackFor(selectedProvince));
    }

    private void initViews() {
        tvTopviewTitle.setText("预约挂号");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvProvince.setLayoutManager(layoutManager);
        provinceAdapter = new ProvinceAdapter(this, provinces);
        provinceAdapter.setSelectedPosition(selectedProvince);
        lvProvince.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // The request goes out before selectedProvince is updated; cityCallbackFor
                // captures position, and the reply is compared with selectedProvince only when it
                // arrives.
                JjkApi.getInstance().queryHospitalCount(provinces.get(position).getProvinceId(), this, cityCallbackFor(position));
                selectedProvince = position;
                provinceAdapter.setSelectedPosition(selectedProvince);
                // The city highlight goes back to index 0, the whole-province entry, because the
                // city list is rebuilt for the new province.
                selectedCity = 0;
                if (cityAdapter != null) cityAdapter.setSelectedPosition(selectedCity);
                provinceAdapter.notifyDataSetChanged();
                if (cityAdapter != null) cityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shared handler reached through cityCallbackFor on the first load and on each province tap;
     * it reads provinces.get(selectedProvince), so it depends on that filter having matched the
     * reply to the current province.
     */
    private ApiCallback<HospitalCountEntity.HospitalCountResult> cityCallback = new ApiCallback<HospitalCountEntity.HospitalCountResult>() {

        @Override
        public void onSuccess(HospitalCountEntity.HospitalCountResult result) {
            if (result.isSuccess()) {
                HospitalCountEntity countEntity = result.getJjk_result();
                // cities is cleared and refilled in place; the adapter is given this same list
                // reference on creation and again on setData.
                cities.clear();
                // Index 0 is always this entry: the province id, the province name prefixed with
                // 全, and the province's total hospital count, with no city id set.
                HospitalCityEntity allProvince = new HospitalCityEntity();
                allProvince.setProvinceId(provinces.get(selectedProvince).getProvinceId());
                allProvince.setCityName("全" + provinces.get(selectedProvince).getProvinceName());
                allProvince.setHospitalCount(countEntity.getTotalCount());
                cities.add(allProvince);
                cities.addAll(countEntity.getCityList());
                // The city list's layout manager and adapter are created only on the first
                // successful reply; later replies just hand over the new data.
                if (cityAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(GuahaoSelectCityActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    lvCity.setLayoutManager(layoutManager);

                    cityAdapter = new CityAdapter(GuahaoSelectCityActivity.this, cities);
                    cityAdapter.setSelectedPosition(selectedCity);
                    lvCity.setAdapter(cityAdapter);
                    cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, BaseViewHolder holder, int position) {
                            selectedCity = position;
                            cityAdapter.setSelectedPosition(selectedCity);
                            cityAdapter.notifyDataSetChanged();
                            // GuhaoIndexActivity receives this entity in
                            // onEventMainThread(HospitalCityEntity) and reloads its hospital list
                            // for it.
                            EventBus.getDefault().post(cities.get(position));
                            finish();
                        }
                    });
                } else {
                    cityAdapter.setSelectedPosition(selectedCity);
                    cityAdapter.setData(cities);
                }
            }


        }

        @Override
        public void onFailure(String message) {
            ToastUtil.showShortToast("未知错误");
        }
    };

    /** Hands a reply on to cityCallback only while its province is still the selected one. */
    private ApiCallback<HospitalCountEntity.HospitalCountResult> cityCallbackFor(final int province) {
        // Example: tap province 2, then province 5 before the first reply; the reply for 2 arrives
        // while selectedProvince is 5 and is ignored, so only province 5's reply rebuilds the
        // cities.
        return new ApiCallback<HospitalCountEntity.HospitalCountResult>() {
            @Override
            public void onSuccess(HospitalCountEntity.HospitalCountResult result) {
                if (province == selectedProvince) {
                    cityCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures are not filtered by province, so a stale request's failure still shows
                // the toast.
                cityCallback.onFailure(message);
            }
        };
    }


}
