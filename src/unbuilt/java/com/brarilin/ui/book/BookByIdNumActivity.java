/*
 * Booking form that collects the examinee's name, ID type and number, mobile number, sex, marital
 * status, birthday, ethnicity and city, then submits them and opens date selection. onCreate
 * copies a BookCheckupEntity from the "key_data" extra into fields, then shows them. The picker
 * rows open UCenterMenuActivity or BookCityPickerActivity with request codes 1 to 5, and
 * onActivityResult writes the chosen codes back into fields. Submission validates the form, calls
 * writePersonInfo and stores the reply in bookInfo. For some replies it then calls writeGroup,
 * whose success opens BookSelectDateActivity. The code fields are what gets sent; the text views
 * only show names.
 */
package com.brarilin.ui.book;

import android.app.Activity;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.entity.BookCheckupEntity;
import com.brarilin.entity.BookCityEntity;
import com.brarilin.entity.BookInfoEntity;
import com.brarilin.entity.BookItemOptionEntity;
import com.brarilin.entity.BookWriteGroupEntity;
import com.brarilin.entity.CheckUnitEntity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.PhoneUtils;
import com.brarilin.middleware.utils.IdCardUtils;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.widgets.FamilyMemberPicker;
import com.brarilin.ui.usercenter.datepicker.DatePickerCallback;
import com.brarilin.ui.usercenter.datepicker.DatePickerUtils;
import com.brarilin.ui.usercenterex.UCenterMenuActivity;
import com.sensorsdata.analytics.android.sdk.aop.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the picker listener so that FamilyMemberPicker can call onMemberSelected, which
 * refills the form from a chosen family member.
 */
