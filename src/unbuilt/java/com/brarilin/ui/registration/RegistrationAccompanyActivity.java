/*
 * Collects an accompaniment booking and sends it to the server. The companion name and phone come
 * from a sticky MemberEvent, the hospital, department and location come from a DepartmentEntity
 * posted on the EventBus after the user picks a department, and the date defaults to tomorrow and
 * can be changed in a picker. submitAppointment reads these, validates them, posts an
 * AccompanyAppointEntity through ApiClient and, on a successful result, finishes this screen and
 * opens the booking list. The event handlers and the submit path share the selection fields, so a
 * submit before any department event stops at the hospital check.
 */
package com.brarilin.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.MemberEvent;
import com.brarilin.entity.AccompanyAppointEntity;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.DepartmentEntity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.common.CommonWebviewActivity;
import com.brarilin.ui.health.HealthMyFamilyListActivity;
import com.brarilin.ui.usercenter.datepicker.DatePickerCallback;
import com.brarilin.ui.usercenter.datepicker.DatePickerUtils;
import com.brarilin.ui.registration.RegistrationAccompanyListActivity;
import com.brarilin.ui.registration.RegistrationSelectHospitalActivity;

import io.rong.eventbus.EventBus;

import org.joda.time.LocalDate;

public class RegistrationAccompanyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only by the MemberEvent handler, so it is null until such an event arrives, and it is
     * passed as is to the family list screen.
     */
    private LoginEntity.MemberEntity member;
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.name_tv)
    EditText nameTv;
    @Bind(R.id.accurate_guahao_name_rl)
    RelativeLayout accurateGuahaoNameRl;
    @Bind(R.id.phone_tv)
    EditText phoneTv;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Bind(R.id.hospital_tv)
    TextView hospitalTv;
    @Bind(R.id.department_tv)
    TextView departmentTv;
    @Bind(R.id.date_tv)
    TextView date_tv;
    @Bind(R.id.imageView)
    ImageView imageView;
    private String appointDate;
    private String hospitalName;
    private String hospitalId;
    private String deptName;
    private String deptId;
    private String cityId;
    private String cityName;
    private String provinceId;
    private String provinceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_accompany);
        ButterKnife.bind(this);
        // Registering after ButterKnife.bind matters: a sticky MemberEvent already on the bus is
        // delivered during registration, and its handler writes to nameTv and phoneTv.
        EventBus.getDefault().registerSticky(this);
        initViews();
    }


    /**
     * Runs on the main thread; it ignores an event or member that is null, otherwise it stores the
     * member and fills the name and phone fields, overwriting anything already typed.
     */
    public void onEventMainThread(MemberEvent memberEvent) {
        if (memberEvent != null) {
            if (memberEvent.member != null) {
                member = memberEvent.member;
                populateName();
                phoneTv.setText(member.getPhoneNumber());
            }
        }
    }

    /**
     * Receives the department chosen in RegistrationDepartmentActivity, which has already copied
     * the hospital, city and province onto it; it shows the department and hospital names and
     * keeps the ids for submission.
     */
    public void onEventMainThread(DepartmentEntity departmentEntity) {
        if (departmentEntity != null) {
            departmentTv.setText(departmentEntity.getDeptName());
            hospitalTv.setText(departmentEntity.getHospitalName());
            //设置医院信息
            hospitalName = departmentEntity.getHospitalName();
            deptName = departmentEntity.getDeptName();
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
        // Unregistering before the base teardown stops the bus from delivering events to this
        // finished screen and from holding a reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Precondition: member is non-null, as the only caller checks first. A user name that is null
     * or empty falls back to the phone number.
     */
    private void populateName() {
        if (!TextUtils.isEmpty(member.getUserName())) {
            nameTv.setText(member.getUserName());
        } else {
            nameTv.setText(member.getPhoneNumber());
        }
    }

    private void initViews() {
        mTilteView.setText("陪诊预约");
        submitTv.setOnClickListener(this);
        hospitalTv.setOnClickListener(this);
        departmentTv.setOnClickListener(this);
        accurateGuahaoNameRl.setOnClickListener(this);
        date_tv.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // 默认预约日期为明天
        appointDate = LocalDate.now().plusDays(1).toString();
        date_tv.setText(appointDate);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.hospital_tv:
                Intent intent = new Intent(RegistrationAccompanyActivity.this, RegistrationSelectHospitalActivity.class);
                startActivity(intent);
                break;

            case R.id.date_tv:
                DatePickerUtils.showDatePicker(RegistrationAccompanyActivity.this, new DatePickerCallback() {
                    @Override
                    public void onDateSelected(String dateString) {
                        if (TextUtils.isEmpty(dateString)) {
                            return;
                        }

                        // The string must be ISO year-month-day for LocalDate.parse. isAfter is
                        // strict, so choosing today or a past day is silently ignored and the
                        // label keeps its previous date.
                        LocalDate currentTime = LocalDate.parse(dateString);
                        if (currentTime.isAfter(LocalDate.now())) {
                            date_tv.setText(dateString);
                        }
                    }
                });
                break;

            case R.id.imageView:
                Intent intent1 = new Intent(this, HealthMyFamilyListActivity.class);
                intent1.putExtra("KEY_MEMBER", member);
                intent1.putExtra("from", 2);  //2页面跳过来自陪诊
                startActivity(intent1);
                break;

            case R.id.submit_tv:
                //提交预约数据
                submitAppointment();
                break;
        }

    }

    /**
     * 提交预约数据
     */
    private void submitAppointment() {

        // Fields are trimmed, so input of only spaces counts as empty. The checks run in form
        // order, and the first missing value shows its toast and stops the submit.
        String phone = phoneTv.getText().toString().trim();
        String name = nameTv.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showToast("请填写陪护人");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }

        // hospitalId and deptId are set only by a DepartmentEntity event, so these checks fail
        // until a department has been picked.
        if (TextUtils.isEmpty(hospitalId)) {
            showToast("请选择要预约的医院");
            return;
        }

        if (TextUtils.isEmpty(deptId)) {
            showToast("请选择要预约的科室");
            return;
        }

        // Taken from the label rather than the field, because the picker callback updates only
        // date_tv; the default set in initViews is also in the label.
        appointDate = date_tv.getText().toString().trim();
        AccompanyAppointEntity entity = new AccompanyAppointEntity();
        entity.setCityName(cityName);
        entity.setCityId(cityId);

        entity.setPhoneNumber(phone);
        entity.setCompanionName(name);
        entity.setHospitalId(hospitalId);
        entity.setHospitalName(hospitalName);
        entity.setServeDate(appointDate);

        // Each of the three callback branches dismisses this loading dialog first.
        LoadingUtils.show(this, "正在提交");
        ApiClient.getInstance().submitAccompanyAppoint(entity, new ResponseCallback2() {
            @Override
            public void onSuccess(String response) {
                LoadingUtils.dismiss();
                // An empty body dismisses the dialog but shows no message and keeps the screen
                // open.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    BaseCommonResult result = gson.fromJson(response, BaseCommonResult.class);
                    if (result.isSuccess()) {
                        ToastUtils.show(RegistrationAccompanyActivity.this, "提交成功");
                        // On success the screen passes CommonWebviewActivity's simple class name
                        // to finishActivities, finishes itself, then starts
                        // RegistrationAccompanyListActivity.
                        finishActivities(new String[]{CommonWebviewActivity.class.getSimpleName()});
                        finish();
                        startActivity(new Intent(RegistrationAccompanyActivity.this, RegistrationAccompanyListActivity.class));
                    } else {
                        // A rejected submit shows the server's jjk_resultMsg text and leaves the
                        // form as filled, so it can be corrected and sent again.
                        ToastUtils.show(RegistrationAccompanyActivity.this, result.jjk_resultMsg);
                    }
                }
            }

            @Override
            public void onFailure(String response) {
                LoadingUtils.dismiss();
                ToastUtils.show(RegistrationAccompanyActivity.this, "网络错误");
            }

            @Override
            public void onError() {
                LoadingUtils.dismiss();
                ToastUtils.show(RegistrationAccompanyActivity.this, "网络错误");
            }
        });
    }


}
