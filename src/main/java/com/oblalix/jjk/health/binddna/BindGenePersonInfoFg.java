/*
 * Collects the personal details for a gene-kit binding. The person is either picked from a family
 * spinner, which fills and locks the name, ID and phone fields, or typed in by hand with an
 * ID-type spinner. setupSpinners takes the shared geneEntity from
 * BindGeneIVDActivity.currentEntity, so it must run before setupViews and before any form is
 * saved. goToNextStep validates the form and saveFormToUser copies it into geneEntity; the nested
 * popSubmitDialogue then shows those values, and its positive button calls submitGeneBinding,
 * which sends them through JjkApi. The static idType is shared by the fragment and the dialogue
 * and decides whether sex and age come from the ID number or from the extra inputs.
 */
package com.oblalix.jjk.health.binddna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.entity.GeneIDResultEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.MemberEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.DialogUtils;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.IdCardUtils;
import com.oblalix.jjk.utils.PhoneUtils;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.user.UCenterFamilyDetailAct;

import io.rong.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 基因绑定流程中填写个人信息的页面
 */
public class BindGenePersonInfoFg extends BindGeneBaseFg {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, where the bound views
     * are cleared.
     */
    private Unbinder unbinder;


    /**
     * Member picker. Its OnAttachEntityListener, installed in setupViews, drives all prefilling
     * and locking of the form fields.
     */
    @BindView(R.id.gene_import_member)
    SelectFamilySpinner geneImportMember;
    @BindView(R.id.gene_name)
    EditText geneName;
    @BindView(R.id.gene_nation)
    TextView geneNation;
    @BindView(R.id.gene_idcard)
    EditText geneIdcard;
    @BindView(R.id.gene_phone)
    EditText genePhone;
    @BindView(R.id.cb_check_clause)
    CheckBox cbCheckClause;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.guide_nextstep)
    TextView guideNextstep;

    @BindView(R.id.gene_import_sex)
    Spinner geneImportSex;
    @BindView(R.id.gene_age)
    EditText geneAge;
    private ArrayAdapter<String> sexAdapter;
    /**
     * Backing list of the sex spinner. saveFormToUser stores the selected position, not the item
     * text, as the sex value.
     */
    private String[] sexItems = {"", ""};
    //hint shown when the nation or other info is missing
    @BindView(R.id.nation_indication)
    TextView nationIndication;

    /**
     * Holds the sex and age inputs. saveFormToUser uses its visibility to decide whether sex and
     * age are read from these inputs or derived from the ID number.
     */
    @BindView(R.id.otertype_ll)
    LinearLayout otertypeLl;
    @BindView(R.id.gene_import_idtype)
    Spinner geneImportIdtype;
    /**
     * Shown only when no member with an ID number is chosen. The ID-type selection listener
     * ignores changes while this row is hidden.
     */
    @BindView(R.id.idtype_ll)
    LinearLayout idtypeLl;
    @BindView(R.id.gene_name_ll)
    LinearLayout geneNameLl;
    @BindView(R.id.agreement_txt1)
    TextView agreementTxt1;
    @BindView(R.id.gene_agreement_layout)
    LinearLayout geneAgreementLayout;


    /**
     * Static, so the static popSubmitDialogue can read it and it survives across fragment
     * instances. It is set to "1" for the first listed ID type or when a member has no type;
     * otherwise it takes the member's type or the code from ReportUtil.toReportTypeCode.
     */
    private static String idType = null;
    private ArrayAdapter<String> idTypeAdapter;

    /**
     * This page's position in the guide. setupSpinners raises BindGeneIVDActivity.currentStep to
     * at least this value.
     */
    public static int stepIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gene_select_person_fg_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // setupSpinners must come first: it loads geneEntity and attaches the spinner adapters,
        // and setupViews' member listener reads both.
        setupSpinners();
        // The container is passed, not the inflated view, because the guide view is looked up in
        // the container's parent.
        setupViews(container);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration lets onEventMainThread receive MemberEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        geneImportMember.adjustDropDownHeight();

    }

    private void setupViews(View view) {


        // The guide view sits in the parent of this fragment's container, outside its own layout.
        // It shows stepIndex against the furthest step reached so far.
        BindGuideStepView geneGuide = (BindGuideStepView) ((View) view.getParent()).findViewById(R.id.gene_guide);
        geneGuide.setStep(stepIndex, BindGeneIVDActivity.currentStep);

        // The extra inputs start hidden until a member choice or an ID-type choice reveals them.
        otertypeLl.setVisibility(View.GONE);

        tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserAgreement.getPaint().setAntiAlias(true);

        // Returning false from onTouch lets the spinner still open after the keyboard is hidden.
        geneImportSex.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //hide keyboard when touching spinner

                InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                if (manager.isActive())
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return false;
            }
        });

        geneImportIdtype.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //hide keyboard when touching spinner

                InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                if (manager.isActive())
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return false;
            }
        });

        geneImportMember.setOnAttachEntity(new SelectFamilySpinner.OnAttachEntityListener() {
            @Override
            public void onAttachEntity(LoginEntity.MemberEntity memberEntity) {
                try {
                    // Every field is cleared and unlocked first, so values from a previously
                    // chosen member do not carry over to the next one.
                    geneName.setText(null);
                    geneName.setEnabled(true);
                    geneIdcard.setText(null);
                    geneIdcard.setEnabled(true);
                    genePhone.setText(null);
                    genePhone.setEnabled(true);
                    geneAge.setText(null);
                    geneNation.setText(null);

                    // A null member, or one without an ID number, falls back to manual entry. The
                    // ID-type row is shown, and its current selection decides whether the extra
                    // inputs appear.
                    if (memberEntity == null || TextUtils.isEmpty(memberEntity.getIdNo())) {
                        idtypeLl.setVisibility(View.VISIBLE);
                        String idTypes = (String) (geneImportIdtype.getSelectedItem());
                        nationIndication.setText(R.string.person_missing_info);
                        //当选择第一种证件类型时，隐藏其他证件类型所需的输入项
                        if (ReportUtil.reportIdTypes[0].equalsIgnoreCase(idTypes)) {
                            // The first entry of ReportUtil.reportIdTypes maps to type "1".
                            idType = "1";
                            otertypeLl.setVisibility(View.GONE);//正常情况下，是否展开其他类型
                        } else {
                            otertypeLl.setVisibility(View.VISIBLE);//正常情况下，是否展开其他类型
                        }
                    } else {
                        // A member with an ID number hides the ID-type row. Each of its non-empty
                        // fields is copied in and locked.
                        idtypeLl.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(memberEntity.getUserName())) {
                            geneName.setText(memberEntity.getUserName());
                            geneName.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(memberEntity.getIdNo())) {
                            geneIdcard.setText(memberEntity.getIdNo());
                            geneIdcard.setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(memberEntity.getPhoneNumber())) {
                            genePhone.setText(memberEntity.getPhoneNumber());
                            genePhone.setEnabled(false);
                        }

                        // geneEntity takes the member's values as they are, including empty ones.
                        // saveFormToUser later overwrites them with the field contents.
                        geneEntity.setUserName(memberEntity.getUserName());
                        geneEntity.setIdNo(memberEntity.getIdNo());
                        geneEntity.setPhoneNumber(memberEntity.getPhoneNumber());

                        idType = memberEntity.getIdType();  //idtype 可能为空，此时默认为 "1"
                        if (TextUtils.isEmpty(idType))
                            idType = "1";

                        // For this type, sex and age are derived from the ID number by
                        // IdCardUtils. For other types, the member's stored sex selects the
                        // spinner position (e.g. "1" selects position 1 and locks the spinner),
                        // and a null or non-numeric sex throws NumberFormatException, which leaves
                        // the spinner editable.
                        if (ReportUtil.isMaleReportType(idType)) {
                            nationIndication.setText(R.string.person_missing_nation);
                            otertypeLl.setVisibility(View.GONE);//正常情况下，是否展开其他类型
                            geneEntity.setUserSex(IdCardUtils.getSex(memberEntity.getIdNo()));
                            geneEntity.setUserAge(IdCardUtils.getAgeFromIdCard(memberEntity.getIdNo()));
                        } else {
                            nationIndication.setText(R.string.person_missing_info);
                            otertypeLl.setVisibility(View.VISIBLE);//正常情况下，是否展开其他类型
                            try {
                                geneImportSex.setSelection(Integer.valueOf(memberEntity.getSex()).intValue());
                                geneImportSex.setBackgroundResource(R.color.transparent);
                                geneImportSex.setEnabled(false);
                            } catch (NumberFormatException nfe) {
                                geneImportSex.setEnabled(true);
                            }
                        }
                    }

                    // Name row visibility. For the owner entry, the row is hidden when the account
                    // is already bound or a name was filled in. For any other entry, it is shown
                    // only when the logged-in user's name is empty.
                    if (getResources().getString(R.string.medical_report_family_owner).equalsIgnoreCase(geneImportMember.getSelectedItem())) {
                        if (UserEntity.getInstance().getIsBinded()) {
                            geneNameLl.setVisibility(View.GONE);
                        } else {

                            if (TextUtils.isEmpty(geneName.getText().toString())) {
                                geneNameLl.setVisibility(View.VISIBLE);
                            } else {
                                geneNameLl.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        if (TextUtils.isEmpty(UserEntity.getInstance().getName()))
                            geneNameLl.setVisibility(View.VISIBLE);
                        else
                            geneNameLl.setVisibility(View.GONE);
                    }

                    // The owner entry always uses the account's own number, replacing any member
                    // phone set above, and locks the field.
                    if (getResources().getString(R.string.medical_report_family_owner).equalsIgnoreCase(geneImportMember.getSelectedItem())) {
                        genePhone.setText(UserEntity.getInstance().getmNumber());
                        genePhone.setEnabled(false);
                    }
                } catch (Exception e) {
                    // Any exception here is only printed, which can leave the form partly filled.
                    e.printStackTrace();
                }
            }
        });

        guideNextstep.setEnabled(true);
    }

    private void setupSpinners() {
        // Besides the adapters, this advances the activity's furthest step and loads geneEntity,
        // which setupViews depends on.
        if (BindGeneIVDActivity.currentStep < stepIndex)
            BindGeneIVDActivity.currentStep = stepIndex;

        geneEntity = BindGeneIVDActivity.currentEntity;
        sexAdapter = new ArrayAdapter<String>(getActivity(), R.layout.genebind_spinner_select_item, Arrays.asList(sexItems)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A null convertView makes every row freshly inflated. This keeps the green
                // highlight of the selected row from sticking to recycled rows.
                TextView v = (TextView) super.getDropDownView(position, null, parent);
                if (position == geneImportSex.getSelectedItemPosition())
                    v.setTextColor(getResources().getColor(R.color.green_90));
                return v;
            }
        };
        sexAdapter.setDropDownViewResource(R.layout.genebind_spinner_item);
        geneImportSex.setAdapter(sexAdapter);

        // Backed by ReportUtil.reportIdTypes, so the selected position indexes that same array in
        // onItemSelected.
        idTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.genebind_spinner_select_item, Arrays.asList(ReportUtil.reportIdTypes)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getDropDownView(position, null, parent);
                if (position == geneImportIdtype.getSelectedItemPosition())
                    v.setTextColor(getResources().getColor(R.color.green_90));
                return v;
            }
        };
        idTypeAdapter.setDropDownViewResource(R.layout.genebind_spinner_item);
        geneImportIdtype.setAdapter(idTypeAdapter);
        geneImportIdtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //身份证类型时 idType 为 "1"，其它类型取对应的编码
                if (idtypeLl.getVisibility() == View.VISIBLE)//针对当前无相关用户，需要手动输入
                {
                    String idTypes = ReportUtil.reportIdTypes[position];
                    if (ReportUtil.isMaleReportType(idTypes)) {
                        idType = "1";
                        otertypeLl.setVisibility(View.GONE);
                    } else {
                        // Types other than the one isMaleReportType accepts get their code from
                        // ReportUtil.toReportTypeCode, and the extra sex and age inputs are shown.
                        idType = ReportUtil.toReportTypeCode(idTypes);
                        nationIndication.setText(R.string.person_missing_info);
                        otertypeLl.setVisibility(View.VISIBLE);//正常情况下，是否展开其他类型
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @OnClick(R.id.tv_user_agreement)
    public void goToAgreenment() {
        // Opens the first configured user notice in CommonWebviewActivity with "url" and "title"
        // extras. Nothing happens when the list is null or empty or the first entry has no URL.
        List<ServiceConfigItemEntity> aggrementList = ServiceConfigManager.getInstance().getGensUserNotice();
        if (aggrementList != null && aggrementList.size() > 0) {
            ServiceConfigItemEntity geneAgreement = aggrementList.get(0);
            if (!TextUtils.isEmpty(geneAgreement.getServiceUrl())) {
                String url = geneAgreement.getServiceUrl();
                String title = getString(R.string.usercenter_company_user_aggrement);
                Intent intent = new Intent(getActivity(), CommonWebviewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                getActivity().startActivity(intent);
            }
        }
    }

    @OnClick(R.id.guide_nextstep)
    public void goToNextStep() {

        // The checks run in order and stop at the first failure with a toast: clause accepted,
        // nation chosen, ID and phone present (and age too unless isMaleReportType holds), age in
        // range, ID card valid for that type, name present, mobile number valid.
        if (!cbCheckClause.isChecked()) {
            Toast.makeText(getActivity(), R.string.guide_agreement_title, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(geneNation.getText().toString())) {
            Toast.makeText(getActivity(), R.string.person_missing_nation, Toast.LENGTH_SHORT).show();
            return;
        }

        if ((TextUtils.isEmpty(geneIdcard.getText().toString()) || TextUtils.isEmpty(genePhone.getText().toString()) || (!ReportUtil.isMaleReportType(idType) && TextUtils.isEmpty(geneAge.getText().toString())))) {
            Toast.makeText(getActivity(), R.string.person_missing_info, Toast.LENGTH_SHORT).show();
            return;
        }

        // Age must be in 1..200: for example "0" and "201" are rejected and "35" passes.
        if (!ReportUtil.isMaleReportType(idType) && !TextUtils.isEmpty(geneAge.getText().toString()) && (Integer.valueOf(geneAge.getText().toString()) <= 0 || Integer.valueOf(geneAge.getText().toString()) > 200)) {
            Toast.makeText(getActivity(), "年龄信息错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (ReportUtil.isMaleReportType(idType) && !IdCardUtils.isValidIdCard(geneIdcard.getText().toString())) {
            ToastUtil.showShortToast(getActivity().getResources().getString(R.string.idCard_error_warn));
            return;
        }
        if (TextUtils.isEmpty(geneName.getText().toString())) {
            Toast.makeText(getActivity(), R.string.name_empty_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PhoneUtils.isMobileNumber(genePhone.getText().toString())) {

            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number));
            return;
        }

        //把数据填入要上传的实体
        saveFormToUser();
        // The dialogue reads geneEntity when its view is built, so saveFormToUser must run before
        // it.
        popSubmitDialogue.showDialog(this);
    }

    /**
     * When the extra inputs are visible, sex is the spinner position as text (position 1 gives
     * "1") and age is the raw input. Otherwise, for types where isMaleReportType holds, both are
     * derived from the ID number. In any remaining case, the earlier values stay in geneEntity.
     */
    private void saveFormToUser() {

        geneEntity.setUserName(geneName.getText().toString());

        if (otertypeLl.getVisibility() == View.VISIBLE) {
            geneEntity.setUserSex(geneImportSex.getSelectedItemPosition() + "");
            geneEntity.setUserAge(geneAge.getText().toString());
        } else if (ReportUtil.isMaleReportType(idType)) {
            geneEntity.setUserSex(IdCardUtils.getSex(geneIdcard.getText().toString()));
            geneEntity.setUserAge(IdCardUtils.getAgeFromIdCard(geneIdcard.getText().toString()));
        }

        geneEntity.setPhoneNumber(genePhone.getText().toString());
        geneEntity.setIdNo(geneIdcard.getText().toString());
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(MemberEvent e) {
        // EventBus calls this on the main thread for each MemberEvent. It records the "add_family"
        // analytics event and refreshes the spinner with the event's member.
        EventUtil.onEventKeyValue(getActivity(), "binding_gene_step2", "identity", "add_family");
        geneImportMember.refreshMembers(e.member);
    }

    @OnClick(R.id.gene_nation)
    public void startSearchNation() {
        // menu_act 2 and request code 1 are matched by onActivityResult, which reads the chosen
        // value from "menu_result".
        Intent intent = new Intent(getActivity(), UCenterFamilyDetailAct.class);
        intent.putExtra("menu_act", 2);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On an OK result with data, the nation goes into both the view and geneEntity and the
        // hint is hidden. On any other result, the hint shows again only if no nation has been
        // chosen yet. goToNextStep checks the view's text, not geneEntity.
        if (1 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String nation = data.getStringExtra("menu_result");
                    geneNation.setText(nation);
                    geneEntity.setUserNation(nation);
                    nationIndication.setVisibility(View.INVISIBLE);
                }
            } else {
                if (TextUtils.isEmpty(geneNation.getText().toString()))
                    nationIndication.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 提交前的信息确认对话框
     */
    public static class popSubmitDialogue extends DialogFragment {

        /**
         * One dialogue is shared across all shows; getInstance creates it only the first time.
         */
        public static popSubmitDialogue instance;
        private Unbinder unbinder;

        @BindView(R.id.genecode_value)
        TextView genecodeValue;
        @BindView(R.id.genecode_nation)
        TextView genecodeNation;
        @BindView(R.id.genecode_name)
        TextView genecodeName;
        @BindView(R.id.genecode_idcard)
        TextView genecodeIdcard;
        @BindView(R.id.genecode_phonenumber)
        TextView genecodephoneNumber;
        @BindView(R.id.btn_negative)
        TextView btnNegative;
        @BindView(R.id.btn_positive)
        TextView btnPositive;
        @BindView(R.id.genecode_age)
        TextView genecodeAge;
        @BindView(R.id.genecode_sex)
        TextView genecodeSex;

        @BindView(R.id.id_type)
        TextView idTypeTxt;

        /**
         * The static fragment is rebound on every call, so confirmSubmit always calls into the
         * fragment that last opened the dialogue.
         */
        public static popSubmitDialogue getInstance(BindGenePersonInfoFg getfragment) {
            fragment = getfragment;
            if (instance == null) {
                instance = new popSubmitDialogue();
            }
            return instance;
        }

        /**
         * Needs getInstance to have run at least once, since it dismisses the shared instance.
         */
        public static void dismissDialog() {
            instance.dismiss();
        }


        public static String fragmentTag = "popSubmitDialogue";

        private static BindGenePersonInfoFg fragment;

        public static void showDialog(BindGenePersonInfoFg getfragment) {

            // Shown through DialogUtils under fragmentTag, in the host activity's support fragment
            // manager.
            DialogUtils.showFragment(getfragment.getActivity().getSupportFragmentManager(), getInstance(getfragment), fragmentTag);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.dialogue_genesubmit_layout, container, false);

            // No title bar and a transparent window background, so only the layout's own shapes
            // show.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            unbinder = ButterKnife.bind(this, view);
            // Every value comes from the static BindGeneBaseFg.geneEntity, filled by
            // saveFormToUser just before the dialogue is shown.
            genecodeValue.setText(BindGeneBaseFg.geneEntity.getGensCode());
            genecodeNation.setText(BindGeneBaseFg.geneEntity.getUserNation());
            genecodeName.setText(BindGeneBaseFg.geneEntity.getUserName());
            genecodeIdcard.setText(BindGeneBaseFg.geneEntity.getIdNo());
            genecodephoneNumber.setText(BindGeneBaseFg.geneEntity.getPhoneNumber());


            // The ID-type, age and sex rows appear only when isMaleReportType is false for idType.
            // Sex is shown with getGenderNameZeroBased, matching the zero-based spinner position
            // that saveFormToUser stores.
            if (!ReportUtil.isMaleReportType(idType)) {
                idTypeTxt.setText(ReportUtil.getReportIdType(idType));
                genecodeAge.setText(BindGeneBaseFg.geneEntity.getUserAge());
                genecodeSex.setText(ReportUtil.getGenderNameZeroBased(BindGeneBaseFg.geneEntity.getUserSex()));
                llGeneAge.setVisibility(View.VISIBLE);
                llGeneSex.setVisibility(View.VISIBLE);
            } else {
                llGeneAge.setVisibility(View.GONE);
                llGeneSex.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            unbinder.unbind();
        }

        @OnClick(R.id.btn_negative)
        public void cancelSubmit() {
            dismiss();
        }

        /**
         * This does not dismiss the dialogue itself; submitGeneBinding's failure and success paths
         * do.
         */
        @OnClick(R.id.btn_positive)
        public void confirmSubmit() {
            fragment.submitGeneBinding();
        }


        @BindView(R.id.twobtn_ll)
        LinearLayout twobtnLl;

        @BindView(R.id.ll_gene_age)
        LinearLayout llGeneAge;
        @BindView(R.id.ll_gene_sex)
        LinearLayout llGeneSex;
    }


    private void submitGeneBinding() {
        boolean isOwner;//是否为本人且尚未绑定

        // The owner flag needs both the member-spinner match and an account that is not yet bound.
        // It is sent to the API as 1 or 0.
        isOwner = "".equalsIgnoreCase(geneImportMember.getSelectedItem()) && !UserEntity.getInstance().getIsBinded();


        try {

            // Sex is parsed with Integer.valueOf. A null or non-numeric value throws, and the
            // catch below then dismisses the dialogue and shows the failure toast.
            JjkApi.getInstance().bindGeneInfo(geneEntity.getId(), geneEntity.getUserName(), Integer.valueOf(geneEntity.getUserSex()), geneNation.getText().toString(),
                    geneEntity.getUserAge(), idType, geneEntity.getIdNo(), geneEntity.getPhoneNumber(), geneEntity.getGensCode(), null, null, isOwner ? 1 : 0, getActivity(), new ApiCallback<GeneIDResultEntity>() {
                        @Override
                        public void onFailure(String errMsg) {
                            popSubmitDialogue.dismissDialog();
                            EventUtil.onEventKeyValue(getActivity(), "binding_gene_step2", "state", "fail");
                            Toast.makeText(getActivity(), R.string.gene_bind_failure, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(GeneIDResultEntity genResult) {
                            // Only a successful result with content moves on. The other outcomes
                            // record "fail" but leave the dialogue open and show no toast.
                            if (genResult != null) {

                                if (genResult.isSuccess() && genResult.getResult() != null) {
                                    EventUtil.onEventKeyValue(getActivity(), "binding_gene_step2", "state", "success");
                                    popSubmitDialogue.dismissDialog();
                                    // The returned entity replaces the activity's shared entity,
                                    // which the next page reads.
                                    BindGeneIVDActivity.currentEntity = genResult.getResult();

                                    // The "identity" analytics value is decided by comparing the
                                    // returned phone number with the account's number.
                                    if (genResult.getResult().getPhoneNumber().equals(UserEntity.getInstance().getmNumber()))
                                        EventUtil.onEventKeyValue(getActivity(), "binding_gene_step2", "identity", "myself");
                                    else
                                        EventUtil.onEventKeyValue(getActivity(), "binding_gene_step2", "identity", "family");

                                    Toast.makeText(getActivity(), R.string.gene_bind_successfully, Toast.LENGTH_SHORT).show();
                                    //本人绑定时更新 userinfo 信息
                                    if (genResult.getResult().getIsOwner() == 1) {
                                        // Copies the returned age, sex name and nation into the
                                        // account, marks it bound and stores the returned member.
                                        UserEntity.getInstance().setUserAge(genResult.getResult().getUserAge());
                                        UserEntity.getInstance().setUserSex(ReportUtil.getGenderNameZeroBased(genResult.getResult().getUserSex()));
                                        UserEntity.getInstance().setUserNation(genResult.getResult().getUserNation());
                                        UserEntity.getInstance().setBindStatus(true);//绑定状态
                                        UserEntity.getInstance().insertOrUpdateFamilyMember(genResult.getResult().getMemberEntity());
                                    }

                                    // The flow continues to the questionnaire page only after a
                                    // successful binding.
                                    goToFragment(new BindGeneQuestionFg());
                                } else {
                                    EventUtil.onEventKeyValue(getActivity(), "binding_gene_step2", "state", "fail");
                                }
                            } else {
                                EventUtil.onEventKeyValue(getActivity(), "binding_gene_step2", "state", "fail");
                            }
                        }

                    });

        } catch (Exception e) {
            popSubmitDialogue.dismissDialog();
            Toast.makeText(getActivity(), R.string.gene_bind_failure, Toast.LENGTH_SHORT).show();
        }

    }
}
