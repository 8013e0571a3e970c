/*
 * Lets the user import a DNA report for a family member by confirming a name and phone number and,
 * when that phone differs from the logged-in account's number, a verification code. initViews
 * fills the form from either the login owner (owner_type 0) or a member passed in the intent
 * (owner_type 1), and it sets up the agreement toggle. onClick routes taps to the agreement page,
 * the two code requests or the import call. Code requests go through showVerifyCodeDialog and then
 * the captcha dialog, which calls back onCaptchaVerified to send the code and start a countdown
 * shared by text and voice codes. A successful import posts a FamilySwitchEvent.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.health.ImportDnaReportEntity;
import com.oblalix.jjk.event.FamilySwitchEvent;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.login.bean.SendLoginTextVeri;
import com.oblalix.jjk.main.bean.GlobalValue;
import com.oblalix.jjk.user.UserCenterCiMingInfoDetailsActivity;
import com.oblalix.jjk.utils.CountDownHelper;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.PhoneUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.dialog.CaptchaDialog;
import com.oblalix.jjk.widget.dialog.VoiceCodeDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 导入DNA报告页面
 */
public class DnaRecordImporttActivity extends BaseActivity implements View.OnClickListener, CaptchaDialog.CaptchaListener {
    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    /**
     * Agreement box; its checked state is set from globalValue's flag on each click, because a
     * radio button on its own does not uncheck when tapped again.
     */
    @BindView(R.id.isread)
    RadioButton isread;
    @BindView(R.id.tv_user_agreement)
    TextView mUseragree;
    private EditText nameDescTv;
    private EditText tvPhoneDesc;
    private EditText tvYZM;
    private TextView sendCode;
    private TextView mAdd_report;
    private LinearLayout layout_yzm;
    /**
     * Holds the agreement-accepted flag, read on every toggle click and again before importing.
     */
    private GlobalValue globalValue;
    /**
     * Created on the first successful code send and reused after that; while it is counting, any
     * new text or voice request is refused.
     */
    private CountDownHelper countDownHelper = null;
    /**
     * Last phone number validated for a code request, with spaces removed.
     */
    private String phoneNumber = "";
    /**
     * Becomes false after the first captcha display, so later displays reload the captcha view.
     */
    private Boolean firstRequest = true;
    private CaptchaDialog verifyCodeWebDialog;
    /**
     * Read again when the send result arrives, to choose between a toast and the voice dialog.
     */
    private String verifyType = "text";//用于区分语音验证码和文本验证码
    /**
     * 0 selects the logged-in owner and 1 a member passed as "entity_data"; it is -1 when the
     * intent has no such extra.
     */
    private int ownerType;
    private String userName;
    /**
     * Account phone number; when the form phone matches it, the code row is hidden.
     */
    private String loginPhone;
    private VoiceCodeDialog voiceCodeDialog;
    /**
     * Member whose name, phone and family id fill the form and the import request.
     */
    private LoginEntity.MemberEntity member;
    private TextView voiceCode;

