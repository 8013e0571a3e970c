/*
 * Collects what is needed to look up a health-check booking, either an 18-character barcode plus a
 * name or a name, ID type, ID number, mobile number and city, checks it locally, queries the
 * server and, when at least one record comes back, opens BookCheckupInfoActivity with those
 * records. isCodeMode decides which input panel is visible, which fields submit reads and which
 * error label the text watcher hides; besides the field default and onCreate, only showCodeMode
 * and showIdMode assign it. The ID fields start from the signed-in user's profile and the city
 * from the first entry of AppService's list, and are later changed by the city picker, the ID type
 * menu and the family member picker.
 */
package com.brarilin.ui.book;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.entity.BookCityEntity;
import com.brarilin.entity.BookInfoEntity;
import com.brarilin.entity.BookPersonInfoEntity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.IdCardUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.PhoneUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.FamilyMemberPicker;
import com.brarilin.middleware.zxing.QrScanLauncher;
import com.brarilin.middleware.zxing.ScanResultCallback;
import com.brarilin.ui.usercenterex.UCenterMenuActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 手工录入或者扫码录入信息
 */
public class BookScanCodeActivity extends BaseBookActivity implements FamilyMemberPicker.OnMemberSelectListener {
    /**
     * Bound fields are not private because the binder in this package assigns them directly; they
     * are null after onDestroy.
     */
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.guide_scancode_tv)
    TextView guideScancodeTv;    // 扫一扫
    @Bind(R.id.img_startscan)
    ImageView imgStartscan;
    @Bind(R.id.ed_scancode)
    EditText edScancode;
    @Bind(R.id.input_ll)
    RelativeLayout inputLl;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.wrong_txt)
    TextView wrongTxt;
    @Bind(R.id.name2_et)
    EditText name2Et;
    @Bind(R.id.idcard_et)
    EditText idcardEt;
    @Bind(R.id.wrong2_txt)
    TextView wrong2Txt;
    @Bind(R.id.select_ll)
    LinearLayout selectLl;
    @Bind(R.id.id_ll)
    LinearLayout idLl;
    @Bind(R.id.code_ll)
    LinearLayout codeLl;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.id_type_tv)
    TextView id_type_tv;
    @Bind(R.id.city_name_tv)
    TextView city_name_tv;
    @Bind(R.id.id_type_rl)
    RelativeLayout id_type_rl;
    @Bind(R.id.tv_idcard)
    TextView tvIdcard;
    @Bind(R.id.next_tv)
    TextView nextTv;
    @Bind(R.id.select_city_rl)
    RelativeLayout select_city_rl;
    @Bind(R.id.select_family_member_iv)
    ImageView IvSelectFamilyMember;
    @Bind(R.id.mobile_et)
    EditText mobile_et;

    /**
     * Barcode handed in by the starting intent under "key_code"; used only to prefill edScancode.
     */
    private String scanCode;
    /**
     * One-based ID type code, "1" to "5" for the entries of R.array.report_id_types; it is sent to
     * the server with a leading "0".
     */
    private String idType;                    // 证件类型
    /**
     * Set from the "show_type" extra in onCreate and then reapplied by showCodeMode or showIdMode
     * in initView.
     */
    private boolean isCodeMode = true;        // 默认使用扫码的方式
    /**
     * Stays null when AppService has no cities and the picker has not returned; submit refuses the
     * ID path while it is null.
     */
    private BookCityEntity checkCity;        // 选中的体检城市
    /**
     * A fresh instance per screen; only the checked person's name is set here before it is
     * forwarded.
     */
    private BookInfoEntity bookInfo;                // 预约信息
    /**
     * Created on the first tap of the family member icon and reused afterwards.
     */
    private FamilyMemberPicker familyMemberDialog;
    /**
     * The layout's original text of wrongTxt, kept because a failed barcode lookup overwrites that
     * label with the server message; submit puts this text back when the barcode length is wrong.
     */
    private CharSequence codeFormatErrorText;        // 条形码格式错误提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_scan_code);
        // Must follow setContentView, since binding looks the views up in the content view that
        // was just set.
        ButterKnife.bind(this);
        scanCode = getIntent().getStringExtra("key_code");
        // Missing extra means barcode mode.
        isCodeMode = getIntent().getBooleanExtra("show_type", true);

        bookInfo = new BookInfoEntity();

        initView();
    }

    private void initView() {
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);
        // Captured before any server message can replace the label's text.
        codeFormatErrorText = wrongTxt.getText();

        // Only the ID panel's name field is prefilled; nameEt in the barcode panel always starts
        // empty.
        if (!TextUtils.isEmpty(UserEntity.getInstance().getTrueName())) {
            name2Et.setText(UserEntity.getInstance().getTrueName());
        }

        tvTopviewTitle.setText(getResources().getString(R.string.book_fragment));

        if (!TextUtils.isEmpty(scanCode)) {
            edScancode.setText(scanCode);
            // Places the cursor after the prefilled barcode.
            edScancode.setSelection(scanCode.length());
        }
        // The watcher is attached after the prefill above, so that setText does not trigger it;
        // only the two barcode panel fields are watched.
        edScancode.addTextChangedListener(inputWatcher);
        nameEt.addTextChangedListener(inputWatcher);

        // getIdTypeName shows the first ID type name for any value outside "1" to "5".
        idType = UserEntity.getInstance().getUserIdtypeNum();
        id_type_tv.setText(getIdTypeName(idType));
        idcardEt.setText(UserEntity.getInstance().getIdNo());
        mobile_et.setText(UserEntity.getInstance().getmNumber());

        List<BookCityEntity> list = AppService.getInstance().getCheckCityList();
        // The first city in the list is the default; with an empty or null list the city label
        // keeps its layout text and checkCity stays null.
        if (list != null && list.size() > 0) {
            checkCity = list.get(0);
            city_name_tv.setText(checkCity.getCheckCityName());
        }

        // Both branches set isCodeMode again, recolor the tabs and make one panel visible.
        if (isCodeMode) {
            showCodeMode();
        } else {
            showIdMode();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields before the activity finishes destroying; any callback that
        // arrives later would find these fields null.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.next_tv, R.id.select_family_member_iv, R.id.tv_code, R.id.tv_idcard, R.id.img_startscan,
            R.id.id_type_rl, R.id.select_city_rl, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_tv:        // 下一步
                submit();
                break;
            case R.id.select_family_member_iv:
                // The picker reports its choice through onMemberSelected on this activity.
                if (familyMemberDialog == null) {
                    familyMemberDialog = new FamilyMemberPicker(this);
                    familyMemberDialog.setOnMemberSelectListener(this);
                }
                // Members are read again on every open so the picker shows the profile's current
                // list.
                ArrayList<LoginEntity.MemberEntity> familyMembers = UserEntity.getInstance().getFamilyMembers();
                familyMemberDialog.setMembers(familyMembers);
                familyMemberDialog.show(IvSelectFamilyMember);
                break;
            case R.id.tv_code: // 扫一扫
                showCodeMode();
                break;
            case R.id.tv_idcard:    // 手动录入
                showIdMode();
                break;
            case R.id.img_startscan:/** 开始扫码 */
                startScan();
                break;
            case R.id.id_type_rl:
                Intent intent = new Intent(BookScanCodeActivity.this, UCenterMenuActivity.class);
                // The menu shows the same names that getIdTypeName reads, so the chosen position
                // maps back to an ID type code in onActivityResult.
                ArrayList<String> idTypeNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.report_id_types)));
                intent.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, idTypeNames);
                startActivityForResult(intent, 999);
                break;
            case R.id.select_city_rl:
                startActivityForResult(new Intent(BookScanCodeActivity.this, BookCityPickerActivity.class), 666);
                break;
            case R.id.tv_finish:
                quitBooking();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving with any other request code, or cancelled with resultCode other than
        // RESULT_OK, leave the screen unchanged.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            if (data != null) {
                checkCity = (BookCityEntity) data.getSerializableExtra(BookCityPickerActivity.TAG);
                city_name_tv.setText(checkCity.getCheckCityName());
            }
        } else if (999 == requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                String strId = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
                int strIndx = data.getIntExtra(UCenterMenuActivity.EXTRA_POSITION, 0);
                // Positions are zero-based and codes one-based: choosing the third entry gives
                // position 2 and idType "3", which getIdTypeName maps back to index 2; a missing
                // position defaults to 0, giving "1".
                idType = String.valueOf(strIndx + 1);
                id_type_tv.setText(strId);
            }
        }
    }

    /**
     * 输入变化时隐藏错误提示
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {        // 错误提示
            // Hides the error label of whichever panel is active, so an old error disappears as
            // soon as the user edits.
            if (isCodeMode) {
                wrongTxt.setVisibility(View.GONE);
            } else {
                wrong2Txt.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Checks run in a fixed order and the first failing one shows its message and stops; only when
     * all pass does a server query start.
     */
    private void submit() {
        if (isCodeMode) {        // 条形码方式
            String name = nameEt.getText().toString().trim();
            String code = edScancode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {        // 条形码
                // Moves the cursor to the empty field that blocked submission.
                edScancode.requestFocus();
                edScancode.setFocusable(true);
                ToastUtils.showToast(this, "请输入条形码");
            } else if (TextUtils.isEmpty(name)) {        // 姓名为空
                nameEt.requestFocus();
                nameEt.setFocusable(true);
                ToastUtils.showToast(this, "请输入姓名");
            } else if (code.length() != 18) {            // 条形码不对
                // Restores the format message in case an earlier server failure replaced the
                // label's text.
                wrongTxt.setText(codeFormatErrorText);
                wrongTxt.setVisibility(View.VISIBLE);
            } else {
                queryBarCode(code, name);        // 查询条形码
            }
        } else {        // 输入证件号方式
            final String name = name2Et.getText().toString().trim();
            final String idNo = idcardEt.getText().toString().trim();
            final String mobile = mobile_et.getText().toString().trim();

            if (TextUtils.isEmpty(name)) {        // 姓名为空
                name2Et.requestFocus();
                name2Et.setFocusable(true);
                ToastUtils.showToast(BookScanCodeActivity.this, "请输入姓名");
            } else if (TextUtils.isEmpty(idNo)) {        // 身份证号为空
                idcardEt.requestFocus();
                idcardEt.setFocusable(true);
                ToastUtils.showToast(BookScanCodeActivity.this, "请输入证件号");
            } else if (TextUtils.isEmpty(mobile)) {        // 手机号为空
                mobile_et.requestFocus();
                mobile_et.setFocusable(true);
                ToastUtils.showToast(BookScanCodeActivity.this, "请输入手机号");
            } else if (!PhoneUtils.isMobileNumber(mobile)) {            // 手机号格式不对
                ToastUtils.showToast(BookScanCodeActivity.this, getString(R.string.usercenter_incorrect_number));
            } else if (checkCity == null) {
                ToastUtils.showToast(BookScanCodeActivity.this, "请选择城市");
            } else if (idType.equals("1") && !IdCardUtils.isValidIdCard(idNo)) {    // 身份证号错误
                ToastUtils.showToast(BookScanCodeActivity.this, getResources().getString(R.string.idCard_error_warn));
            } else {
                // The type code gains a leading zero before sending, so "1" becomes "01" and "5"
                // becomes "05".
                submitIdentify("0" + idType, name, idNo, checkCity.getCheckCityId(), checkCity.getCheckCityName(), mobile);    // 首先去验证 证件类型+证件号/姓名
            }
        }
    }

    /***************************** 切换 按钮显示状态 *****************************/
    private void showIdMode() {        // 手动录入 显示的状态
        // Switches to the manual entry panel and marks the right-hand tab as active with white
        // text on blue, the left one gray.
        isCodeMode = false;
        idLl.setVisibility(View.VISIBLE);
        idLl.requestFocus();
        idLl.setFocusable(true);
        idLl.setFocusableInTouchMode(true);
        codeLl.setVisibility(View.GONE);
        tvIdcard.setTextColor(getResources().getColor(R.color.white));
        tvIdcard.setBackgroundResource(R.drawable.shape_rect_right_blue_withcorner_bg);
        tvCode.setTextColor(getResources().getColor(R.color.v6_font_black_1d));
        tvCode.setBackgroundResource(R.drawable.shape_rect_left_gray_withcorner_bg);
    }

    /**
     * Mirrors showIdMode: barcode panel visible, left tab blue, right tab gray.
     */
    private void showCodeMode() {    // 扫一扫 显示的状态
        isCodeMode = true;
        idLl.setVisibility(View.GONE);
        codeLl.setVisibility(View.VISIBLE);

        tvIdcard.setTextColor(getResources().getColor(R.color.v6_font_black_1d));
        tvIdcard.setBackgroundResource(R.drawable.shape_rect_right_gray_withcorner_bg);
        tvCode.setTextColor(getResources().getColor(R.color.white));
        tvCode.setBackgroundResource(R.drawable.shape_rect_left_blue_withcorner_bg);

    }

    /////////////////////////////////  网络请求  //////////////////////////////////

    /** 开始扫码 */
    private void startScan() {
        // A scan only fills the barcode field; the user still taps next to submit it.
        QrScanLauncher.launch(this, new ScanResultCallback() {
            @Override
            public void onScanResult(String scanResult) {
                // Empty scan results are ignored and the field keeps its text.
                if (!TextUtils.isEmpty(scanResult)) {
                    String barcode = scanResult.trim();
                    edScancode.setText(barcode);            // 扫出的结果
                    edScancode.setSelection(barcode.length());
                }
            }
        });
    }

    /**
     * 1.条形码方式
     *
     * 验证用户条形码信息
     */
    private void queryBarCode(final String code, final String name) {
        // Every callback below dismisses this loading indicator so it cannot stay on screen after
        // the request ends.
        LoadingUtils.showLoading(this, "正在获取体检信息");

        ApiClient.getInstance().queryByBarCode(UserEntity.getInstance().getUserId(), code, name, new ResponseCallback2() {
            @Override
            public void onSuccess(String response) {
                LoadingUtils.dismissLoading();
                // An empty body counts as a failed lookup and is reported with a toast.
                if (TextUtils.isEmpty(response)) {
                    Toast.makeText(BookScanCodeActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                } else {
                    LoadingUtils.dismissLoading();
                    BookPersonInfoEntity.BookPersonInfoResult bookPersonInfoResult = new Gson().fromJson(response, BookPersonInfoEntity.BookPersonInfoResult.class);
                    // Success with a non-empty record list is the only path that leaves this
                    // screen.
                    if (bookPersonInfoResult.isSuccess()) {
                        EventTracker.track(BookScanCodeActivity.this, "test_reserve_step_barCode", "state", "success");
                        if (bookPersonInfoResult.getJjk_result() != null && bookPersonInfoResult.getJjk_result().size() > 0) {
                            List<BookPersonInfoEntity> list = bookPersonInfoResult.getJjk_result();
                            bookInfo.setCheckUserName(name);        // 体检人 姓名
                            Intent intent = new Intent(BookScanCodeActivity.this, BookCheckupInfoActivity.class);
                            // The records travel under "key_data" and the booking entity under
                            // "BookInfoEntity".
                            intent.putExtra("key_data", (Serializable) list);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BookInfoEntity", bookInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Toast.makeText(BookScanCodeActivity.this, "未获取到信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        EventTracker.track(BookScanCodeActivity.this, "test_reserve_step_barCode", "state", "fail");
                        wrongTxt.setVisibility(View.VISIBLE);        // 验证失败
                        // The server message replaces wrongTxt's text. A later length error at
                        // submit restores the barcode-format error text.
                        wrongTxt.setText(bookPersonInfoResult.jjk_resultMsg);
                    }
                }
            }

            // Network failures and errors only dismiss the loading indicator; no message is shown.
            @Override
            public void onFailure(String s) {
                LoadingUtils.dismissLoading();
            }

            @Override
            public void onError() {
                LoadingUtils.dismissLoading();
            }
        });
    }

    /**
     * 2.证件号查询
     *
     * 验证用户证件号信息
     */
    private void submitIdentify(final String idType, final String name, final String idNo, final String cityId, String cityName, final String mobile) {
        // Same flow as queryBarCode, but server messages appear in wrong2Txt of the ID panel.
        LoadingUtils.showLoading(this, "正在获取体检信息");

        ApiClient.getInstance().queryByIdentity(UserEntity.getInstance().getUserId(), idType, name, idNo, cityId, cityName, mobile, new ResponseCallback2() {
            @Override
            public void onSuccess(String response) {
                LoadingUtils.dismissLoading();
                // Unlike the barcode path, an empty body here only closes the loading indicator
                // without any message.
                if (!TextUtils.isEmpty(response)) {
                    BookPersonInfoEntity.BookPersonInfoResult bookPersonInfoResult = new Gson().fromJson(response, BookPersonInfoEntity.BookPersonInfoResult.class);
                    if (bookPersonInfoResult.isSuccess()) {
                        EventTracker.track(BookScanCodeActivity.this, "test_reserve_step_identify", "state", "success");
                        if (bookPersonInfoResult.getJjk_result() != null && bookPersonInfoResult.getJjk_result().size() > 0) {
                            List<BookPersonInfoEntity> list = bookPersonInfoResult.getJjk_result();
                            bookInfo.setCheckUserName(name);        // 体检人 姓名
                            Intent intent = new Intent(BookScanCodeActivity.this, BookCheckupInfoActivity.class);
                            intent.putExtra("key_data", (Serializable) list);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BookInfoEntity", bookInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(BookScanCodeActivity.this, "未获取到个人体检信息");
                        }
                    } else {
                        EventTracker.track(BookScanCodeActivity.this, "test_reserve_step_identify", "state", "fail");
                        // The server message replaces the label's text.
                        wrong2Txt.setText(bookPersonInfoResult.jjk_resultMsg);
                        wrong2Txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                LoadingUtils.dismissLoading();
            }

            @Override
            public void onError() {
                LoadingUtils.dismissLoading();
            }
        });
    }

    /**
     * Maps codes "1" to "5" to array indexes 0 to 4, so "4" returns idTypeNames[3]; any other
     * value keeps the first name. idType must not be null, since a switch on a null String throws
     * NullPointerException, and the array needs five entries for code "5".
     */
    private String getIdTypeName(String idType) {
        String[] idTypeNames;
        idTypeNames = getResources().getStringArray(R.array.report_id_types);
        String idTypeName = idTypeNames[0];

        switch (idType) {
            case "1":
                idTypeName = idTypeNames[0];
                break;
            case "2":
                idTypeName = idTypeNames[1];
                break;
            case "3":
                idTypeName = idTypeNames[2];
                break;
            case "4":
                idTypeName = idTypeNames[3];
                break;
            case "5":
                idTypeName = idTypeNames[4];
                break;
        }
        return idTypeName;
    }

    @Override
    public void onMemberSelected(LoginEntity.MemberEntity vo) {
        // A null selection leaves all fields unchanged; otherwise the ID panel is filled with the
        // member's ID type, number, phone and name.
        if (vo != null) {
            idType = vo.getIdType();
            id_type_tv.setText(getIdTypeName(idType));
            idcardEt.setText(vo.getIdNo());
            mobile_et.setText(vo.getPhoneNumber());
            name2Et.setText(vo.getUserName());
            mobile_et.requestFocus();
            // The cursor goes after the phone number; the trimmed length never exceeds the text
            // length, so the selection stays in range.
            mobile_et.setSelection(mobile_et.getText().toString().trim().length());
        }
    }
}
