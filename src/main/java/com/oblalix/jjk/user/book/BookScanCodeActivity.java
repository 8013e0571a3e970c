/*
 * Looks up a person's checkup booking in one of two ways and opens BookCheckupInfoActivity with
 * what the server returns. The first way is a barcode, scanned or typed, plus a name. The second
 * is a name, ID type, ID number, mobile number and city. onCreate reads the starting mode and any
 * pre-filled code from the intent, and initData fills the form from the logged-in user and the
 * first cached booking city. Taps on bound views go through onClick to mode switching, the
 * scanner, the city and ID-type pickers, the family-member popup or submit. The pickers answer
 * through onActivityResult, which updates selectedCity and idTypeCode for submit to read later.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.BookCityEntity;
import com.oblalix.jjk.entity.BookInfoEntity;
import com.oblalix.jjk.entity.BookPersonInfoEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.zxing.ScanResultCallback;
import com.oblalix.jjk.library.zxing.ZxingScanner;
import com.oblalix.jjk.user.UCenterMenuActivity;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.IdCardUtils;
import com.oblalix.jjk.utils.PhoneUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.popup.FamilyMemberPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the family-member listener so that a choice in the popup fills the ID-mode fields
 * directly.
 */
public class BookScanCodeActivity extends BookBaseActivity implements FamilyMemberPopup.OnFamilyMemberSelectedListener {

    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.guide_scancode_tv)
    TextView guideScancodeTv;
    @BindView(R.id.img_startscan)
    ImageView imgStartscan;
    @BindView(R.id.ed_scancode)
    EditText edScancode;
    @BindView(R.id.input_ll)
    RelativeLayout inputLl;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.wrong_txt)
    TextView wrongTxt;
    @BindView(R.id.name2_et)
    EditText name2Et;
    @BindView(R.id.idcard_et)
    EditText idcardEt;
    @BindView(R.id.wrong2_txt)
    TextView wrong2Txt;
    @BindView(R.id.select_ll)
    LinearLayout selectLl;
    @BindView(R.id.id_ll)
    LinearLayout idLl;
    @BindView(R.id.mobile_et)
    EditText mobile_et;

    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.id_type_tv)
    TextView id_type_tv;//证件类型
    @BindView(R.id.city_name_tv)
    TextView city_name_tv;//城市
    @BindView(R.id.id_type_rl)
    RelativeLayout id_type_rl;//证件类型


    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.select_city_rl)
    RelativeLayout select_city_rl;
    @BindView(R.id.select_family_member_iv)
    ImageView IvSelectFamilyMember;

    /**
     * Created on the first tap of the family-member icon and reused after that.
     */
    private FamilyMemberPopup familyMemberPopup;
    /**
     * Stays null until a cached city exists or the picker returns one; ID-mode submit refuses to
     * send while it is null.
     */
    private BookCityEntity selectedCity;

    /**
     * Created once in onCreate; each successful query sets only the checked user's name on it
     * before passing it on.
     */
    private BookInfoEntity bookInfo;

    /**
     * One-based string code "1" to "5", matching the position in report_id_types plus one; set
     * from the profile, the ID-type menu or a chosen family member.
     */
    private String idTypeCode;//证件类型编号
    private String scanCode;
    /**
     * True means the barcode form is active; submit picks which form to validate, and the text
     * watcher picks which error label to hide, from this flag.
     */
    private boolean showScanMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_scan_code);
        ButterKnife.bind(this);
        scanCode = getIntent().getStringExtra("key_code");
        // Missing "show_type" extra defaults to barcode mode.
        showScanMode = getIntent().getBooleanExtra("show_type", true);

        bookInfo = new BookInfoEntity();
        initData();
    }

    private void initData() {
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);

        // Only the ID-mode name field is pre-filled; the barcode-mode name field starts empty.
        if (!TextUtils.isEmpty(UserEntity.getInstance().getTrueName())) {
            name2Et.setText(UserEntity.getInstance().getTrueName());
        }

        tvTopviewTitle.setText(getResources().getString(R.string.book_fragment));

        if (!TextUtils.isEmpty(scanCode)) {
            edScancode.setText(scanCode);
            edScancode.setSelection(scanCode.length());
        }
        // Registered after the scan code is pre-filled, so that initial setText does not run the
        // watcher.
        edScancode.addTextChangedListener(textWatcher);
        nameEt.addTextChangedListener(textWatcher);

        idTypeCode = UserEntity.getInstance().getUserIdtypeNum();
        // idTypeName turns the profile's code into the label shown, for example "2" into the
        // second entry of report_id_types.
        id_type_tv.setText(idTypeName(idTypeCode));

        idcardEt.setText(UserEntity.getInstance().getIdNo());
        mobile_et.setText(UserEntity.getInstance().getmNumber());

        List<BookCityEntity> bookCity = SpConfigManager.getInstance().getBookCities();
        // A null or empty city cache leaves selectedCity null and the label unchanged, so the user
        // must pick a city before an ID-mode submit.
        if (bookCity != null && bookCity.size() > 0) {

            selectedCity = bookCity.get(0);
            city_name_tv.setText(selectedCity.getCheckCityName());
        }

        // Runs last so the chosen mode styles the tabs and shows the matching form after all
        // fields are filled.
        if (showScanMode) {
            switchToCodeMode();
        } else {
            switchToIdMode();
        }
    }

    /**
     * Each listed view has one case below; after the switch every click is reported to the
     * analytics auto-tracker.
     */
    @OnClick({R.id.id_type_rl,R.id.tv_finish, R.id.img_startscan, R.id.tv_idcard, R.id.tv_code, R.id.next_tv, R.id.select_city_rl,
            R.id.select_family_member_iv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_type_rl://证件类型
                Intent intent = new Intent(this, UCenterMenuActivity.class);
                // The menu is built from the same array idTypeName reads, so a row's position
                // lines up with its code.
                ArrayList<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.report_id_types)));
                intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), list);
                // Request code 999 is matched in onActivityResult to read back the chosen ID type.
                startActivityForResult(intent, 999);
                break;
            case R.id.tv_finish:
                showExitDialog();
                break;
            case R.id.img_startscan:
                startScan();
                break;
            case R.id.tv_idcard:
                switchToIdMode();
                break;
            case R.id.tv_code:
                switchToCodeMode();
                break;
            case R.id.next_tv:
                submit();
                break;
            case R.id.select_city_rl:
                Intent cityIntent = new Intent(BookScanCodeActivity.this, BookCityPickerActivity.class);
                // Request code 666 is matched in onActivityResult to read back the chosen city.
                startActivityForResult(cityIntent, 666);
                break;
            case R.id.select_family_member_iv:
                if (familyMemberPopup == null) {
                    familyMemberPopup = new FamilyMemberPopup(this);
                    familyMemberPopup.setOnFamilyMemberSelectedListener(this);
                }
                // The member list is re-read and handed to the popup on every open, so changes to
                // the family list show up.
                ArrayList<LoginEntity.MemberEntity> members = UserEntity.getInstance().getFamilyMembers();
                familyMemberPopup.setFamilyMembers(members);
                familyMemberPopup.show(IvSelectFamilyMember);
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //城市
        if (requestCode == 666 && resultCode == RESULT_OK) {
            if (data != null) {
                selectedCity = (BookCityEntity) data.getSerializableExtra(BookCityPickerActivity.EXTRA_SELECTED_CITY);
                city_name_tv.setText(selectedCity.getCheckCityName());
            }

            //证件类型
        } else if (999 == requestCode && resultCode == RESULT_OK && data != null) {
            String value = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
            int position = data.getIntExtra(UCenterMenuActivity.Companion.getExtraPosition(), 0);
            // Menu position is zero-based while codes start at "1": picking the third row gives
            // position 2 and code "3". A missing position extra falls back to 0, giving "1".
            idTypeCode = String.valueOf((position + 1));
            id_type_tv.setText(value);


        }
    }

    /**
     * Checks fields in a fixed order and stops at the first problem, focusing that field and
     * showing a toast. Barcode mode needs the code and then the name. ID mode needs name, ID
     * number and mobile, then a valid mobile format, then a city. Only a full pass sends a
     * request.
     */
    private void submit() {
        if (showScanMode) {
            String checkUserName = nameEt.getText().toString().trim();
            String mScancode = edScancode.getText().toString().trim();

            if (TextUtils.isEmpty(mScancode)) {
                edScancode.requestFocus();
                edScancode.setFocusable(true);
                ToastUtil.showShortToast("请输入条形码");
                return;
            }
            if (TextUtils.isEmpty(checkUserName)) {
                nameEt.requestFocus();
                nameEt.setFocusable(true);
                ToastUtil.showShortToast("请输入姓名");
                return;
            }

            // The code must be exactly 18 characters; a 17-character code shows the error label
            // and sends nothing.
            if (mScancode.length() != 18) {
                wrongTxt.setText(R.string.book_scan_code_wrong);
                wrongTxt.setVisibility(View.VISIBLE);
            } else {
                queryByCode(mScancode, checkUserName);
            }
        } else {
            String userName = name2Et.getText().toString().trim();
            String idCard = idcardEt.getText().toString().trim();
            String mobile = mobile_et.getText().toString().trim();

            if (TextUtils.isEmpty(userName)) {
                name2Et.requestFocus();
                name2Et.setFocusable(true);
                ToastUtil.showShortToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                idcardEt.requestFocus();
                idcardEt.setFocusable(true);
                ToastUtil.showShortToast("请输入证件号");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                mobile_et.requestFocus();
                mobile_et.setFocusable(true);
                ToastUtil.showShortToast("请输入手机号");
                return;
            }else{
                //手机号码判断
                if (!PhoneUtils.isMobileNumber(mobile)) {
                    ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number));
                    return;
                }
            }

            if (selectedCity == null) {
                ToastUtil.showShortToast("请选择城市");
                return;

            }


            String title = getResources().getString(R.string.idCard_error_warn);
            // Only type "1" numbers are checked by IdCardUtils; any other type sends whatever
            // non-empty number was typed.
            if (idTypeCode.equals("1")) {
                if (!IdCardUtils.isValidIdCard(idCard)) {
                    ToastUtil.showShortToast(title);
                    return;
                }
            }
            // Tracks the submit with the city label currently on screen.
            SensorsTracker.trackAppointmentSubmit(city_name_tv.getText().toString().trim());
            // The API takes a zero-prefixed type, so code "1" is sent as "01" and "5" as "05".
            queryByIdentity("0" + idTypeCode, userName, idCard, selectedCity.getCheckCityId(),selectedCity.getCheckCityName(),mobile);
        }
    }

    /**
     * Flips the mode flag so submit and the text watcher switch to the ID form, then shows that
     * form and marks the ID tab as selected.
     */
    private void switchToIdMode() {
        showScanMode = false;
        idLl.setVisibility(View.VISIBLE);
        idLl.requestFocus();
        idLl.setFocusable(true);
        idLl.setFocusableInTouchMode(true);
        codeLl.setVisibility(View.GONE);

        // The selected tab gets white text on a blue background; the other gets dark text on gray.
        tvIdcard.setTextColor(getResources().getColor(R.color.white));
        tvIdcard.setBackgroundResource(R.drawable.shape_rect_right_blue_withcorner_bg);

        tvCode.setTextColor(getResources().getColor(R.color.black_2c));
        tvCode.setBackgroundResource(R.drawable.shape_rect_left_gray_withcorner_bg);
    }

    /**
     * Mirror of switchToIdMode: shows the barcode form and marks the code tab as selected.
     */
    private void switchToCodeMode() {
        showScanMode = true;
        idLl.setVisibility(View.GONE);
        codeLl.setVisibility(View.VISIBLE);

        tvIdcard.setTextColor(getResources().getColor(R.color.black_2c));
        tvIdcard.setBackgroundResource(R.drawable.shape_rect_right_gray_withcorner_bg);

        tvCode.setTextColor(getResources().getColor(R.color.white));
        tvCode.setBackgroundResource(R.drawable.shape_rect_left_blue_withcorner_bg);
    }

    private void startScan() {
        // The result is trimmed and written into the code field with the cursor at the end.
        // Setting the text also runs the watcher, which hides any old error. An empty result
        // leaves the field as it was.
        ZxingScanner.scan(this, new ScanResultCallback() {
            @Override
            public void onScanResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    String mResult = result.trim();
                    edScancode.setText(mResult);
                    edScancode.setSelection(mResult.length());
                }
            }
        });
    }

    /**
     * Shows the loading dialog and sends the user ID, code and name. Both callbacks hide the
     * dialog. A success flag with a non-empty list opens the info screen, passing the list as
     * "key_data" and bookInfo as "BookInfoEntity". An empty list only shows a toast. A failure
     * flag shows the server message under the barcode form. onFailure only closes the dialog.
     */
    private void queryByCode(final String scanCode, final String checkUserName) {
        showLoadingDialog();
        JjkApi.getInstance().queryBookPersonInfo(UserEntity.getInstance().getUserId(),
                scanCode,
                checkUserName,
                this,
                new ApiCallback<BookPersonInfoEntity.BookPersonInfoResult>() {
                    @Override
                    public void onSuccess(BookPersonInfoEntity.BookPersonInfoResult data) {
                        hideLoadingDialog();
                        if (data.isSuccess()) {
                            EventUtil.onEventKeyValue(BookScanCodeActivity.this, "test_reserve_step_barCode", "state", "success");
                            SensorsTracker.trackAppointmentSuccess("体检预约","条形码预约",true);
                            if (data.getJjk_result() != null && data.getJjk_result().size() > 0) {
                                List<BookPersonInfoEntity> list = data.getJjk_result();
                                bookInfo.setCheckUserName(checkUserName);
                                Intent intent = new Intent(BookScanCodeActivity.this, BookCheckupInfoActivity.class);
                                intent.putExtra("key_data", (Serializable) list);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BookInfoEntity", bookInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.showShortToast("未获取到信息");
                            }
                        } else {
                            EventUtil.onEventKeyValue(BookScanCodeActivity.this, "test_reserve_step_barCode", "state", "fail");
                            SensorsTracker.trackAppointmentSuccess("体检预约","条形码预约",false);
                            wrongTxt.setVisibility(View.VISIBLE);
                            wrongTxt.setText(data.jjk_resultMsg);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Same flow as queryByCode, with the identity fields, its own analytics keys, and server
     * messages shown under the ID form in wrong2Txt.
     */
    private void queryByIdentity(final String idType, final String userName, final String idCard,
                                 final String cityId,String name,String mobile) {
        showLoadingDialog();
        JjkApi.getInstance().submitBookPersonInfo(UserEntity.getInstance().getUserId(),
                idType,
                userName,
                idCard,
                cityId,
                name,
                mobile,
                this,
                new ApiCallback<BookPersonInfoEntity.BookPersonInfoResult>() {
                    @Override
                    public void onSuccess(BookPersonInfoEntity.BookPersonInfoResult data) {
                        hideLoadingDialog();
                        if (data.isSuccess()) {
                            EventUtil.onEventKeyValue(BookScanCodeActivity.this, "test_reserve_step_identify", "state", "success");
                            SensorsTracker.trackAppointmentSuccess("体检预约","证件预约",true);
                            if (data.getJjk_result() != null && data.getJjk_result().size() > 0) {
                                List<BookPersonInfoEntity> list = data.getJjk_result();
                                bookInfo.setCheckUserName(userName);
                                Intent intent = new Intent(BookScanCodeActivity.this, BookCheckupInfoActivity.class);
                                intent.putExtra("key_data", (Serializable) list);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BookInfoEntity", bookInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                ToastUtil.showShortToast("未获取到个人体检信息");
                            }
                        } else {
                            EventUtil.onEventKeyValue(BookScanCodeActivity.this, "test_reserve_step_identify", "state", "fail");
                            SensorsTracker.trackAppointmentSuccess("体检预约","证件预约",false);
                            wrong2Txt.setText(data.jjk_resultMsg);
                            wrong2Txt.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Attached to the code and barcode-name fields; any edit hides the error label of the current
     * mode so a stale message does not stay after the input changes.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //隐藏错误提示
            if (showScanMode) {
                wrongTxt.setVisibility(View.GONE);
            } else {
                wrong2Txt.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Maps "1" to "5" onto entries 0 to 4 of report_id_types; any other code falls back to the
     * first entry. For example, "4" gives the fourth label.
     */
    private String idTypeName(String id) {
        String[] idTypes = getResources().getStringArray(R.array.report_id_types);
        String s = idTypes[0];
        switch (id) {
            case "1":
                s = idTypes[0];
                break;
            case "2":
                s = idTypes[1];
                break;
            case "3":
                s = idTypes[2];
                break;
            case "4":
                s = idTypes[3];
                break;
            case "5":
                s = idTypes[4];
                break;
        }
        return s;
    }

    @Override
    public void onFamilyMemberSelected(LoginEntity.MemberEntity member) {
        if (member != null) {
            idTypeCode = member.getIdType();
            id_type_tv.setText(idTypeName(idTypeCode));
            idcardEt.setText(member.getIdNo());
            mobile_et.setText(member.getPhoneNumber());
            name2Et.setText(member.getUserName());

            mobile_et.requestFocus();
            mobile_et.setSelection(mobile_et.getText().toString().trim().length());
        }
    }
}
