/*
 * Collects a person's name, ID type and number, mobile, city, sex, marital status, ethnic code and
 * birthday for a checkup booking. The form is prefilled from a BookCheckupEntity passed under
 * "key_data", from a chosen family member, or from saved cities and the logged-in user's number.
 * onCreate binds the views, copies the entity into the string fields and then fills the form.
 * Picker screens return through onActivityResult by request code, and each result writes both the
 * field and its label. On submit, submitForm rereads the text inputs and validates them in a fixed
 * order. createBookAndLoadHospitals then requests a booking code, then the city's hospitals, and
 * opens BookSelectDateActivity with both results.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.BookCheckupEntity;
import com.oblalix.jjk.entity.BookCityEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.UCenterMenuActivity;
import com.oblalix.jjk.user.book.bean.BookCheckHospitalBean;
import com.oblalix.jjk.user.book.bean.BookCheckHospitalDataBean;
import com.oblalix.jjk.user.book.bean.BookCreateCodeBean;
import com.oblalix.jjk.user.book.bean.BookCreateCodeDataBean;
import com.oblalix.jjk.user.datepicker.DatePickerDialog;
import com.oblalix.jjk.user.datepicker.DatePickerListener;
import com.oblalix.jjk.utils.IdCardUtils;
import com.oblalix.jjk.utils.PhoneUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.popup.FamilyMemberPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements the family member popup listener so a chosen member can overwrite the form fields;
 * onClick registers the activity itself on the popup.
 */
