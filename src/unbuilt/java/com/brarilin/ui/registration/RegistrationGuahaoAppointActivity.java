package com.brarilin.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.MemberEvent;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.DepartmentEntity;
import com.brarilin.entity.GuahaoAppointEntity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.customviews.health.HealthMedicalServiceView;
import com.brarilin.ui.health.HealthMyFamilyListActivity;
import com.brarilin.ui.usercenter.datepicker.DatePickerCallback;
import com.brarilin.ui.usercenter.datepicker.DatePickerUtils;

import io.rong.eventbus.EventBus;

import org.b.a.l;

/**
 * Appointment request screen. It collects patient, department, a visit date range, visit type and
 * a description, then submits and opens the appointment list on success.
 */
public class RegistrationGuahaoAppointActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.accurate_guahao_name_rl)
    RelativeLayout accurateGuahaoNameRl;
    @Bind(R.id.accurate_guahao_desc_et)
    EditText accurateGuahaoDescEt;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.submit_tv)
    Button submitTv;
    @Bind(R.id.date_tv1)
    TextView dateTv1;
    @Bind(R.id.date_tv2)
    TextView dateTv2;
    @Bind(R.id.rb_cz)
    RadioButton rbCz;
    @Bind(R.id.rb_fz)
    RadioButton rbFz;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;

    private String startDate;
    private String endDate;
    private String cityId;
    private String provinceId;
    private String provinceName;
    private String cityName;
    private String deptId;
    private String hospitalId;
    private String visitType;
    private final int appType = 2;
    private LoginEntity.MemberEntity member;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_registration_guahao_appoint);
        // Starts from the member in HealthMedicalServiceView's static field. A MemberEvent may
        // replace it later.
        member = HealthMedicalServiceView.memberEntity;
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. The two onEventMainThread methods receive the
        // posted events.
        EventBus.getDefault().register(this);
        initViews();
    }

    public void onEventMainThread(MemberEvent memberEntity) {
        // Events with no member are ignored, and the current member is kept.
        if (memberEntity != null && memberEntity.memberEntity != null) {
            member = memberEntity.memberEntity;
            showPatientName();
        }
    }

    public void onEventMainThread(DepartmentEntity departmentEntity) {
        // Every id takes the event's value, even a null one. Values are replaced, not merged.
        if (departmentEntity != null) {
            deptId = departmentEntity.getDeptId();
            hospitalId = departmentEntity.getHospitalId();
            cityId = departmentEntity.getCityId();
            provinceId = departmentEntity.getProvinceId();
            provinceName = departmentEntity.getProvinceName();
            cityName = departmentEntity.getCityName();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(RegistrationGuahaoAppointActivity.this);
        super.onDestroy();
    }

    private void showPatientName() {
        // Falls back to the phone number when the user name is null or empty.
        if (!TextUtils.isEmpty(member.getUserName())) {
            nameTv.setText(member.getUserName());
        } else {
            nameTv.setText(member.getPhoneNumber());
        }
    }

    private void initViews() {
        // The extra is optional. Without it the ids stay null until a DepartmentEntity event
        // arrives.
        DepartmentEntity departmentEntity = (DepartmentEntity) getIntent().getSerializableExtra("DepartmentEntity_key");
        if (departmentEntity != null) {
            deptId = departmentEntity.getDeptId();
            hospitalId = departmentEntity.getHospitalId();
            cityId = departmentEntity.getCityId();
            provinceId = departmentEntity.getProvinceId();
            provinceName = departmentEntity.getProvinceName();
            cityName = departmentEntity.getCityName();
        }
        mTilteView.setText("就诊人信息");
        showPatientName();
        submitTv.setOnClickListener(this);
        accurateGuahaoNameRl.setOnClickListener(this);
        startDate = l.a().c(1).toString();
        // The second date always starts as the paired date of the first.
        endDate = calcPairedDate(startDate);
        dateTv1.setText(startDate);
        dateTv2.setText(endDate);
        dateTv1.setOnClickListener(this);
        dateTv2.setOnClickListener(this);
        rgGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accurate_guahao_name_rl://选择联系人 跳转到联系人界面
                Intent intent = new Intent(this, HealthMyFamilyListActivity.class);
                intent.putExtra("KEY_MEMBER", member);
                // The constant appType 2 is passed as "from".
                intent.putExtra("from", appType);
                startActivity(intent);
                break;
            case R.id.submit_tv:
                submit();
                break;
            case R.id.date_tv1:
                DatePickerUtils.show(this, new DatePickerCallback() {
                    @Override
                    public void onDateSelected(String dateDesc) {
                        if (TextUtils.isEmpty(dateDesc)) {
                            return;
                        }
                        l selectDate = l.a(dateDesc);
                        l today = l.a();
                        // The pick is dropped, leaving both labels unchanged, unless
                        // selectDate.b(today) is true.
                        if (selectDate.b(today) == false) {
                            return;
                        }
                        dateTv1.setText(dateDesc);
                        String s = calcPairedDate(dateDesc);
                        String new_start = s;
                        String old_end = dateTv2.getText().toString().trim();
                        boolean new_start_befor_old_end = l.a(new_start).d(l.a(old_end));
                        boolean old_end_before_new_start = l.a(old_end).b(l.a(new_start));
                        // The second label gets the new paired date only when both comparisons
                        // against the old end are false. Otherwise the earlier end date stays.
                        if (new_start_befor_old_end == false && old_end_before_new_start == false) {
                            dateTv2.setText(new_start);
                        }

                    }
                });
                break;
            case R.id.date_tv2:
                DatePickerUtils.show(this, new DatePickerCallback() {
                    @Override
                    public void onDateSelected(String dateDesc) {
                        if (TextUtils.isEmpty(dateDesc)) {
                            return;
                        }
                        String old_start = dateTv1.getText().toString().trim();
                        String new_end = calcPairedDate(old_start);
                        // The picked end is shown only if either comparison against the current
                        // start's paired date is true. Otherwise the pick is silently dropped.
                        if (l.a(new_end).d(l.a(dateDesc)) == true || l.a(dateDesc).b(l.a(new_end)) == true) {
                            dateTv2.setText(dateDesc);
                        }
                    }
                });
                break;
        }

    }

    /**
     * 提交信息
     */
    private void submit() {
        String desc = accurateGuahaoDescEt.getText().toString().trim();
        // The description must be non-empty and at least 10 chars after trimming. Length counts
        // UTF-16 chars, so 10 Chinese characters pass.
        if (TextUtils.isEmpty(desc)) {
            showToast("请填写病情描述");
        } else if (desc.length() < 10) {
            showToast("病情描述不能少于10字");
        } else {
            GuahaoAppointEntity guahaoAppointEntity = new GuahaoAppointEntity();
            guahaoAppointEntity.setProvinceId(provinceId);
            guahaoAppointEntity.setCityId(cityId);
            guahaoAppointEntity.setAppPhone(member.getPhoneNumber());
            // Only a null user name falls back to the phone number here. showPatientName also
            // treats an empty name as missing.
            guahaoAppointEntity.setAppUserName(member.getUserName() == null ? member.getPhoneNumber() : member.getUserName());
            guahaoAppointEntity.setAppUserId(UserEntity.getInstance().getUserId());
            // The ID number is sent only when the id type is "1". Any other type sends an empty
            // string.
            guahaoAppointEntity.setAppIdNo("1".equalsIgnoreCase(member.getIdType()) ? member.getIdNo() : "");
            guahaoAppointEntity.setHospitalId(hospitalId);
            guahaoAppointEntity.setDiseaseInfo(desc);
            guahaoAppointEntity.setHospitalDepartmentId(deptId);
            guahaoAppointEntity.setChannel("2");
            // Dates are read from the labels, not from startDate/endDate, so the dialog picks are
            // what gets sent.
            guahaoAppointEntity.setVisitStartTime(dateTv1.getText().toString().trim());
            guahaoAppointEntity.setVisitEndTime(dateTv2.getText().toString().trim());
            // This is null until a radio button is checked. Submitting does not require a
            // selection.
            guahaoAppointEntity.setVisitType(visitType);
            LoadingUtils.show(this, "正在提交");
            ApiClient.getInstance().request(guahaoAppointEntity, new ResponseCallback2() {
                @Override
                public void onSuccess(String data) {
                    LoadingUtils.dismiss();
                    // An empty body only dismisses the loading dialog.
                    if (!TextUtils.isEmpty(data)) {
                        BaseCommonResult result = new Gson().fromJson(data, BaseCommonResult.class);
                        if (result.isSuccess()) {
                            ToastUtils.showToast(RegistrationGuahaoAppointActivity.this, "提交成功");
                            // The list is started before finish so the user lands on it.
                            startActivity(new Intent(RegistrationGuahaoAppointActivity.this, RegistrationGuahoaAppointListActivity.class));
                            finish();
                        } else {
                            ToastUtils.showToast(RegistrationGuahaoAppointActivity.this, result.jjk_resultMsg);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    LoadingUtils.dismiss();
                    ToastUtils.showToast(RegistrationGuahaoAppointActivity.this, "网络错误");
                }

                @Override
                public void onError() {
                    LoadingUtils.dismiss();
                    ToastUtils.showToast(RegistrationGuahaoAppointActivity.this, "网络错误");
                }
            });
        }

    }

    /**
     * Moves the date by c(dep), where dep comes from g(): 1 to 4 give 8, 5 and 6 give 10, 7 gives
     * 9. Any other value leaves dep at 0. For example, a date whose g() is 6 goes through c(10).
     */
    private String calcPairedDate(String dateDesc) {

        int dep = 0;
        l startDateObj = l.a(dateDesc);
        switch (startDateObj.g()) {
            case 1:
                dep = 8;
                break;
            case 2:
                dep = 8;
                break;
            case 3:
                dep = 8;
                break;
            case 4:
                dep = 8;
                break;
            case 5:
                dep = 10;
                break;
            case 6:
                dep = 10;
                break;
            case 7:
                dep = 9;
                break;
        }
        return l.a(dateDesc).c(dep).toString();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // "0" and "1" are the values sent for the two radio buttons.
            case R.id.rb_cz://0：初诊，
                visitType = "0";
                break;
            case R.id.rb_fz://1复诊
                visitType = "1";
                break;
        }
    }
}
