/*
 * Shows the logged-in member's profile on one screen, where it can be edited and saved, or where
 * the user can log out. onCreate picks the starting mode from the stored "flag" value and the
 * member. onResume fills the fields from UserEntity, masks the ID and phone numbers, and lets
 * non-empty values cached in ProfilePrefs by onPause win. The bottom button's text holds the mode:
 * "保存信息" makes submitInfo send updateFamilyMember, and any other text runs the logout teardown.
 * After a successful save the fields are locked and the new member is posted over EventBus; in
 * flag "1" mode familyCallback and then wyGuahaoCallback lead on to a registration page.
 */
package com.oblalix.jjk.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.user.love.com.step.TodayStepService
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.oblalix.jjk.JJKApplication
import com.oblalix.jjk.R
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.common.media.player.MusicPlayerManager
import com.oblalix.jjk.common.city.ProfilePrefs
import com.oblalix.jjk.common.city.SpConfigManager
import com.oblalix.jjk.common.webview.CommonWebviewActivity
import com.oblalix.jjk.entity.LoginEntity
import com.oblalix.jjk.entity.UpDataEntity
import com.oblalix.jjk.entity.UserEntity
import com.oblalix.jjk.entity.WYGuahaoEntity
import com.oblalix.jjk.event.LoginStateEvent
import com.oblalix.jjk.library.analytics.SensorsTracker
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.JjkApi
import com.oblalix.jjk.library.image.ImageLoader2
import com.oblalix.jjk.library.net.CommonResult
import com.oblalix.jjk.login.UserCenterLoginActivity
import com.oblalix.jjk.main.MainActivity
import com.oblalix.jjk.main.fragment.HomeFragment
import com.oblalix.jjk.user.registration.GuhaoIndexActivity
import com.oblalix.jjk.utils.ActivityStackUtil
import com.oblalix.jjk.utils.CookieUtil
import com.oblalix.jjk.utils.DialogManager
import com.oblalix.jjk.utils.FormatUtil
import com.oblalix.jjk.utils.IdCardUtils
import com.oblalix.jjk.utils.ReportUtil
import com.oblalix.jjk.utils.ToastUtil
import com.oblalix.jjk.widget.RoundImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.rong.eventbus.EventBus

class UserCenterMyInfoActivity : BaseActivity(), View.OnClickListener{
    /**
     * Masked ID number as shown by onResume; submitInfo compares the entered text with it to tell
     * an untouched field from a newly typed number.
     */
    private var idNo: String? = null
    private var phone: String? = null
    /**
     * Owner member read in onCreate, and this class assigns it nowhere else; its familyId, userId
     * and familyUserId feed the update and the follow-up query.
     */
    var member: LoginEntity.MemberEntity? = null
        private set
    /**
     * Raw "flag" config value; "1" opens the screen straight in edit mode and makes a successful
     * save continue into the registration flow.
     */
    private var flag: String? = null
    /**
     * Set on a successful save to the login entity's idNumberList, with the saved member at index
     * 0, which familyCallback then reads.
     */
    private var numberList:ArrayList<LoginEntity.MemberEntity>? = null


