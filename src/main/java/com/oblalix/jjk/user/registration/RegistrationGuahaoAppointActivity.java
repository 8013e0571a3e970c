/*
 * Builds a hospital appointment request from a family member, a department, a visit-date window
 * and a symptom description, and submits it through JjkApi. The member starts as
 * GuhaoIndexActivity.currentMember and the department ids come from the intent. EventBus events
 * can later replace either, which relies on the registration made in onCreate and dropped in
 * onDestroy. Both date labels hold ISO text from LocalDate.toString(), which calcPairedDate and
 * the picker callbacks parse back. submit reads the labels, not startDate and endDate.
 */
package com.oblalix.jjk.user.registration;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.event.MemberEvent;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.DepartmentEntity;
import com.oblalix.jjk.entity.GuahaoAppointEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.health.HealthMyFamilyListActivity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.datepicker.DatePickerDialog;
import com.oblalix.jjk.user.datepicker.DatePickerListener;
import com.oblalix.jjk.utils.ToastUtil;

import io.rong.eventbus.EventBus;

import org.joda.time.LocalDate;

public class RegistrationGuahaoAppointActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.textView_common_bar_title)
    TextView mTilteView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.accurate_guahao_name_rl)
    RelativeLayout accurateGuahaoNameRl;
    @BindView(R.id.accurate_guahao_desc_et)
    EditText accurateGuahaoDescEt;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.submit_tv)
    Button submitTv;
    @BindView(R.id.date_tv1)
    TextView dateTv1;
    @BindView(R.id.date_tv2)
    TextView dateTv2;
    @BindView(R.id.rb_cz)
    RadioButton rbCz;
    @BindView(R.id.rb_fz)
    RadioButton rbFz;
    @BindView(R.id.rg_group)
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
    /**
     * Sent as the "from" extra when the family list is opened.
     */
    private final int appType = 2;
    private LoginEntity.MemberEntity member;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_registration_guahao_appoint);
        // Read before binding; showPatientName in initViews dereferences member, so it has to be
        // set by then.
        member = GuhaoIndexActivity.currentMember;
        unbinder = ButterKnife.bind(this);
        // Registered before initViews, so department or member events posted from here on are
        // received.
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * Runs on the main thread, so it can update nameTv directly; a null event or a null member is
     * ignored.
     */
    public void onEventMainThread(MemberEvent memberEntity) {
        if (memberEntity != null && memberEntity.member != null) {
            member = memberEntity.member;
            showPatientName();
        }
    }

    /**
     * Overwrites all six location and department fields together, as initViews does from the
     * intent; submit sends whichever values were set last.
     */
    public void onEventMainThread(DepartmentEntity departmentEntity) {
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
        // Unregisters before unbinding, so no event handler runs against views that unbind has
        // cleared.
        EventBus.getDefault().unregister(RegistrationGuahaoAppointActivity.this);
        unbinder.unbind();
        super.onDestroy();
    }

    private void showPatientName() {
        // Shows the phone number when the user name is null or empty.
        if (!TextUtils.isEmpty(member.getUserName())) {
            nameTv.setText(member.getUserName());
        } else {
            nameTv.setText(member.getPhoneNumber());
        }
    }

    private void initViews() {
        // If the extra is missing, the ids stay null and submit sends them as null unless a
        // DepartmentEntity event arrives.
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
        // The start defaults to tomorrow and the end to its paired date. If tomorrow is a Saturday
        // (6), the end is 10 days later, a Tuesday.
        startDate = LocalDate.now().plusDays(1).toString();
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
                // startActivity returns nothing to this screen; a newly chosen member reaches it
                // only through onEventMainThread(MemberEvent).
                Intent intent = new Intent(this, HealthMyFamilyListActivity.class);
                intent.putExtra("KEY_MEMBER", member);
                intent.putExtra("from", appType);
                startActivity(intent);
                break;
            case R.id.submit_tv:
                submit();
                break;
            case R.id.date_tv1:
                DatePickerDialog.show(this, new DatePickerListener() {
                    @Override
                    public void onDateSelected(String dateDesc) {
                        if (TextUtils.isEmpty(dateDesc)) {
                            return;
                        }
                        LocalDate selectDate = LocalDate.parse(dateDesc);
                        LocalDate today = LocalDate.now();
                        // The pick is dropped, leaving both labels unchanged, unless
                        // selectDate.isAfter(today) is true.
                        if (selectDate.isAfter(today) == false) {
                            return;
                        }
                        dateTv1.setText(dateDesc);
                        // Both comparisons below test the same thing, so the end label is replaced
                        // only when the new paired date is on or after the current end. Example:
                        // picking a Wednesday (3) gives a Thursday 8 days later. If the end label
                        // shows that Thursday or an earlier date, it becomes that Thursday; a
                        // later end is kept.
                        String s = calcPairedDate(dateDesc);
                        String new_start = s;
                        String old_end = dateTv2.getText().toString().trim();
                        boolean new_start_befor_old_end = LocalDate.parse(new_start).isBefore(LocalDate.parse(old_end));
                        boolean old_end_before_new_start = LocalDate.parse(old_end).isAfter(LocalDate.parse(new_start));
                        if (new_start_befor_old_end == false && old_end_before_new_start == false) {
                            dateTv2.setText(new_start);
                        }

                    }
                });
                break;
            case R.id.date_tv2:
                DatePickerDialog.show(this, new DatePickerListener() {
                    @Override
                    public void onDateSelected(String dateDesc) {
                        if (TextUtils.isEmpty(dateDesc)) {
                            return;
                        }
                        // The end pick is checked against the paired date of the current start,
                        // not against the start itself.
                        String old_start = dateTv1.getText().toString().trim();
                        String new_end = calcPairedDate(old_start);
                        // Either side holds exactly when dateDesc is strictly after new_end.
                        // Example: a Monday start (1) gives a new_end of the Tuesday 8 days on.
                        // Picking that Tuesday is ignored; the Wednesday after it is accepted.
                        if (LocalDate.parse(new_end).isBefore(LocalDate.parse(dateDesc)) == true || LocalDate.parse(dateDesc).isAfter(LocalDate.parse(new_end)) == true) {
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
        // Length is counted in chars on the trimmed text: nine characters are rejected, ten pass.
        String desc = accurateGuahaoDescEt.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            showShortToast("请填写病情描述");
        } else if (desc.length() < 10) {
            showShortToast("病情描述不能少于10字");
        } else {
            GuahaoAppointEntity guahaoAppointEntity = new GuahaoAppointEntity();
            guahaoAppointEntity.setProvinceId(provinceId);
            guahaoAppointEntity.setCityId(cityId);
            // The user name falls back to the phone number only when it is null, whereas
            // showPatientName also treats an empty name as missing.
            guahaoAppointEntity.setAppPhone(member.getPhoneNumber());
            guahaoAppointEntity.setAppUserName(member.getUserName() == null ? member.getPhoneNumber() : member.getUserName());
            guahaoAppointEntity.setAppUserId(UserEntity.getInstance().getUserId());
            // The ID number is sent only when idType equals "1", ignoring case; otherwise an empty
            // string is sent.
            guahaoAppointEntity.setAppIdNo("1".equalsIgnoreCase(member.getIdType()) ? member.getIdNo() : "");
            guahaoAppointEntity.setHospitalId(hospitalId);
            guahaoAppointEntity.setDiseaseInfo(desc);
            guahaoAppointEntity.setHospitalDepartmentId(deptId);
            guahaoAppointEntity.setChannel("2");
            // Reads the labels, so the request carries the dates as last shown after any picker
            // changes.
            guahaoAppointEntity.setVisitStartTime(dateTv1.getText().toString().trim());
            guahaoAppointEntity.setVisitEndTime(dateTv2.getText().toString().trim());
            guahaoAppointEntity.setVisitType(visitType);
            showLoadingDialog();
            JjkApi.getInstance().submitGuahaoAppoint(guahaoAppointEntity, this, new ApiCallback<BaseCommonResult>() {
                @Override
                public void onSuccess(BaseCommonResult result) {
                    hideLoadingDialog();
                    // On success, opens the list screen and finishes this one; otherwise shows the
                    // server's jjk_resultMsg and keeps the form.
                    if (result.isSuccess()) {
                        ToastUtil.showShortToast("提交成功");
                        startActivity(new Intent(RegistrationGuahaoAppointActivity.this, RegistrationGuahoaAppointListActivity.class));
                        finish();
                    } else {
                        ToastUtil.showShortToast(result.jjk_resultMsg);
                    }
                }

                @Override
                public void onFailure(String message) {
                    hideLoadingDialog();
                    ToastUtil.showShortToast("网络错误");
                }
            });
        }

    }

    /**
     * Moves the date by plusDays(dep), where dep comes from getDayOfWeek(): 1 to 4 give 8, 5 and 6 give 10, 7 gives
     * 9. Any other value leaves dep at 0. For example, a date whose getDayOfWeek() is 6 goes through plusDays(10).
     */
    private String calcPairedDate(String dateDesc) {

        // Joda numbers Monday 1 to Sunday 7. Monday to Thursday therefore land on Tuesday to
        // Friday of the next week, Friday and Saturday land on a Monday and a Tuesday, and Sunday
        // lands on a Tuesday, so a paired date is never a Saturday or Sunday.
        int dep = 0;
        LocalDate startDateObj = LocalDate.parse(dateDesc);
        switch (startDateObj.getDayOfWeek()) {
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
        // Returns ISO text, so the result can be put on a label and parsed again by the pickers.
        return LocalDate.parse(dateDesc).plusDays(dep).toString();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves visitType unchanged; if no button is ever checked, submit sends
        // null.
        switch (checkedId) {
            case R.id.rb_cz://0：初诊，
                visitType = "0";
                break;
            case R.id.rb_fz://1复诊
                visitType = "1";
                break;
        }
    }
}
