/*
 * Collects a document type and number, then imports the user's medical record and opens the full
 * record screen. A bound user gets the stored type and number locked in place, and the import runs
 * through MedicalRecordHelper. An unbound user's entries go to ApiClient, whose reply arrives in
 * onComplete, onFailure or onException. onComplete parses and saves the member; for an owner whose
 * import flag is 1, it also fetches the report and copies that member's identity into UserEntity.
 * openWholeRecord then hands ownerMember to WholeMedicalRecordActivity.
 */
package com.brarilin.ui.medicalrecord;

import com.brarilin.middleware.db.ExceptionRecordService;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.CallUtil;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;

import java.util.List;

/**
 * The activity is also the click listener for the import-fail dialog's buttons, since it hands
 * itself to ToastUtil on the failure paths.
 */
public class MedicalRecordFillInfoActivity extends BaseActivity implements View.OnClickListener, NetCallback, RecordCallback {
    public static String TAG = MedicalRecordFillInfoActivity.class.getSimpleName();//生成fillinfo类标识

    //证件类型
    @Bind(R.id.tv_medicalid_type)
    TextView tvmedicaltype;
    //输入证件号
    @Bind(R.id.et_content)
    EditText etIdNumber;
    //获取病历报告
    @Bind(R.id.guide_getreport)
    TextView guideGetreport;
    @Bind(R.id.guide_clearid)
    ImageView imageclear;

    @Bind(R.id.tv_finish)
    TextView tvFinish;

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;

    /**
     * Created in onCreate with this activity as its callback, so its results come back to the
     * callback methods below.
     */
    private MedicalRecordHelper importer;

    private List<LoginEntity.MemberEntity> members;
    /**
     * Set either from the stored member list or from the parsed server reply; it is the member
     * that openWholeRecord passes on.
     */
    private LoginEntity.MemberEntity ownerMember;

