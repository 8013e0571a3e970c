/*
 * Lets a user pull checkup reports either for the logged-in owner or for a family member, using ID
 * type, number and name for some organization entries and account and password for the others.
 * onCreate reads owner_type, resolves the member, fills the form and registers for EventBus
 * events. The import button routes on organizationIndex to importMember, queryExistingReport or
 * validateAccount, and each of these shows a loading dialog that its callback hides again. Picker
 * screens return their choice through onActivityResult, which updates idType or organizationIndex
 * and switches the visible panels. A RefreshEvent re-runs queryHmReport, and onDestroy unregisters
 * from EventBus.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.event.RefreshEvent;
import com.oblalix.jjk.event.ReportEvent;
import com.oblalix.jjk.entity.HmReportEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.ResultEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.YiKangReportEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.IdCardUtils;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.HealthReportManager;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.user.UserCenterCiMingInfoDetailsActivity;
import com.oblalix.jjk.user.UCenterFamilyEditActivity;
import com.oblalix.jjk.user.UCenterMenuActivity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves as the click listener for the views wired in initViews and also for the call_expert,
 * img_exit and changeinfo ids, which are not bound here; the activity is passed as the second
 * argument to ReportUtil.showImportFailDialog.
 */
public class MedicalRecordImportActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.et_id_num)
    EditText mIdNumberEt;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.import_button)
    TextView mImportButton;
    @BindView(R.id.tv_topview_title)
    TextView mTopTitle;
    @BindView(R.id.tv_id_type)
    TextView tv_id_type;//身份类别
    @BindView(R.id.tv_user_agreement)//服务协议
            TextView mUseragree;
    @BindView(R.id.tv_organization_desc)
            TextView tv_organization_desc;
    @BindView(R.id.iv_logo)//机构logo
            ImageView ivLogo;
    @BindView(R.id.ciming_container_ll)
            LinearLayout ciming_container_ll;
    @BindView(R.id.other_checkup_ll)//其他体检机构
            LinearLayout other_checkup_ll;
    @BindView(R.id.ciming_user_agreement_ll)
            LinearLayout ciming_user_agreement_ll;
    @BindView(R.id.no_account_tv)//无账号
            TextView no_account_tv;
    @BindView(R.id.et_account)//其他机构的账号
            TextView et_account;
    @BindView(R.id.et_password)//其他机构的密码
            TextView et_password;

    private Context context;
    /**
     * ID type code sent to the API and shown through ReportUtil.getReportIdType; it defaults to
     * "1", and after a picker result it is the chosen position plus one, so position 2 gives "3".
     */
    private String idType = "1";
    /**
     * idNumber and userName are refreshed from the text fields only by validateInput, so the API
     * calls read them right after it returns true.
     */
    private String idNumber;
    private String userName;
    /**
     * Member's phone number, or the logged-in account number when the member has none.
     */
    private String phoneNumber;
    /**
     * Read from the "owner_type" extra with -1 as the default; 0 selects the logged-in owner and 1
     * a member passed in "entity_data".
     */
    private int ownerType;
    private LoginEntity.MemberEntity member;
    /**
     * When false, taps on the ID type label do nothing because the type is fixed by the member's
     * stored ID.
     */
    private boolean idTypeEditable;
    /**
     * Position in organizationNames; it picks the import flow in onClick and the panel in
     * updateOrganizationView, and queryHmReport sends it plus one as the organization code.
     */
    private int organizationIndex = 0;
    private ArrayList<String> organizationNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_import_layout);
        // Views must be bound before initViews touches them, and loadMember must run first because
        // fillMemberInfo reads member.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ownerType = getIntent().getIntExtra("owner_type", -1);
        loadMember();
        initViews();
    }

    /**
     * Loads the organization list for the picker, then takes the member from the login data for
     * the owner or from the intent extra for a family member.
     */
    private void loadMember() {
        String[] type_array = getResources().getStringArray(R.array.organization_type);
        organizationNames = new ArrayList<>(Arrays.asList(type_array));
        if (ownerType == 0) {
            member = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        } else if (1 == ownerType) {
            member = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("entity_data");
        }
        // Falls back to the logged-in account number when the member's phone is empty.
        phoneNumber = member.getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = UserEntity.getInstance().getmNumber();
        }

    }

    private void initViews() {
        mTopTitle.setText("获取体检报告");
        context = this;
        // Paint.setFlags replaces every existing flag, including anti-aliasing, so
        // setAntiAlias(true) is applied again right after.
        mUseragree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mUseragree.getPaint().setAntiAlias(true);
        no_account_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        no_account_tv.getPaint().setAntiAlias(true);
        no_account_tv.setOnClickListener(this);
        // Non-owners cannot open the organization picker (see onSelectOrganization), so the
        // label's arrow drawable is removed for them.
        if (ownerType != 0) {
            tv_organization_desc.setCompoundDrawables(null, null, null, null);
        }

        // These listeners are set by hand, while tv_id_type and tv_organization_desc get their
        // click handlers from @OnClick.
        mImportButton.setOnClickListener(this);
        mUseragree.setOnClickListener(this);
        fillMemberInfo();
    }

    /**
     * With no stored ID number the form is blank, editable and set to type "1"; otherwise it is
     * locked to the member's ID type, number and name and the picker arrow is removed, which only
     * resetIdInput puts back.
     */
    private void fillMemberInfo() {
        if (TextUtils.isEmpty(member.getIdNo())) {
            idTypeEditable = true;
            mIdNumberEt.setText("");
            mNameEt.setText("");
            mIdNumberEt.setEnabled(true);
            mNameEt.setEnabled(true);
            idType = "1";
            tv_id_type.setText(ReportUtil.getReportIdType(idType));

        } else {
            idTypeEditable = false;
            tv_id_type.setCompoundDrawables(null, null, null, null);
            idType = member.getIdType();
            tv_id_type.setText(ReportUtil.getReportIdType(member.getIdType()));
            mIdNumberEt.setEnabled(false);
            mNameEt.setEnabled(false);
            mIdNumberEt.setText(member.getIdNo());
            mNameEt.setText(member.getUserName());
        }
    }

    /**
     * Always gives a blank, editable form with type "1", whatever the member has stored; the
     * ID/name panel for organization index 3 uses this.
     */
    private void resetIdInput() {
        idTypeEditable = true;
        mIdNumberEt.setText("");
        mNameEt.setText("");
        mIdNumberEt.setEnabled(true);
        mNameEt.setEnabled(true);
        Drawable arrow = getResources().getDrawable(R.drawable.jjk_small_arrow_right);
        // setCompoundDrawables draws with the drawable's current bounds, so without these bounds
        // the arrow would not show.
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        tv_id_type.setCompoundDrawables(null, null, arrow, null);
        idType = "1";
        tv_id_type.setText(ReportUtil.getReportIdType(idType));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.import_button:
                // Index 0 imports with ID and name, index 3 only queries existing reports with ID
                // and name, and any other index uses account and password.
                if (organizationIndex == 0) {
                    importMember();
                } else if (organizationIndex == 3) {
                    queryExistingReport();
                } else {
                    validateAccount();
                }
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(this, UserCenterCiMingInfoDetailsActivity.class);
                intent.putExtra(ApiUrls.infoKey, ApiUrls.kindOne);
                startActivity(intent);
                break;
            case R.id.no_account_tv:
                Intent mIntent = new Intent(this, UserCenterCiMingInfoDetailsActivity.class);
                mIntent.putExtra(ApiUrls.infoKey, ApiUrls.kindTwo);
                startActivity(mIntent);
                break;
            case R.id.call_expert:
                ReportUtil.callMedicalRecordService(this);
                break;
            case R.id.img_exit:
                ReportUtil.dismissImportFailDialog();
                break;
            // For the owner this re-enables the ID field and closes the failure dialog; for a
            // family member it opens the family edit screen with request code 1, the same code
            // onActivityResult reads as an ID-type result.
            case R.id.changeinfo:
                if (ownerType == 0) {
                    mIdNumberEt.setEnabled(true);
                    ReportUtil.dismissImportFailDialog();
                } else {
                    Intent it = new Intent();
                    it.putExtra("member_operation", 0);
                    it.putExtra("edit_member", member);
                    it.setClass(MedicalRecordImportActivity.this,
                            UCenterFamilyEditActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(it, 1);
                }
                break;
        }
    }

    /**
     * Runs only after validateInput has filled idType, idNumber and userName; the reply goes to
     * reportCallback.
     */
    private void queryExistingReport() {
        if (validateInput()) {
            showLoadingDialog();
            JjkApi.getInstance()
                    .queryReports(idType, idNumber, phoneNumber, userName, this, reportCallback);
        }
    }

    private void importMember() {
        if (validateInput()) {
            showLoadingDialog();
            // An owner who is not yet bound imports with the login account number; everyone else
            // goes through the family import with the member's family id, or null when there is no
            // member.
            if (ownerType == 0 && !UserEntity.getInstance().getIsBinded()) {
                JjkApi
                        .getInstance()
                        .importReport(
                                idType,
                                idNumber,
                                UserEntity.getInstance().getmNumber(),
                                userName, context, importCallback);
            } else {
                String token = UserEntity.getInstance().getmToken();
                String familyId = null;
                if (member != null) {
                    familyId = member.getFamilyId();
                }
                // Logs only whether the token is empty, never its value.
                LogUtils.d("++++++the toke to get report is "
                        + (TextUtils.isEmpty(token) ? "empty" : "***"));
                JjkApi.getInstance().importFamilyReport(
                        familyId,
                        idType, idNumber, phoneNumber, userName,
                        MedicalRecordImportActivity.this, importCallback);
            }
        }
    }

    /**
     * On success with a returned member, the reply updates the login data, starts a report fetch,
     * stores the owner's bind state and ID when the owner's import flag is 1, saves the family
     * member and closes the screen. With no returned member, the same steps use the local member
     * and the typed ID. A null reply or onFailure shows the import failure dialog, and a reply
     * marked unsuccessful only shows its message.
     */
    private ApiCallback<ResultEntity.MemberEntityEx> importCallback = new ApiCallback<ResultEntity.MemberEntityEx>() {

        @Override
        public void onSuccess(ResultEntity.MemberEntityEx entity) {
            hideLoadingDialog();
            LogUtils.d("onComplete++++++++" + entity);
            {
                if (entity == null) {
                    hideLoadingDialog();
                    ReportUtil.showImportFailDialog(MedicalRecordImportActivity.this, MedicalRecordImportActivity.this);
                } else {
                    if (!entity.isSuccess()) {
                        ToastUtil.showShortToast(entity.jjk_resultMsg);
                    } else {
                        LoginEntity.MemberEntity results = entity.getResult();
                        if (results != null) {
                            LoginEntity loginEntity = UserEntity
                                    .getInstance().getLoginEntity();
                            if (loginEntity != null) {
                                loginEntity.updateMemberEntity(results);
                            }
                            HealthReportManager.fetchCheckupReport(results.getIdType(),
                                    results.getIdNo(),
                                    results.getPhoneNumber(),
                                    results.getUserName(), true);
                            // Bind status and ID are stored only for the owner whose import flag
                            // is 1; other members are only saved into the family list.
                            if (results.isOwner()
                                    && results.getImportFlag() == 1) {
                                UserEntity
                                        .getInstance()
                                        .setBindStatus(
                                                results.getImportFlag() == 1);
                                UserEntity.getInstance().setUserIdtype(
                                        results.getIdType());
                                UserEntity.getInstance().setIdNo(
                                        results.getIdNo());
                            }
                            UserEntity.getInstance().insertOrUpdateFamilyMember(results);
                            if (results.getUserName() != null) {
                                UserEntity.getInstance().setName(results.getUserName());
                            }

                            ToastUtil.showShortToast(getString(R.string.report_binded_success));
                            finish();

                        } else {
                            if (entity.isSuccess()) {
                                try {
                                    HealthReportManager.fetchCheckupReport(idType, idNumber, member.getPhoneNumber(),
                                            member.getUserName(), true);
                                    UserEntity.getInstance().updateFamilyMember(member);

                                    // For the logged-in owner, the typed ID type and number are
                                    // written both to the user data and to the member object.
                                    if (ownerType == 0 && "owner".equalsIgnoreCase(member.getRole())) {
                                        UserEntity.getInstance().setBindStatus(true);
                                        UserEntity.getInstance().setUserIdtype(idType);
                                        UserEntity.getInstance().setIdNo(idNumber);
                                        member.setIdNo(idNumber);
                                        member.setIdType(idType);
                                    }
                                    member.setImportFlag(LoginEntity.MemberEntity.IMPORTED_TRUE);

                                    ToastUtil.showShortToast(getString(R.string.report_binded_success));
                                    finish();
                                } catch (Exception e) {
                                }
                            } else {
                                hideLoadingDialog();
                                ReportUtil.showImportFailDialog(MedicalRecordImportActivity.this, MedicalRecordImportActivity.this);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(String result) {
            hideLoadingDialog();
            ReportUtil.showImportFailDialog(MedicalRecordImportActivity.this, MedicalRecordImportActivity.this);
            LogUtils.d("import failure reason is " + result);
        }
    };
    /**
     * A single report opens its URL in an ACTION_VIEW intent, posts a ReportEvent with the
     * converted list and closes the screen. Several reports open the owner's report list and leave
     * this screen open. An empty or missing list shows a toast, and a null entity only hides the
     * dialog.
     */
    private ApiCallback<YiKangReportEntity.YiKangReportResult> reportCallback = new ApiCallback<YiKangReportEntity.YiKangReportResult>() {

        @Override
        public void onSuccess(YiKangReportEntity.YiKangReportResult entity) {
            hideLoadingDialog();
            if (entity != null) {
                if (entity.getJjk_result() != null
                        && entity.getJjk_result().size() > 0) {
                    if (entity.getJjk_result().size() == 1) {
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_VIEW);
                        it.setData(Uri.parse(entity.getJjk_result().get(0)
                                .getUrl()));
                        startActivity(it);
                        ReportEvent event = new ReportEvent();
                        event.setData(YiKangReportEntity.cover(entity.getJjk_result()));
                        EventBus.getDefault().post(event);
                        finish();
                    } else {
                        startActivity(new Intent(MedicalRecordImportActivity.this,
                                UCenterOwnerReportsActivity.class));
                    }
                } else {
                    ToastUtil.showShortToast("没有体检报告");
                }
            }
        }

        @Override
        public void onFailure(String result) {
            hideLoadingDialog();
            ToastUtil.showShortToast("网络错误");
        }
    };

    /**
     * Returns true only when the ID is non-empty, passes the ID card check where it applies, and
     * the name is non-empty; each failing case shows its own toast. The ID is trimmed and
     * lowercased, so " 12AB " becomes "12ab".
     */
    private boolean validateInput() {
        boolean result = false;
        idNumber = mIdNumberEt.getText().toString().trim().toLowerCase();
        userName = mNameEt.getText().toString().trim();
        if (idNumber.equalsIgnoreCase("")) {
            ToastUtil.showShortToast(getString(R.string.medicalrecord_input_true_idcard));
        } else {
            // The ID card check runs only for type "1" on the owner's form; other types and family
            // members skip it.
            if (idType.equals("1") && ownerType == 0) {
                try {
                    if (!IdCardUtils.isValidIdCard(idNumber)) {
                        ToastUtil.showShortToast(getResources().getString(R.string.idCard_error_warn));
                        return result;
                    }
                } catch (Exception e) {
                    // If the checker throws, a toast is shown along with the import failure dialog
                    // and the input is rejected.
                    ToastUtil.showShortToastById(R.string.medicalrecord_input_correct_idcard);
                    ReportUtil.showImportFailDialog(MedicalRecordImportActivity.this,
                            MedicalRecordImportActivity.this);
                    return result;
                }
            }
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.showShortToast(getString(R.string.medicalrecord_input_name));
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Opens the menu screen with the report ID type labels under request code 1; onActivityResult
     * turns the chosen position into idType.
     */
    @OnClick(R.id.tv_id_type)
    public void onSelectIdType() {
        if (idTypeEditable) {
            Intent intent = new Intent(this, UCenterMenuActivity.class);
            ArrayList<String> menus = new ArrayList<>(Arrays.asList(getResources()
                    .getStringArray(R.array.report_id_types)));
            intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), menus);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Only the owner gets the organization picker, under request code 2.
     */
    @OnClick(R.id.tv_organization_desc)
    public void onSelectOrganization() {
        if (ownerType == 0) {
            Intent intent = new Intent(this, UCenterMenuActivity.class);
            intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), organizationNames);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择证件类型
        if (1 == requestCode && resultCode == RESULT_OK && null != data) {
            // Both branches need RESULT_OK and non-null data, so a cancelled picker leaves idType
            // and organizationIndex unchanged.
            String title = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
            int index = data.getIntExtra(UCenterMenuActivity.Companion.getExtraPosition(), 0);
            idType = String.valueOf(index + 1);
            tv_id_type.setText(title);
        } else if (2 == requestCode && resultCode == RESULT_OK && null != data) {
            // A missing position extra falls back to 0, the first organization.
            organizationIndex = data.getIntExtra(UCenterMenuActivity.Companion.getExtraPosition(), 0);
            tv_organization_desc.setText(organizationNames.get(organizationIndex));
            updateOrganizationView(organizationIndex);
        }
    }

    /**
     * Indices 0 and 3 show the ID/name panel with the agreement row, and indices 1 and 2 show the
     * account panel with the no-account link. Index 0 refills the form from the member while index
     * 3 clears it. An index outside 0 to 3 leaves the panels as they are and shows the default
     * logo.
     */
    private void updateOrganizationView(int index) {
        int logoResId = R.drawable.ciming_logo_for_white;
        switch (index) {
            case 0:
                ciming_container_ll.setVisibility(View.VISIBLE);
                other_checkup_ll.setVisibility(View.GONE);
                ciming_user_agreement_ll.setVisibility(View.VISIBLE);
                no_account_tv.setVisibility(View.GONE);
                fillMemberInfo();
                break;
            case 1:
                logoResId = R.drawable.meinian_logo;
                ciming_container_ll.setVisibility(View.GONE);
                other_checkup_ll.setVisibility(View.VISIBLE);
                ciming_user_agreement_ll.setVisibility(View.GONE);
                no_account_tv.setVisibility(View.VISIBLE);
                break;
            case 2:
                logoResId = R.drawable.aikang_logo;
                ciming_container_ll.setVisibility(View.GONE);
                other_checkup_ll.setVisibility(View.VISIBLE);
                ciming_user_agreement_ll.setVisibility(View.GONE);
                no_account_tv.setVisibility(View.VISIBLE);
                break;
            case 3:
                logoResId = R.drawable.yikang_logo;
                ciming_container_ll.setVisibility(View.VISIBLE);
                other_checkup_ll.setVisibility(View.GONE);
                ciming_user_agreement_ll.setVisibility(View.VISIBLE);
                no_account_tv.setVisibility(View.GONE);
                resetIdInput();
                break;
        }
        ivLogo.setImageResource(logoResId);
    }

    /**
     * Both fields must be non-empty; if no sign is stored for the account number, one is requested
     * with argument 4 and the query does not run on this tap.
     */
    private void validateAccount() {
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast("请输入密码");
        } else {
            String sign = VerifyCodeUtils.getInstance(MedicalRecordImportActivity.this).getSign(UserEntity.getInstance().getmNumber());
            if (TextUtils.isEmpty(sign)) {
                VerifyCodeUtils.getInstance(this).requestSign(4);
            } else {
                queryHmReport();
            }
        }
    }

    /**
     * Reads the stored sign and both fields again at call time, so a call from onEventMainThread
     * uses what is on screen then. For example, organization index 2 is sent as "3".
     */
    private void queryHmReport() {
        String sign = VerifyCodeUtils.getInstance(MedicalRecordImportActivity.this).getSign(UserEntity.getInstance().getmNumber());
        String organization = String.valueOf(organizationIndex + 1);
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        showLoadingDialog();
        JjkApi.getInstance().queryHmReport(sign, organization, account, password, this, new ApiCallback<HmReportEntity>() {
            @Override
            public void onSuccess(HmReportEntity entity) {
                hideLoadingDialog();
                if (entity != null) {
                    // Error code "0" means success: the screen closes and a web view opens on the
                    // returned URL; any other code shows the server message, and a null entity
                    // does nothing beyond hiding the dialog.
                    if (entity.errorcode.equalsIgnoreCase("0")) {
                        finish();
                        startActivity(CommonWebviewActivity.newIntent(MedicalRecordImportActivity.this,
                                entity.url, "报告详情"));
                    } else {
                        ToastUtil.showShortToast(entity.msg);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                ToastUtil.showShortToast("网络错误");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so this activity receives no events after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 收到刷新事件后重新查询报告
     */
    public void onEventMainThread(RefreshEvent event) {
        // The refresh repeats the account query with the current sign and field values.
        queryHmReport();
    }

}
