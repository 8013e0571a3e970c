/*
 * Lists the doctor departments fetched from the server. onCreate binds views, sets the title and
 * requests the list with this activity as the callback. onSuccess parses the JSON array into
 * entities, wraps them in a new DepartmentAdapter and installs an ItemClickListener. onFailure
 * only dismisses the loading indicator.
 */
package com.brarilin.ui.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.google.gson.Gson;
import com.oblalix.jjk.R;
import com.brarilin.adapter.DepartmentAdapter;
import com.brarilin.entity.DiscoverResultEntity;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**根据医生科室类型展示的activity*/
public class DoctorDepartmentActivity extends BaseActivity implements NetCallback {
    /**
     * Starts empty and is replaced, not added to, on each successful load.
     */
    List<DiscoverResultEntity.DoctorDepartmentEntity> departments = new ArrayList<>();
    @Bind(R.id.doctor_list) ListView doctorList;
    @Bind(R.id.tv_topview_title) TextView tvTopviewTitle;
    DepartmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_doctorgroup);
        ButterKnife.bind(this);
        showTitle();
        loadDepartments();
    }
    
    private void showTitle() {
        tvTopviewTitle.setText(getString(R.string.discover_department_title));
    }
    
    private void loadDepartments() {
        ApiClient.getInstance().fetchDepartments(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void onSuccess(String result) {
        Gson jp = new Gson();
        // A null or empty body leaves the list and any earlier adapter as they were.
        if(!TextUtils.isEmpty(result)) {
            DiscoverResultEntity.DoctorDepartmentEntity[] tmpData = jp.fromJson(result, DiscoverResultEntity.DoctorDepartmentEntity[].class);
            // Arrays.asList returns a fixed-size list backed by the parsed array, so adding or
            // removing departments through this list throws.
            departments = Arrays.asList(tmpData);
            adapter = new DepartmentAdapter(this, departments);
            doctorList.setAdapter(adapter);
            doctorList.setOnItemClickListener(new ItemClickListener(this));
        }
    }
    
    @Override
    public void onFailure(String code) {
        ToastUtil.dismissLoading();
    }
}