    /**
     * Binding must run before initViews, which reads the bound title, agreement box and agreement
     * link; the captcha dialog is created afterwards and registers this activity to receive
     * onCaptchaVerified.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dna_record_importt);
        ButterKnife.bind(this);
        ownerType = getIntent().getIntExtra("owner_type", -1);
        initViews();
        verifyCodeWebDialog = new CaptchaDialog(this);
        verifyCodeWebDialog.setCaptchaListener(this);
    }

    /**
     * Finds the remaining views, fills name and phone from the chosen member, decides whether the
     * verification row shows, and wires the listeners; the phone box is disabled, and the name box
     * is disabled whenever it is prefilled.
     */
    private void initViews() {
        tvTopviewTitle.setText("我的报告");
        nameDescTv = (EditText) findViewById(R.id.tv_name_desc);
        tvPhoneDesc = (EditText) findViewById(R.id.tv_tel_desc);
        tvYZM = (EditText) findViewById(R.id.tv_yzm_desc);
        sendCode = (TextView) findViewById(R.id.tv_get_msgCode);

        voiceCode = (TextView) findViewById(R.id.tv_get_voice_code);
        voiceCode.setOnClickListener(this);

        mAdd_report = (TextView) findViewById(R.id.add_report);
        layout_yzm = (LinearLayout) findViewById(R.id.layout_yzm);
        // Underlines the agreement link text and anti-aliases it so the underline renders
        // smoothly.
        mUseragree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mUseragree.getPaint().setAntiAlias(true);//抗锯齿
        // For the owner, the name is prefilled and locked only when the login has a non-empty
        // id-number list; otherwise the box stays empty and editable, and the typed name is what
        // gets sent.
        if (ownerType == 0) {
            member = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
            member.getFamilyId();
            userName = member.getUserName();
            ArrayList<LoginEntity.MemberEntity> member =  UserEntity.getInstance().getLoginEntity().getIdNumberList();
            if (member != null && member.size() > 0 ) {
                nameDescTv.setText(userName);
                nameDescTv.setEnabled(false);
            }
        } else if (1 == ownerType) {
            // For another member, the name comes from the passed entity and cannot be edited.
            member = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("entity_data");
            nameDescTv.setText(member.getUserName());
            nameDescTv.setEnabled(false);
        }
        tvPhoneDesc.setText(member.getPhoneNumber());
        tvPhoneDesc.setEnabled(false);
        loginPhone = UserEntity.getInstance().getLoginEntity().getPhoneNumber();
        // Visibility is only decided for an 11-character number after trimming and removing
        // spaces; for any other length the code row keeps its layout default.
        if (tvPhoneDesc.getText().toString().trim().replace(" ", "").length() == 11) {
            // 手机号与登录号码相同时不需要验证码，反之显示验证码输入
            if (tvPhoneDesc.getText().toString().trim().replace(" ", "").equals(loginPhone)) {
                layout_yzm.setVisibility(View.GONE);
                voiceCode.setVisibility(View.GONE);
            } else if (!tvPhoneDesc.getText().toString().trim().replace(" ", "").equals(loginPhone)) {
                layout_yzm.setVisibility(View.VISIBLE);
                voiceCode.setVisibility(View.VISIBLE);
            }
        }
        sendCode.setOnClickListener(this);
        mAdd_report.setOnClickListener(this);
        mUseragree.setOnClickListener(this);
        // Starts grey to match an unchecked agreement box; the check listener switches it to
        // green_35 when checked and back to grey when unchecked.
        mAdd_report.setBackgroundResource(R.color.gray_df);
        globalValue = new GlobalValue();
        // Only recolours the button; the checked state itself is driven by the click listener
        // below.
        isread.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAdd_report.setBackgroundResource(R.color.green_35);
                } else {
                    mAdd_report.setBackgroundResource(R.color.gray_df);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // A tapped radio button checks itself but never unchecks, so this handler sets the box
        // from the flag and then inverts it: flag false gives checked and flag true; flag true
        // gives unchecked and flag false.
        isread.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                boolean readBoolean = globalValue.isCheck();
                if (readBoolean) {//如果选中，执行if里面的方法
                    isread.setChecked(false);
                } else {
                    isread.setChecked(true);
                }
                globalValue.setCheck(!readBoolean);//每次点击以后都把标志位取反
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Each path records the click with trackViewOnClick exactly once, including the early returns
     * in add_report, which call it just before returning.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                SensorsTracker.logUserAgreementClick();
                Intent userIntent = new Intent(this, UserCenterCiMingInfoDetailsActivity.class);
                userIntent.putExtra(ApiUrls.infoKey, ApiUrls.kindOne);
                startActivity(userIntent);
                break;
            case R.id.tv_get_msgCode://获取文本验证码
                verifyType = "text";
                showVerifyCodeDialog();
                break;
            case R.id.tv_get_voice_code://语音验证码
                verifyType = "voice";
                showVerifyCodeDialog();
                break;
            // Validation order is: agreement flag (silent return if not accepted), then non-empty
            // name, non-empty phone, and valid mobile format. The verification code is not checked
            // here and is sent as typed, which may be empty when its row is hidden.
            case R.id.add_report:
                String familyName = nameDescTv.getText().toString().trim();
                // Spaces are removed from the phone so that formatted input still passes
                // isMobileNumber.
                String phoneNumber = tvPhoneDesc.getText().toString().toString().replace(" ", "");
                String yzmDesc = tvYZM.getText().toString().trim();
                String familyID = member.getFamilyId();
                boolean readBoolean = globalValue.isCheck();
                if (!readBoolean) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TextUtils.isEmpty(familyName)) {
                    showShortToast("请输入正确的用户名");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    showShortToast("请输入手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phoneNumber)) {
                    showShortToast("请输入正确的手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The loading dialog is hidden in both callbacks; a null response or missing
                // result code does nothing further.
                showLoadingDialog();
                JjkApi.getInstance().importDnaReport(familyName, phoneNumber, yzmDesc, familyID, this, new ApiCallback<ImportDnaReportEntity>() {
                    @Override
                    public void onSuccess(ImportDnaReportEntity response) {
                        hideLoadingDialog();
                        if (response == null || response.getJjk_resultCode() == null) {
                            return;
                        }
                        // Result code "1" only shows the server message; "0" also posts a
                        // FamilySwitchEvent marked as changed so subscribers can refresh family
                        // data; other codes show nothing.
                        if (response.getJjk_resultCode().equals("1")) {
                            showShortToast(response.getJjk_resultMsg());
                        } else if (response.getJjk_resultCode().equals("0")) {
                            showShortToast(response.getJjk_resultMsg());
                            FamilySwitchEvent participantChange = new FamilySwitchEvent();
                            participantChange.setChanged(true);
                            EventBus.getDefault().post(participantChange);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        hideLoadingDialog();
                    }
                });
                break;
        }
        // Reached after the agreement, code and validated add_report paths; the early returns
        // track on their own and skip this line.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 验证码弹框
     */
    private void showVerifyCodeDialog() {
        if (countDownHelper != null && countDownHelper.isCounting()) {
            ToastUtil.showShortToast("验证码发送频繁,请稍后...");
            return;
        }
        phoneNumber = tvPhoneDesc.getText().toString().replace(" ", "");
        if (phoneNumber.equalsIgnoreCase("")) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_number));
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number));
            return;
        }
        verifyCodeWebDialog.show();
        // Reload runs only from the second display on, once firstRequest is false; the null check
        // skips it when the dialog has no captcha view.
        if (!firstRequest && verifyCodeWebDialog.getCaptchaView() != null) {
            verifyCodeWebDialog.getCaptchaView().reload();
        }
        firstRequest = false;
    }

    /**
     * Called by the captcha dialog with a token. As a callback, it repeats the phone checks rather
     * than relying on the earlier ones, then sends the token, number, the "ImportMeiyinReport"
     * scene and verifyType in one request.
     */
    @Override
    public void onCaptchaVerified(String token) {
        phoneNumber = tvPhoneDesc.getText().toString().replace(" ", "");
        if (phoneNumber.equalsIgnoreCase("")) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_number));
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number));
            return;
        }
        JjkApi.getInstance().sendVerifyCode(token, phoneNumber, "ImportMeiyinReport", verifyType, this, new ApiCallback<SendLoginTextVeri>() {
            @Override
            public void onSuccess(SendLoginTextVeri response) {
                // verifyType is read when the response arrives, so the outcome follows the type
                // set by the last code button tapped.
                switch (verifyType) {
                    case "text":
                        // Result code "0" means the code was sent: text shows the server message
                        // and voice shows the voice dialog, and both start the countdown.
                        // Otherwise the failure is logged, and the server message is shown only if
                        // present.
                        if (response != null && response.getJjk_resultCode().equals("0")) {
                            ToastUtil.showShortToast(response.getJjk_result().getMessage());
                            startCountDown();
                        } else {
                            LogUtils.e("获取验证码失败");
                            if (null != response && !TextUtils.isEmpty(response.getJjk_result().getMessage()))
                                ToastUtil.showShortToast(response.getJjk_result().getMessage());
                        }
                        break;
                    case "voice":
                        if (response != null && response.getJjk_resultCode().equals("0")) {
                            // The voice dialog is created once and reused for later requests.
                            if (voiceCodeDialog == null) {
                                voiceCodeDialog = new VoiceCodeDialog(DnaRecordImporttActivity.this);
                            }
                            voiceCodeDialog.show();
                            startCountDown();
                        } else {
                            LogUtils.e("获取验证码失败");
                            if (null != response && !TextUtils.isEmpty(response.getJjk_result().getMessage()))
                                ToastUtil.showShortToast(response.getJjk_result().getMessage());
                        }
                        break;
                }


            }

            @Override
            public void onFailure(String error) {
                // Request failures are only logged; no toast is shown.
                LogUtils.e("获取验证码失败");
            }
        });
    }

    /**
     * The helper is built once around the text-code button, with ApiUrls.expiryMinutes * 1000 as
     * its total and 1000L as its step; for example, a value of 60 gives 60000. Later calls restart
     * the same helper.
     */
    private void startCountDown() {
        if (countDownHelper == null) {
            countDownHelper = new CountDownHelper(sendCode, ApiUrls.expiryMinutes * 1000, 1000L);
        }
        countDownHelper.start();
    }

    /**
     * Destroys the captcha dialog's view, if it has one, when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verifyCodeWebDialog.getCaptchaView() != null) {
            verifyCodeWebDialog.getCaptchaView().destroy();
        }
    }
}