    /**
     * Entry point used by the floating get-report guide.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MedicalRecordFillInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.activity_guide_fillinfo);
        // Must come before initViews, which reads the bound views.
        ButterKnife.bind(this);

        importer = new MedicalRecordHelper(JJKApplication.getAppContext());
        importer.setCallback(this);

        initViews();
        loadMembers();
    }

    private void loadMembers() {
        // Reads the members saved for the current user id; the list may be null.
        members = ExceptionRecordService.getInstance().getMembers(UserEntity.getInstance().getUserId());
        // The owner is looked up whenever there is at least one member; with no members,
        // ownerMember stays null until onComplete sets it.
        if (members != null && !members.isEmpty()) {
            for (LoginEntity.MemberEntity member : members) {
                if ("owner".equalsIgnoreCase(member.getRole())) {
                    ownerMember = member;
                    break;
                }
            }
        }
    }


    private void initViews() {
        tvTopviewTitle.setText(R.string.medical_record_guide_title);
        tvFinish.setVisibility(View.GONE);
        // Sets the starting button colour from whatever the two views hold right after inflation.
        if (!("".equals(tvmedicaltype.getText().toString())) && !("".equals(etIdNumber.getText().toString()))) {
            guideGetreport.setBackgroundResource(R.drawable.medicalrecord_guide_btn);
        } else {
            guideGetreport.setBackgroundResource(R.drawable.medicalrecord_guide_btn_grey);
        }

        // The watcher is registered before the bound branch fills the number, so the setText there
        // fires it. The type is set first, then the number, so both are non-empty and the button
        // turns active.
        etIdNumber.addTextChangedListener(new IdNumberTextWatcher(this));

        // A bound user cannot edit the type or the number, and the clear icon is hidden because
        // the field is disabled.
        if (UserEntity.getInstance().getIsBinded()) {//判断是否绑定了
            tvmedicaltype.setText(ToastUtil.getIdTypeName(UserEntity.getInstance()
                    .getUserIdtype()));
            tvmedicaltype.setEnabled(false);
            etIdNumber.setText(UserEntity.getInstance().getIdNo());
            etIdNumber.setEnabled(false);
            imageclear.setVisibility(View.INVISIBLE);
        } else {
            tvmedicaltype.setEnabled(true);
            etIdNumber.setEnabled(true);
            imageclear.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_medicalid_type})
    public void selectType() {
        Intent intent = new Intent(this, MedicalRecordMenuActivity.class);
        // The chosen type name comes back in onActivityResult under key_return; that method does
        // not check this request code.
        this.startActivityForResult(intent, 4000);
    }


    @OnClick({R.id.guide_getreport})
    public void getReport() {
        // The loading indicator is dismissed in onComplete when the reply is non-null, and in
        // onFailure and onException.
        ToastUtil.showLoading(this, getString(R.string.jjk_dialogue_loading_str));

        if (UserEntity.getInstance().getIsBinded()) { //绑定的情况 我们用这个
            // On the bound path, the import and the report fetch use the stored phone number, id
            // type and id number, not the text in the views.
            importer.startImport();
            importer.fetchReport(UserEntity.getInstance().getmNumber(), UserEntity
                    .getInstance().getUserIdtype(), UserEntity
                    .getInstance().getIdNo());
        } else {
            // On the unbound path, the shown type name is turned back into a code, and the reply
            // comes back to this activity as its NetCallback.
            ApiClient.getInstance().importMedicalRecord(this, ToastUtil.getIdTypeCode(tvmedicaltype.getText().toString()), etIdNumber.getText().toString(), UserEntity.getInstance().getmNumber(), this);
        }
    }


    @OnClick({R.id.guide_clearid})
    public void clearIdNumber() {
        // Emptying the text fires the watcher, which turns the button grey.
        etIdNumber.setText("");
    }


    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            String type = data.getStringExtra("key_return");
            tvmedicaltype.setText(type);
            // The button state is recomputed here because the watcher only reacts to edits of the
            // number. For example, a type picked while the number is still empty leaves the button
            // grey.
            guideGetreport.setBackgroundResource(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(etIdNumber.getText())
                    ? R.drawable.medicalrecord_guide_btn : R.drawable.medicalrecord_guide_btn_grey);
            if (!TextUtils.isEmpty(type)) {
                // The hint depends on whether the picked name equals the name for type code 1.
                if (type.equalsIgnoreCase(ToastUtil.getIdTypeName("1")))
                    etIdNumber.setHint(R.string.medicalrecord_input_true_cardnumber);
                else
                    etIdNumber.setHint(R.string.medicalrecord_input_true_idcard);
            }
        }
    }

    @Override//表示获取病例基本信息成功
    public void onComplete(String content) {
        AppLog.debug(TAG, "++++++onComplete+++++++");
        // A null reply does nothing here, and the loading indicator stays shown.
        if (content != null) {
            ToastUtil.dismissLoading();
            try {
                // Gson parses a blank reply to null, which goes to the fail dialog; malformed JSON
                // reaches the same dialog through the catch below.
                ownerMember = new com.google.gson.Gson().fromJson(content, LoginEntity.MemberEntity.class);
                if (ownerMember != null) {
                    try {
                        //是否已经导入成功过了
                        if ("owner".equalsIgnoreCase(ownerMember.getRole()) && ownerMember.getImportFlag() == 1) {
                            importer.fetchReport(ownerMember.getPhoneNumber(), ownerMember.getIdType(), ownerMember.getIdNo()); //获取报告
                            UserEntity.getInstance().setBindStatus(ownerMember.getImportFlag() == 1);
                            UserEntity.getInstance().setUserIdtype(ownerMember.getIdType());
                            UserEntity.getInstance().setIdNo(ownerMember.getIdNo());
                        }
                        // The member is saved whatever its role or flag.
                        ExceptionRecordService.getInstance().saveMember(ownerMember);

                        if (ownerMember.getUserName() != null) {
                            UserEntity.getInstance().setName(ownerMember.getUserName());
                        }

                        // The returned list is not kept, so members is not refreshed by this call.
                        ExceptionRecordService.getInstance().getMembers(UserEntity.getInstance().getUserId());

                        importer.startImport();

                    } catch (Exception e) {//数据库报错处理
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showImportFailDialog(this, this);
                }
            } catch (com.google.gson.JsonSyntaxException e1) {
                e1.printStackTrace();
                ToastUtil.showImportFailDialog(this, this);
            }
        }
    }


    @Override //导入失败
    public void onFailure(String error) {
        AppLog.debug(TAG, "++++++++onFailure++++++++" + error);
        ToastUtil.dismissLoading();
        ToastUtil.showImportFailDialog(this, this);
        AppLog.debug(TAG, "import failure reason is " + error);
    }


    @Override //表示出现异常
    public void onException() {
        AppLog.debug(TAG, "++++++++onException++++++++");
        ToastUtil.dismissLoading();
        ToastUtil.showToast(this, getString(R.string.medical_record_import_exception));
    }


    @Override
    public void onClick(View v) {
        // Handles the buttons of the import-fail dialog: two of them just close it, and the
        // service button dials the support number.
        switch (v.getId()) {
            case R.id.img_exit:
                ToastUtil.dismissImportFailDialog();
                break;
            case R.id.call_expert://客服
                CallUtil.call(this,
                        getResources().getString(
                                R.string.medical_record_service_call2));
                break;

            case R.id.changephone: //更换手机号 关闭到上一层
                ToastUtil.dismissImportFailDialog();
                break;

            default:
                break;
        }

    }


    @Override
    public void openWholeRecord() {
        // import successfully, start whole medical record
        final Intent intent = new Intent(this, WholeMedicalRecordActivity.class);
        // ownerMember may still be null if no owner was found and no reply has arrived.
        intent.putExtra(LoginEntity.MemberEntity.MEMBER_EDIT, ownerMember);
        intent.putExtra(LoginEntity.MemberEntity.MEMBER_SELECT,
                LoginEntity.MemberEntity.IMPORTED_TRUE);
        startActivity(intent);
        // Finishing removes the form, so going back from the full record does not return here.
        finish();
    }


    @Override
    public void onExtraEvent(Object id, Object event) {

    }

}

/** The "get report" button turns active once both the document type and the number are given. */
final class IdNumberTextWatcher implements android.text.TextWatcher {
    private final MedicalRecordFillInfoActivity activity;

    IdNumberTextWatcher(MedicalRecordFillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
        // Reads the type straight from the activity's bound view. For example, an empty type with
        // a typed number gives the grey background.
        boolean filled = !TextUtils.isEmpty(activity.tvmedicaltype.getText()) && !TextUtils.isEmpty(s);
        activity.guideGetreport.setBackgroundResource(filled ? R.drawable.medicalrecord_guide_btn
                : R.drawable.medicalrecord_guide_btn_grey);
    }
}