public class BookByIdNumActivity extends BookBaseActivity implements FamilyMemberPopup.OnFamilyMemberSelectedListener {
    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;

    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.name_et)
    EditText nameEt;

    @BindView(R.id.idcard_et)
    EditText idcardEt;

    @BindView(R.id.mobile_et)
    EditText mobileEt;

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.ll_city)
    LinearLayout llCity;

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;

    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.ll_sex)
    LinearLayout llSex;

    @BindView(R.id.tv_ismarry)
    TextView tvIsmarry;

    @BindView(R.id.ll_ismarry)
    LinearLayout llIsmarry;

    @BindView(R.id.tv_race)
    TextView tvRace;

    @BindView(R.id.ll_race)
    LinearLayout llRace;

    @BindView(R.id.sumbit_tv)
    TextView sumbitTv;
    @BindView(R.id.tv_idType)
    TextView tvIdType;
    @BindView(R.id.ll_idType)
    LinearLayout llIdType;
    @BindView(R.id.select_family_member_iv)
    ImageView IvSelectFamilyMember;
    /**
     * These string fields are the form state that createBookAndLoadHospitals sends. Each is
     * written by the entity, a picker result, a family member or the text inputs, and the last
     * writer wins.
     */
    private String cityName;
    private String cityCode;
    /**
     * Starts as "01", the only type for which the ID text fills the birthday and is checked by
     * IdCardUtils. It is never null, since every write sets either a non-empty value or a
     * "0"-prefixed string.
     */
    private String idType = "01";
    private String userName;
    private String sex;
    private String marriage;
    /**
     * Set by the ID watcher or the date picker. It is expected as yyyy-MM-dd text, the pattern
     * createBookAndLoadHospitals parses before sending it as yyyyMMdd.
     */
    private String birthday;
    private String mobile;
    private String idNumber;
    private BookCheckupEntity checkupEntity;
    /**
     * Defaults to "03" and is not validated on submit, so an untouched ethnic selection still
     * sends this code.
     */
    private String raceCode = "03";
    private FamilyMemberPopup familyMemberPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_by_idnum);
        // Binding must come before initViews, which writes to the bound views.
        ButterKnife.bind(this);
        // Null when the screen is opened without an entity; later uses check for that, except the
        // branch noted in initViews.
        checkupEntity = (BookCheckupEntity) getIntent().getSerializableExtra("key_data");
        loadFromEntity();
        initViews();
    }

    private void loadFromEntity() {
        if (checkupEntity != null) {
            sex = checkupEntity.getCheckUserSex();
            // Entity sex arrives as the text 男 or 女 and becomes "1" or "2", the one-based codes
            // that ReportUtil.getGenderNameOneBased and the sex picker use. Any other value is
            // kept as it is.
            if ("男".equalsIgnoreCase(sex)) {
                sex = "1";
            } else if ("女".equalsIgnoreCase(sex)) {
                sex = "2";
            }
            mobile = checkupEntity.getCheckUserMobile();
            userName = checkupEntity.getCheckUserName();
            cityCode = checkupEntity.getCheckCityId();
            cityName = checkupEntity.getCheckCityName();
            marriage = checkupEntity.getIsMarry();
            // The ID number is copied only together with a non-empty ID type. An entity without a
            // type therefore leaves idType at "01" and the ID field empty.
            if (!TextUtils.isEmpty(checkupEntity.getCheckUserIdType())) {
                idType = checkupEntity.getCheckUserIdType();
                idNumber = checkupEntity.getCheckUserIdNo();
            }
        }
    }

    private void initViews() {
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.GONE);
        tvTopviewTitle.setText(getResources().getString(R.string.book_fragment));
        // When the entity already names the user and its order type is "3", the name input is
        // locked and the family member picker is hidden. The submitted name is then the one from
        // the entity.
        if (checkupEntity != null && !TextUtils.isEmpty(checkupEntity.getCheckUserName()) && "3".equals(checkupEntity.getOrderType())) {
            IvSelectFamilyMember.setVisibility(View.GONE);
            nameEt.setFocusableInTouchMode(false);
            nameEt.setFocusable(false);
            nameEt.setEnabled(false);
        }
        // The watcher is attached before fillForm sets the ID text, so a prefilled number with
        // type "01" also fills the birthday.
        idcardEt.addTextChangedListener(idCardWatcher);
        // With no city from the entity, the first saved city is used. If that city has no code,
        // the saved list is wiped and the city stays unset, which submitForm later rejects.
        if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(cityName)) {
            //取已保存城市列表的第一条数据
            List<BookCityEntity> bookCities = SpConfigManager.getInstance().getBookCities();
            if (bookCities != null && bookCities.size() > 0) {
                BookCityEntity bookCityEntity = bookCities.get(0);
                cityCode = bookCityEntity.getCityCode();
                if (!TextUtils.isEmpty(cityCode)) {
                    tvCity.setText(bookCityEntity.getCheckCityName());
                    cityName = bookCityEntity.getCheckCityName();
                } else {
                    //城市code为空时清空已保存的城市
                    SpConfigManager.getInstance().saveBookCities(new ArrayList<>());
                }
            }
        } else {
            // Before initViews, only loadFromEntity sets cityCode and cityName, so reaching this
            // branch means checkupEntity is non-null and supplied both. For order type "3" the
            // city text loses its drawables and its own click listener.
            if ("3".equalsIgnoreCase(checkupEntity.getOrderType())) {
                tvCity.setCompoundDrawables(null, null, null, null);
                tvCity.setOnClickListener(null);
            }
            tvCity.setText("" + cityName);
        }
        fillForm();
    }

    /**
     * Copies the string fields into the views; it runs at startup and after a family member is
     * picked. Empty values leave the ID, name and marriage views as they are. An empty sex clears
     * its label, and an empty mobile falls back to the logged-in user's number.
     */
    private void fillForm() {
        if (!TextUtils.isEmpty(idType)) {
            tvIdType.setText(getIdTypeName(idType));
        }

        if (!TextUtils.isEmpty(idNumber)) {
            // Setting this text fires idCardWatcher, which may replace the birthday.
            idcardEt.setText(idNumber);
        }

        if (!TextUtils.isEmpty(mobile)) {
            mobileEt.setText(mobile);
        } else {
            mobileEt.setText(UserEntity.getInstance().getmNumber());
        }

        if (!TextUtils.isEmpty(userName))
            nameEt.setText(userName);

        if (!TextUtils.isEmpty(sex)) {
            tvSex.setText(ReportUtil.getGenderNameOneBased(sex));
        } else {
            tvSex.setText("");
        }

        if (!TextUtils.isEmpty(marriage)) {
            tvIsmarry.setText(ReportUtil.getMaritalStatusText(marriage));
        }

    }

    /**
     * Keeps the birthday in step with the ID number. While idType is "01", every edit replaces the
     * birthday field and label with what IdCardUtils derives from the whole input, overwriting any
     * date picked earlier.
     */
    private TextWatcher idCardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (idType.equals("01")) {
                String birthdayStr = IdCardUtils.getBirthdayFromIdCard(s.toString());
                birthday = birthdayStr;
                tvBirthday.setText(birthday);
            }
        }
    };

    @OnClick({R.id.tv_finish, R.id.ll_city, R.id.ll_birthday,
            R.id.ll_sex, R.id.ll_ismarry, R.id.ll_race, R.id.sumbit_tv, R.id.ll_idType,R.id.select_family_member_iv})
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {

            case R.id.ll_idType:
                intent = new Intent(this, UCenterMenuActivity.class);
                // The position of the chosen entry in report_id_types becomes idType in
                // onActivityResult, and getIdTypeName maps that code back into the same array.
                ArrayList<String> idTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.report_id_types)));
                intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), idTypes);
                startActivityForResult(intent, 5);
                break;
            case R.id.select_family_member_iv:
                // The popup is built once, with this activity as its listener, and then reused;
                // the family list is reloaded from UserEntity on every open.
                if (familyMemberPopup == null) {
                    familyMemberPopup = new FamilyMemberPopup(this);
                    familyMemberPopup.setOnFamilyMemberSelectedListener(this);
                }

                ArrayList<LoginEntity.MemberEntity> familyMembers = UserEntity.getInstance().getFamilyMembers();
                familyMemberPopup.setFamilyMembers(familyMembers);
                familyMemberPopup.show(IvSelectFamilyMember);
                break;
            case R.id.tv_finish:
                showExitDialog();
                break;

            case R.id.ll_city:
                intent = new Intent(this, BookCityPickerActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.ll_sex:
                intent = new Intent(this, UCenterMenuActivity.class);
                ArrayList<String> sex = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sex_array)));
                intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), sex);
                startActivityForResult(intent, 2);
                break;

            case R.id.ll_ismarry:
                intent = new Intent(this, UCenterMenuActivity.class);
                ArrayList<String> isMarry = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.isMarry)));
                intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), isMarry);
                startActivityForResult(intent, 3);
                break;

            case R.id.ll_race:
                intent = new Intent(this, UCenterMenuActivity.class);
                ArrayList<String> ethnic = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ethnic)));
                intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), ethnic);
                startActivityForResult(intent, 4);
                break;

            case R.id.ll_birthday:
                DatePickerDialog.show(this, new DatePickerListener() {
                    @Override
                    public void onDateSelected(String str) {
                        // An empty date from the dialog leaves the current birthday untouched.
                        if (!TextUtils.isEmpty(str)) {
                            birthday = str;
                            tvBirthday.setText(birthday);
                        }
                    }
                });
                break;
            case R.id.sumbit_tv:
                submitForm();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 tests the result code in this condition. The other codes match first
        // and then ignore any result other than RESULT_OK with data.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //选择了城市
            if (data != null) {
                BookCityEntity cityEntity = (BookCityEntity) data.getSerializableExtra(BookCityPickerActivity.EXTRA_SELECTED_CITY);
                cityCode = cityEntity.getCityCode();
                cityName = cityEntity.getCheckCityName();
                tvCity.setText(cityName);
            }
        } else if (2 == requestCode) {
            //性别选择完毕
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String gender = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
                // Any label other than 男 maps to "2".
                if (gender.equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                tvSex.setText(gender);
            }
        } else if (3 == requestCode) {
            //是否结婚选择完毕
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String isMarry = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
                // Any label other than 已婚 maps to "2". fillForm turns these codes back into text
                // through ReportUtil.getMaritalStatusText.
                if (isMarry.equals("已婚")) {
                    marriage = "1";
                } else {
                    marriage = "2";
                }
                tvIsmarry.setText(isMarry);
            }
        } else if (4 == requestCode) {
            //民族选择完毕
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String race = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
                // A missing position defaults to 0, which updateRaceCode turns into "01".
                int selectedRacePosition = data.getIntExtra(UCenterMenuActivity.Companion.getExtraPosition(), 0);
                updateRaceCode(selectedRacePosition);
                tvRace.setText(race);
            }

        } else if (5 == requestCode) {
            //身份类型选择完毕
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String idName = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
                int selectedIdPosition = data.getIntExtra(UCenterMenuActivity.Companion.getExtraPosition(), 0);
                // Positions are zero-based and codes one-based with a leading zero: position 0
                // gives "01" and position 4 gives "05".
                idType = "0" + String.valueOf(selectedIdPosition + 1);
                tvIdType.setText(idName);

            }

        }
    }

    private void submitForm() {
        // Rereading the three text inputs overwrites values from the entity or a family member.
        // Checks then run in order, and the first failure shows a toast and stops. Sex, marriage,
        // birthday and city come only from pickers, the entity or the watcher, so they are checked
        // for presence only.
        userName = nameEt.getText().toString().trim();
        idNumber = idcardEt.getText().toString().trim();
        mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            nameEt.requestFocus();
            nameEt.setFocusable(true);
            ToastUtil.showShortToast(getString(R.string.user_center_family_name_notnull));
            return;
        }

        if (TextUtils.isEmpty(idNumber)) {
            idcardEt.requestFocus();
            idcardEt.setFocusable(true);
            ToastUtil.showShortToast(getString(R.string.user_center_family_id_card_notnull));
            return;
        }
        // Only type "01" has its number checked for format; other types just need a non-empty
        // number.
        if (idType.equals("01") && !IdCardUtils.isValidIdCard(idNumber)) {
            ToastUtil.showShortToast(getResources().getString(R.string.idCard_error_warn));
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            mobileEt.requestFocus();
            mobileEt.setFocusable(true);
            ToastUtil.showShortToast(getString(R.string.user_center_family_phonenumber_notnull));
            return;
        }

        if (!PhoneUtils.isMobileNumber(mobile)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number));
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.showShortToast(getString(R.string.user_center_family_sex_notvalide));
            return;
        }
        if (TextUtils.isEmpty(marriage)) {
            ToastUtil.showShortToast("请选择婚否");
            return;
        }

        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.showShortToast("请填写生日");
            return;
        }
        if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(cityName)) {
            ToastUtil.showShortToast("请选择城市");
            return;
        }
        createBookAndLoadHospitals();

    }

    //根据证件类型代码取证件名称
    private String getIdTypeName(String idType) {
        // Codes "01" to "05" pick entries 0 to 4 of report_id_types; for example, "03" gives the
        // third entry. Any other code falls back to the first entry.
        String idTypeName = getResources().getStringArray(R.array.report_id_types)[0];
        switch (idType) {
            case "01":
                idTypeName = getResources().getStringArray(R.array.report_id_types)[0];
                break;
            case "02":
                idTypeName = getResources().getStringArray(R.array.report_id_types)[1];
                break;
            case "03":
                idTypeName = getResources().getStringArray(R.array.report_id_types)[2];
                break;
            case "04":
                idTypeName = getResources().getStringArray(R.array.report_id_types)[3];
                break;
            case "05":
                idTypeName = getResources().getStringArray(R.array.report_id_types)[4];
                break;
        }
        return idTypeName;
    }

    //根据选中的位置设置民族代码
    private String updateRaceCode(int selectedRacePosition) {
        // Positions 0 to 3 map to "01" to "04". Any other position leaves raceCode unchanged, so
        // it keeps the default "03" or the last mapped code. The value returned is the field after
        // the update.
        switch (selectedRacePosition) {
            case 0:
                raceCode = "01";
                break;
            case 1:
                raceCode = "02";
                break;
            case 2:
                raceCode = "03";
                break;
            case 3:
                raceCode = "04";
                break;
        }
        return raceCode;
    }

    /**
     * The loading dialog shown here is hidden on every path below. The hospital query starts only
     * after the booking code request returns result code "0". Network errors close the dialog
     * and show a message.
     */
    private void createBookAndLoadHospitals() {
        showLoadingDialog();
        // The birthday field is rewritten from yyyy-MM-dd to yyyyMMdd; for example, 1990-05-01
        // becomes 19900501. If parsing fails, the stored text is sent unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = dateFormat.parse(birthday);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            birthday = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The entity's booking code and record id are sent when an entity exists, and null
        // otherwise.
        JjkApi.getInstance().createBookCode(userName, idType, idNumber, mobile, cityName, cityCode, raceCode,
                birthday, sex, marriage, checkupEntity != null ? checkupEntity.getJjkBookCode() : null,
                checkupEntity != null ? checkupEntity.getRecordId() : null,
                this, new ApiCallback<BookCreateCodeBean>() {
                    @Override
                    public void onSuccess(final BookCreateCodeBean result) {
                        if (result.getJjk_resultCode().equals("0")) {
                            //建单成功
                            JjkApi.getInstance().queryBookCheckHospital(cityCode, this,
                                    new ApiCallback<BookCheckHospitalBean>() {
                                        @Override
                                        public void onSuccess(BookCheckHospitalBean hospitalResult) {
                                            hideLoadingDialog();
                                            if (hospitalResult.getJjk_resultCode().equals("0")) {
                                                List<BookCheckHospitalDataBean> bookCheckHospitalDataBeans = hospitalResult.getJjk_result();
                                                // result is the booking-code response captured from
                                                // the outer callback, so the next screen receives
                                                // both responses.
                                                openSelectDate(bookCheckHospitalDataBeans, result.getJjk_result());
                                            } else {
                                                ToastUtil.showShortToast(hospitalResult.getJjk_resultMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(String message) {
                                            hideLoadingDialog();
                                            ToastUtil.showShortToast("请求失败，请稍后重试");
                                        }
                                    });
                        } else {
                            hideLoadingDialog();
                            ToastUtil.showShortToast(result.getJjk_resultMsg());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideLoadingDialog();
                        ToastUtil.showShortToast("请求失败，请稍后重试");
                    }
                });
    }

    /**
     * Hands BookSelectDateActivity the hospital list under "key_data", a fixed book_status of "1",
     * the entity (possibly null) and the booking-code data. The cast requires the response's list
     * to be Serializable at run time.
     */
    private void openSelectDate(List<BookCheckHospitalDataBean> result, BookCreateCodeDataBean data) {
        Intent intent = new Intent(this, BookSelectDateActivity.class);
        intent.putExtra("key_data", (Serializable) result);
        intent.putExtra("book_status", "1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("BookInfoEntity", checkupEntity);
        bundle.putSerializable("bookCreateCodeBean", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onFamilyMemberSelected(LoginEntity.MemberEntity familyMemberEntity) {
        if (familyMemberEntity != null) {
            idNumber = familyMemberEntity.getIdNo();
            idType = "0" + familyMemberEntity.getIdType();
            mobile = familyMemberEntity.getPhoneNumber();
            sex = familyMemberEntity.getSex();
            userName = familyMemberEntity.getUserName();
            fillForm();
        }
    }
}