public class BookByIdNumActivity extends BaseBookActivity implements FamilyMemberPicker.OnMemberSelectListener {

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.idcard_et)
    EditText idcardEt;
    @Bind(R.id.mobile_et)
    EditText mobileEt;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.ll_birthday)
    LinearLayout llBirthday;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_ismarry)
    TextView tvIsmarry;
    @Bind(R.id.ll_ismarry)
    LinearLayout llIsmarry;
    @Bind(R.id.tv_race)
    TextView tvRace;
    @Bind(R.id.ll_race)
    LinearLayout llRace;
    @Bind(R.id.sumbit_tv)
    TextView sumbitTv;
    @Bind(R.id.tv_idType)
    TextView tvIdType;
    @Bind(R.id.ll_idType)
    LinearLayout llIdType;
    /**
     * cityId and cityName are used as a pair. Both must be non-empty to submit, and either one
     * being empty makes initViews fall back to a default city.
     */
    private String cityId;
    private String cityName;
    /**
     * Null when the starting intent has no "key_data" extra. Each use checks for null, except the
     * else branch in initViews, which is only reached after loadIntentData copied a city from it.
     */
    private BookCheckupEntity checkupInfo;
    /**
     * Created empty in loadIntentData. It is filled only after writePersonInfo succeeds, then
     * passed on to the date screen.
     */
    private BookInfoEntity bookInfo;
    private String recordId;
    private String orderCode;
    /**
     * An order type of "3" locks the name and city and makes saveBookInfo always call writeGroup.
     */
    private String orderType;
    @Bind(R.id.select_family_member_iv)
    ImageView IvSelectFamilyMember;
    private FamilyMemberPicker memberPicker;//家庭成员选择控件

    /**
     * Describes onClick for the click tracking aspect. It is built once in the static initializer,
     * before any instance can receive a click.
     */
    private static JoinPoint.StaticPart onClickJoinPointStaticPart;

    /**
     * 证件类型代码
     */
    private String idType = "01";
    /**
     * 证件编号
     */
    private String idNo;
    /**
     * 联系方式
     */
    private String mobileNumber;
    /**
     * 姓名
     */
    private String userName;
    /**
     * 性别
     */
    private String sex;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 婚否
     */
    private String isMarry;
    /**
     * 民族编号
     */
    private String ethnicCode = "03";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_by_idnum);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent. loadIntentData and initViews
        // both handle that case.
        checkupInfo = (BookCheckupEntity) getIntent().getSerializableExtra("key_data");
        // Order matters: loadIntentData fills the fields that initViews and fillFormFields then
        // display.
        loadIntentData();
        initViews();
    }

    /**
     * 加载上一页传过来的信息
     */
    private void loadIntentData() {
        bookInfo = new BookInfoEntity();
        if (checkupInfo != null) {
            // sex may arrive as a name or as a code. "男" becomes "1" and "女" becomes "2"; any
            // other value, such as an existing "1", is kept unchanged.
            sex = checkupInfo.getCheckUserSex();
            if("男".equalsIgnoreCase(sex)){
                sex = "1" ;
            }else if("女".equalsIgnoreCase(sex)){
                sex = "2" ;
            }
            orderType = checkupInfo.getOrderType();
            orderCode = checkupInfo.getOrderCode();
            mobileNumber = checkupInfo.getCheckUserMobile();
            userName = checkupInfo.getCheckUserName();
            recordId = checkupInfo.getRecordId();
            cityId = checkupInfo.getCheckCityId();
            cityName = checkupInfo.getCheckCityName();
            isMarry = checkupInfo.getIsMarry();
            // The ID number is copied only together with a non-empty type. A number without a type
            // is ignored, and idType stays "01".
            if(!TextUtils.isEmpty(checkupInfo.getCheckUserIdType())){
                idType = checkupInfo.getCheckUserIdType();
                idNo = checkupInfo.getCheckUserIdNo();
            }
        }
    }

    private void initViews() {
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.GONE);
        tvTopviewTitle.setText(getResources().getString(R.string.book_fragment));
        // For an order of type "3" that already has a name, the name cannot be edited and the
        // family member icon is hidden, so the examinee cannot be changed.
        if (checkupInfo != null && !TextUtils.isEmpty(checkupInfo.getCheckUserName()) && "3".equals(checkupInfo.getOrderType())) {
            IvSelectFamilyMember.setVisibility(View.GONE);
            nameEt.setFocusableInTouchMode(false);
            nameEt.setFocusable(false);
            nameEt.setEnabled(false);
        }
        // The watcher is added before fillFormFields sets idcardEt's text. A prefilled ID number
        // therefore also fills the birthday when idType is "01".
        idcardEt.addTextChangedListener(birthdayWatcher);

        // With no city from the intent, the first entry of AppService's cached list is used. If
        // that list is null or empty, the city stays unset and submitForm will ask for one.
        if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(cityName)) {
            List<BookCityEntity> arrs = AppService.getInstance().getCityList();
            if (arrs != null && arrs.size() > 0) {
                BookCityEntity cityEntity = arrs.get(0);
                tvCity.setText(cityEntity.getCheckCityName());
                cityName = cityEntity.getCheckCityName();
                cityId = cityEntity.getCheckCityId();
            }
        } else {
            // checkupInfo is non-null here, because the city fields can only be non-empty at this
            // point if loadIntentData copied them. For type "3" orders the city text loses its
            // drawables and its own click listener.
            if ("3".equalsIgnoreCase(checkupInfo.getOrderType())) {
                tvCity.setCompoundDrawables(null, null, null, null);
                tvCity.setOnClickListener(null);
            }


            tvCity.setText(cityName + "");
        }
        fillFormFields();
    }

    /**
     * 填写表单的输入项
     */
    private void fillFormFields() {
        if (!TextUtils.isEmpty(idType)) {
            tvIdType.setText(getIdTypeName(idType));
        }
        if (!TextUtils.isEmpty(idNo)) {
            idcardEt.setText(idNo);
        }
        // An empty mobile number falls back to the logged-in user's number.
        if (!TextUtils.isEmpty(mobileNumber)) {
            mobileEt.setText(mobileNumber);
        }else{
            mobileEt.setText(UserEntity.getInstance().getmNumber());
        }
        if (!TextUtils.isEmpty(userName)) {
            nameEt.setText(userName);
        }
        // An empty sex clears the text, so picking a family member with no sex does not leave the
        // previous member's value showing.
        if (!TextUtils.isEmpty(sex)) {
            tvSex.setText(LoadingUtils.getSexName(sex));
        } else {
            tvSex.setText("");
        }
        // Unlike sex, an empty marital status leaves the existing text in place.
        if (!TextUtils.isEmpty(isMarry)) {
            tvIsmarry.setText(LoadingUtils.getMarryStatusName(isMarry));
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    /**
     * After every edit of the ID field, while idType is "01", the birthday is re-derived from the
     * current text and shown. This runs even for partial input, and it overwrites a birthday
     * chosen with the date picker.
     */
    private TextWatcher birthdayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (idType.equals("01")) {
                String bir = IdCardUtils.getBirthday(s.toString());
                birthday = bir;
                tvBirthday.setText(birthday);
            }
        }
    };

    static {
        // Runs once when the class loads, so the static join point exists before any onClick call.
        initJoinPoints();
    }

    /**
     * 初始化点击埋点切面所用的静态连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BookByIdNumActivity.java", BookByIdNumActivity.class);
        // The signature describes a public onClick taking one View named "view" and returning
        // void, matching the method below.
        onClickJoinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brarilin.ui.book.BookByIdNumActivity", "android.view.View", "view", "", "void"), 256);
    }

    @OnClick({R.id.ll_city, R.id.ll_birthday, R.id.ll_sex, R.id.ll_ismarry, R.id.ll_race, R.id.sumbit_tv, R.id.tv_finish, R.id.ll_idType, R.id.select_family_member_iv})
    public void onClick(View view) {
        // One join point is built per click, carrying this activity and the clicked view. The
        // finally block passes it to the analytics aspect, so tracking runs even if a branch
        // throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPointStaticPart, this, this, view);
        try {
            switch (view.getId()) {
                // Request codes are 1 for city, 2 for sex, 3 for marital status, 4 for ethnicity
                // and 5 for ID type. onActivityResult branches on these.
                case R.id.ll_idType:
                    Intent i = new Intent(BookByIdNumActivity.this, UCenterMenuActivity.class);
                    // The order of report_id_types defines the codes. Position p comes back as "0"
                    // + (p + 1), and getIdTypeName reads the same order in reverse.
                    ArrayList idTypes = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.report_id_types)));
                    i.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, idTypes);
                    startActivityForResult(i, 5);
                    break;

                case R.id.select_family_member_iv: //选择家庭成员
                    // The picker is created once and reused. The member list is reloaded from
                    // UserEntity on every open, so changes to the family list show up.
                    if (memberPicker == null) {
                        memberPicker = new FamilyMemberPicker(BookByIdNumActivity.this);
                        memberPicker.setOnMemberSelectListener(this);
                    }
                    ArrayList<LoginEntity.MemberEntity> members = UserEntity.getInstance().getFamilyMembers();
                    memberPicker.setMembers(members);
                    memberPicker.show(IvSelectFamilyMember);
                    break;
                case R.id.ll_city:
                    startActivityForResult(new Intent(BookByIdNumActivity.this, BookCityPickerActivity.class), 1);
                    break;
                case R.id.ll_birthday:
                    DatePickerUtils.showDatePicker(BookByIdNumActivity.this, new DatePickerCallback() {
                        @Override
                        public void onDateSelected(String time) {
                            // An empty result leaves the previous birthday in place.
                            if (!TextUtils.isEmpty(time)) {
                                birthday = time;
                                tvBirthday.setText(birthday);
                            }
                        }
                    });

                    break;
                case R.id.ll_sex:
                    Intent intentS = new Intent(BookByIdNumActivity.this, UCenterMenuActivity.class);
                    ArrayList idTypesS = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.sex_array)));
                    intentS.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, idTypesS);
                    startActivityForResult(intentS, 2);
                    break;
                case R.id.ll_ismarry:
                    Intent intentM = new Intent(BookByIdNumActivity.this, UCenterMenuActivity.class);
                    ArrayList idTypesM = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.isMarry)));
                    intentM.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, idTypesM);
                    startActivityForResult(intentM, 3);
                    break;
                case R.id.ll_race:
                    Intent intentE = new Intent(BookByIdNumActivity.this, UCenterMenuActivity.class);
                    ArrayList idTypesE = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.ethnic)));
                    intentE.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, idTypesE);
                    startActivityForResult(intentE, 4);
                    break;
                case R.id.sumbit_tv:
                    submitForm();
                    break;
                case R.id.tv_finish:
                    exitBooking();
                    break;

            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city is updated only on RESULT_OK with data present. The picker returns a
        // BookCityEntity under BookCityPickerActivity.TAG.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                BookCityEntity cityEntity = (BookCityEntity) data.getSerializableExtra(BookCityPickerActivity.TAG);
                cityId = cityEntity.getCheckCityId();
                cityName = cityEntity.getCheckCityName();
                tvCity.setText(cityName);
            }

        } else if (2 == requestCode) {
            // -1 is the value of Activity.RESULT_OK.
            if (resultCode == -1 && data != null) {
                String sex_name = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
                // Only "男" gives "1"; any other returned name gives "2".
                if (sex_name.equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                tvSex.setText(sex_name);
            }
        } else if (3 == requestCode) {
            if (resultCode == -1 && data != null) {
                String marry_name = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
                // "已婚" gives "1"; any other returned name gives "2".
                if (marry_name.equals("已婚")) {
                    isMarry = "1";
                } else {
                    isMarry = "2";
                }
                tvIsmarry.setText(marry_name);
            }
        } else if (4 == requestCode) {
            if (resultCode == -1 && data != null) {
                String ethnic_name = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
                // A missing position defaults to 0, which selectEthnic maps to "01". selectEthnic
                // stores the code in ethnicCode.
                int ethnic = data.getIntExtra(UCenterMenuActivity.EXTRA_POSITION, 0);
                selectEthnic(ethnic);
                tvRace.setText(ethnic_name);
            }
        } else if (5 == requestCode) {
            if (resultCode == -1 && data != null) {
                String idtypeName = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
                int position = data.getIntExtra(UCenterMenuActivity.EXTRA_POSITION, 0);
                // For example, position 1 gives "02", which getIdTypeName maps back to idTypes[1].
                idType = "0" + String.valueOf(position + 1);
                tvIdType.setText(idtypeName);
            }
        }
    }

    /**
     * The text inputs are read again here, replacing values that came from the intent or a family
     * member. Checks run in order: name, ID number, ID format for type "01", mobile number
     * present, mobile format, sex, marital status, birthday, city. The first failure shows a toast
     * and stops; only a full pass sends the request.
     */
    private void submitForm() {
        userName = nameEt.getText().toString().trim();
        idNo = idcardEt.getText().toString().trim();
        mobileNumber = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            nameEt.requestFocus();
            nameEt.setFocusable(true);
            ToastUtils.showToast(BookByIdNumActivity.this, getString(R.string.user_center_family_name_notnull));
        } else if (TextUtils.isEmpty(idNo)) {
            idcardEt.requestFocus();
            idcardEt.setFocusable(true);
            ToastUtils.showToast(BookByIdNumActivity.this, getString(R.string.user_center_family_id_card_notnull));
        } else if (idType.equals("01") && !IdCardUtils.isValid(idNo)) {
            ToastUtils.showToast(BookByIdNumActivity.this, getResources().getString(R.string.idCard_error_warn));
        } else if (TextUtils.isEmpty(mobileNumber)) {
            mobileEt.requestFocus();
            mobileEt.setFocusable(true);
            ToastUtils.showToast(BookByIdNumActivity.this, getString(R.string.user_center_family_phonenumber_notnull));
        } else if (!PhoneUtils.isMobileNumber(mobileNumber)) {
            ToastUtils.showToast(BookByIdNumActivity.this, getString(R.string.usercenter_incorrect_number));
        } else if (TextUtils.isEmpty(sex)) {
            ToastUtils.showToast(BookByIdNumActivity.this, getString(R.string.user_center_family_sex_notvalide));
        } else if (TextUtils.isEmpty(isMarry)) {
            ToastUtils.showToast(BookByIdNumActivity.this, "请选择婚否");
        } else if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showToast(BookByIdNumActivity.this, "请填写生日");
        } else if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(cityName)) {
            ToastUtils.showToast(BookByIdNumActivity.this, "请选择城市");
        } else {
            requestBooking();
        }
    }

    /**
     * 获取证件名称
     */
    private String getIdTypeName(String idType) {
        // Codes "01" to "05" pick indexes 0 to 4, so "03" gives idTypes[2]. Any other code falls
        // back to idTypes[0].
        String[] idTypes = getResources().getStringArray(R.array.report_id_types);
        String idTypeName = idTypes[0];

        switch (idType) {
            case "01":
                idTypeName = idTypes[0];
                break;
            case "02":
                idTypeName = idTypes[1];
                break;
            case "03":
                idTypeName = idTypes[2];
                break;

            case "04":
                idTypeName = idTypes[3];
                break;

            case "05":
                idTypeName = idTypes[4];
                break;
        }

        return idTypeName;
    }

    /**
     * 根据选择的民族，获取对应的民族编号
     */
    private String selectEthnic(int position) {
        // Positions above 3 leave ethnicCode unchanged, keeping the previous or default code.
        switch (position) {
            case 0:
                ethnicCode = "01";
                break;
            case 1:
                ethnicCode = "02";
                break;
            case 2:
                ethnicCode = "03";
                break;
            case 3:
                ethnicCode = "04";
                break;


        }
        return ethnicCode;

    }

    /**
     * 提交预约信息
     */
    private void requestBooking() {
        // Every path through bookCallback dismisses this loading indicator before showing a
        // result.
        LoadingUtils.showLoading(this, "");
        ApiClient.getInstance().writePersonInfo(UserEntity.getInstance().getUserId(),
                orderType, orderCode, null, userName, idType, idNo, sex,
                birthday, isMarry, mobileNumber, cityId, ethnicCode,
                bookCallback);
    }

    /**
     * An empty body shows a generic error. Otherwise Gson parses the reply. Success with a
     * non-null jjk_result logs a success event and saves the booking; anything else logs a failure
     * and shows the server message.
     */
    private ResponseCallback2 bookCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String body) {
            LoadingUtils.dismissLoading();
            if (TextUtils.isEmpty(body)) {
                ToastUtils.showToast(BookByIdNumActivity.this, getString(R.string.book_write_persion_error));
                return;
            }
            BookItemOptionEntity.BookItemOptionResult result = new Gson().fromJson(body, BookItemOptionEntity.BookItemOptionResult.class);
            if (result.isSuccess() && result.getJjk_result() != null) {
                EventTracker.track(BookByIdNumActivity.this, "test_reserve_step_writePersonInfo", "state", "success");
                BookItemOptionEntity bookItemOptionEntity = result.getJjk_result();
                saveBookInfo(bookItemOptionEntity);
            } else {
                EventTracker.track(BookByIdNumActivity.this, "test_reserve_step_writePersonInfo", "state", "fail");
                ToastUtils.showToast(BookByIdNumActivity.this, result.jjk_resultMsg);
            }

        }

        @Override
        public void onFailure(String error) {
            LoadingUtils.dismissLoading();
            // When the failure text is empty, a generic booking error is shown instead.
            ToastUtils.showToast(BookByIdNumActivity.this, TextUtils.isEmpty(error) ? getString(R.string.book_write_persion_error) : error);
        }

        @Override
        public void onError() {
            LoadingUtils.dismissLoading();
            ToastUtils.showToast(BookByIdNumActivity.this, getString(R.string.book_write_persion_error));
        }
    };


    /**
     * Copies the submitted form values and the server's sglcheckId into bookInfo. Any group name
     * from checkupInfo is kept unless the single-group case replaces it.
     */
    private void saveBookInfo(BookItemOptionEntity result) {
        bookInfo.setOrderType(orderType);
        bookInfo.setRecordId(recordId);
        bookInfo.setOrderCode(orderCode);
        bookInfo.setCheckUserIdType(idType);
        bookInfo.setCheckUserIdNo(idNo);
        bookInfo.setCheckUserMobile(mobileNumber);
        bookInfo.setCheckUserName(userName);
        bookInfo.setCheckCityId(cityId);
        bookInfo.setCheckCityName(cityName);
        bookInfo.setSglcheckId(result.getSglcheckId());
        bookInfo.setEthnic(ethnicCode);
        bookInfo.setCheckUserBirthdate(birthday);
        bookInfo.setCheckUserSex(sex);
        bookInfo.setIsMarry(isMarry);
        if (checkupInfo != null) {
            bookInfo.setGroupName(checkupInfo.getItemName());
        }
        bookInfo.setHasCMExtralPackage(false);
        // The single-group case is one person group holding one item with no extra package. It
        // takes that group's and person's codes and names, then calls writeGroup. Otherwise only a
        // type "3" order calls writeGroup, and any other result stays on this screen.
        if (result.isPersonGroupOnly() && result.getPersonGroupList().get(0).isGroupItemOnly()
                && !result.getPersonGroupList().get(0).getGroupItemList().get(0).isExistBookExtraPackage()) { //有个性化人群，但只有一个人群一个项目
            bookInfo.setGroupName(result.getPersonGroupList().get(0).getGroupItemList().get(0).getGroupName());
            bookInfo.setGroupCode(result.getPersonGroupList().get(0).getGroupItemList().get(0).getGroupCode());
            bookInfo.setPersonCode(result.getPersonGroupList().get(0).getPersonGroupCode());
            bookInfo.setPersonGroupName(result.getPersonGroupList().get(0).getPersonGroupName());
            writeGroup();
        } else if ("3".equalsIgnoreCase(bookInfo.getOrderType())) {
            writeGroup();
        }
    }

    /**
     * 加项
     */
    private void writeGroup() {
        // Every value comes from bookInfo, so saveBookInfo must fill it before this call.
        BookWriteGroupEntity entity = new BookWriteGroupEntity();
        entity.setUserId(UserEntity.getInstance().getUserId());
        entity.setSglcheckId(bookInfo.getSglcheckId());
        entity.setCheckCityId(bookInfo.getCheckCityId());
        entity.setGroupCode(bookInfo.getGroupCode());
        entity.setPersonCode(bookInfo.getPersonCode());
        ApiClient.getInstance().writeGroup(this, entity, new ResponseCallback2() {
            @Override
            public void onSuccess(String body) {
                LoadingUtils.dismissLoading();
                // An empty body only dismisses the loading indicator, without a message.
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                CheckUnitEntity.CheckUnitItemResult result = new Gson().fromJson(body, CheckUnitEntity.CheckUnitItemResult.class);
                if (result.isSuccess() && result.getJjk_result() != null) {
                    EventTracker.track(BookByIdNumActivity.this, "test_reserve_step_writeGroup", "state", "success");
                    List<CheckUnitEntity> checkUnitList = result.getJjk_result();
                    // The returned check units go to the date screen along with bookInfo.
                    openSelectDate(checkUnitList);
                } else {
                    EventTracker.track(BookByIdNumActivity.this, "test_reserve_step_writeGroup", "state", "fail");
                    ToastUtils.showToast(BookByIdNumActivity.this, result.jjk_resultMsg);
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures and errors only dismiss the loading indicator; no message is shown.
                LoadingUtils.dismissLoading();
            }

            @Override
            public void onError() {
                LoadingUtils.dismissLoading();
            }
        });
    }
    private void openSelectDate(List<CheckUnitEntity> checkUnitList) {
        Intent intent = new Intent(BookByIdNumActivity.this, BookSelectDateActivity.class);
        // The check units go under "key_data", and bookInfo goes under "BookInfoEntity" in a
        // separate bundle merged into the intent's extras.
        intent.putExtra("key_data", (Serializable) checkUnitList);
        intent.putExtra("book_status", "1");
        Bundle data = new Bundle();
        data.putSerializable("BookInfoEntity", bookInfo);
        intent.putExtras(data);
        startActivity(intent);
    }
    @Override
    public void onMemberSelected(LoginEntity.MemberEntity member) {
        if (member != null) {
            this.idNo = member.getIdNo();
            this.idType = "0" + member.getIdType();
            this.mobileNumber = member.getPhoneNumber();
            this.sex = member.getSex();
            this.userName = member.getUserName();
            fillFormFields();
        }
    }
}
