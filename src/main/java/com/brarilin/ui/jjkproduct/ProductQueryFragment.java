/*
 * Lets the user look up a product report by choosing a family member or by typing an ID number, ID
 * type, phone number and SMS verification code. onCreateView loads the two ID-type name arrays,
 * binds the views, builds the ID-type and family spinners, and sets the banner from the hosting
 * activity's product. populateFamilySpinner runs again on resume, when the fragment is shown
 * again, and after a member is added. Choosing a family entry fills and locks the input fields.
 * getVcode requests a code, and submit validates the inputs and sends the query with this fragment
 * as the callback; a reply carrying a URL swaps in ProductQueryResultFragment.
 */
package com.brarilin.ui.jjkproduct;

import com.brarilin.middleware.db.ExceptionRecordService;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.entity.NetReportUrlEntity;
import com.oblalix.jjk.entity.NetResultEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.LoginEntity.MemberEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.shop.JJKProductActivity;
import com.brarilin.util.ToastUtil;
import com.brarilin.util.PhoneUtil;
import com.brarilin.util.IdCardValidator;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCodes;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.usercenter.UserCenterFamilyMemberAddActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 无癌症服务查询
 */
public class ProductQueryFragment extends BaseFragment implements NetCallback {

    // 获取验证码Button
    @Bind(R.id.tv_nocancer_query_vcode)
    protected TextView mVerifyBtn;

    // 查询条件
    @Bind(R.id.spinner_query)
    Spinner spinnerQuery;

    @Bind(R.id.iv_banner)
    ImageView iv_banner;

    @Bind(R.id.et_nocancer_idcard)
    protected EditText mImportCard;     // 身份证号
    @Bind(R.id.et_nocancer_phone)
    protected EditText mImportPhone;    // 手机号
    @Bind(R.id.et_nocancer_vcode)
    protected EditText mVcode;	        // 验证码

    @Bind(R.id.spinner_family_member)
    Spinner spinnerFamilyMember;

    @Bind(R.id.tv_nocancer_query_submit)
    TextView tvNocancerQuerySubmit;

    // 证件类型列表
    private String[] mIdTypeNames;
    /**
     * Names of ID types as stored in member records. populateFamilySpinner indexes it by a
     * member's numeric ID type minus one and compares the result with mIdTypeNames.
     */
    private String[] mIdTypeNamesFromReport;

    //家人适配器
    private ArrayAdapter<String> mAdapter;
    /**
     * Members backing the family spinner entries, rewritten by populateFamilySpinner. A spinner
     * position maps onto this list once any owner placeholder is skipped.
     */
    private List<MemberEntity> members;
    /**
     * False when the stored member list is null or empty. The spinner then shows only the owner
     * label and the add-member entry.
     */
    private boolean hasFamilyMember;
    private boolean hasMemberEntries;
    /**
     * True when the owner label at position 0 has no member record behind it, so
     * FamilyMemberSelectedListener treats position 0 as manual entry.
     */
    private boolean needAddOwner;
    /**
     * Set when a member with role owner is in members. Together with needAddOwner it decides
     * whether spinner positions are shifted by one.
     */
    private boolean optionAddMember;
    private View view;

    private ProductEntity.ProductListEntity product;

    /**
     * Countdown shown on the verification-code view. While it runs, the view is disabled and shows
     * the remaining whole seconds; on finish it is re-enabled with the fetch label. Each callback
     * checks for a null view and swallows exceptions, only printing the stack trace.
     */
    public static class VcodeCountDownTimer extends CountDownTimer {

        private TextView mTextView;

