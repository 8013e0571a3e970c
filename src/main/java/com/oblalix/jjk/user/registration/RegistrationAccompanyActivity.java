/*
 * Collects an accompaniment booking (companion name, phone, hospital, department and service date)
 * and submits it through JjkApi. Member and department data arrive as EventBus events handled on
 * the main thread, and they fill the form and the stored hospital, department and location values.
 * Click handlers open a date picker, the family list, and hospital selection, whose department
 * choice returns here as a DepartmentEntity event. submitAppointment validates the form and builds
 * an AccompanyAppointEntity. On a successful response it finishes the CommonWebviewActivity screen
 * by name, finishes this screen and opens the appointment list.
 */
package com.oblalix.jjk.user.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.AppGlobals;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.AccompanyAppointEntity;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.DepartmentEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.event.MemberEvent;
import com.oblalix.jjk.health.HealthMyFamilyListActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.datepicker.DatePickerDialog;
import com.oblalix.jjk.user.datepicker.DatePickerListener;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import org.joda.time.LocalDate;

/**
 * 陪诊相关
 */

public class RegistrationAccompanyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.department_tv)
    TextView departmentTv;
    @BindView(R.id.title_tv)
    TextView mTilteView;
    @BindView(R.id.phone_tv)
    EditText phoneTv;
    @BindView(R.id.name_tv)
    EditText nameTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.hospital_tv)
    TextView hospitalTv;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.accurate_guahao_name_rl)
    RelativeLayout accurateGuahaoNameRl;
    @BindView(R.id.date_tv)
    TextView date_tv;

    /**
     * Hospital and department values are set only by the DepartmentEntity handler.
     * submitAppointment will not submit while hospitalId or deptId is empty.
     */
    private String hospitalId;
    private String hospitalName;
    private String deptName;
    private String deptId;
    /**
     * The member is kept from the MemberEvent and passed to the family list. It stays null until
     * such an event arrives.
     */
    private LoginEntity.MemberEntity member;
    /**
     * Starts as tomorrow's date in yyyy-MM-dd form. At submit time it is overwritten from date_tv,
     * so the text view is the real source of the date.
     */
    private String serveDate;

    /**
     * Location values are copied from the chosen department. cityName and cityId go into the
     * appointment, while the province values are only stored.
     */
    private String cityName;
    private String cityId;
    private String provinceName;
    private String provinceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_accompany);
        ButterKnife.bind(this);
        // Registered after binding because both event handlers write to bound views. It is
        // unregistered in onDestroy. Sticky, so the member posted before this screen opened arrives.
        EventBus.getDefault().registerSticky(this);
        initViews();
    }

    /**
     * When the event carries a member, keeps it and fills the name and phone fields. A null event
     * or a null member leaves the form as it was.
     */
    public void onEventMainThread(MemberEvent event) {
        if (event == null) return;
        if (event.member != null) {
            this.member = event.member;
            fillName();
            phoneTv.setText(member.getPhoneNumber());
        }
    }

    /**
     * Receives the department picked in the department list, which carries the hospital and
     * location copied there. It shows the names and stores the ids for submission, and a later
     * event replaces every earlier value.
     */
    public void onEventMainThread(DepartmentEntity department) {
        if (department != null) {
            departmentTv.setText(department.getDeptName());
            hospitalTv.setText(department.getHospitalName());
            hospitalName = department.getHospitalName();
            deptName = department.getDeptName();
            deptId = department.getDeptId();
            hospitalId = department.getHospitalId();

            cityId = department.getCityId();
            provinceId = department.getProvinceId();
            provinceName = department.getProvinceName();
            cityName = department.getCityName();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerSticky in onCreate, so the bus stops delivering events to this
        // finished instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Uses the member's user name and falls back to the phone number when the name is null or
     * empty. member must be non-null, which the MemberEvent handler checks before calling.
     */
    private void fillName() {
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

        // The default service date is the day after today, e.g. a Monday run shows Tuesday's date
        // as yyyy-MM-dd.
        serveDate = LocalDate.now().plusDays(1).toString();
        date_tv.setText(serveDate);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the date, image, hospital and submit views have cases. Clicks on departmentTv and
        // accurateGuahaoNameRl reach default and get only the tracking call below.
        switch (view.getId()) {
            case R.id.date_tv:
                DatePickerDialog.show(RegistrationAccompanyActivity.this, new DatePickerListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // Accepts only dates strictly after today, so picking today or a past day
                        // leaves the previous text in date_tv. The string must be ISO yyyy-MM-dd
                        // for LocalDate.parse to succeed.
                        if (!TextUtils.isEmpty(date)) {
                            LocalDate selectedDate = LocalDate.parse(date);
                            if (selectedDate.isAfter(LocalDate.now())) {
                                date_tv.setText(date);
                            }
                        }
                    }
                });
                break;
            case R.id.imageView:
                SensorsTracker.trackPeiZhenFamilyList("陪诊预约");
                Intent intent = new Intent(RegistrationAccompanyActivity.this, HealthMyFamilyListActivity.class);
                // The member may still be null here if no MemberEvent has arrived. from = 2 is the
                // value this screen sends.
                intent.putExtra("KEY_MEMBER", member);
                intent.putExtra("from", 2);
                startActivity(intent);
                break;
            case R.id.hospital_tv:
                // the chosen department is posted back to this form instead of opening a guahao appointment
                AppGlobals.isGuahaoAppoint = false;
                startActivity(new Intent(RegistrationAccompanyActivity.this, RegistrationSelectHospitalActivity.class));
                break;
            case R.id.submit_tv:
                submitAppointment();
                break;
            default:
                break;
        }
        // Runs after every case, including default, so each click on a listened view is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks name, then phone, then hospital, then department, and stops at the first empty one,
     * so only one toast shows. Because of trim, whitespace-only input counts as empty.
     */
    private void submitAppointment() {
        String phoneNum = phoneTv.getText().toString().trim();
        String name = nameTv.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请填写陪护人");
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            showShortToast("请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(hospitalId)) {
            showShortToast("请选择要预约的医院");
            return;
        }
        if (TextUtils.isEmpty(deptId)) {
            showShortToast("请选择要预约的科室");
            return;
        }
        // The date is re-read from the text view because the picker updates only date_tv, not
        // serveDate.
        serveDate = date_tv.getText().toString().trim();
        AccompanyAppointEntity appointment = new AccompanyAppointEntity();
        appointment.setCityName(cityName);
        appointment.setCityId(cityId);
        appointment.setPhoneNumber(phoneNum);
        appointment.setCompanionName(name);
        appointment.setHospitalId(hospitalId);
        appointment.setHospitalName(hospitalName);
        appointment.setServeDate(serveDate);
        showLoadingDialog();
        // Tracks the submit with the displayed texts before the request is sent, whatever its
        // outcome.
        SensorsTracker.trackPeiZhenSubmit(name, hospitalTv.getText().toString(), departmentTv.getText().toString(), date_tv.getText().toString());
        JjkApi.getInstance().submitAccompanyAppoint(appointment, this, new ApiCallback<BaseCommonResult>() {

            @Override
            public void onSuccess(BaseCommonResult response) {
                hideLoadingDialog();
                // A response can arrive successfully yet be refused by the server. In that case
                // the server's jjk_resultMsg is shown and the form stays open for another try.
                if (response.isSuccess()) {
                    ToastUtil.showShortToast("提交成功");
                    SensorsTracker.trackPeiZhenAppointSuccess(nameTv.getText().toString(), hospitalTv.getText().toString(), departmentTv.getText().toString()
                            , date_tv.getText().toString(), true);
                    finishActivity(CommonWebviewActivity.class.getSimpleName());
                    finish();
                    // Starts the list after finish() is called, using this activity as the
                    // context, so the list replaces the form.
                    startActivity(new Intent(RegistrationAccompanyActivity.this, RegistrationAccompanyListActivity.class));
                } else {
                    SensorsTracker.trackPeiZhenAppointSuccess(nameTv.getText().toString(), hospitalTv.getText().toString(), departmentTv.getText().toString()
                            , date_tv.getText().toString(), false);
                    ToastUtil.showShortToast(response.jjk_resultMsg);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                hideLoadingDialog();
                // Transport or parsing failures show a generic error, unlike server refusals
                // handled in onSuccess.
                ToastUtil.showShortToast("未知错误");
            }
        });
    }

}
