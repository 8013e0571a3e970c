package com.brarilin.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.HospitalCityEntity;
import com.brarilin.entity.HospitalCountEntity;
import com.brarilin.entity.HospitalEntity;
import com.brarilin.entity.HospitalProvinceEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ProvinceDataManager;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.myxlistview.MyXListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院
 */

public class RegistrationSelectHospitalActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.OnLoadListener {

    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.tv_finish)
    TextView selectCityTv;

    @Bind(R.id.side_district_lv)
    ListView sideDistrictLv;

    @Bind(R.id.hospital_lv)
    MyXListView hospitalLv;

    private final int pageSize = 20;
    private int pageIndex = 1;

    private HospitalProvinceEntity selectedProvince;
    private List<HospitalCityEntity> cityList = new ArrayList<>();
    SideCityAdapter cityAdapter;

    private String selectedCityId;
    private List<HospitalEntity> hospitalList = new ArrayList<>();
    HospitalAdapter hospitalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_select_hospital);
        ButterKnife.bind(this);

        // The default province is the third entry, and it is taken only when the list holds more
        // than three provinces.
        List<HospitalProvinceEntity> provinces = ProvinceDataManager.getInstance().getProvinceList();
        if (provinces != null && provinces.size() > 3) {
            selectedProvince = provinces.get(2);
        }
        initViews();
        // The city list loads first, and its success callback then starts the first hospital page,
        // so the two requests run in that order.
        ApiClient.getInstance().requestCityHospitalCount(selectedProvince.getProvinceId(), cityCallback);
    }

    private void initViews() {
        selectCityTv.setText("切换城市");
        selectCityTv.setVisibility(View.VISIBLE);

        mTilteView.setText("选择医院");

        //城市列表
        cityAdapter = new SideCityAdapter(this);
        sideDistrictLv.setAdapter(cityAdapter);
        sideDistrictLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the whole-province entry that cityCallback inserts ahead of the
                // real cities. Any tap restarts paging at page 1.
                selectedCityId = cityList.get(position).getCityId();
                pageIndex = 1;
                loadHospitals(selectedCityId, pageIndex);
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetChanged();
            }
        });

        //医院列表
        hospitalAdapter = new HospitalAdapter(this);
        hospitalLv.setPullRefreshEnable(false);
        hospitalLv.setAdapter(hospitalAdapter);
        hospitalLv.setCallback(this);
        hospitalLv.setOnItemClickListener(this);
    }


    /**
     * 切换城市
     */
    @OnClick(R.id.tv_finish)
    public void onSelectCity() {
        // Request code 0 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, RegistrationSelectProvinceActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选中的省份，重新获取城市列表
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            // This local shadows the field. The field is replaced only when the extra is present,
            // but the city list is refetched either way.
            HospitalProvinceEntity selectedProvince = (HospitalProvinceEntity) data.getSerializableExtra("select_province");
            if (selectedProvince != null) {
                this.selectedProvince = selectedProvince;
            }
            ApiClient.getInstance().requestCityHospitalCount(this.selectedProvince.getProvinceId(), cityCallback);
        }
    }

    @Override
    public void onRefresh() {

    }

    //加载更多
    @Override
    public void onLoadMore() {
        // Auto load-more is switched off before each page request.
        hospitalLv.setIsAutoLoadMore(false);
        loadHospitals(selectedCityId, pageIndex);
    }

    //医院点击跳转
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //Item有header view
        if (position > 0) {
            HospitalEntity hospital = hospitalList.get(position - 1);
            Intent intent = new Intent(this, RegistrationDepartmentActivity.class);
            intent.putExtra("hospital", hospital);
            startActivity(intent);
        }
    }

    //加载医院列表
    private void loadHospitals(String cityId, int pageIndex) {
        // Each page is requested with pageSize 20. The province id comes from the current
        // selectedProvince.
        ApiClient.getInstance().requestHospitalList(selectedProvince.getProvinceId(), selectedCityId, pageIndex, pageSize, hospitalCallback);
    }

    //城市列表加载回调
    private ResponseCallback2 cityCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String result) {
            if (!TextUtils.isEmpty(result)) {
                HospitalCountEntity.HospitalCountResult cityResult = (new Gson()).fromJson(result, HospitalCountEntity.HospitalCountResult.class);
                if (cityResult.isSuccess()) {
                    HospitalCountEntity cityEntity = cityResult.getJjk_result();
                    cityList.clear();

                    // This synthetic first row stands for the whole province. It is labelled "全"
                    // plus the province name and carries the province total count. No city id is
                    // set on it.
                    HospitalCityEntity temp = new HospitalCityEntity();
                    temp.setProvinceId(selectedProvince.getProvinceId());
                    temp.setCityName("全" + selectedProvince.getProvinceName());
                    temp.setHospitalCount(cityEntity.getTotalCount());
                    cityList.add(temp);

                    cityList.addAll(cityEntity.getCityList());
                    cityAdapter.setCityList(cityList);
                    cityAdapter.notifyDataSetChanged();

                    // A new province clears the city choice and restarts the hospital list at page
                    // 1.
                    selectedCityId = "";
                    pageIndex = 1;
                    loadHospitals(selectedCityId, pageIndex);
                }
            }
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.show(RegistrationSelectHospitalActivity.this, "网络错误");
        }

        @Override
        public void onError() {
            ToastUtils.show(RegistrationSelectHospitalActivity.this, "网络错误");
        }
    };

    //医院列表加载回调
    private ResponseCallback2 hospitalCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String result) {
            if (!TextUtils.isEmpty(result)) {
                HospitalEntity.HospitalItemResult hospitalResult = (new Gson()).fromJson(result, HospitalEntity.HospitalItemResult.class);
                if (hospitalResult.isSuccess() && hospitalResult.getJjk_result() != null) {
                    // Only a page-1 response replaces the list; later pages append. pageIndex then
                    // points at the next page: the first load clears, appends and moves 1 to 2, so
                    // load-more asks for page 2.
                    if (pageIndex <= 1) {
                        hospitalList.clear();
                    }
                    pageIndex++;

                    hospitalList.addAll(hospitalResult.getJjk_result());
                    // This checks the accumulated total, not the last page: 20 rows after page 1
                    // enable load-more, while 12 rows disable it.
                    if (hospitalList.size() >= pageSize) {
                        hospitalLv.setPullLoadEnable(true);
                    } else {
                        hospitalLv.setPullLoadEnable(false);
                    }
                    hospitalLv.stopRefresh();
                    hospitalLv.stopLoadMore();
                    hospitalAdapter.setHospitalList(hospitalList);
                    hospitalAdapter.notifyDataSetChanged();
                    hospitalLv.invalidate();

                    // When a page comes back empty, load-more is stopped and the footer is put in
                    // state 3.
                    if (hospitalList.size() == 0 || hospitalResult.getJjk_result().size() == 0) {
                        hospitalLv.stopLoadMore();
                        hospitalLv.footerView.setState(3);
                    }
                }
            }
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.show(RegistrationSelectHospitalActivity.this, "网络错误");
        }

        @Override
        public void onError() {
            ToastUtils.show(RegistrationSelectHospitalActivity.this, "网络错误");
        }
    };
}
