/*
 * Lets the user import a DNA report for the account owner or for a family member, using a name, a
 * phone number and, when needed, an SMS verification code. onCreate reads owner_type from the
 * intent. initViews then fills and locks the name and phone fields from the chosen member and
 * decides whether the code row is shown. The code button requests a code and starts a countdown on
 * itself. The import button validates the fields, shows a loading dialog and calls
 * importDnaReport, posting an ImportSuccessEvent on EventBus when the server answers with result
 * code "0". The member field set in initViews feeds both the phone field and the import request.
 */
package com.brarilin.ui.medicalrecord;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.ImportSuccessEvent;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.NetResultEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.entity.health.ImportDnaReportEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.PhoneUtils;
import com.brarilin.middleware.utils.ToastUtils;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class DnaRecordImporttActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;

    /**
     * Also serves as the display for the countdown timer started after a code is sent.
     */
    private TextView vcodeButton;

    /**
     * Set to -1 when the extra is absent. Value 0 takes the logged-in owner and value 1 takes a
     * member passed in the intent.
     */
    private int ownerType;
    /**
     * Set only in the ownerType 0 or 1 branches of initViews. It is read afterwards for the phone
     * field and for familyId in the import request.
     */
    private LoginEntity.MemberEntity member;
    /**
     * Phone number of the logged-in account, compared with the member's phone to decide whether a
     * verification code is needed.
     */
    private String phoneNumber;
    private String userName;
    private Context context;
    private EditText nameEdit, phoneEdit, yzmEdit;
    private TextView reportImport;
    private LinearLayout vcodeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dna_record_importt);
        ButterKnife.bind(this);
        ownerType = getIntent().getIntExtra("owner_type", -1);
        initViews();
    }

    private void initViews() {
        // Kept so the anonymous callbacks in sendVcode can show toasts, since inside them this
        // refers to the callback.
        context = this;
        nameEdit = (EditText) findViewById(R.id.tv_name_desc);
        phoneEdit = (EditText) findViewById(R.id.tv_tel_desc);
        yzmEdit = (EditText) findViewById(R.id.tv_yzm_desc);
        vcodeButton = (TextView) findViewById(R.id.tv_get_vcode);
        reportImport = (TextView) findViewById(R.id.add_report);
        vcodeLayout = (LinearLayout) findViewById(R.id.layout_yzm);
        // Relies on ButterKnife.bind having run in onCreate; before that, tvTopviewTitle is null.
        tvTopviewTitle.setText("我的报告");
        // For the owner, the name is prefilled and locked only when the account has a non-empty id
        // number list; otherwise the user types it.
        if (ownerType == 0) {
            member = UserEntity.getInstance().getLoginEntity()
                    .getOwnerOrLocalOwnerMenber();
            member.getFamilyId();
            userName = member.getUserName();
            ArrayList<LoginEntity.MemberEntity> idNumberList = UserEntity.getInstance().getLoginEntity()
                    .getIdNumberList();
            if (idNumberList != null && idNumberList.size() > 0) {
                nameEdit.setText(userName);
                nameEdit.setEnabled(false);
            }
        } else if (ownerType == 1) {
            // For a family member passed as entity_data, the name is always prefilled and locked.
            member = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("entity_data");
            nameEdit.setText(member.getUserName());
            nameEdit.setEnabled(false);
        }
        // The phone always comes from the chosen member and cannot be edited.
        phoneEdit.setText(member.getPhoneNumber());
        phoneEdit.setEnabled(false);
        phoneNumber = UserEntity.getInstance().getLoginEntity()
                .getPhoneNumber();
        // Spaces are stripped before comparing, so "138 0000 0000" counts as 11 digits. A match
        // with the login phone hides the code row and a mismatch shows it. Any other length leaves
        // the layout's own visibility.
        if (phoneEdit.getText().toString().trim().replace(" ", "").length() == 11) {
            if (phoneEdit.getText().toString().trim().replace(" ", "").equals(phoneNumber)) {
                vcodeLayout.setVisibility(View.GONE);
            }else if(!phoneEdit.getText().toString().trim().replace(" ", "").equals(phoneNumber)){
                vcodeLayout.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are attached only after the fields are filled, and onClick dispatches on the
        // view id.
        vcodeButton.setOnClickListener(this);
        reportImport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_vcode://获取验证码
                sendVcode();
                break;
            case R.id.add_report:
                final String name = nameEdit.getText().toString().trim();
                // Only spaces are removed here, with no trim as in sendVcode, so other leading or
                // trailing whitespace reaches isValidPhone.
                final String phoneNumber = phoneEdit.getText().toString().toString().replace(" ", "");
                // The code is not checked locally. An empty value is sent as-is, which happens
                // whenever the code row is hidden.
                final String yzm = yzmEdit.getText().toString().trim();
                final String familyId = member.getFamilyId();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入正确的用户名");
                    return;
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!PhoneUtils.isValidPhone(phoneNumber)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The dialog is dismissed first in every callback path: success, failure and
                // error.
                LoadingUtils.show(this, "正在导入");

                ApiClient.getInstance().importDnaReport(name, phoneNumber, yzm, familyId, new ResponseCallback2() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingUtils.dismiss();

                        ImportDnaReportEntity importDnaReportEntity;
                        try {
                            // Malformed JSON or a missing result code ends the handler silently,
                            // without a toast.
                            importDnaReportEntity = new Gson().fromJson(response, ImportDnaReportEntity.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (importDnaReportEntity == null || importDnaReportEntity.getJjk_resultCode() == null) {
                            return;
                        }

                        // Code "1" only shows the server message. Code "0" also posts the refresh
                        // event. Any other code does nothing.
                        if(importDnaReportEntity.getJjk_resultCode().equals("1")){
                            showToast(importDnaReportEntity.getJjk_resultMsg());
                        }else if(importDnaReportEntity.getJjk_resultCode().equals("0")){
                            showToast(importDnaReportEntity.getJjk_resultMsg());

                            //发送通知，刷新页面
                            ImportSuccessEvent event = new ImportSuccessEvent();
                            // Subscribers to ImportSuccessEvent on the default bus receive refresh
                            // set to true.
                            event.setRefresh(true);
                            EventBus.getDefault().post(event);
                        }

                    }

                    @Override
                    public void onFailure(String errString) {
                        LoadingUtils.dismiss();
                    }

                    @Override
                    public void onError() {
                        LoadingUtils.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }


    private void sendVcode() {
        // The phone is trimmed and stripped of spaces, then checked the same way as on import.
        String phone = phoneEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        ApiClient.getInstance().requestVcode(context, phone, "ImportMeiyinReport", new ResponseCallback2() {
            public void onSuccess(String response) {
                Log.e("xxx验证码",response);
                // The timer is created on the first success and reused, so each later success
                // restarts the same timer (60000 ms, 1000 ms step) on vcodeButton.
                if (vcodeTimer == null) {
                    vcodeTimer = new VcodeCountDownTimer(vcodeButton, 60000L, 1000L);
                }
                vcodeTimer.start();
            }

            public void onFailure(String response) {
                // A non-empty failure body is parsed as NetResultEntity and its message and code
                // are passed to handleNetResult. Unparsable JSON is only logged, and an empty body
                // shows the generic network error toast.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        NetResultEntity errorEntity = new Gson().fromJson(response, NetResultEntity.class);
                        String msg = errorEntity.getResultMsg();
                        String resultCode = errorEntity.getResultCode();
                        handleNetResult(context, msg, resultCode);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(context, getString(R.string.usercenter_net_exception));
                }
            }

            public void onError() {
                // Errors without a response always show the generic network error toast.
                ToastUtils.showToast(context, getString(R.string.usercenter_net_exception));

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
