/*
 * Lists the departments of the hospital passed in the "hospital" extra and hands the chosen one
 * on. onCreate reads the extra, binds the views and requests the department list, and the reply
 * replaces departments and the adapter data. A tap copies the hospital's id, name, city and
 * province onto the chosen DepartmentEntity. Depending on HealthMedicalServiceView.guahaoPending,
 * it then either passes the hospital selection screen's class name to finishActivities and posts
 * the department on the EventBus, or starts RegistrationGuahaoAppointActivity with it; either way
 * this screen finishes.
 */
package com.brarilin.ui.registration;

import android.content.Intent;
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
import com.brarilin.entity.DepartmentEntity;
import com.brarilin.entity.HospitalEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.customviews.health.HealthMedicalServiceView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RegistrationDepartmentActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.listView)
    ListView mListView;
    private RegistrationDepartmentAdapter adapter;
    private List<DepartmentEntity> departments = new ArrayList<>();
    private HospitalEntity hospital;
    @Bind(R.id.tv_hos_name)
    TextView tvHosName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        // Read before initViews and loadDepartments, which both dereference hospital; without the
        // extra, hospital stays null and initViews throws.
        hospital = (HospitalEntity) getIntent().getSerializableExtra("hospital");
        ButterKnife.bind(this);
        initViews();
        loadDepartments();
    }

    private void initViews() {
        mTilteView.setText("预约挂号");
        tvHosName.setText(hospital.getHospitalName());
        mListView.setOnItemClickListener(this);
        adapter = new RegistrationDepartmentAdapter(this);
        mListView.setAdapter(adapter);
    }

    private void loadDepartments() {
        LoadingUtils.show(this, "正在加载...");
        ApiClient.getInstance().getDepartments(hospital.getHospitalId(), netCallback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes departments directly, which stays in step with the adapter because
        // onSuccess gives both the same list.
        DepartmentEntity department = departments.get(position);
        department.setHospitalId(hospital.getHospitalId());
        department.setHospitalName(hospital.getHospitalName());
        department.setCityName(hospital.getCityName());
        department.setCityId(hospital.getCityId());
        department.setProvinceId(hospital.getProvinceId());
        department.setProvinceName(hospital.getProvinceName());
        // guahaoPending is a shared static flag, so its value at tap time chooses the route: false
        // posts the department to subscribers such as RegistrationAccompanyActivity, and true
        // opens the appointment screen with it as an extra.
        if (!HealthMedicalServiceView.guahaoPending) {
            finishActivities(new String[]{RegistrationSelectHospitalActivity.class.getSimpleName()});
            EventBus.getDefault().post(department);
        } else {
            Intent intent = new Intent(this, RegistrationGuahaoAppointActivity.class);
            intent.putExtra("DepartmentEntity_key", department);
            startActivity(intent);
        }

        // Runs in both branches, so the department list closes once a choice is made.
        finish();
    }

    private ResponseCallback2 netCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String response) {
            LoadingUtils.dismiss();
            if (!TextUtils.isEmpty(response)) {
                //解析
                Gson gson = new Gson();
                DepartmentEntity.DepartmentItemResult departmentItemResult = gson.fromJson(response, DepartmentEntity.DepartmentItemResult.class);
                // A failed or null result leaves the previous list and adapter untouched and shows
                // no message.
                if (departmentItemResult.isSuccess() && departmentItemResult.getJjk_result() != null) {
                    departments = departmentItemResult.getJjk_result();

                    //刷新UI
                    adapter.setData(departments);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFailure(String response) {
            LoadingUtils.dismiss();
            ToastUtils.show(RegistrationDepartmentActivity.this, "网络错误");
        }

        @Override
        public void onError() {
            LoadingUtils.dismiss();
            ToastUtils.show(RegistrationDepartmentActivity.this, "网络错误");
        }
    };
}
