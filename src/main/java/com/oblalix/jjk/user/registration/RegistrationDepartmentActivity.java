/*
 * Lists the departments of the hospital passed in the "hospital" intent extra and hands the chosen
 * one on. loadDepartments requests them by hospital id, and loadCallback puts the result into the
 * adapter. A click copies the hospital and location onto the chosen DepartmentEntity. If
 * AppGlobals.isGuahaoAppoint is false, it finishes the hospital selection screen and posts the
 * entity on EventBus. Otherwise it opens RegistrationGuahaoAppointActivity with the entity. This
 * screen finishes in both cases.
 */
package com.oblalix.jjk.user.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.AppGlobals;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.DepartmentEntity;
import com.oblalix.jjk.entity.HospitalEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.registration.adapter.DepartmentListAdapter;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.recyclerview.DividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室列表
 */
public class RegistrationDepartmentActivity extends BaseActivity {
    @BindView(R.id.tv_hos_name)
    TextView tvHosName;
    @BindView(R.id.title_tv)
    TextView mTilteView;
    @BindView(R.id.listView)
    RecyclerViewForEmpty mRecyclerView;

    private HospitalEntity hospital;
    private DepartmentListAdapter adapter;
    /**
     * loadCallback replaces this reference rather than filling the list. The click handler reads
     * this field, so a position always refers to the list last given to the adapter.
     */
    private List<DepartmentEntity> departments = new ArrayList<>();
    private ApiCallback loadCallback = new ApiCallback<DepartmentEntity.DepartmentItemResult>() {
        @Override
        public void onSuccess(DepartmentEntity.DepartmentItemResult response) {
            hideLoadingDialog();
            // A refused response or a null result keeps the current list unchanged.
            if (response.isSuccess()) {
                if (response.getJjk_result() != null) {
                    departments = response.getJjk_result();
                    adapter.setData(departments);
                }
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            hideLoadingDialog();
            ToastUtil.showShortToast("未知错误");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        // Read before initViews and loadDepartments, because both dereference hospital to get its
        // name and id.
        hospital = (HospitalEntity) getIntent().getSerializableExtra("hospital");
        ButterKnife.bind(this);
        initViews();
        loadDepartments();
    }

    private void initViews() {
        mTilteView.setText("预约挂号");
        tvHosName.setText(hospital.getHospitalName());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                layoutManager.getOrientation());
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview_gray_e8));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DepartmentListAdapter(this, departments);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // Copies hospital and location onto the department, so a receiver gets everything
                // from one object. RegistrationAccompanyActivity reads these values in its
                // DepartmentEntity handler.
                DepartmentEntity departmentEntity = departments.get(position);
                departmentEntity.setHospitalId(hospital.getHospitalId());
                departmentEntity.setHospitalName(hospital.getHospitalName());

                departmentEntity.setCityName(hospital.getCityName());
                departmentEntity.setCityId(hospital.getCityId());
                departmentEntity.setProvinceId(hospital.getProvinceId());
                departmentEntity.setProvinceName(hospital.getProvinceName());
                // outside the guahao flow the department goes back to the waiting form via EventBus
                if (!AppGlobals.isGuahaoAppoint) {
                    finishActivity(RegistrationSelectHospitalActivity.class.getSimpleName());
                    EventBus.getDefault().post(departmentEntity);
                } else {
                    Intent intent = new Intent(RegistrationDepartmentActivity.this, RegistrationGuahaoAppointActivity.class);
                    intent.putExtra("DepartmentEntity_key", departmentEntity);
                    startActivity(intent);
                }
                // Runs in both branches, so choosing a department always closes this list.
                finish();
            }
        });
    }

    /**
     * The loading dialog shown here is hidden in both the success and the failure path of
     * loadCallback.
     */
    private void loadDepartments() {
        showLoadingDialog();
        JjkApi.getInstance().queryDepartments(hospital.getHospitalId(), this, loadCallback);
    }

}