        /**
         * Handles the updateFamilyMember reply sent by submitInfo; a jjk_resultCode of "0" counts
         * as saved, and any other code only shows a failure toast.
         */
        private val updateCallback = object : ApiCallback<UpDataEntity> {
        override fun onSuccess(bean:UpDataEntity) {
            if ("0" == bean.jjk_resultCode) {
                ToastUtil.showShortToast("修改成功")
                // Hiding 编辑 and clearing focusable and clickable makes the screen read-only again.
                // Clearing clickable after initViews has set the listeners stops these views from
                // reacting to taps. Setting the button to 退出登录 means its next tap logs out instead
                // of saving.
                var tv_finish = findViewById<TextView>(R.id.tv_finish)
                tv_finish.visibility = View.GONE
                (findViewById<TextView>(R.id.tv_idtype_sel)).isFocusable = false
                (findViewById<TextView>(R.id.tv_idtype_sel)).isClickable = false
                (findViewById<TextView>(R.id.tv_idtype_sel)).isFocusableInTouchMode = false
                (findViewById<TextView>(R.id.tv_sex)).isFocusable = false
                (findViewById<TextView>(R.id.tv_sex)).isClickable = false
                (findViewById<TextView>(R.id.tv_sex)).isFocusableInTouchMode = false
                (findViewById<TextView>(R.id.tv_nation)).isFocusable = false
                (findViewById<TextView>(R.id.tv_nation)).isClickable = false
                (findViewById<TextView>(R.id.tv_nation)).isFocusableInTouchMode = false
                (findViewById<EditText>(R.id.tv_user_name)).isFocusable = false
                (findViewById<EditText>(R.id.tv_user_name)).isClickable = false
                (findViewById<EditText>(R.id.tv_user_name)).isFocusableInTouchMode = false
                (findViewById<EditText>(R.id.tv_user_idcard)).isFocusable = false
                (findViewById<EditText>(R.id.tv_user_idcard)).isClickable = false
                (findViewById<EditText>(R.id.tv_user_idcard)).isFocusableInTouchMode = false
                (findViewById<EditText>(R.id.tv_user_age)).isFocusable = false
                (findViewById<EditText>(R.id.tv_user_age)).isClickable = false
                (findViewById<EditText>(R.id.tv_user_age)).isFocusableInTouchMode = false
                (findViewById<TextView>(R.id.tv_user_quit)).text = "退出登录"


                // The saved member is put at the front of the login entity's list, so
                // familyCallback can take it as element 0.
                var userEntity = UserEntity.getInstance();
                var loginEntity = userEntity.loginEntity
                numberList = loginEntity.idNumberList
                numberList!!.add(0,bean.jjk_result)

                // Replaces the current login member, then posts a MemberChangeEvent with
                // refreshRequired set, and then the new user name as a plain String, to EventBus
                // subscribers.
                UserEntity.getInstance().UpdadaLoginMember(bean.jjk_result)
                var event = HomeFragment.MemberChangeEvent();
                event.member = (bean.jjk_result);
                event.refreshRequired = true;
                EventBus.getDefault().post(event);
                EventBus.getDefault().post(bean.jjk_result.userName)

                // Only flag "1" mode continues past the save; the query uses the familyUserId of
                // the member loaded in onCreate, not the one from the saved result.
                if ("1"!!.equals(flag)){
                    JjkApi.getInstance().queryUserCommon(member!!.familyUserId, this, familyCallback);

                }

            } else {
                ToastUtil.showShortToast("修改失败")
            }
        }

        // A blank failure message is dropped without a toast, unlike familyCallback, which falls
        // back to 未知错误.
        override fun onFailure(message: String) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShortToast(message)
            }
        }
    }


    /**
     * Chooses where the flag "1" flow goes after a save. A jjk_result of "toB" asks for a web
     * registration link; any other result opens GuhaoIndexActivity with the saved member and
     * closes this screen.
     */
    private val familyCallback = object : ApiCallback<CommonResult> {
        override fun onSuccess(bean:CommonResult) {
            if ("toB".equals(bean.jjk_result)) {
                // Sends the saved member's familyUserId, name, phone and ID number plus a fixed
                // "2"; the reply goes to wyGuahaoCallback.
                JjkApi.getInstance().queryWyGuahao(numberList!!.get(0).familyUserId, numberList!!.get(0).userName,
                        numberList!!.get(0).phoneNumber, numberList!!.get(0).idNo,"2", this,wyGuahaoCallback)

            } else {
                val intent = Intent(mContext, GuhaoIndexActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("memberEntity", numberList!!.get(0))
                intent.putExtras(bundle)
                mContext.startActivity(intent)

                // This screen finishes only on this branch; on the "toB" branch it stays open
                // underneath the web page.
                finish()
            }
        }

        override fun onFailure(message: String) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShortToast(message)
            } else {
                ToastUtil.showShortToast("未知错误")
            }
        }
    }

    /**
     * Opens the returned registration URL in CommonWebviewActivity. A successful reply with an
     * empty URL does nothing, and an unsuccessful one shows the server's jjk_resultMsg.
     */
    private val wyGuahaoCallback = object : ApiCallback<WYGuahaoEntity> {
        override fun onSuccess(bean:WYGuahaoEntity) {
            if (bean.isSuccess()) {
                val ghUrl = bean.jjk_result
                if (!TextUtils.isEmpty(ghUrl)) {
                    val detail = Intent(Intent.ACTION_VIEW)
                    detail.setClass(mContext, CommonWebviewActivity::class.java)
                    detail.putExtra("url", ghUrl)
                    detail.putExtra("title", "预约挂号")
                    detail.putExtra("extra_page_name", "WyGuahao")
                    detail.putExtra("extra_pagetype", 34)
                    mContext.startActivity(detail)
                }
            } else {
                ToastUtil.showShortToast(bean.jjk_resultMsg)
            }
        }

        override fun onFailure(message: String) {
            ToastUtil.showShortToast("未知错误")
        }
    }



    /**
     * Order matters here. flag and member must be set before initViews reads them. ProfilePrefs is
     * reset so values cached during an earlier visit do not override this visit's data in
     * onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_center_myinfo)
        flag = SpConfigManager.getInstance().getRawValue("flag")
        ProfilePrefs.getInstance().reset()
        // Paired with the unregister in onDestroy, so onEventMainThread gets LoginStateEvent only
        // while this activity exists.
        EventBus.getDefault().register(this)
        var userEntity = UserEntity.getInstance();
        var  loginEntity = userEntity.loginEntity
        member = loginEntity.getOwnerOrLocalOwnerMenber()
        initViews()
    }



    /**
     * Sets the starting mode. Flag "1" enables editing at once; otherwise the member's data
     * decides whether 编辑 is offered. It then makes this activity the click listener of every
     * interactive view.
     */
    private fun initViews() {
        (findViewById<TextView>(R.id.textView_common_bar_title)).text = getString(R.string.usercenter_user_info)
        if ("1"!!.equals(flag)){

            (findViewById<TextView>(R.id.tv_idtype_sel)).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.tv_sex)).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.tv_nation)).visibility = View.VISIBLE
            (findViewById<TextView>(R.id.tv_user_idtype)).visibility = View.GONE
            (findViewById<TextView>(R.id.tv_user_nation)).visibility = View.GONE
            (findViewById<TextView>(R.id.tv_user_sex)).visibility = View.GONE

            (findViewById<EditText>(R.id.tv_user_name)).setFocusable(true)
            (findViewById<EditText>(R.id.tv_user_name)).setClickable(true)
            (findViewById<EditText>(R.id.tv_user_name)).setFocusableInTouchMode(true)
            (findViewById<EditText>(R.id.tv_user_idcard)).setFocusable(true)
            (findViewById<EditText>(R.id.tv_user_idcard)).setClickable(true)
            (findViewById<EditText>(R.id.tv_user_idcard)).setFocusableInTouchMode(true)
            (findViewById<EditText>(R.id.tv_user_age)).setFocusable(true)
            (findViewById<EditText>(R.id.tv_user_age)).setClickable(true)
            (findViewById<EditText>(R.id.tv_user_age)).setFocusableInTouchMode(true)
            (findViewById<TextView>(R.id.tv_user_quit)).setText("保存信息")

        } else {

            // 昵称不是纯数字且证件号有效时不显示编辑按钮
            var isShow = true;
            // Example: the name "13800001111" is all digits, so 编辑 shows. For the name "abc", 编辑
            // is hidden when the ID card is valid and shown when the ID is empty or invalid.
            if (!isAllDigits(member!!.userName)) {
                if (!TextUtils.isEmpty(member!!.idNo) && IdCardUtils.isValidIdCard(member!!.idNo)) {
                    isShow = false;
                }
            }

            if (isShow){
                (findViewById<TextView>(R.id.tv_finish)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_finish)).text = "编辑"

            }

        }


       var userEntity = UserEntity.getInstance();
        // The avatar loads only when a URL is stored; otherwise the view keeps whatever image it
        // already has.
        if (!TextUtils.isEmpty(userEntity.userImgUrl)) {
            ImageLoader2.loadImage(userEntity.userImgUrl, findViewById<RoundImageView>(R.id.iv_setting_userface))
        }
        (findViewById<RoundImageView>(R.id.iv_setting_userface)).setOnClickListener(this)//用户头像
        (findViewById<EditText>(R.id.tv_user_name)).setOnClickListener(this)//用户昵称
        (findViewById<TextView>(R.id.tv_user_quit)).setOnClickListener(this)
        (findViewById<LinearLayout>(R.id.ll_dial)).setOnClickListener(this)
        (findViewById<TextView>(R.id.tv_finish)).setOnClickListener(this)
        (findViewById<TextView>(R.id.tv_idtype_sel)).setOnClickListener(this)
        (findViewById<TextView>(R.id.tv_sex)).setOnClickListener(this)
        (findViewById<TextView>(R.id.tv_nation)).setOnClickListener(this)

    }


    /**
     * Walks from the last character back and returns false at the first one that Character.isDigit
     * rejects. An empty string has no characters and returns true, so callers check for empty
     * first. Example: "123" gives true, "12a" gives false.
     */
    private fun isAllDigits(str: String): Boolean {
        var i = str.length
        while (--i >= 0) {
            if (!Character.isDigit(str[i])) {
                return false
            }
        }
        return true
    }

    /**
     * Runs after onCreate and again each time a picker or another screen returns. It refills every
     * field from UserEntity, then lets non-empty ProfilePrefs values saved by onPause override the
     * name, ID number and age.
     */
    override fun onResume() {
        super.onResume()
        var userEntity = UserEntity.getInstance();

        // When the stored name is empty, the getmNumber() value is shown in the name field
        // instead.
        if(!TextUtils.isEmpty(userEntity.getName())){
            (findViewById<EditText>(R.id.tv_user_name)).setText(userEntity.getName())//用户昵称
        }else{
            (findViewById<EditText>(R.id.tv_user_name)).setText(userEntity.getmNumber())//用户昵称
        }

        if(!TextUtils.isEmpty(ProfilePrefs.getInstance().getString("username",""))){
            (findViewById<EditText>(R.id.tv_user_name)).setText(ProfilePrefs.getInstance().getString("username",""))    //设置缓存中的昵称
        }
        (findViewById<EditText>(R.id.tv_user_name)).setSelection((findViewById<EditText>(R.id.tv_user_name)).text.toString().trim { it <= ' ' }.length)//设置光标位置
        val reportIdTypes = userEntity.userIdtype  //证件类型
        val idTypes = resources.getTextArray(R.array.report_id_types)
        var id_type = ""
        // Codes "1" to "5" map to entries 0 to 4 of report_id_types; any other code, including
        // null, also shows entry 4.
        when (reportIdTypes) {
            "1" -> id_type = idTypes[0].toString()
            "2" -> id_type = idTypes[1].toString()
            "3" -> id_type = idTypes[2].toString()
            "4" -> id_type = idTypes[3].toString()
            "5" -> id_type = idTypes[4].toString()
            else -> id_type = idTypes[4].toString()
        }
        (findViewById<TextView>(R.id.tv_user_idtype)).setText(id_type)//证件类型
        idNo = userEntity.idNo;   //证件号码
        //证件号码星号
        if (idNo != null && idNo != "") {
            // An 18-character number keeps its first 6 and last 4 characters, so
            // "123456789012345678" becomes "123456********5678".
            if (idNo!!.length == 18) {
                idNo = idNo!!.substring(0, 6) + "********" + idNo!!.substring(14)
            } else if (idNo!!.length > 4) {
                // Other numbers longer than 4 characters have characters 1 to 3 hidden, and
                // replace swaps every occurrence of that text, so "A1234567" becomes "A***4567".
                // Numbers of 4 characters or fewer are shown in full.
                idNo = idNo!!.replace(idNo!!.substring(1, 4), "***")
            }
        }
        (findViewById<EditText>(R.id.tv_user_idcard)).setText(idNo)//证件号码

        // When the field was not edited, the cached text equals this masked value, so submitInfo
        // still maps it back to the stored number.
        if(!TextUtils.isEmpty(ProfilePrefs.getInstance().getString("idcard",""))){
            (findViewById<EditText>(R.id.tv_user_idcard)).setText(ProfilePrefs.getInstance().getString("idcard",""))    //设置缓存中的证件号码
        }

        (findViewById<EditText>(R.id.tv_user_idcard)).setSelection((findViewById<EditText>(R.id.tv_user_idcard)).text.toString().trim { it <= ' ' }.length);//设置光标位置

        // When ReportUtil.isMaleReportType accepts the stored ID type, sex and age are worked out
        // from the stored ID number; otherwise the stored sex and age are shown.
        if (ReportUtil.isMaleReportType(userEntity.userIdtype)) {
            (findViewById<TextView>(R.id.tv_user_sex)).setText(IdCardUtils.getSexFromIdCard(userEntity.idNo))  //性别
            (findViewById<EditText>(R.id.tv_user_age)).setText(IdCardUtils.getAgeFromIdCard(userEntity.idNo))//年龄
        } else {
            (findViewById<TextView>(R.id.tv_user_sex)).setText(userEntity.userSex)//性别
            (findViewById<EditText>(R.id.tv_user_age)).setText(userEntity.userAge)//年龄
        }

        if(!TextUtils.isEmpty(ProfilePrefs.getInstance().getString("age",""))){
            (findViewById<EditText>(R.id.tv_user_age)).setText(ProfilePrefs.getInstance().getString("age",""))    //设置缓存中的年龄
        }

        (findViewById<EditText>(R.id.tv_user_age)).setSelection((findViewById<EditText>(R.id.tv_user_age)).text.toString().trim { it <= ' ' }.length);//设置光标位置

        (findViewById<TextView>(R.id.tv_user_nation)).setText(userEntity.userNation)//民族
        // Unpicked sex and nationality start from the shown ones, so a save that skips their pickers keeps them.
        if (TextUtils.isEmpty((findViewById<TextView>(R.id.tv_sex)).text)) (findViewById<TextView>(R.id.tv_sex)).setText((findViewById<TextView>(R.id.tv_user_sex)).text)
        if (TextUtils.isEmpty((findViewById<TextView>(R.id.tv_nation)).text)) (findViewById<TextView>(R.id.tv_nation)).setText((findViewById<TextView>(R.id.tv_user_nation)).text)
        phone = userEntity.getmNumber();//手机号
        //手机号星号
        if (phone != null && phone != "") {
            // Keeps the first 3 characters and everything from index 8 on, so "13812345678"
            // becomes "138*****678".
            phone = phone!!.substring(0, 3) + "*****" + phone!!.substring(8)
        }
        (findViewById<TextView>(R.id.tv_user_phone)).setText(phone)

        // Closes any dialog still shown by DialogManager once the fields are filled.
        DialogManager.getInstance().dismissDialog()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // After whichever branch runs, the click is also reported to the analytics helper at the
        // end of the method.
        when (v.id) {
            R.id.iv_setting_userface ->
                //用户头像
                startActivityForResult(Intent(this@UserCenterMyInfoActivity, UserCenterHeaderImgActivity::class.java), 0)
            // The three pickers borrow request codes from UCenterFamilyEditActivity getters:
            // OpDelete for ID type, OpCreate for sex and OpEdit for nationality. onActivityResult
            // must keep the same pairing.
            R.id.tv_idtype_sel -> {
                var intent = Intent(this, UCenterMenuActivity::class.java)
                var  mList = resources.getStringArray(R.array.report_id_types).toList()
                var list = ArrayList<String>(mList)
                intent.putStringArrayListExtra(UCenterMenuActivity.getExtraMenu(), list);
                startActivityForResult(intent, UCenterFamilyEditActivity.getOpDelete());

            }

            R.id.tv_sex -> {
                var intent = Intent(this, UCenterMenuActivity::class.java)
                var  mList = resources.getStringArray(R.array.sex_array).toList()
                var list = ArrayList<String>(mList)
                intent.putStringArrayListExtra(UCenterMenuActivity.getExtraMenu(), list);
                startActivityForResult(intent, UCenterFamilyEditActivity.getOpCreate());

            }
            R.id.tv_nation -> {
                var intent = Intent(this, UCenterFamilyDetailAct::class.java)
                intent.putExtra(UCenterFamilyDetailAct.getExtraMenuAct(), UCenterFamilyDetailAct.getNationType());
                startActivityForResult(intent, UCenterFamilyEditActivity.getOpEdit());

            }

            R.id.ll_dial//拨打电话
            -> FormatUtil.dialPhone(this, getString(R.string.medical_record_service_call))
            // Switches to edit mode the same way initViews does for flag "1"; the two blocks must
            // be kept in step.
            R.id.tv_finish//编辑
            -> {
                (findViewById<TextView>(R.id.tv_idtype_sel)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_sex)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_nation)).visibility = View.VISIBLE
                (findViewById<TextView>(R.id.tv_user_idtype)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_user_nation)).visibility = View.GONE
                (findViewById<TextView>(R.id.tv_user_sex)).visibility = View.GONE

                (findViewById<EditText>(R.id.tv_user_name)).setFocusable(true)
                (findViewById<EditText>(R.id.tv_user_name)).setClickable(true)
                (findViewById<EditText>(R.id.tv_user_name)).setFocusableInTouchMode(true)
                (findViewById<EditText>(R.id.tv_user_idcard)).setFocusable(true)
                (findViewById<EditText>(R.id.tv_user_idcard)).setClickable(true)
                (findViewById<EditText>(R.id.tv_user_idcard)).setFocusableInTouchMode(true)
                (findViewById<EditText>(R.id.tv_user_age)).setFocusable(true)
                (findViewById<EditText>(R.id.tv_user_age)).setClickable(true)
                (findViewById<EditText>(R.id.tv_user_age)).setFocusableInTouchMode(true)
                (findViewById<TextView>(R.id.tv_user_quit)).setText("保存信息")
            }
            // This one button both saves and logs out; submitInfo decides which by the button's
            // current text.
            R.id.tv_user_quit ->
                //退出登录
                submitInfo()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * When the button reads 保存信息, checks the fields in order, stops with a toast at the first
     * problem and otherwise sends the update. Any other text runs the logout teardown.
     */
    private fun submitInfo() {
        if ((findViewById<TextView>(R.id.tv_user_quit)).text.toString().trim { it <= ' ' }.equals("保存信息")) {
            //往使用者信息上传
            var name = (findViewById<EditText>(R.id.tv_user_name)).text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShortToast(resources.getString(R.string.userName_error_warn))
                return
            }
            // A name made only of digits is refused, the same test initViews uses to decide
            // whether to offer 编辑.
            if (isAllDigits(name)) {
                ToastUtil.showShortToast(resources.getString(R.string.userName_error_warn))
                return
            }

            var idtype = (findViewById<TextView>(R.id.tv_idtype_sel)).text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(idtype)) {
                ToastUtil.showShortToast(resources.getString(R.string.idType_error_warn))
                return
            }

            var idcard = (findViewById<EditText>(R.id.tv_user_idcard)).text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(idcard)) {
                ToastUtil.showShortToast("请输入证件号！")
                return
            }

            // Only the 身份证 type is checked with IdCardUtils; any other type accepts any non-empty
            // text.
            if ("身份证" == idtype) {
                if (!IdCardUtils.isValidIdCard(idcard)) {
                    ToastUtil.showShortToast(resources.getString(R.string.idCard_error_warn))
                    return
                }
            }




            var sex = (findViewById<TextView>(R.id.tv_sex)).text.toString().trim { it <= ' ' }

            var sexs:String? = null;

            // Any other text, such as an empty sex, sends null.
            when (sex) {
                "男" -> sexs = "1";
                "女" -> sexs = "0";
            }
            // The record is identified by the familyId and userId of the member from onCreate. The
            // phone sent is the full stored number, not the masked text on screen.
            var user_id = member!!.familyId
            var user_number = member!!.userId
            val mobile = UserEntity.getInstance().getmNumber()
            // The starred number shown in onResume stands for the stored one, unchanged.
            if (idcard == idNo) {
                // Example: the stored "123456789012345678" is shown as "123456********5678". If
                // that text is submitted unchanged, the stored full number is sent in its place.
                idcard = UserEntity.getInstance().idNo
            }
            var age =  (findViewById<EditText>(R.id.tv_user_age)).text.toString().trim { it <= ' ' }
            var nation =  (findViewById<TextView>(R.id.tv_nation)).text.toString().trim { it <= ' ' }

            // The ID type label is turned back into a code by ReportUtil.toReportTypeCode; the
            // reply goes to updateCallback.
            JjkApi.getInstance().updateFamilyMember(user_id,user_number,name,ReportUtil.toReportTypeCode(idtype), idcard,mobile,sexs,age,nation, this, updateCallback)


        } else {
            //退出登录到登录页面
            SensorsTracker.logout()
            // Teardown runs in this order: analytics logout, then local login data and cookies are
            // cleared, the step service is stopped, the handler is cleared, all activities are
            // finished, the player is released, the message caches are reset, and the login screen
            // is started.
            SensorsTracker.trackLogout()
            UserEntity.getInstance().clearLoginInfo()
            CookieUtil.clearCookies(applicationContext)

            try {
                // The step service is told to stop with setCounting(false) before it is unbound and stopped.
                // A RemoteException is logged, and logout continues.
                val service = JJKApplication.stepService
                if (service != null) {
                    service.setCounting(false)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

            // The service is unbound only when JJKApplication.bound reports a binding. It is then
            // stopped and its reference cleared so later code sees no service.
            val intent = Intent(application, TodayStepService::class.java)//服务
            // 收尾并关闭Service
            if (JJKApplication.bound) {
                application.unbindService(JJKApplication.serviceConnection)
            }
            application.stopService(intent)
            JJKApplication.stepService = null

            // removeCallbacksAndMessages(null) drops every queued callback and message on the
            // shared handler before the reference is cleared.
            val handler = JJKApplication.mainHandler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
                JJKApplication.mainHandler = null
            }

            // All activities are finished before the login screen starts, so no screen from the
            // old session remains under it.
            ActivityStackUtil.finishAll()
            // 退出音乐播放
            MusicPlayerManager.release(JJKApplication.appContext)
            // Resets the message list, the timestamps and the conversation list kept in
            // MainActivity's shared state, so the next login starts empty.
            MainActivity.messages.clear()
            MainActivity.lastReceivedTime = 0
            MainActivity.receivedTimeMark = 0
            MainActivity.conversations!!.clear();


            val intent1 = Intent(this, UserCenterLoginActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing login activity in the task come to the
            // front with the activities above it cleared.
            intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent1)
            finish()

        }
    }

    /**
     * Caches the trimmed name, ID number and age text so onResume can restore edits after a picker
     * or another screen covers this one; onCreate's reset clears them for the next visit.
     */
    override fun onPause() {
        super.onPause()
        var profilePrefs = ProfilePrefs.getInstance();
        profilePrefs.saveProfile(((findViewById<EditText>(R.id.tv_user_name)).text.toString().trim { it <= ' ' }),
                ((findViewById<EditText>(R.id.tv_user_idcard)).text.toString().trim { it <= ' ' }),
                 ((findViewById<EditText>(R.id.tv_user_age)).text.toString().trim { it <= ' ' }))



    }


    /**
     * Routes each picker result by request code into the matching visible label. A cancelled
     * result or missing data leaves the label unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        if (UCenterFamilyEditActivity.getOpEdit() == requestCode) {
            if (resultCode == Activity.RESULT_OK&& data != null) {
                var str = data.getStringExtra(UCenterFamilyDetailAct.getExtraMenuResult());
                (findViewById<TextView>(R.id.tv_nation)).setText(str)
            }
        } else if (UCenterFamilyEditActivity.getOpCreate() == requestCode) {
            if (resultCode == Activity.RESULT_OK&& data != null) {
                var str = data.getStringExtra(UCenterMenuActivity.getExtraValue());
                (findViewById<TextView>(R.id.tv_sex)).setText(str)
            }

        } else if (UCenterFamilyEditActivity.getOpDelete() == requestCode) {
            if (resultCode == Activity.RESULT_OK&& data != null) {
                var str = data.getStringExtra(UCenterMenuActivity.getExtraValue());
                (findViewById<TextView>(R.id.tv_idtype_sel)).setText(str)
            }
        }

    }




    /**
     * Called through the EventBus registration made in onCreate when a LoginStateEvent is posted.
     * It reloads the avatar only when a URL is stored and the view exists.
     */
    fun onEventMainThread(event: LoginStateEvent) {
        if (!TextUtils.isEmpty(UserEntity.getInstance().getUserImgUrl()) && findViewById<RoundImageView>(R.id.iv_setting_userface) != null) {
            ImageLoader2.loadImage(UserEntity.getInstance().getUserImgUrl(), findViewById<RoundImageView>(R.id.iv_setting_userface))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
