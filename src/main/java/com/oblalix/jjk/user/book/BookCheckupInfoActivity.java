/*
 * Collects and confirms one examinee's personal details for a checkup booking, submits them, and
 * picks the next screen. The examinee records and booking info arrive as intent extras. index
 * selects the current record, and fillPersonInfo copies that record into the screen state and the
 * views. Picker screens report back through onActivityResult by request code and update sex,
 * marital status, ethnic code or the selected record. On submit, the callback fills bookInfo and
 * then either queries check units and opens the date screen, or opens set-meal selection.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.BookInfoEntity;
import com.oblalix.jjk.entity.BookItemOptionEntity;
import com.oblalix.jjk.entity.BookPersonInfoEntity;
import com.oblalix.jjk.entity.BookWriteGroupEntity;
import com.oblalix.jjk.entity.CheckUnitEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.UCenterMenuActivity;
import com.oblalix.jjk.user.datepicker.DatePickerDialog;
import com.oblalix.jjk.user.datepicker.DatePickerListener;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.IdCardUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BookCheckupInfoActivity extends BookBaseActivity {

    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.tv_branch)
    TextView tvBranch;
    @BindView(R.id.tv_race)
    TextView tvRace;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;

    @BindView(R.id.ll_race)
    LinearLayout llRace;
    @BindView(R.id.ll_branch)
    LinearLayout llBranch;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;

    /**
     * Booking info from the previous screen. After submission it is filled with the chosen
     * examinee's data and forwarded to every following screen.
     */
    private BookInfoEntity bookInfo;
    private String company;
    private String orderCode;
    private String orderType;
    private String checkUserIdType;
    private String checkUserIdNo;
    /**
     * sex, maritalStatus, ethnicCode and birthDate hold the codes sent to the server, while the
     * TextViews show their names. They start from the current record and are overwritten by the
     * pickers.
     */
    private String sex;
    private String maritalStatus;
    private String ethnicCode;
    private String birthDate;

    /**
     * Candidate examinee records. The branch picker returns a position into this list.
     */
    private List<BookPersonInfoEntity> personInfoList;
    /**
     * Position of the current record. Every read of personInfoList in this class uses it, so it
     * must stay within the list size.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_checkup_info);
        ButterKnife.bind(this);
        // setupViews reads the record at position 0, so the list must hold at least one entry.
        personInfoList = (List<BookPersonInfoEntity>) getIntent().getSerializableExtra("key_data");
        bookInfo = (BookInfoEntity) getIntent().getSerializableExtra("BookInfoEntity");
        resetIndex();
        setupViews();
    }

    private void resetIndex() {
        index = 0;
    }

    /**
     * Copies the record at index into the screen state and refreshes all five views. Switching
     * branch therefore discards any sex, marital status, ethnic or birthday value picked earlier.
     */
    private void fillPersonInfo() {
        company = personInfoList.get(index).getCompany();
        orderCode = personInfoList.get(index).getOrderCode();
        orderType = personInfoList.get(index).getOrderType();
        checkUserIdType = personInfoList.get(index).getCheckUserIdType();
        checkUserIdNo = personInfoList.get(index).getCheckUserIdNo();
        sex = personInfoList.get(index).getSex();
        maritalStatus = personInfoList.get(index).getIsMarry();
        ethnicCode = personInfoList.get(index).getEthinc();
        // A record without an ethnic code falls back to "03", so ethnicCode is never empty when
        // submitted.
        if (TextUtils.isEmpty(ethnicCode)) {
            ethnicCode = "03";
        }
        birthDate = personInfoList.get(index).getBirthDate();

        // When the id type is "01" and IdCardUtils accepts the number, a missing sex or birth date
        // is derived from that number. Values already present in the record are kept.
        if (!TextUtils.isEmpty(checkUserIdType)
                && checkUserIdType.equals("01")
                && !TextUtils.isEmpty(checkUserIdNo)
                && IdCardUtils.isValidIdCard(checkUserIdNo)) {
            if (TextUtils.isEmpty(sex)) {
                sex = IdCardUtils.getSexFromIdCard(checkUserIdNo);
            }
            if (TextUtils.isEmpty(birthDate)) {
                birthDate = IdCardUtils.getBirthdayFromIdCard(checkUserIdNo);
            }
        }
        tvBranch.setText(company);
        tvBirthday.setText(birthDate);
        tvSex.setText(ReportUtil.getGenderNameOneBased(sex));
        tvMaritalStatus.setText(ReportUtil.getMaritalStatusText(maritalStatus));
        tvRace.setText(getEthnicName(ethnicCode));
    }


    private void setupViews() {
        tvTopviewTitle.setText("个人体检信息");
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);
        // This runs after ButterKnife.bind, so clearing the listener removes the bound click. With
        // a single record there is nothing to choose, and the row's drawables are removed as well.
        if (personInfoList.size() == 1) {
            tvBranch.setCompoundDrawables(null, null, null, null);
            llBranch.setOnClickListener(null);
        }
        fillPersonInfo();

    }


    /**
     * One handler serves all rows. Each early return records the click with
     * SensorsDataAutoTrackHelper just as the last line does, so every path is tracked exactly
     * once.
     */
    @OnClick({R.id.sumbit_tv, R.id.ll_sex, R.id.ll_branch, R.id.ll_race, R.id.ll_marital_status, R.id.ll_birthday, R.id.tv_finish})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_birthday:// 生日
                // birthDate is only replaced when a non-empty date comes back, so an empty result
                // keeps the previous value.
                DatePickerDialog.show(this, new DatePickerListener() {
                    @Override
                    public void onDateSelected(String birth) {
                        if (!TextUtils.isEmpty(birth)) {
                            birthDate = birth;
                            tvBirthday.setText(birthDate);
                        }
                    }
                });
                break;
            case R.id.sumbit_tv:
                // Checks run in the order birthday, sex, marital status and stop at the first
                // empty one. ethnicCode needs no check because fillPersonInfo always sets it.
                if (TextUtils.isEmpty(birthDate)) {
                    ToastUtil.showShortToast("生日不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    ToastUtil.showShortToast("请选择性别");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (TextUtils.isEmpty(maritalStatus)) {
                    ToastUtil.showShortToast("请选择婚否");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                submitCheckup();
                break;
            case R.id.tv_finish:
                showExitDialog();
                break;
            case R.id.ll_sex:// 跳转到选择性别
                // Request codes route the results in onActivityResult: 2 is sex, 3 marital status,
                // 4 ethnic group and 5 branch.
                Intent intent = new Intent(this, UCenterMenuActivity.class);
                ArrayList<String> sexList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.sex_array)));
                intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), sexList);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_branch:// 跳转到选择网点
                // Company names are passed in list order, so the index the picker returns maps
                // straight back to personInfoList.
                List<String> companyNames = getCompanyNames();

                Intent intent1 = new Intent(this, CompanyPickerActivity.class);
                intent1.putExtra("key_data", (Serializable) companyNames);
                startActivityForResult(intent1, 5);
                break;
            case R.id.ll_marital_status:// 跳转到选择婚否
                Intent intent2 = new Intent(this, UCenterMenuActivity.class);
                ArrayList<String> isMarryList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.isMarry)));
                intent2.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), isMarryList);
                startActivityForResult(intent2, 3);
                break;
            case R.id.ll_race:// 跳转到选择民族
                Intent intent3 = new Intent(this, UCenterMenuActivity.class);
                ArrayList<String> ethnicList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ethnic)));
                intent3.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), ethnicList);
                startActivityForResult(intent3, 4);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (2 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                // The menu returns display text. 男 maps to code "1", and any other entry maps to
                // "2".
                String menuName = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
                if (menuName.equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                tvSex.setText(menuName);
            }
        } else if (3 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                String menuName = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
                // 已婚 maps to "1", and every other entry maps to "2".
                if (menuName.equals("已婚")) {
                    maritalStatus = "1";
                } else {
                    maritalStatus = "2";
                }
                tvMaritalStatus.setText(menuName);
            }
        } else if (4 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing position defaults to 0, which gives code "01".
                int ethnic = data.getIntExtra(UCenterMenuActivity.Companion.getExtraPosition(), 0);
                // The picker index is zero-based and the code is index + 1, as two digits. For
                // example, index 2 gives "03".
                ethnicCode = String.format(Locale.US, "%02d", ethnic + 1);
                tvRace.setText(getEthnicName(String.valueOf(ethnicCode)));
            }
        } else if (5 == requestCode) {// 选择网点
            if (resultCode == RESULT_OK && data != null) {
                // Choosing a branch switches the whole record and reloads every field from it. If
                // the extra is missing, index falls back to 0.
                index = data.getIntExtra("index", 0);
                fillPersonInfo();
            }
        }
    }

    /**
     * Maps codes "01" to "04" to the first four entries of the ethnic array. Any other code falls
     * back to the third entry, the same as "03". For example, "02" gives the second entry and "07"
     * gives the third.
     */
    private String getEthnicName(String code) {
        String[] ethnicArray = getResources().getStringArray(R.array.ethnic);
        String e = ethnicArray[2];
        switch (code) {
            case "01":
                e = ethnicArray[0];
                break;
            case "02":
                e = ethnicArray[1];
                break;
            case "03":
                e = ethnicArray[2];
                break;
            case "04":
                e = ethnicArray[3];
                break;
        }
        return e;
    }

    private List<String> getCompanyNames() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < personInfoList.size(); i++) {
            list.add(personInfoList.get(i).getCompany());
        }
        return list;
    }


    /**
     * The id type, id number, mobile, city, name and sglcheckId come from the current record. Sex,
     * birth date, marital status and ethnic code come from the edited fields. A record without a
     * mobile uses the logged-in user's number.
     */
    private void submitCheckup() {
        String checkUserIdType = personInfoList.get(index).getCheckUserIdType();// 证件类型编码
        String checkUserIdNo = personInfoList.get(index).getCheckUserIdNo();// 证件号码

        String checkUserMobile = personInfoList.get(index).getCheckUserMobile();// 手机号
        if (TextUtils.isEmpty(checkUserMobile)) {
            checkUserMobile = UserEntity.getInstance().getmNumber();
        }
        String checkCityId = personInfoList.get(index).getCheckCityId();// 体检城市ID
        String sglcheckId = personInfoList.get(index).getSglcheckId();

        // Both callbacks of itemOptionCallback hide this dialog.
        showLoadingDialog();
        JjkApi.getInstance().submitBookItemOrder(UserEntity.getInstance().getUserId(), orderType,
                orderCode, sglcheckId, personInfoList.get(index).getCheckUserName(), checkUserIdType, checkUserIdNo,
                sex, birthDate, maritalStatus, checkUserMobile, checkCityId, ethnicCode, this, itemOptionCallback);
    }

    /**
     * A successful response with a result continues to handleItemOptions. An unsuccessful one logs
     * a fail event and shows the server message, leaving the user here. onFailure only hides the
     * dialog.
     */
    private ApiCallback itemOptionCallback = new ApiCallback<BookItemOptionEntity.BookItemOptionResult>() {
        @Override
        public void onSuccess(BookItemOptionEntity.BookItemOptionResult response) {
            hideLoadingDialog();
            if (response.isSuccess() && response.getJjk_result() != null) {
                EventUtil.onEventKeyValue(BookCheckupInfoActivity.this, "test_reserve_step_writePersonInfo", "state", "success");
                BookItemOptionEntity entity = response.getJjk_result();
                handleItemOptions(entity);
            } else {
                EventUtil.onEventKeyValue(BookCheckupInfoActivity.this, "test_reserve_step_writePersonInfo", "state", "fail");
                ToastUtil.showShortToast(response.jjk_resultMsg);
            }
        }

        @Override
        public void onFailure(String msg) {
            hideLoadingDialog();
        }
    };


    /**
     * 处理获取预约组套选项结果
     */
    private void handleItemOptions(BookItemOptionEntity entity) {

        // fillBookInfo runs before either branch, so writeGroup and the set-meal screen both see
        // the examinee's data and the returned sglcheckId.
        fillBookInfo(entity);

        // The shortcut needs one person group with one set, no extra package and no CJ options.
        // The && order evaluates each get(0) only after the check before it has passed.
        if (entity.isPersonGroupOnly()// 只有一个人员分组
                && entity.getPersonGroupList().get(0).isGroupItemOnly()// 只有一个组套
                && !entity.getPersonGroupList().get(0).getGroupItemList().get(0).isExistBookExtraPackage()  // 无加项包
                && !entity.isHasCjOptionList()// 无CJ选项列表
        ) {// 无选择逻辑，直接走到选日期
            // The single group and person codes are stored on bookInfo first, because writeGroup
            // builds its request from bookInfo rather than from its parameters.
            bookInfo.setGroupName(entity.getPersonGroupList().get(0).getGroupItemList().get(0).getGroupName());
            bookInfo.setGroupCode(entity.getPersonGroupList().get(0).getGroupItemList().get(0).getGroupCode());
            bookInfo.setPersonCode(entity.getPersonGroupList().get(0).getPersonGroupCode());
            bookInfo.setPersonGroupName(entity.getPersonGroupList().get(0).getPersonGroupName());
            String groupCode = entity.getPersonGroupList().get(0).getGroupItemList().get(0).getGroupCode();
            String personCode = entity.getPersonGroupList().get(0).getPersonGroupCode();
            writeGroup(groupCode, personCode);
        } else {// 有选择逻辑，走到组套选择
            // Any choice left to make sends the person groups, with bookInfo attached, to set-meal
            // selection.
            Intent intent = new Intent(this, BookSelectCheckupSetmealActivity.class);
            intent.putExtra("key_data", (Serializable) entity.getPersonGroupList());
            Bundle extras = new Bundle();
            extras.putSerializable("BookInfoEntity", bookInfo);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    /**
     * Ids, mobile, city, name, order and recordId come from the current record. Ethnic code, birth
     * date, sex and marital status come from the edited screen state. sglcheckId and the CJ option
     * list come from the server response.
     */
    private void fillBookInfo(BookItemOptionEntity entity) {
        // 读取当前选中体检人的信息
        String checkUserIdType = personInfoList.get(index).getCheckUserIdType();
        String checkUserIdNo = personInfoList.get(index).getCheckUserIdNo();

        String checkUserMobile = personInfoList.get(index).getCheckUserMobile();
        String checkCityId = personInfoList.get(index).getCheckCityId();
        String checkCityName = personInfoList.get(index).getCheckCityName();
        String checkUserName = personInfoList.get(index).getCheckUserName();

        String orderType = personInfoList.get(index).getOrderType();
        String orderCode = personInfoList.get(index).getOrderCode();
        String recordId = personInfoList.get(index).getRecordId();
        bookInfo.setCheckUserIdType(checkUserIdType);
        bookInfo.setRecordId(recordId);
        bookInfo.setOrderType(orderType);
        bookInfo.setOrderCode(orderCode);
        bookInfo.setCheckUserIdNo(checkUserIdNo);
        bookInfo.setCheckUserMobile(TextUtils.isEmpty(checkUserMobile) ? UserEntity.getInstance().getmNumber() : checkUserMobile);
        bookInfo.setCheckUserName(checkUserName);
        bookInfo.setCheckCityId(checkCityId);
        bookInfo.setCheckCityName(checkCityName);
        bookInfo.setSglcheckId(entity.getSglcheckId());

        bookInfo.setEthnic(ethnicCode);
        bookInfo.setCheckUserBirthdate(birthDate);
        bookInfo.setCheckUserSex(sex);
        bookInfo.setIsMarry(maritalStatus);

        bookInfo.setCjOptionList(entity.getCjOptionList());
        // The flag is only cleared here, and only in the one-group, one-set, no-extra-package
        // case. Unlike handleItemOptions, this ignores CJ options. Otherwise the value bookInfo
        // already holds is left unchanged.
        if (entity.isPersonGroupOnly()// 只有一个人员分组
                && entity.getPersonGroupList().get(0).isGroupItemOnly()// 只有一个组套
                && !entity.getPersonGroupList().get(0).getGroupItemList().get(0).isExistBookExtraPackage()) {// 无加项包
            bookInfo.setHasCMExtralPackage(false);
        }

    }


    /**
     * 体检者信息填写+选择组套并提交
     */
    private void writeGroup(final String groupCode, final String personCode) {
        // Every request field except userId is read from bookInfo, so handleItemOptions must set
        // sglcheckId, city, group and person codes on it first.
        BookWriteGroupEntity entity = new BookWriteGroupEntity();
        entity.setUserId(UserEntity.getInstance().getUserId());
        entity.setSglcheckId(bookInfo.getSglcheckId());
        entity.setCheckCityId(bookInfo.getCheckCityId());
        entity.setGroupCode(bookInfo.getGroupCode());
        entity.setPersonCode(bookInfo.getPersonCode());
        showLoadingDialog();
        JjkApi.getInstance().queryCheckUnitItems(entity, this, new ApiCallback<CheckUnitEntity.CheckUnitItemResult>() {
            @Override
            public void onSuccess(CheckUnitEntity.CheckUnitItemResult response) {
                hideLoadingDialog();
                // A successful result hands the check units to the date screen. A failed one logs
                // a fail event and shows the server message.
                if (response.isSuccess() && response.getJjk_result() != null) {
                    EventUtil.onEventKeyValue(BookCheckupInfoActivity.this, "test_reserve_step_writeGroup", "state", "success");
                    List<CheckUnitEntity> entityList = response.getJjk_result();
                    openSelectDate(entityList);
                } else {
                    EventUtil.onEventKeyValue(BookCheckupInfoActivity.this, "test_reserve_step_writeGroup", "state", "fail");
                    ToastUtil.showShortToast(response.jjk_resultMsg);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 打开预约时间选日期
     */
    private void openSelectDate(List<CheckUnitEntity> entityList) {
        // The date screen gets the check units under key_data and book_status "1", the same extras
        // BookCJExtraPackageListActivity sends it.
        Intent intent = new Intent(this, BookSelectDateActivity.class);
        intent.putExtra("key_data", (Serializable) entityList);
        intent.putExtra("book_status", "1");
        Bundle extras = new Bundle();
        extras.putSerializable("BookInfoEntity", bookInfo);
        intent.putExtras(extras);
        startActivity(intent);
    }


}