        @Override
        public void onFinish() {
            try {
                if (mTextView != null) {
                    mTextView.setEnabled(true);
                    mTextView.setText(R.string.nocancer_fetch_vcode);
                    mTextView.setBackgroundResource(R.drawable.nocancer_verify_selected);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public VcodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mTextView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                if (mTextView != null) {
                    mTextView.setEnabled(false);
                    mTextView.setBackgroundResource(R.drawable.nocancer_verify_select);
                    // Integer division truncates, so 59,999 ms left shows as 59秒.
                    mTextView.setText((millisUntilFinished / 1000) + "秒");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Cancelled in onDestroy when set, so the countdown stops updating the view.
     */
    public VcodeCountDownTimer vcodeTimer;

    // 证件类型
    private Spinner mSpinnerIdType;
    // 证件类型对应的Adapter
    private ArrayAdapter<String> mAdapterIdType;
    // 证件号码
    private String mIdCard;
    // 手机号
    private String mPhone;
    // 验证码
    private String mVcodeText;

    private final String id_card = "01";
    private final String passport = "02";
    private final String officer = "03";
    /**
     * ID-type code sent with the query. It starts as the ID-card code and is updated by
     * IdTypeSelectedListener.
     */
    private String mTypeCode = id_card;
    /**
     * Last member picked in the family spinner or returned from the add-member screen.
     * populateFamilySpinner reselects it by name whenever the list is rebuilt.
     */
    private MemberEntity mChooseMember = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            populateFamilySpinner(mChooseMember);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        populateFamilySpinner(mChooseMember);
    }

    /**
     * Rebuilds the family spinner from the current user's stored members. Entry order is: an owner
     * placeholder when no owner record exists; then each owner record and each non-owner whose ID
     * type matches a known name; then the add-member entry last. members is rewritten to hold only
     * the included records in that order, so with a placeholder, spinner position p maps to
     * members[p-1]. Any exception aborts the rebuild and is only printed.
     */
    private void populateFamilySpinner(MemberEntity memberToSelect) {
        final List<String> familyNames = new ArrayList<>();
        try {
            members = ExceptionRecordService.getInstance().getFamilyMembers(UserEntity.getInstance().getUserId());
            optionAddMember = false;
            needAddOwner = false;
            // needAddOwner is reset here and set to true only when an owner placeholder is needed.
            if (members == null || members.size() == 0) {
                hasFamilyMember = false;
                needAddOwner = true;
            } else {
                hasFamilyMember = true;
            }
            if (!hasFamilyMember) {
                familyNames.add(getString(R.string.medical_report_family_owner));
            } else {
                int realSize = members.size();
                //备份成员列表
                List<MemberEntity> backupMembers = new ArrayList<>(members);
                boolean hasOwner = false;
                for (MemberEntity member : backupMembers) {
                    if ("owner".equalsIgnoreCase(member.getRole())) {
                        hasOwner = true;
                    }
                }

                if (!hasOwner) {
                    // 补加本人
                    familyNames.add(getString(R.string.medical_report_family_owner));
                    needAddOwner = true;
                }
                members.clear();
                for (int i = 0; i < realSize; i++) {
                    if ("owner".equalsIgnoreCase(backupMembers.get(i).getRole())) {
                        optionAddMember = true;
                        familyNames.add(getString(R.string.medical_report_family_owner));
                        members.add(backupMembers.get(i));
                    } else {
                        int temId = 0;
                        // A non-owner is kept only if its ID type's report name equals one of the
                        // id_types names. Example: ID type "3" parses to 3 and becomes index 2,
                        // and mIdTypeNamesFromReport[2] is compared with each mIdTypeNames entry.
                        // An empty ID type leaves the index at 0.
                        for (int k = 0; k < mIdTypeNames.length; k++) {
                            if (!"".equalsIgnoreCase(backupMembers.get(i).getIdType())) {
                                temId = Integer.parseInt(backupMembers.get(i).getIdType());
                            }
                            if (temId != 0) {
                                temId = temId - 1;
                            }
                            if (mIdTypeNamesFromReport[temId].equalsIgnoreCase(mIdTypeNames[k])) {
                                members.add(backupMembers.get(i));
                                familyNames.add(backupMembers.get(i).getUserName() == null ? getString(R.string.user_center_family_anoymous)
                                        : backupMembers.get(i).getUserName());
                                break;
                            }
                        }
                    }
                }
                if (familyNames.size() == 0) {
                    hasMemberEntries = false;
                    familyNames.add(getString(R.string.user_center_family_choose));
                } else {
                    hasMemberEntries = true;
                }
            }

            // The add-member entry is always last, which is how the selection listener recognises
            // it through getCount() - 1.
            familyNames.add(getString(R.string.user_center_family_add_member));

            mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_select_item,
                    familyNames);
            mAdapter.setDropDownViewResource(R.layout.spinner_item);
            spinnerFamilyMember.setAdapter(mAdapter);

            // Selects the first entry whose label equals the member's name, ignoring case. With no
            // match, the selection is not changed here.
            if (memberToSelect != null) {
                // 需要选择的自动显示
                for (int i = 0; i < familyNames.size(); i++) {
                    if (familyNames.get(i).equalsIgnoreCase(memberToSelect.getUserName())) {
                        spinnerFamilyMember.setSelection(i);
                        break;
                    }
                }
            }

            // Clears the phone and ID fields when hasMemberEntries is false, so no values from an
            // earlier choice remain.
            if (!hasMemberEntries) {
                mImportPhone.setText("");
                mImportCard.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a stored ID type to a position in the ID-type spinner: "1" gives 0, "3" gives 1, "4"
     * gives 2, and any other value falls back to 0.
     */
    private int findPositionOfIdType(String idtype) {
        int id = 0;
        switch (idtype) {
            case "1":
                id = 0;
                break;
            case "3":
                id = 1;
                break;
            case "4":
                id = 2;
                break;
        }
        return id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both arrays must be loaded before initSpinners, which builds the ID-type adapter and
        // runs populateFamilySpinner against them.
        mIdTypeNames = this.getResources().getStringArray(R.array.id_types);
        mIdTypeNamesFromReport = this.getResources().getStringArray(
                R.array.report_id_types);

        view = inflater.inflate(R.layout.fragment_product_query, container, false);

        // Binding must come before initSpinners and loadBanner, because both use the bound views.
        ButterKnife.bind(this, view);
        setTitle(R.string.nocancer_query);
        initSpinners();

        loadBanner();

        return view;
    }

    /**
     * 加载banner图
     */
    private void loadBanner(){
        // product is set only when the host is JJKProductActivity, and submit reads its ID for the
        // query. Product IDs "1" and "2" pick the two banners; any other ID leaves the image as
        // laid out.
        if (getActivity() != null && getActivity() instanceof JJKProductActivity){
            product = ((JJKProductActivity) getActivity()).getProduct();
            switch (product.getId()){
                case "1":
                    iv_banner.setImageResource(R.drawable.nocancer_banner);
                    break;
                case "2":
                    iv_banner.setImageResource(R.drawable.tap_banner);
                    break;
            }
        }
    }

    /**
     * Spaces are removed from the phone number before it is checked. An empty or invalid number is
     * rejected with a toast; otherwise the code request goes out with netListener as its callback.
     */
    @OnClick(R.id.tv_nocancer_query_vcode)
    public void getVcode(){
        // 请求验证码
        mPhone = mImportPhone.getText().toString().replace(" ", "").trim();
        if (mPhone.equalsIgnoreCase("")) {
            ToastUtil.showText(getActivity(), getString(R.string.usercenter_input_number));
        } else if (!PhoneUtil.isValidPhone(mPhone)) {
            ToastUtil.showText(getActivity(), getString(R.string.usercenter_incorrect_number));
        }else {
            ApiClient.getInstance().requestVerifyCode(getActivity(), mPhone, "ZzaQueryReport", netListener);
        }
    }

    /**
     * Checks run in order and stop at the first failure. First an empty ID number is rejected. For
     * the ID-card type, any non-empty validator message is shown as is, and a validator exception
     * shows a generic ID error. Then an empty phone and then an invalid phone are rejected. The
     * verification code gets no check of its own, and the reply arrives in this fragment's
     * onSuccess or onFailure.
     */
    @OnClick(R.id.tv_nocancer_query_submit)
    public void submit(){
                // 查询报告
        mIdCard = mImportCard.getText().toString().trim();
        mPhone = mImportPhone.getText().toString().replace(" ", "").trim();
        mVcodeText = mVcode.getText().toString().trim();
        if (mIdCard.equalsIgnoreCase("")) {
            ToastUtil.showText(getActivity(), getString(R.string.medicalrecord_input_true_idcard));
        } else {
            // 如果是身份证，校验身份证号的正确性
            if (mTypeCode.equals(id_card)) {
                try {
                    String msg = IdCardValidator.validate(mIdCard);
                    if (!msg.equals("")) {
                        ToastUtil.showText(getActivity(), msg);
                        return;
                    }
                } catch (Exception e) {
                    ToastUtil
                            .showTextRes(
                                    getActivity(),
                                    R.string.medicalrecord_input_correct_idcard);
                    return;
                }
            }

            if (mPhone.equalsIgnoreCase("")) {
                ToastUtil
                        .showText(getActivity(), getString(R.string.usercenter_input_number));
            } else if (mIdCard.equalsIgnoreCase("")) {
                ToastUtil.showText(getActivity(),
                        getString(R.string.usercenter_input_password));
            } else if (!PhoneUtil.isValidPhone(mPhone)) {
                ToastUtil.showText(getActivity(),
                        getString(R.string.usercenter_incorrect_number));
            } else {
                // The query carries the current ID-type code and the product's ID converted to a
                // string.
                ApiClient.getInstance().queryProductReport(mTypeCode, mIdCard, mVcodeText, mPhone, product.getId()+"", this);
            }
        }
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
        if (vcodeTimer != null) {
            vcodeTimer.cancel();
        }
    }

    private void initSpinners() {

        // 证件类型选择框
        mSpinnerIdType = (Spinner) view.findViewById(R.id.spinner_query);
        mAdapterIdType = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_select_item_disable, mIdTypeNames);
        mAdapterIdType.setDropDownViewResource(R.layout.spinner_item);
        mSpinnerIdType.setAdapter(mAdapterIdType);
        mSpinnerIdType
                .setOnItemSelectedListener(new IdTypeSelectedListener());
        mSpinnerIdType.setVisibility(View.VISIBLE);

        // The family spinner's adapter is built here, before its selection listener is attached.
        populateFamilySpinner(null);

        // 选择家人的事件监听器
        spinnerFamilyMember.setOnItemSelectedListener(new FamilyMemberSelectedListener());

    }

    /**
     * Callback used only for the verification-code request, kept separate from this fragment's own
     * callback, which handles the report query.
     */
    private NetCallback netListener = new QueryNetCallback(this);


    @Override
    public void onSuccess(String responseBody) {
        // A reply counts as success only when it carries a non-empty url field. That URL, read
        // again through Gson as NetReportUrlEntity, opens the result fragment. A missing url or
        // any parse error shows the same retry-later message.
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if(!"".equalsIgnoreCase(jsonObject.optString("url"))) {
                ProductQueryResultFragment fragment = ProductQueryResultFragment.newInstance
                        (new com.google.gson.Gson().fromJson(responseBody, NetReportUrlEntity.class).getUrl());
                changeFragment(fragment);
            }else {
                ToastUtil.showTextRes(getActivity(), R.string.nocancer_fail_retry_later);
            }
        } catch (Exception e) {
            ToastUtil.showTextRes(getActivity(), R.string.nocancer_fail_retry_later);
        }
    }

    @Override
    public void onFailure(String responseBody) {
        // A null body is treated as a network failure. Otherwise only the token-invalid and
        // token-wrong result codes show a message, and other codes stay silent. A body that cannot
        // be read as NetResultEntity, or one with a null code, shows the server error message.
        if (responseBody == null) {
            ToastUtil.showText(getActivity(),
                    getString(R.string.usercenter_net_exception));
        } else {
            String resultCode;
            com.google.gson.Gson mapper = new com.google.gson.Gson();
            try {
                resultCode = mapper.fromJson(responseBody, NetResultEntity.class).getResultCode();
                if (resultCode.equalsIgnoreCase(NetCodes.TOKEN_INVALID)) {
                    ToastUtil.showText(getActivity(), getString(R.string.usercenter_token_invalid));
                } else if (resultCode.equalsIgnoreCase(NetCodes.TOKEN_WRONG)) {
                    ToastUtil.showText(getActivity(), getString(R.string.usercenter_token_wrong));
                }
            } catch (Exception e) {
                ToastUtil.showText(getActivity(), getString(R.string.err_jjkserver));
            }
        }
    }

    @Override
    public void onException() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the add-member launch in FamilyMemberSelectedListener. The
        // returned member is kept and reselected after the spinner is rebuilt.
        if (requestCode == 1 && data != null) {
            mChooseMember = (MemberEntity) data.getSerializableExtra(MemberEntity.MEMBER_EDIT);
            populateFamilySpinner(mChooseMember);
        }
    }

    /**
     * Spinner positions 0, 1 and 2 set the ID-type code to "01", "02" and "03"; any other position
     * leaves the code unchanged.
     */
    class IdTypeSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {

            switch (pos) {
                case 0:
                    mTypeCode = id_card;
                    break;
                case 1:
                    mTypeCode = passport;
                    break;
                case 2:
                    mTypeCode = officer;
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Fills the ID and phone fields from the chosen spinner entry, checking cases in order. With
     * no stored members, the last entry opens the add-member screen and any other entry allows
     * manual input with the user's own number. Position 0 with an owner placeholder gets the same
     * manual setup. The last entry opens add-member. Otherwise the matching member record fills
     * the fields and locks them. The ID-type spinner is re-enabled first and locked again only for
     * non-owner members.
     */
    class FamilyMemberSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            try {
                mSpinnerIdType.setEnabled(true);
                if (!hasFamilyMember) {
                    if (pos == mAdapter.getCount() - 1) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(),
                                UserCenterFamilyMemberAddActivity.class);
                        getActivity().startActivityForResult(intent, 1);
                        // Resets the selection to the first entry so the add-member entry does not
                        // stay selected.
                        spinnerFamilyMember.setSelection(0);
                    } else {
                        mImportCard.setText("");
                        mImportCard.setHint(R.string.medicalrecord_input_true_idcard);
                        mImportCard.setEnabled(true);
                        mImportPhone.setText(UserEntity.getInstance().getmNumber());
                        mImportPhone.setEnabled(true);
                        mImportCard.setEnabled(true);
                    }
                } else if (needAddOwner && pos == 0) {
                    mImportCard.setText("");
                    mImportCard.setHint(R.string.medicalrecord_input_true_idcard);
                    mImportCard.setEnabled(true);
                    String number = UserEntity.getInstance().getmNumber();
                    mImportPhone.setText(number);
                    mImportPhone.setEnabled(true);
                    mImportCard.setEnabled(true);
                } else if (pos == mAdapter.getCount() - 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), UserCenterFamilyMemberAddActivity.class);
                    getActivity().startActivityForResult(intent, 1);
                    spinnerFamilyMember.setSelection(0);
                } else {
                    if (!hasMemberEntries) {
                        mImportPhone.setText("");
                        mImportCard.setText("");
                    } else {
                        // Skips the owner placeholder. With members [A] and no owner record, the
                        // entries are [owner label, A, add], so position 1 maps to members[0].
                        if (needAddOwner && !optionAddMember) {
                            if (pos > 0) {
                                pos--;
                            }
                        }
                        // An owner record leaves the ID field editable when it has no ID number.
                        // Its phone is always locked to the stored number.
                        if ("owner".equalsIgnoreCase(members.get(pos).getRole())) {
                            if (members.get(pos).getIdNo() != null) {
                                mImportCard.setText(members.get(pos).getIdNo());
                                mImportCard.setEnabled(false);
                                mSpinnerIdType.setSelection(findPositionOfIdType(members.get(pos).getIdType()));
                            } else {
                                mImportCard.setText("");
                                mImportCard.setHint(R.string.medicalrecord_input_true_idcard);
                                mImportCard.setEnabled(true);
                            }
                            mImportPhone.setText(members.get(pos).getPhoneNumber());
                            mImportPhone.setEnabled(false);
                        } else {
                            mImportCard.setText(members.get(pos).getIdNo());
                            mSpinnerIdType.setSelection(findPositionOfIdType(members.get(pos).getIdType()));
                            mSpinnerIdType.setEnabled(false);
                            mImportCard.setEnabled(false);
                            mImportPhone.setText(members.get(pos)
                                    .getPhoneNumber());
                            mImportPhone.setEnabled(false);
                        }
                        // Remembered so the same member is reselected when the spinner is rebuilt
                        // on resume or when the fragment is shown again.
                        mChooseMember = members.get(pos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

}
