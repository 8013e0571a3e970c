/*
 * Collects the health-check details of one person on an order, starting from records passed in the
 * intent, and submits them to start a booking. The selected record fills the editable fields and
 * labels; pickers started for a result change those fields; the submit button validates them and
 * sends them with the record's fixed data through ApiClient.writePersonInfo. The reply decides the
 * next screen: a single fixed package goes straight to writeGroup and then the date screen, and
 * anything else opens the package selection screen. bookInfo is filled along the way and passed on
 * to each next screen.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.entity.BookInfoEntity;
import com.brarilin.entity.BookItemOptionEntity;
import com.brarilin.entity.BookPersonInfoEntity;
import com.brarilin.entity.BookWriteGroupEntity;
import com.brarilin.entity.CheckUnitEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.IdCardUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.usercenter.datepicker.DatePickerCallback;
import com.brarilin.ui.usercenter.datepicker.DatePickerUtils;
import com.brarilin.ui.usercenterex.UCenterMenuActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 填写个检人信息
 */
public class BookCheckupInfoActivity extends BaseBookActivity {

    /**
     * These fields are assigned by the generated binder during ButterKnife.bind and nulled by
     * unbind, so they can only be used between onCreate and onDestroy.
     */
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.tv_branch)
    TextView tvBranch;
    @Bind(R.id.ll_branch)
    LinearLayout llBranch;

    @Bind(R.id.tv_birthday)
    TextView tvBirthday;

    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;

    @Bind(R.id.tv_marital_status)
    TextView tvMaritalStatus;

    @Bind(R.id.tv_race)
    TextView tvRace;
    @Bind(R.id.ll_race)
    LinearLayout llRace;

    /**
     * These fields hold the selected person's editable values; loadSelectedPerson overwrites them,
     * the pickers change them, and submitPersonInfo and fillBookInfo read them.
     */
    private String company; //公司名称
    private String orderCode; //订单号
    private String orderType; //订单类型
    private String checkUserIdType;
    private String checkUserIdNo;
    private String birthDate;//出生日期
    private String sex;//1.男 2.女
    private String maritalStatus;//1.已婚 2.未婚
    private String ethnicCode;//民族

    /**
     * Comes from the "key_data" extra; it must be non-null and non-empty because initViews reads
     * its size and loadSelectedPerson reads the element at selectedIndex.
     */
    private List<BookPersonInfoEntity> checkupPersons;
    /**
     * An index into checkupPersons; it starts at 0 and is replaced by the company picker's result.
     */
    private int selectedIndex;//当前选中的个检人
    /**
     * Filled by fillBookInfo and handleOptionResult and handed to the next booking screen as the
     * "BookInfoEntity" extra.
     */
    private BookInfoEntity bookInfo;//预定信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_checkup_info);

        // Binding must come before initViews, which writes to the bound views and replaces the
        // llBranch listener that the binder installs.
        ButterKnife.bind(this);
        checkupPersons = (List<BookPersonInfoEntity>) getIntent().getSerializableExtra("key_data");
        bookInfo = (BookInfoEntity) getIntent().getSerializableExtra("BookInfoEntity");
        // The index must be set before initViews, because initViews ends with loadSelectedPerson
        // reading it.
        resetSelectedIndex();

        initViews();
    }

    private void resetSelectedIndex() {
        selectedIndex = 0;
    }

    /**
     * Reloads every field from the chosen record, so any edits made for the previous person are
     * discarded when the company changes.
     */
    private void loadSelectedPerson() {
        company = checkupPersons.get(selectedIndex).getCompany();
        orderCode = checkupPersons.get(selectedIndex).getOrderCode();
        orderType = checkupPersons.get(selectedIndex).getOrderType();
        checkUserIdType = checkupPersons.get(selectedIndex).getCheckUserIdType();
        checkUserIdNo = checkupPersons.get(selectedIndex).getCheckUserIdNo();
        sex = checkupPersons.get(selectedIndex).getSex();
        maritalStatus = checkupPersons.get(selectedIndex).getIsMarry();
        ethnicCode = checkupPersons.get(selectedIndex).getEthinc();
        // TextUtils.isEmpty is true for null as well, so ethnicCode is never null after this point
        // and the switch in getEthnicName cannot receive null from here.
        if (TextUtils.isEmpty(ethnicCode)) {
            ethnicCode = "03";
        }
        birthDate = checkupPersons.get(selectedIndex).getBirthDate();
        // Sex and birth date are filled from the ID number only when the ID type is "01" and
        // IdCardUtils accepts the number, and only for values the record left empty, so stored
        // values win.
        if (!TextUtils.isEmpty(checkUserIdType) &&
                checkUserIdType.equals("01") &&
                !TextUtils.isEmpty(checkUserIdNo) &&
                IdCardUtils.isValidIdCard(checkUserIdNo)) {
            if (TextUtils.isEmpty(sex)) {
                sex = IdCardUtils.getSexFromIdCard(checkUserIdNo);
            }
            if (TextUtils.isEmpty(birthDate)) {
                birthDate = IdCardUtils.getBirthdayFromIdCard(checkUserIdNo);
            }
        }

        // A missing birth date shows as empty text here; submit then blocks until the birthday
        // picker sets one.
        tvBranch.setText(company);
        tvBirthday.setText(birthDate);
        tvSex.setText(LoadingUtils.getSexText(sex));
        tvMaritalStatus.setText(LoadingUtils.getMaritalText(maritalStatus));
        tvRace.setText(getEthnicName(ethnicCode));
    }

    private void initViews() {
        tvTopviewTitle.setText("个人体检信息");
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);

        // With a single person there is nothing to switch to, so the arrow drawable is removed and
        // the binder's click listener on llBranch is cleared.
        if (checkupPersons.size() == 1) {
            tvBranch.setCompoundDrawables(null, null, null, null);
            llBranch.setOnClickListener(null);
        }

        loadSelectedPerson();
    }


    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy nulls the view fields while the activity is still
        // intact.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @OnClick({R.id.tv_finish, R.id.ll_birthday, R.id.ll_sex, R.id.ll_marital_status, R.id.ll_race, R.id.ll_branch, R.id.sumbit_tv})
    public void onClick(View view) {
        // Request codes 2 to 5 started here are matched in onActivityResult to the sex, marital,
        // ethnic and company results.
        switch (view.getId()) {
            case R.id.tv_finish:
                quitBooking();
                break;
            case R.id.ll_birthday: {
                // An empty date from the picker is ignored, so the previous birth date stays.
                DatePickerUtils.showDatePicker(BookCheckupInfoActivity.this, new DatePickerCallback() {
                    @Override
                    public void onDateSelected(String date) {
                        if (!TextUtils.isEmpty(date)) {
                            birthDate = date;
                            tvBirthday.setText(birthDate);
                        }
                    }
                });
            }
            break;
            case R.id.ll_sex: {
                Intent intent = new Intent(this, UCenterMenuActivity.class);
                // The menu gets the array's labels, and the chosen label comes back in
                // EXTRA_VALUE.
                ArrayList<String> stringArrayList = new ArrayList<String>(Arrays.asList(
                        getResources().getStringArray(R.array.sex_array)));
                intent.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, stringArrayList);
                startActivityForResult(intent, 2);
            }
            break;
            case R.id.ll_marital_status: {
                Intent intent = new Intent(this, UCenterMenuActivity.class);
                ArrayList<String> stringArrayList = new ArrayList<String>(Arrays.asList(
                        getResources().getStringArray(R.array.isMarry)));
                intent.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, stringArrayList);
                startActivityForResult(intent, 3);
            }
            break;
            case R.id.ll_race: {
                Intent intent = new Intent(this, UCenterMenuActivity.class);
                ArrayList<String> stringArrayList = new ArrayList<String>(Arrays.asList(
                        getResources().getStringArray(R.array.ethnic)));
                intent.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, stringArrayList);
                startActivityForResult(intent, 4);
            }
            break;
            case R.id.ll_branch: {
                // The company list is built in checkupPersons order, so the index returned by the
                // picker is used directly as a position in checkupPersons; with companies [A, B],
                // a result of 1 selects B's record.
                List<String> companySource = getCompanyList();
                Intent companyIntent = new Intent(this, CompanyPickerActivity.class);
                companyIntent.putExtra("key_data", (Serializable) companySource);
                startActivityForResult(companyIntent, 5);
            }
            break;
            case R.id.sumbit_tv:
                // Checks run in order and only the first missing value is shown; ethnicCode is not
                // checked because loadSelectedPerson defaults it to "03".
                if (TextUtils.isEmpty(birthDate)) {
                    ToastUtils.showToast(this, "生日不能为空");
                } else if (TextUtils.isEmpty(sex)) {
                    ToastUtils.showToast(this, "请选择性别");
                } else if (TextUtils.isEmpty(maritalStatus)) {
                    ToastUtils.showToast(this, "请选择婚否");
                } else {
                    submitPersonInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (2 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                String sexString = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
                // Any label other than "男" becomes "2", and any marital label other than "已婚"
                // becomes "2" below.
                if (sexString.equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                tvSex.setText(sexString);
            }
        } else if (3 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                String maritalString = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
                if (maritalString.equals("已婚")) {
                    maritalStatus = "1";
                } else {
                    maritalStatus = "2";
                }
                tvMaritalStatus.setText(maritalString);
            }
        } else if (4 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                int position = data.getIntExtra(UCenterMenuActivity.EXTRA_POSITION, 0);
                // The 0-based menu position becomes a 1-based, two-digit code: position 0 gives
                // "01", position 3 gives "04", position 11 gives "12".
                ethnicCode = (position + 1 < 10 ? "0" : "") + (position + 1);
                tvRace.setText(getEthnicName(String.valueOf(ethnicCode)));
            }
        } else if (5 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing "index" extra falls back to 0, which selects the first person.
                selectedIndex = data.getIntExtra("index", 0);
                loadSelectedPerson();
            }
        }
    }

    /**
     * Maps codes "01" to "04" onto the first four entries of R.array.ethnic; any other code keeps
     * the default ethnic[2], the same as "03". The array must have at least four entries.
     */
    private String getEthnicName(String code) {//"01","02","03","04"
        int position = 2;
        String ethnic[] = getResources().getStringArray(R.array.ethnic);
        String result = ethnic[position];
        switch (code) {
            case "01":
                result = ethnic[0];
                break;
            case "02":
                result = ethnic[1];
                break;
            case "03":
                result = ethnic[2];
                break;
            case "04":
                result = ethnic[3];
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * One entry per person, which keeps each company's list position equal to its person's index.
     */
    private List<String> getCompanyList() {
        List<String> companys = new ArrayList<>();
        for (int i = 0; i < checkupPersons.size(); i++) {
            companys.add(checkupPersons.get(i).getCompany());
        }
        return companys;
    }

    //填写个检人信息
    private void submitPersonInfo() {
        // The name, ID, mobile and city come from the selected person's record.
        String userid = UserEntity.getInstance().getUserId();
        // The order type and code come from the fields set by loadSelectedPerson, while sex, birth
        // date, marital status and ethnic code carry the user's edits.
        String orderType = this.orderType;
        String orderCode = this.orderCode;
        String sglcheckId = checkupPersons.get(selectedIndex).getSglcheckId();
        String checkUserName = checkupPersons.get(selectedIndex).getCheckUserName();

        String checkUserIdType = checkupPersons.get(selectedIndex).getCheckUserIdType();
        String checkUserIdNo = checkupPersons.get(selectedIndex).getCheckUserIdNo();
        String checkUserMobile = checkupPersons.get(selectedIndex).getCheckUserMobile();
        // A record without a mobile number uses the logged-in user's number, and fillBookInfo
        // applies the same fallback.
        if (TextUtils.isEmpty(checkUserMobile)) {
            checkUserMobile = UserEntity.getInstance().getmNumber();
        }
        String checkCityId = checkupPersons.get(selectedIndex).getCheckCityId();


        // The loading dialog shown here is dismissed by each of resultListener's three callbacks.
        LoadingUtils.showLoading(this, "");
        ApiClient.getInstance().writePersonInfo(userid, orderType, orderCode, sglcheckId, checkUserName,
                checkUserIdType, checkUserIdNo, sex, birthDate, maritalStatus, checkUserMobile,
                checkCityId, ethnicCode, resultListener);
    }

    /**
     * Created once with the activity and reused by every submit; its success path goes on to
     * handleOptionResult.
     */
    private ResponseCallback2 resultListener = new ResponseCallback2() {
        @Override
        public void onSuccess(String response) {
            LoadingUtils.dismissLoading();
            // An empty response only dismisses the loading dialog, without a message or tracking
            // event.
            if (!TextUtils.isEmpty(response)) {
                Gson gson = new Gson();
                BookItemOptionEntity.BookItemOptionResult bookItemOptionResult =
                        gson.fromJson(response, BookItemOptionEntity.BookItemOptionResult.class);
                // A result counts as success only if the flag is set and the payload is non-null;
                // otherwise the server's jjk_resultMsg is shown as a toast.
                if (bookItemOptionResult.isSuccess() && bookItemOptionResult.getJjk_result() != null) {
                    EventTracker.trackEvent(BookCheckupInfoActivity.this, "test_reserve_step_writePersonInfo", "state", "success");
                    BookItemOptionEntity bookItemOptionEntity =
                            bookItemOptionResult.getJjk_result();
                    handleOptionResult(bookItemOptionEntity);
                } else {
                    EventTracker.trackEvent(BookCheckupInfoActivity.this, "test_reserve_step_writePersonInfo", "state", "fail");
                    ToastUtils.showToast(BookCheckupInfoActivity.this, bookItemOptionResult.jjk_resultMsg);
                }
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            // Failures and errors only close the loading dialog, leaving the user on this screen
            // to submit again.
            LoadingUtils.dismissLoading();
        }

        @Override
        public void onError() {
            LoadingUtils.dismissLoading();
        }
    };

    //处理填写个人信息返回的套餐信息
    private void handleOptionResult(BookItemOptionEntity optionEntity) {
        // bookInfo has to be filled first, because requestWriteGroup reads the sglcheck id and
        // city id from it.
        fillBookInfo(optionEntity);
        // The shortcut applies only when there is exactly one person group with exactly one group
        // item, that item has no extra package, and there are no Cj options; then nothing is left
        // for the user to choose.
        if (optionEntity.isPersonGroupOnly() &&
                optionEntity.getPersonGroupList().get(0).isGroupItemOnly() &&
                !optionEntity.getPersonGroupList().get(0).getGroupItemList().get(0).isExistBookExtraPackage() &&
                !optionEntity.isHasCjOptionList()) {

            // The group and person codes must be stored in bookInfo before requestWriteGroup runs,
            // because it reads them from bookInfo.
            bookInfo.setGroupName(optionEntity.getPersonGroupList().get(0).getGroupItemList().get(0).getGroupName());
            bookInfo.setGroupCode(optionEntity.getPersonGroupList().get(0).getGroupItemList().get(0).getGroupCode());
            bookInfo.setPersonCode(optionEntity.getPersonGroupList().get(0).getPersonGroupCode());
            bookInfo.setPersonGroupName(optionEntity.getPersonGroupList().get(0).getPersonGroupName());

            requestWriteGroup(optionEntity.getPersonGroupList().get(0).getGroupItemList().get(0).getGroupCode(),
                    optionEntity.getPersonGroupList().get(0).getPersonGroupCode());
        } else {
            // Any other shape of reply sends the whole person group list to the package selection
            // screen together with the partly filled bookInfo.
            Intent intent = new Intent(this, BookSelectCheckupSetmealActivity.class);
            intent.putExtra("key_data", (Serializable) optionEntity.getPersonGroupList());
            Bundle bundle = new Bundle();
            bundle.putSerializable("BookInfoEntity", bookInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Copies the fixed identity fields from the selected record and the editable fields from this
     * activity into bookInfo.
     */
    private void fillBookInfo(BookItemOptionEntity optionEntity) {
        String checkUserIdType = checkupPersons.get(selectedIndex).getCheckUserIdType();
        String checkUserIdNo = checkupPersons.get(selectedIndex).getCheckUserIdNo();
        String checkUserMobile = checkupPersons.get(selectedIndex).getCheckUserMobile();
        String checkCityId = checkupPersons.get(selectedIndex).getCheckCityId();
        String checkCityName = checkupPersons.get(selectedIndex).getCheckCityName();
        String checkUserName = checkupPersons.get(selectedIndex).getCheckUserName();
        String orderType = checkupPersons.get(selectedIndex).getOrderType();
        String orderCode = checkupPersons.get(selectedIndex).getOrderCode();
        String recordId = checkupPersons.get(selectedIndex).getRecordId();

        bookInfo.setCheckUserIdType(checkUserIdType);
        bookInfo.setRecordId(recordId);
        bookInfo.setOrderType(orderType);
        bookInfo.setOrderCode(orderCode);
        bookInfo.setCheckUserIdNo(checkUserIdNo);
        bookInfo.setCheckUserMobile(TextUtils.isEmpty(checkUserMobile) ?
                UserEntity.getInstance().getmNumber() : checkUserMobile);
        bookInfo.setCheckUserName(checkUserName);
        bookInfo.setCheckCityId(checkCityId);
        bookInfo.setCheckCityName(checkCityName);
        // The sglcheck id is taken from the server reply, not from the person record.
        bookInfo.setSglcheckId(optionEntity.getSglcheckId());
        bookInfo.setEthnic(ethnicCode);
        bookInfo.setCheckUserBirthdate(birthDate);
        bookInfo.setCheckUserSex(sex);
        bookInfo.setIsMarry(maritalStatus);
        bookInfo.setCjOptionList(optionEntity.getCjOptionList());

        // Same single-package test as handleOptionResult, without the Cj option check; in every
        // other case bookInfo keeps whatever extra-package flag it already had.
        if (optionEntity.isPersonGroupOnly() &&
                optionEntity.getPersonGroupList().get(0).isGroupItemOnly() &&
                !optionEntity.getPersonGroupList().get(0).getGroupItemList().get(0).isExistBookExtraPackage()) {
            bookInfo.setHasCMExtralPackage(false);
        }
    }


    //提交所选组合
    private void requestWriteGroup(String groupCode, String personGroupCode) {
        // The request body is built from bookInfo, which handleOptionResult filled just before
        // this call.
        BookWriteGroupEntity bookWriteGroupEntity = new BookWriteGroupEntity();
        bookWriteGroupEntity.setUserId(UserEntity.getInstance().getUserId());
        bookWriteGroupEntity.setSglcheckId(bookInfo.getSglcheckId());
        bookWriteGroupEntity.setCheckCityId(bookInfo.getCheckCityId());
        bookWriteGroupEntity.setGroupCode(bookInfo.getGroupCode());
        bookWriteGroupEntity.setPersonCode(bookInfo.getPersonCode());

        LoadingUtils.showLoading(this, "");
        ApiClient.getInstance().writeGroup(this, bookWriteGroupEntity, new ResponseCallback2() {
            @Override
            public void onSuccess(String response) {
                LoadingUtils.dismissLoading();
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    CheckUnitEntity.CheckUnitItemResult checkUnitItemResult =
                            gson.fromJson(response, CheckUnitEntity.CheckUnitItemResult.class);
                    // On success the returned check units go to the date screen; on failure the
                    // server message is shown and the user stays here.
                    if (checkUnitItemResult.isSuccess() && checkUnitItemResult.getJjk_result() != null) {
                        EventTracker.trackEvent(BookCheckupInfoActivity.this, "test_reserve_step_writeGroup", "state", "success");
                        List<CheckUnitEntity> checkUnitEntities = checkUnitItemResult.getJjk_result();
                        openDateSelect(checkUnitEntities);//打开检查单位预约日期处理界面
                    } else {
                        EventTracker.trackEvent(BookCheckupInfoActivity.this, "test_reserve_step_writeGroup", "state", "fail");
                        ToastUtils.showToast(BookCheckupInfoActivity.this, checkUnitItemResult.jjk_resultMsg);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingUtils.dismissLoading();
            }

            @Override
            public void onError() {
                LoadingUtils.dismissLoading();
            }
        });


    }

    /**
     * The check units go in "key_data" and bookInfo in "BookInfoEntity", together with
     * "book_status" set to "1".
     */
    private void openDateSelect(List<CheckUnitEntity> checkUnitEntities) {
        Intent intent = new Intent(this, BookSelectDateActivity.class);
        intent.putExtra("key_data", (Serializable) checkUnitEntities);
        intent.putExtra("book_status", "1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("BookInfoEntity", bookInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
