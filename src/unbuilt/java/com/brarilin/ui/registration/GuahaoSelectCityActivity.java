/*
 * Two-list province and city picker for registration. Provinces come from ProvinceDataManager. For
 * the selected province, ApiClient.requestHospitalCount fetches hospital counts per city. These
 * fill the city list, which starts with an added "全" + province entry that carries the total
 * count. Tapping a city posts that HospitalCityEntity on the default EventBus and closes the
 * screen. selectedProvinceIndex and selectedCityIndex hold the selection. cityCallbackFor drops
 * replies for provinces that are no longer selected.
 */
package com.brarilin.ui.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.HospitalCityEntity;
import com.brarilin.entity.HospitalCountEntity;
import com.brarilin.entity.HospitalProvinceEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ProvinceDataManager;
import com.brarilin.middleware.utils.ToastUtils;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择城市
 */

public class GuahaoSelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private List<HospitalProvinceEntity> provinces = new ArrayList<>();
    /**
     * Indexes match lvCity positions. Once loaded, index 0 is always the added whole-province
     * entry.
     */
    private List<HospitalCityEntity> cities = new ArrayList<>();
    private ProvinceListAdapter provinceAdapter;
    private CityListAdapter cityAdapter;
    private int selectedProvinceIndex;
    private int selectedCityIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guahao_select_city);
        ButterKnife.bind(this);
        provinces = ProvinceDataManager.getInstance().getProvinces();
        setupProvinceList();
        // selectedProvinceIndex starts at 0, so this first reply passes the wrapper's check. An
        // empty province list would make get(0) throw.
        ApiClient.getInstance().requestHospitalCount(provinces.get(0).getProvinceId(), cityCallbackFor(0));
    }


    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.lv_province)
    ListView lvProvince;
    @Bind(R.id.lv_city)
    ListView lvCity;

    private void setupProvinceList() {
        tvTopviewTitle.setText("预约挂号");
        provinceAdapter = new ProvinceListAdapter(provinces, this);
        provinceAdapter.setSelectedPosition(selectedProvinceIndex);
        lvProvince.setAdapter(provinceAdapter);
        lvProvince.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gets the reply of the selected province only (cityCallbackFor drops the others). It reads
     * selectedProvinceIndex when the response arrives to label the "all" entry.
     */
    private ResponseCallback2 cityCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String response) {
            if (!TextUtils.isEmpty(response)) {
                HospitalCountEntity.HospitalCountResult hospitalCountResult = new Gson().fromJson(response, HospitalCountEntity.HospitalCountResult.class);
                if (hospitalCountResult.isSuccess()) {
                    HospitalCountEntity hospitalCountEntity = hospitalCountResult.getJjk_result();
                    // Each successful reply rebuilds the list and a new adapter. The highlight
                    // goes to selectedCityIndex, which a province click has just reset to 0.
                    cities.clear();
                    HospitalCityEntity allCityEntity = new HospitalCityEntity();
                    allCityEntity.setProvinceId(provinces.get(selectedProvinceIndex).getProvinceId());
                    allCityEntity.setCityName("全" + provinces.get(selectedProvinceIndex).getProvinceName());
                    // Example: a reply whose city list has 3 cities produces 4 rows, with the
                    // total count on row 0.
                    allCityEntity.setHospitalCount(hospitalCountEntity.getTotalCount());
                    cities.add(allCityEntity);
                    cities.addAll(hospitalCountEntity.getCityList());
                    cityAdapter = new CityListAdapter(cities, GuahaoSelectCityActivity.this);
                    cityAdapter.setSelectedPosition(selectedCityIndex);
                    lvCity.setAdapter(cityAdapter);
                    // The city listener is attached only here, so city clicks are handled only
                    // after the first reply has filled cities.
                    lvCity.setOnItemClickListener(GuahaoSelectCityActivity.this);
                }
            }
        }

        @Override
        public void onFailure(String error) {
            ToastUtils.showToast(GuahaoSelectCityActivity.this,"网络错误");
        }

        @Override
        public void onError() {
            ToastUtils.showToast(GuahaoSelectCityActivity.this,"网络错误");
        }
    };

    /**
     * Captures the province index at request time. A success is forwarded only if that province is
     * still selected when the reply arrives. For example, tapping province 2 and then 5 drops a
     * late reply for 2. Failures and errors are always forwarded, so a stale request can still
     * show the network-error toast.
     */
    private ResponseCallback2 cityCallbackFor(final int provinceIndex) {
        return new ResponseCallback2() {
            @Override
            public void onSuccess(String response) {
                if (provinceIndex == selectedProvinceIndex) {
                    cityCallback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String error) {
                cityCallback.onFailure(error);
            }

            @Override
            public void onError() {
                cityCallback.onError();
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.lv_province:
                // Sent before selectedProvinceIndex changes. The wrapper compares against the
                // index at the time the reply is delivered.
                ApiClient.getInstance().requestHospitalCount(provinces.get(i).getProvinceId(), cityCallbackFor(i));
                selectedProvinceIndex = i;
                provinceAdapter.setSelectedPosition(selectedProvinceIndex);
                // A new province starts at the first city row. The old province's city list stays
                // visible until the new reply replaces it.
                selectedCityIndex = 0;
                // cityAdapter stays null until the first successful reply.
                if (cityAdapter != null) {
                    cityAdapter.setSelectedPosition(selectedCityIndex);
                }
                provinceAdapter.notifyDataSetChanged();
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.lv_city:
                selectedCityIndex = i;
                cityAdapter.setSelectedPosition(selectedCityIndex);
                cityAdapter.notifyDataSetChanged();
                // Subscribers receive the chosen entity. Row 0 is the added entry, with a province
                // id and the "全" name but no city data beyond the total count.
                EventBus.getDefault().post(cities.get(i));
                finish();
                break;
        }
    }
}
