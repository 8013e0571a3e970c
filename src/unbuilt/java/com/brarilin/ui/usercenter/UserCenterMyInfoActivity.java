/*
 * Shows and edits the signed-in user's own profile, and doubles as the logout screen. onCreate
 * clears the "config" preferences, binds views and loads the owner member; onResume fills the
 * fields from UserEntity, masking the ID and phone numbers, then lets values saved in those
 * preferences by onPause override name, ID number and age, so typed edits survive trips to the
 * picker screens. Sex, nationality and ID type come back through onActivityResult. The bottom
 * button's label picks the action: "保存信息" validates and sends updateMemberInfo, whose callback
 * locks the form, puts the returned member first in the login's ID list and, when mode is "1",
 * goes on to account binding and registration; any other label logs out.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.UserInfoEvent;
import com.brarilin.event.WeixinBindEvent;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.LoginEntity.MemberEntity;
import com.brarilin.entity.UpDataEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.entity.WYGuahaoEntity;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.AppSession;
import com.brarilin.middleware.utils.IdCardUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.PhoneUtils2;
import com.brarilin.middleware.utils.SessionCleaner;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.middleware.widgets.RoundImageView;
import com.brarilin.ui.common.CommonWebviewActivity;
import com.brarilin.ui.navifragment.HealthFragment;
import com.brarilin.ui.registration.GuhaoIndexActivity;
import com.brarilin.ui.usercenterex.UCenterFamilyDetailAct;
import com.brarilin.ui.usercenterex.UCenterMenuActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered on EventBus from onCreate to onDestroy, so the onEventMainThread methods below
 * receive their events on the main thread.
 */
public class UserCenterMyInfoActivity extends BaseActivity {

    // 个人资料
    @Bind(R.id.tv_topview_title)
    TextView mTvTitle;

    // 用户头像
    @Bind(R.id.iv_setting_userface)
    RoundImageView mIvUserface;

    // 用户姓名
    @Bind(R.id.tv_user_name)
    EditText mTvUserName;

    // 用户证件类型
    @Bind(R.id.tv_user_idtype)
    TextView mTvUserIdType;

    // 用户证件号
    @Bind(R.id.tv_user_idcard)
    EditText mTvUserCardId;

    // 用户性别
    @Bind(R.id.tv_user_sex)
    TextView mTvUserSex;

    // 用户年龄
    @Bind(R.id.tv_user_age)
    EditText mTvUserAge;

    // 用户国籍
    @Bind(R.id.tv_user_nation)
    TextView mTvUserNation;

    // 用户手机号
    @Bind(R.id.tv_user_phone)
    TextView mTvUserPhone;

    /**
     * Offers the 编辑 action; hidden again after a successful save.
     */
    @Bind(R.id.tv_finish)
    TextView tvFinish;

    /**
     * Its label doubles as the state switch that handleQuitOrSave reads.
     */
    @Bind(R.id.tv_user_quit)
    TextView tvUserQuit;

    /**
     * tvIdtype, tvSex and tvNation are the picker labels shown in edit state in place of the
     * read-only type, sex and nationality labels.
     */
    @Bind(R.id.tv_idtype_sel)
    TextView tvIdtype;

    @Bind(R.id.tv_sex)
    TextView tvSex;

    @Bind(R.id.tv_nation)
    TextView tvNation;

    /**
     * Set to this in onCreate; the network callbacks use it for toasts and to start activities.
     */
    private Context context;
    /**
     * Holds the masked phone number after onResume, used only for display.
     */
    private String  phone;
    /**
     * After onResume holds the number as displayed, masked when long enough; handleQuitOrSave
     * compares the field's text with it to tell whether the user changed the number.
     */
    private String  idCard;

    /**
     * The "config" file is wiped in onCreate, written in onPause and read in onResume, so it
     * carries unsaved edits of name, ID number and age only within one run of this screen.
     */
    private SharedPreferences       prefs;
    private SharedPreferences.Editor prefsEditor;
    private String                  prefsName = "config";

    // 为"1"时页面直接进入编辑信息状态
    private String mode;

    // 本人成员信息
    public MemberEntity member;

    // 登录信息中的证件成员列表，保存成功后新成员插到首位
    private ArrayList<MemberEntity> memberList;

    /**
     * Only shows a toast; no state changes.
     */
    public void onEventMainThread(WeixinBindEvent weixinBindEvent) {
        ToastUtils.showShort(getBaseContext(), getString(R.string.weixin_binding_succeed));
    }

    /**
     * Reloads the avatar whenever a UserInfoEvent is posted, skipping it when there is no image
     * URL or the view field is null.
     */
    public void onEventMainThread(UserInfoEvent userInfoEvent) {
        if (!TextUtils.isEmpty(UserEntity.getInstance().getUserImgUrl()) && mIvUserface != null) {
            ImageLoader.load(UserEntity.getInstance().getUserImgUrl(), mIvUserface);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_myinfo);
        // Read once here; initViews and saveCallback both compare it with "1".
        mode = AppService.getInstance().getString("flag");

        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // clear() removes every key in the "config" file, not just the three this screen writes,
        // and commit writes synchronously, so edits left from an earlier visit never reach
        // onResume.
        prefsEditor.clear();
        prefsEditor.commit();

        // Binding comes after setContentView, since every lookup is required, and before
        // initViews, which reads the fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        // The owner entry of the login data; its family and user ids say whose record
        // updateMemberInfo changes.
        member = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the title, then either opens the form for editing at once (mode "1") or decides whether
     * to offer 编辑; field values are filled later by onResume.
     */
    private void initViews() {
        mTvTitle.setText(getString(R.string.usercenter_user_info));
        // Same switch to edit state as the tv_finish branch of onClick: pickers replace the
        // read-only type, sex and nationality labels, the three EditTexts become focusable, and
        // the bottom button turns into save.
        if (mode.equals("1")) {
            tvIdtype.setVisibility(View.VISIBLE);
            tvSex.setVisibility(View.VISIBLE);
            tvNation.setVisibility(View.VISIBLE);
            mTvUserIdType.setVisibility(View.GONE);
            mTvUserNation.setVisibility(View.GONE);
            mTvUserSex.setVisibility(View.GONE);
            mTvUserName.setFocusable(true);
            mTvUserName.setClickable(true);
            mTvUserName.setFocusableInTouchMode(true);
            mTvUserCardId.setFocusable(true);
            mTvUserCardId.setClickable(true);
            mTvUserCardId.setFocusableInTouchMode(true);
            mTvUserAge.setFocusable(true);
            mTvUserAge.setClickable(true);
            mTvUserAge.setFocusableInTouchMode(true);
            tvUserQuit.setText("保存信息");
        } else {
            // 姓名全为数字、证件号为空或无效时才显示编辑入口
            if (isAllDigits(member.getUserName()) || TextUtils.isEmpty(member.getIdNo())
                    || !IdCardUtils.isValidIdCard(member.getIdNo())) {
                // For example a name of "13800000000" is all digits, so 编辑 appears even with a
                // valid ID number; otherwise tvFinish keeps its layout visibility.
                tvFinish.setVisibility(View.VISIBLE);
                tvFinish.setText("编辑");
            }
        }

        if (!TextUtils.isEmpty(UserEntity.getInstance().getUserImgUrl()))
              ImageLoader.load(UserEntity.getInstance().getUserImgUrl(), mIvUserface);
    }

    /**
     * Walks the string from its last character to its first and stops at the first non-digit; ""
     * has nothing to reject and yields true, which is why handleQuitOrSave checks for an empty
     * name first. Character.isDigit accepts any Unicode digit, not only 0-9.
     */
    public boolean isAllDigits(String string) {
        int i = string.length();
        while (--i >= 0) {
            if (!Character.isDigit(string.charAt(i)))
                return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and after every return from a picker, so each fill step must leave
        // user choices in place: the preference overrides and the empty checks on tvSex and
        // tvNation do that.
        super.onResume();

        // 用户信息
        UserEntity info = UserEntity.getInstance();
        // 用户名
        if (!TextUtils.isEmpty(info.getName())) {
            mTvUserName.setText(info.getName());
        } else {
            // With no stored name the phone number is shown; saving it unchanged fails the
            // all-digits name check in handleQuitOrSave.
            mTvUserName.setText(info.getmNumber());
        }

        // A non-empty value written by onPause wins over the stored name, keeping what the user
        // typed before a picker opened.
        if (!TextUtils.isEmpty(prefs.getString("username", ""))) {
            mTvUserName.setText(prefs.getString("username", ""));
        }
        // Puts the cursor after the trimmed text; the trimmed length never exceeds the text
        // length, so the index stays in range.
        mTvUserName.setSelection(mTvUserName.getText().toString().trim().length());
        // 证件类型
        String user_idtype = info.getUserIdtype();
        String idType = null;

        CharSequence[] typeNames = this.getResources().getTextArray(R.array.report_id_types);

        // Codes "1" to "4" pick the first four entries of report_id_types and any other code the
        // fifth, so the array needs at least five entries; for example code "3" shows
        // typeNames[2].
        switch (user_idtype) {
            case "1":
                idType = String.valueOf(typeNames[0]);
                break;
            case "2":
                idType = String.valueOf(typeNames[1]);
                break;
            case "3":
                idType = String.valueOf(typeNames[2]);
                break;
            case "4":
                idType = String.valueOf(typeNames[3]);
                break;
            default:
                idType = String.valueOf(typeNames[4]);
                break;
        }

        mTvUserIdType.setText(idType);

        // idcard
        idCard = info.getIdNo();
        // For 18 characters the first 6 and last 4 stay and the 8 between become stars:
        // 110101199001011234 → 110101********1234. Other numbers longer than 4 get the characters
        // at index 1 to 3 starred, A1234567 → A***4567; String.replace stars every occurrence of
        // those three characters, not only the first. Numbers of 4 or fewer characters are shown
        // as they are.
        if (idCard != null && !"".equals(idCard)) {
            if (idCard.length() == 18) {
                String startIdCard = idCard.substring(0, 6);
                String endIdCard = idCard.substring(14);
                idCard = startIdCard + "********" + endIdCard;
            } else if (idCard.length() > 4) {
                String startIdCard = idCard.substring(1, 4);
                idCard = idCard.replace(startIdCard, "***");
            }
        }
        mTvUserCardId.setText(idCard);

        // The preference copy holds whatever was displayed at the last onPause, masked or edited,
        // and replaces the freshly masked text.
        if (!TextUtils.isEmpty(prefs.getString("idcard", ""))) {
            mTvUserCardId.setText(prefs.getString("idcard", ""));
        }
        mTvUserCardId.setSelection(mTvUserCardId.getText().toString().trim().length());

        // 用户性别和年龄：按证件类型决定由证件号计算还是直接取用户信息
        if (LoadingUtils.isIdCardType(info.getUserIdtype())) {
            mTvUserSex.setText(IdCardUtils.getSexFromIdCard(info.getIdNo()));

            mTvUserAge.setText(IdCardUtils.getAgeFromIdCard(info.getIdNo()));
        } else {
            mTvUserSex.setText(info.getUserSex());

            mTvUserAge.setText(info.getUserAge());
        }

        if (!TextUtils.isEmpty(prefs.getString("age", ""))) {
            mTvUserAge.setText(prefs.getString("age", ""));
        }
        mTvUserAge.setSelection(mTvUserAge.getText().toString().trim().length());

        // 国籍
        mTvUserNation.setText(info.getUserNation());
        // Unpicked sex and nationality start from the shown ones, so a save that skips their pickers keeps them.
        if (TextUtils.isEmpty(tvSex.getText())) tvSex.setText(mTvUserSex.getText());
        if (TextUtils.isEmpty(tvNation.getText())) tvNation.setText(mTvUserNation.getText());

        // 手机号
        phone = info.getmNumber();
        // Keeps the first 3 characters and everything from index 8: 13812345678 → 138*****678; the
        // number needs at least 8 characters.
        if (phone != null && !"".equals(phone)) {
            phone = phone.substring(0, 3) + "*****" + phone.substring(8);
        }
        mTvUserPhone.setText(phone);

        AppSession.getInstance().refresh();
    }

    /**
     * Single handler for every view wired in the binder. Pickers start for results with request
     * codes 1 (nationality), 2 (sex) and 3 (ID type), which onActivityResult maps back; the avatar
     * screen uses 0, which onActivityResult does not handle. Ids without a case, such as
     * tv_user_name, do nothing.
     */
    @OnClick({ R.id.tv_finish, R.id.tv_user_quit, R.id.tv_idtype_sel, R.id.tv_sex, R.id.tv_nation, R.id.iv_setting_userface, R.id.ll_dial, R.id.tv_user_name })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_finish:
                tvIdtype.setVisibility(View.VISIBLE);
                tvSex.setVisibility(View.VISIBLE);
                tvNation.setVisibility(View.VISIBLE);
                mTvUserIdType.setVisibility(View.GONE);
                mTvUserNation.setVisibility(View.GONE);
                mTvUserSex.setVisibility(View.GONE);
                mTvUserName.setFocusable(true);
                mTvUserName.setClickable(true);
                mTvUserName.setFocusableInTouchMode(true);
                mTvUserCardId.setFocusable(true);
                mTvUserCardId.setClickable(true);
                mTvUserCardId.setFocusableInTouchMode(true);
                mTvUserAge.setFocusable(true);
                mTvUserAge.setClickable(true);
                mTvUserAge.setFocusableInTouchMode(true);
                // handleQuitOrSave compares against this exact label to choose saving over logout,
                // so both texts must stay identical.
                tvUserQuit.setText("保存信息");
                break;

            case R.id.tv_user_quit:
                handleQuitOrSave();
                break;

            case R.id.tv_sex:
                intent = new Intent(this, UCenterMenuActivity.class);
                // The chosen sex_array text returns in EXTRA_VALUE and is later compared with "男"
                // and "女" when saving.
                ArrayList<String> menuSex = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.sex_array)));
                intent.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, menuSex);
                startActivityForResult(intent, 2);
                break;

            case R.id.tv_nation:
                intent = new Intent(this, UCenterFamilyDetailAct.class);
                // The extra menu_act = 2 goes to the family detail screen; its answer is read
                // under "menu_result" in onActivityResult, not EXTRA_VALUE.
                intent.putExtra("menu_act", 2);
                startActivityForResult(intent, 1);
                break;

            case R.id.iv_setting_userface:
                intent = new Intent(this, UserCenterHeaderImgActivity.class);
                startActivityForResult(intent, 0);
                break;

            case R.id.ll_dial: // 拨打客服电话
                PhoneUtils2.dial(this, getString(R.string.medical_record_service_call));
                break;

            case R.id.tv_idtype_sel:
                intent = new Intent(this, UCenterMenuActivity.class);
                // Same array as the label mapping in onResume; the picked text is turned back into
                // a code by LoadingUtils.getIdTypeCode when saving.
                ArrayList<String> menusIdtype = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.report_id_types)));
                intent.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, menusIdtype);
                startActivityForResult(intent, 3);
                break;
        }

    }

    @Override
    protected void onPause() {
        // Saves the three editable texts, trimmed, each time the screen leaves the foreground,
        // such as when a picker opens; onResume restores them, and commit writes synchronously.
        super.onPause();

        // 记录修改的数据
        prefsEditor.putString("username", mTvUserName.getText().toString().trim());
        prefsEditor.putString("idcard", mTvUserCardId.getText().toString().trim());
        prefsEditor.putString("age", mTvUserAge.getText().toString().trim());
        prefsEditor.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no data, leaves the current text untouched.
        if (1 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("menu_result");
                tvNation.setText(result);
            }
        } else if (2 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
                tvSex.setText(result);
            }
        } else if (3 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
                tvIdtype.setText(result);
            }
        }
    }

    /**
     * The label decides: exactly "保存信息" after trimming means save, any other label means logout.
     */
    private void handleQuitOrSave() {
        int testMark;
        String quit = tvUserQuit.getText().toString().trim();

        if (quit.equals("保存信息")) {
            testMark = 0;
        } else {
            testMark = 1;
        }
        switch (testMark) {
            case 0: // 保存更改后的信息
                // Checks run in order and stop at the first failure with a single toast: name
                // empty or all digits, no ID type picked, no ID number, then a 身份证 number that
                // IdCardUtils rejects; other ID types skip the number format check.
                if (TextUtils.isEmpty(mTvUserName.getText().toString().trim()) || isAllDigits(mTvUserName.getText().toString().trim())) {
                    ToastUtils.show(this, getResources().getString(R.string.userName_error_warn));
                } else if (TextUtils.isEmpty(tvIdtype.getText().toString().trim())) {
                    ToastUtils.show(this, getResources().getString(R.string.idType_error_warn));
                } else if (TextUtils.isEmpty(mTvUserCardId.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入证件号！");
                } else if (("身份证").equals(tvIdtype.getText().toString().trim()) && !IdCardUtils.isValidIdCard(mTvUserCardId.getText().toString().trim())) {
                    ToastUtils.show(this, getResources().getString(R.string.idCard_error_warn));
                } else {

                    // Any sex other than "男" or "女", including an empty one, is sent as null.
                    String Sex = null;
                    if (("男").equals(tvSex.getText().toString().trim())) {
                        Sex = "1";
                    } else if (("女").equals(tvSex.getText().toString().trim())) {
                        Sex = "0";
                    }

                    // The starred number shown in onResume stands for the stored one, unchanged.
                    String cardId = mTvUserCardId.getText().toString().trim();
                    if (cardId.equals(idCard)) {
                        cardId = UserEntity.getInstance().getIdNo();
                    }
                    // The phone number comes from UserEntity, not the masked text, and the ID type
                    // is sent as the code LoadingUtils derives from the picked label; the reply
                    // arrives in saveCallback.
                    ApiClient.getInstance().updateMemberInfo(member.getFamilyId(), member.getUserId(), mTvUserName.getText().toString().trim(), LoadingUtils.getIdTypeCode(tvIdtype.getText().toString().trim()),
                            cardId, UserEntity.getInstance().getmNumber(), Sex, mTvUserAge.getText().toString().trim(),
                            tvNation.getText().toString().trim(), saveCallback);

                }
                break;
            case 1: // 退出登录
                // Logout order: record it, drop login data and session, release the pedometer's
                // Bluetooth service when an address is stored, then clear the back stack and open
                // login.
                AnalyticsTracker.logout();
                UserEntity.getInstance().clearLoginInfo();
                SessionCleaner.clear(getApplicationContext());
                String pedometerAddr = UserEntity.getInstance().getPedometerAddress();
                if (pedometerAddr != null && !"".equals(pedometerAddr)) {
                    if (JJKApplication.bleService != null) {
                        JJKApplication.bleService.disconnect();
                        JJKApplication.bleService.close();
                        JJKApplication.bleService = null;
                    }
                    // unbindService throws IllegalArgumentException for a connection that is not
                    // bound; catching it lets logout carry on to the login screen.
                    try {
                        JJKApplication.getInstance().unbindService(JJKApplication.serviceConnection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JJKApplication.serviceBound = false;
                }
                clearActivityStack();

                Intent intent = new Intent(this, UserCenterLoginActivity.class);
                // CLEAR_TOP closes any activities above an existing login screen in the task, and
                // finish removes this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    // 保存修改数据的回调
    ResponseCallback2 saveCallback = new ResponseCallback2() {

        // Failures and errors are ignored: no toast, and the form stays in edit state.
        @Override
        public void onFailure(String error) {

        }

        @Override
        public void onSuccess(String json) {
            // Only a result code of "0" counts as success; any other code shows 修改失败 and keeps the
            // form editable.
            if (!TextUtils.isEmpty(json)) {
                UpDataEntity dw = new Gson().fromJson(json, UpDataEntity.class);
                if ("0".equals(dw.getJjk_resultCode())) {
                    ToastUtils.show(UserCenterMyInfoActivity.this, "修改成功");
                    tvFinish.setVisibility(View.GONE);

                    // Locks the pickers and EditTexts so the form reads as saved; tvIdtype, tvSex
                    // and tvNation stay visible but stop taking clicks.
                    tvIdtype.setFocusable(false);
                    tvIdtype.setClickable(false);
                    tvIdtype.setFocusableInTouchMode(false);
                    tvSex.setFocusable(false);
                    tvSex.setClickable(false);
                    tvSex.setFocusableInTouchMode(false);
                    tvNation.setFocusable(false);
                    tvNation.setClickable(false);
                    tvNation.setFocusableInTouchMode(false);
                    mTvUserName.setFocusable(false);
                    mTvUserName.setClickable(false);
                    mTvUserName.setFocusableInTouchMode(false);
                    mTvUserCardId.setFocusable(false);
                    mTvUserCardId.setClickable(false);
                    mTvUserCardId.setFocusableInTouchMode(false);
                    mTvUserAge.setFocusable(false);
                    mTvUserAge.setClickable(false);
                    mTvUserAge.setFocusableInTouchMode(false);
                    // Restores the logout label, so the next press of this button logs out instead
                    // of saving again.
                    tvUserQuit.setText("退出登录");
                    
                    LoginEntity loginEntity = UserEntity.getInstance().getLoginEntity();
                    memberList = loginEntity.getIdNumberList();
                    // The returned member goes to index 0 of the ID-number list; bindCallback
                    // reads memberList.get(0), so it acts on this saved member.
                    memberList.add(0, dw.getJjk_result());
                    UserEntity.getInstance().UpdadaLoginMember(dw.getJjk_result());
                    HealthFragment.MemberEvent memberEvent = new HealthFragment.MemberEvent();
                    memberEvent.member = dw.getJjk_result();
                    memberEvent.reload = true;
                    // The MemberEvent carries the new member with reload set; the bare user-name
                    // String is posted as well, reaching subscribers of String events.
                    EventBus.getDefault().post(memberEvent);
                    EventBus.getDefault().post(dw.getJjk_result().getUserName());

                    // Only when the screen was opened straight into edit mode does saving go on to
                    // account binding and registration.
                    if ("1".equals(mode)) {
                        ApiClient.getInstance().checkAccountBinding(member.getFamilyUserId(), bindCallback);
                    }

                } else {
                    ToastUtils.show(UserCenterMyInfoActivity.this, "修改失败");
                }
            }
        }

        @Override
        public void onError() {

        }
    };

    /**
     * 根据返回结果决定先绑定账号再获取挂号页面，或直接跳转挂号页面
     */
    private ResponseCallback2 bindCallback = new ResponseCallback2() {

        @Override
        public void onFailure(String error) {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(String json) {
            // Only the exact string "toB" in jjk_result leads to bindAccount with the saved
            // member's details, answered in appointmentCallback; any other value opens
            // GuhaoIndexActivity with that member and closes this screen. Malformed JSON is only
            // logged.
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.optString("jjk_result").equals("toB")) {
                        // 先绑定账号
                        ApiClient.getInstance().bindAccount(memberList.get(0).getFamilyUserId(), memberList.get(0).getUserName(), memberList.get(0).getPhoneNumber(),
                                memberList.get(0).getIdNo(), "2", appointmentCallback);

                    } else {
                        Intent intent = new Intent(context, GuhaoIndexActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("memberEntity", memberList.get(0));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError() {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }
    };

    private ResponseCallback2 appointmentCallback = new ResponseCallback2() {

        @Override
        public void onFailure(String error) {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(String json) {
            // Opens the URL from a successful reply in a web view titled 预约挂号; an empty URL does
            // nothing, and an unsuccessful reply shows the server's message.
            if (json != null) {
                WYGuahaoEntity wyGuahao = new Gson().fromJson(json, WYGuahaoEntity.class);
                if (wyGuahao.isSuccess()) {

                    String url = wyGuahao.getJjk_result();

                    if (!TextUtils.isEmpty(url)) {
                        context.startActivity(CommonWebviewActivity.newIntent(context, url, "预约挂号"));
                    }
                } else {
                    Toast.makeText(context, wyGuahao.jjk_resultMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError() {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }
    };

}
