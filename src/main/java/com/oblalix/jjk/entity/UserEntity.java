/*
 * Holds the logged-in user's session and profile in one eagerly created singleton, and mirrors
 * most values into LoginPrefs so they survive a process restart. Setters write the preference
 * first and then the field. Getters either load a null field from preferences once and keep it, or
 * re-read preferences on every call. Family members live in the LoginEntity stored in preferences:
 * each family method reads it back, edits its list and writes the whole entity again.
 * clearLoginInfo resets the stored session values, then detaches push aliases and logs out of
 * RongIM and the music player. Step-service decisions come from SpConfigManager, keyed by the
 * account id.
 */
package com.oblalix.jjk.entity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.city.LoginPrefs;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.event.ImSyncEvent;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.shop.shopcart.CartManager;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.StringCipher;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserEntity {
    public static final int LOGIN_TYPE_NORMAL = 0;
    /** The preferences file in which the older screens keep their own values. */
    public static final String USER_NAME = "jjk_user_prefs";
    public static final int LOGIN_TYPE_FAST = 1;
    public static final int OWNER_ID = 1;
    public static final int UN_OWNER_ID = 0;

    //用户ID类型
    public static final String ID_CARD              = "1";   //身份证
    public static final String ID_POLICE            = "2";   //警官证
    public static final String ID_OFFICER           = "3";   //士兵证
    public static final String ID_PASSPORT          = "4";   //护照
    public static final String ID_OTHER             = "5";   //其他

    //用性别
    public static final String SEX_MALE             = "1";   //男
    public static final String SEX_FEMALE           = "0";   //女

    //民族
    public static final String ETHNIC_WHITE         = "01";  //白种人
    public static final String ETHNIC_BLACK         = "02";  //黑种人
    public static final String ETHNIC_YELLOW        = "03";  //黄种人
    public static final String ETHNIC_BROWN         = "04";  //棕色人

    //婚姻状况
    public static final String MARRY                = "1";   //已婚
    public static final String NOMARRY              = "2";   //未婚

    /**
     * The lazily cached fields (mToken, mUserId, mNumber, mBindedIdNoStr, mUserImg, mIdNo,
     * mNickName, mUserSex, mUserNation, mUserAge) are loaded from LoginPrefs only while null. Once
     * one is set, a value written to LoginPrefs by other code is not seen through this class.
     */
    private String mToken;
    private String mUserId; //登录账号
    private String mIMtoke;
    private String mNumber;
    private String mBindedIdNoStr;
    private String mCreateTimestamp;
    private String mName;

    private String mSteps;
    private String mComplete;
    private String mDistance;
    private String mCalorie;
    private String mUsetime;

    private String mUserSex;
    private String mUserNation;
    private String mUserAge;

    private String mUserImg;
    private String mIdNo;
    private String mUserIdStr;
    private String mIdType;
    private int mCallCenter;
    private String mNickName;

    //计步器名称
    private String mPedometerName;
    //地址
    private String mPedometerAddress;
    //上传时间
    private String mUploadTime;

    /**
     * mTokenRefreshed, mBindedWeixin and the fields declared after setBindStatus are kept only in
     * memory, so they return to their defaults when the process restarts.
     */
    private boolean mTokenRefreshed;

    private boolean mbAliInstalled;
    private boolean mbHomeShowGuide;

    private boolean mGuidShowed;
    private boolean mIsBusiness;
    private boolean mBinded;
    private boolean mBindedWeixin;
    private boolean mFirstLogin;
    private LoginEntity loginEntity;

    private int mLoginType;
    private String mFastLoginPwd;

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same fields.
     */
    private static UserEntity sInstance = new UserEntity();

    private UserEntity() {
    }

    public static UserEntity getInstance() {
        return sInstance;
    }

    /**
     * Loads the account name from LoginPrefs only while the field is null; if the preference is
     * also null, the next call tries again.
     */
    public String getUserId() {
        if (mUserId == null) {
            mUserId = LoginPrefs.getInstance().getAccountName();
        }
        return mUserId;
    }

    /**
     * The token is persisted under LoginPrefs' phone entry, and getmToken reads it back from
     * there. Passing null also nulls the field, so the next getmToken reloads from the cleared
     * entry.
     */
    public void setmToken(String mToken) {
        LoginPrefs.getInstance().setPhone(mToken);
        this.mToken = mToken;
    }

    public String getmToken() {
        if (mToken == null) {
            mToken = LoginPrefs.getInstance().getPhone();
        }
        return mToken;
    }

    /**
     * The image URL is persisted under LoginPrefs' user-name entry, and getUserImgUrl reads it
     * back lazily from there.
     */
    public void setUserImgUrl(String mUserImg) {
        LoginPrefs.getInstance().setUserName(mUserImg);
        this.mUserImg = mUserImg;
    }

    public String getUserImgUrl() {
        if (mUserImg == null) {
            mUserImg = LoginPrefs.getInstance().getUserName();
        }
        return mUserImg;
    }


    /**
     * Persists the id, then posts an ImSyncEvent to the main looper. EventBus subscribers receive
     * it on the main thread after the current main-thread message finishes, whichever thread
     * called this.
     */
    public void setUserId(String UserId) {
        LoginPrefs.getInstance().setAccountName(UserId);
        this.mUserId = UserId;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ImSyncEvent());
            }
        });
    }

    public void setUserIdtype(String Idtype) {
        LoginPrefs.getInstance().setAccountType(Idtype);
        mIdType = Idtype;
    }

    /**
     * The number is persisted under LoginPrefs' nickname entry. clearLoginInfo does not reset it,
     * so its push-alias removal still sees it.
     */
    public void setNumber(String Number) {
        LoginPrefs.getInstance().setNickname(Number);
        this.mNumber = Number;
    }

    public String getmNumber() {
        if (mNumber == null) {
            mNumber = LoginPrefs.getInstance().getNickname();
        }
        return mNumber;
    }

    /**
     * Stored under LoginPrefs' token entry. AddUserBindedInfoPref appends to this string and
     * clearBindedInfor removes it.
     */
    public void setUserBindedIdno(String IdNo) {
        LoginPrefs.getInstance().setToken(IdNo);
        mBindedIdNoStr = IdNo;
    }

    public String getmBindedIdNoStr() {
        if (mBindedIdNoStr == null) {
            mBindedIdNoStr = LoginPrefs.getInstance().getToken();
        }
        return mBindedIdNoStr;

    }

    /**
     * Clears the preference and the cached field together. Clearing only the field would let
     * getmBindedIdNoStr reload the old stored value.
     */
    public void clearBindedInfor() {
        LoginPrefs.getInstance().clearToken();
        mBindedIdNoStr = null;
    }

    /**
     * Stores the value as passed, while getUserPsw runs the stored value through
     * StringCipher.decrypt on each read.
     */
    public void setUserPsw(String UserPsw) {
        LoginPrefs.getInstance().setSecret(UserPsw);
    }

    public String getUserPsw() {
        return StringCipher.decrypt(LoginPrefs.getInstance().getSecret());
    }

    public void setFirstLogin(boolean bFirst) {
        LoginPrefs.getInstance().setAutoLogin(bFirst);
        mFirstLogin = bFirst;
    }

    /**
     * Re-reads the autoLogin preference on every call, so the field only mirrors the last read.
     * The other getters written this way behave the same.
     */
    public boolean getFirstLogin() {
        mFirstLogin = LoginPrefs.getInstance().isAutoLogin();
        return mFirstLogin;
    }

    public void setCreateTimestamp(String strTimeStamp) {
        LoginPrefs.getInstance().setAvatarUrl(strTimeStamp);
        mCreateTimestamp = strTimeStamp;
    }

    public String getCreateTimestamp() {
        mCreateTimestamp = LoginPrefs.getInstance().getAvatarUrl();
        return mCreateTimestamp;
    }

    public void setUserGuideShowed(boolean bShowed) {
        LoginPrefs.getInstance().setNotifyEnabled(bShowed);
        mGuidShowed = bShowed;
    }

    public boolean getGuideShowed() {
        mGuidShowed = LoginPrefs.getInstance().isNotifyEnabled();
        return mGuidShowed;
    }

    public void setIsBusiness(boolean bBusiness) {
        LoginPrefs.getInstance().setVibrateEnabled(bBusiness);
        mIsBusiness = bBusiness;
    }

    public boolean getIsBusiness() {
        mIsBusiness = LoginPrefs.getInstance().isVibrateEnabled();
        return mIsBusiness;
    }

    /**
     * Overwrites mIdType on every call, as getUserIdtypeNum does, so the field holds whatever the
     * last of the two readers returned.
     */
    public String getUserIdtype() {
        mIdType = LoginPrefs.getInstance().getAccountTypeDefault05();
        return mIdType;
    }

    public String getUserIdtypeNum() {
        mIdType = LoginPrefs.getInstance().getAccountTypeDefault1();
        return mIdType;
    }

    public void setName(String name) {
        LoginPrefs.getInstance().setAddress(name);
        mName = name;
    }

    /**
     * getName and getTrueName read the same stored entry through different LoginPrefs readers, and
     * both overwrite mName with their result.
     */
    public String getName() {
        mName = LoginPrefs.getInstance().getAddressOrFallback();
        return mName;
    }

    public String getTrueName() {
        mName = LoginPrefs.getInstance().getRawAddress();
        return mName;
    }

    public void setBindStatus(boolean bBinded) {
        LoginPrefs.getInstance().setPrivacyAccepted(bBinded);
        mBinded = bBinded;
    }

    public boolean getIsBinded() {
        mBinded = LoginPrefs.getInstance().isPrivacyAccepted();
        return mBinded;
    }

    private boolean mRecordGuideStatus;
    private long mCurrentReportId;
    private String mIdTempNo;
    private String mSickTag = "";
    /**
     * The list object is final and getPublicSickTag returns it as is, so callers fill and clear it
     * in place and every holder sees the same contents.
     */
    private final List<com.oblalix.jjk.user.fragment.UCenterFamilyDetailActSickTagFragment.SickResultEntity> mPublicSickTag = new ArrayList<>();

    /** Whether the user's account has a WeChat account bound (set by the older log-in screens). */
    public void setIsBindedWeixin(boolean bindedWeixin) {
        mBindedWeixin = bindedWeixin;
    }

    public boolean getIsBindedWeixin() {
        return mBindedWeixin;
    }

    /** Whether the older medical record page is to show its guide (set at log-in). */
    public void setRecordGuideStatus(boolean show) {
        mRecordGuideStatus = show;
    }

    /** The report shown by the older medical record pages. */
    public long getCurrentReportId() {
        return mCurrentReportId;
    }

    public void setCurrentReportId(long reportId) {
        mCurrentReportId = reportId;
    }

    /** The id number of the person whose medical record the older pages show (the user's by default). */
    public String getIdTempNo() {
        return mIdTempNo != null ? mIdTempNo : getIdNo();
    }

    /**
     * Passing null brings back the fallback to the user's own getIdNo.
     */
    public void setIdTempNo(String idNo) {
        mIdTempNo = idNo;
    }

    /** The disease tags a family member can be given, comma separated (the older screens' template). */
    public String getSickTag() {
        return mSickTag;
    }

    /** The disease tags offered on the older home page. */
    public List<com.oblalix.jjk.user.fragment.UCenterFamilyDetailActSickTagFragment.SickResultEntity> getPublicSickTag() {
        return mPublicSickTag;
    }

    public void setUserIdStr(String str) {
        LoginPrefs.getInstance().setEmail(str);
        mUserIdStr = str;
    }

    /**
     * Builds on the stored string, re-read through getUserIdStr. It appends the comma separator,
     * then the key, the semicolon separator and the type. The result replaces the whole stored
     * string.
     */
    public void AddUserStrIntoPref(String key, String UserIdType){
        // "" + key turns a null key into the text "null" rather than failing. For example, key "k"
        // and type "1" give k + semicolonSeparator + 1.
        String str = "" + key + ApiUrls.semicolonSeparator + UserIdType;
        String current = getUserIdStr();
        // With a stored string P1 and a new pair P2, the result is P1 + commaSeparator + P2. With
        // nothing stored, the result is just P2, with no leading separator.
        setUserIdStr(current == null ? str : current + ApiUrls.commaSeparator + str);
    }

    /**
     * Same pattern: appends to the string from getmBindedIdNoStr and writes the whole string back.
     */
    public void AddUserBindedInfoPref(String strBinded){
        // getmBindedIdNoStr returns the cached field when it is set. The appended string is
        // therefore built from that cache, which setUserBindedIdno then updates along with the
        // preference.
        String current = getmBindedIdNoStr();
        setUserBindedIdno(current == null ? strBinded : current + ApiUrls.commaSeparator + strBinded);
    }

    /**
     * Re-reads LoginPrefs' email entry on every call, so an append always starts from the
     * persisted value.
     */
    public String getUserIdStr() {
        mUserIdStr = LoginPrefs.getInstance().getEmail();
        return mUserIdStr;
    }

    /**
     * Persisted under LoginPrefs' id-card entry. getIdNo loads it lazily, and getIdTempNo falls
     * back to it.
     */
    public void setIdNo(String idNo) {
        LoginPrefs.getInstance().setIdCard(idNo);
        mIdNo = idNo;
    }

    public String getIdNo() {
        if (mIdNo == null) {
            mIdNo = LoginPrefs.getInstance().getIdCard();
        }
        return mIdNo;
    }

    public void setIMtoken(String strIMtoken) {
        LoginPrefs.getInstance().setBirthday(strIMtoken);
        mIMtoke = strIMtoken;
    }

    /**
     * The IM token is kept under LoginPrefs' birthday entry and re-read on every call.
     */
    public String getIMtoken() {
        mIMtoke = LoginPrefs.getInstance().getBirthday();
        return mIMtoke;
    }

    /**
     * Pedometer values are stored as strings under the LoginPrefs entries sex, height, weight,
     * bloodType, allergy, medicalHistory, familyHistory and smoking. Each getter re-reads its
     * entry on every call.
     */
    public void setPedometerName(String strStep) {
        LoginPrefs.getInstance().setSex(strStep);
        mPedometerName = strStep;
    }

    public String getPedometerName() {
        mPedometerName = LoginPrefs.getInstance().getSex();
        return mPedometerName;
    }

    public void setPedometerAddress(String strStep) {
        LoginPrefs.getInstance().setHeight(strStep);
        mPedometerAddress = strStep;
    }

    public String getPedometerAddress() {
        mPedometerAddress = LoginPrefs.getInstance().getHeight();
        return mPedometerAddress;
    }

    public void setUploadTime(String strStep) {
        LoginPrefs.getInstance().setWeight(strStep);
        mUploadTime = strStep;
    }

    public String getUploadTime() {
        mUploadTime = LoginPrefs.getInstance().getWeight();
        return mUploadTime;
    }

    /**
     * Memory only, and clearLoginInfo sets it back to false.
     */
    public boolean isTokenRefreshed() {
        return mTokenRefreshed;
    }

    public void setTokenRefreshed(boolean mTokenRefreshed) {
        this.mTokenRefreshed = mTokenRefreshed;
    }

    public void setPedometerStep(String strStep) {
        LoginPrefs.getInstance().setBloodType(strStep);
        mSteps = strStep;
    }

    public String getPedometerStep() {
        mSteps = LoginPrefs.getInstance().getBloodType();
        return mSteps;
    }

    public void setPedometerDistance(String strDis) {
        LoginPrefs.getInstance().setAllergy(strDis);
        mDistance = strDis;
    }

    public String getPedometerDistance() {
        mDistance = LoginPrefs.getInstance().getAllergy();
        return mDistance;
    }

    public void setPedometerCalorie(String strCal) {
        LoginPrefs.getInstance().setMedicalHistory(strCal);
        mCalorie = strCal;
    }

    public String getPedometerCalorie() {
        mCalorie = LoginPrefs.getInstance().getMedicalHistory();
        return mCalorie;
    }

    public void setPedometerComplete(String str) {
        LoginPrefs.getInstance().setFamilyHistory(str);
        mComplete = str;
    }

    public String getPedometerComplete() {
        mComplete = LoginPrefs.getInstance().getFamilyHistory();
        return mComplete;
    }

    public void setPedometerUsetime(String str) {
        LoginPrefs.getInstance().setSmoking(str);
        mUsetime = str;
    }

    public String getPedometerUsetime() {
        mUsetime = LoginPrefs.getInstance().getSmoking();
        return mUsetime;
    }

    /**
     * Stored under LoginPrefs' drinking entry and re-read on every call.
     */
    public boolean getAliIsInstalled() {
        mbAliInstalled = LoginPrefs.getInstance().isDrinking();
        return mbAliInstalled;
    }

    public void setAliIsInstalled(final boolean bFlag) {
        LoginPrefs.getInstance().setDrinking(bFlag);
        mbAliInstalled = bFlag;

    }

    public void clearLoginInfo() {
        // Each reset goes through its setter, so the LoginPrefs entry and the cached field are
        // cleared together. Lazy getters then reload from the cleared entries. mUserId and mNumber
        // are not reset, so the alias removals below still read the current user id and phone
        // number.
        getInstance().setmToken(null);
        getInstance().setBindStatus(false);
        getInstance().setTokenRefreshed(false);
        getInstance().setUserPsw(null);

        getInstance().setmFastLoginPwd(null);
        getInstance().setName(null);
        getInstance().setUserImgUrl(null);
        getInstance().setIdNo(null);
        getInstance().setCreateTimestamp(null);
        getInstance().setTokenRefreshed(false);
        getInstance().setIMtoken(null);

        getInstance().setUserSex(null);
        getInstance().setUserNation(null);
        getInstance().setUserAge(null);
        getInstance().clearBindedInfor();
        // Collections held outside this class are also emptied: MainActivity's message and
        // conversation collections, and the cart, whose items are set to null.
        MainActivity.MessageCounts.getMessages().clear();
        MainActivity.MessageCounts.getConversations().clear();
        CartManager.getInstance().setCartItems(null);
        final PushAgent mPushAgent = PushAgent.getInstance(JJKApplication.AppState.getAppContext());
        //注销友盟通知自定义标识，参数是Alias_type和alias_id
        mPushAgent.deleteAlias(UserEntity.getInstance().getmNumber(), "phoneNumber", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e("xxxphoneNum", b + "----" + s);
                mPushAgent.addAlias("-1", "phoneNumber", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Log.e("xxxphoneNum", b + "----" + s);
                    }
                });
            }
        });
        mPushAgent.deleteAlias(UserEntity.getInstance().getUserId(), "userId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e("xxxuserID", b + "----" + s);
                mPushAgent.addAlias("-1", "userId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Log.e("xxxuserID", b + "----" + s);
                    }
                });
            }
        });
        getInstance().setIMtoken(null);
        RongIM.getInstance().logout();

        MusicPlayerManager.sendCommand(6004);
    }

    /**
     * The login type is kept under LoginPrefs' exerciseTimes entry and re-read on every call.
     */
    public int getmLoginType() {
        mLoginType = LoginPrefs.getInstance().getExerciseTimes();
        return mLoginType;
    }

    public void setmLoginType(int mLoginType) {
        this.mLoginType = mLoginType;
        LoginPrefs.getInstance().setExerciseTimes(mLoginType);
    }

    /**
     * Decrypts on every read. This class only writes the preference through setmFastLoginPwd,
     * which stores the StringCipher.encrypt output.
     */
    public String getmFastLoginPwd() {
        mFastLoginPwd = StringCipher.decrypt(LoginPrefs.getInstance().getDiet());
        return mFastLoginPwd;
    }

    /**
     * The field keeps the plain value while the preference keeps the encrypted form.
     * clearLoginInfo passes null here, so encrypt receives null.
     */
    public void setmFastLoginPwd(String mFastLoginPwd) {
        this.mFastLoginPwd = mFastLoginPwd;
        LoginPrefs.getInstance().setDiet(StringCipher.encrypt(mFastLoginPwd));
    }

    public boolean getHomeGuideStatus() {
        mbHomeShowGuide = LoginPrefs.getInstance().isRemindEnabled();
        return mbHomeShowGuide;
    }

    public void setHomeGuideStatus(boolean mbHomeShowGuide) {
        this.mbHomeShowGuide = mbHomeShowGuide;
        LoginPrefs.getInstance().setRemindEnabled(mbHomeShowGuide);
    }

    /**
     * The nickname is persisted under LoginPrefs' sleep entry, and getNickName caches it after the
     * first load.
     */
    public void setUserNickname(String nickName) {
        LoginPrefs.getInstance().setSleep(nickName);
        mNickName = nickName;
    }

    public String getNickName() {
        if (mNickName == null) {
            mNickName = LoginPrefs.getInstance().getSleep();
        }
        return mNickName;
    }

    /**
     * Persisted as an int under LoginPrefs' stepGoal entry and re-read on every call.
     */
    public void setCallCenter(int callCenter) {
        LoginPrefs.getInstance().setStepGoal(callCenter);
        mCallCenter = callCenter;
    }

    public int getCallCenter() {
        mCallCenter = LoginPrefs.getInstance().getStepGoal();
        return mCallCenter;
    }

    /**
     * Sex, nation and age are stored under the waist, hipline and bodyFat entries, and their
     * getters cache after the first load.
     */
    public void setUserSex(String UserSex) {
        LoginPrefs.getInstance().setWaist(UserSex);
        mUserSex = UserSex;
    }

    public String getUserSex() {
        if (mUserSex == null) {
            mUserSex = LoginPrefs.getInstance().getWaist();
        }
        return mUserSex;
    }

    public void setUserNation(String Usernation) {
        LoginPrefs.getInstance().setHipline(Usernation);
        mUserNation = Usernation;
    }

    public String getUserNation() {
        if (mUserNation == null) {
            mUserNation = LoginPrefs.getInstance().getHipline();
        }
        return mUserNation;
    }

    public void setUserAge(String Userage) {
        LoginPrefs.getInstance().setBodyFat(Userage);
        mUserAge = Userage;
    }

    public String getUserAge() {
        if (mUserAge == null) {
            mUserAge = LoginPrefs.getInstance().getBodyFat();
        }
        return mUserAge;
    }

    /**
     * Writes the whole entity to LoginPrefs, then caches it. getLoginEntity re-reads on every
     * call, so edits to an entity count only once passed back through here.
     */
    public void setLoginEntity(LoginEntity entity) {
        LoginPrefs.getInstance().setLoginInfo(entity);
        this.loginEntity = entity;
    }

    public LoginEntity getLoginEntity() {
        loginEntity = LoginPrefs.getInstance().getLoginInfo();
        return loginEntity;
    }

    public boolean needStepService() {
        //账号信息,输入account字段
        String account = getUserId();
        // True only when this account's SpConfigManager value equals "3", ignoring case. null, ""
        // and any other value give false.
        return "3".equalsIgnoreCase(SpConfigManager.getInstance().getUserData(account));
    }

    public boolean needStartStep() {
        //账号信息,输入account字段
        String account = getUserId();
        // Reads a separate boolean flag for the same account, independent of the "3" check above.
        return SpConfigManager.getInstance().getUserFlag(account);
    }

    public boolean needStopStepService() {
        // The exact complement of needStepService, so a missing or cleared value means the service
        // should stop.
        return !(needStepService());
    }

    public void clearStepFlag() {
        String account = UserEntity.getInstance().getUserId();
        // Writing "" makes needStepService false for this account until "3" is stored again.
        SpConfigManager.getInstance().saveUserData(account, "");
    }


    //修改，添加，删除家庭成员

    public ArrayList<LoginEntity.MemberEntity> getFamilyMembers() {
        // Returns a new list on each call, so adding to or removing from it does not change the
        // stored LoginEntity. The list is empty, not null, when there is no entity or no member
        // list.
        ArrayList<LoginEntity.MemberEntity> members = new ArrayList<>();
        LoginEntity loginEntity = getLoginEntity();
        if (loginEntity != null && loginEntity.getIdNumberList() != null) {
            members.addAll(loginEntity.getIdNumberList());
        }
        return members;
    }

    public void deleteFamilyMemberByFamilyId(String familyId) {
        // A null or empty id returns without writing anything. Otherwise the entity is written
        // back even if nothing matched.
        if (TextUtils.isEmpty(familyId)) return;
        LoginEntity loginEntity = getLoginEntity();
        if (loginEntity != null && loginEntity.getIdNumberList() != null) {
            Iterator<LoginEntity.MemberEntity> iterator = loginEntity.getIdNumberList().iterator();
            while (iterator.hasNext()) {
                LoginEntity.MemberEntity map = iterator.next();
                // Removes every case-insensitive match. It removes through the iterator because
                // removing from the list inside a for-each loop would throw
                // ConcurrentModificationException.
                if (map.getFamilyId().equalsIgnoreCase(familyId)) {
                    iterator.remove();
                }

            }
        }
        setLoginEntity(loginEntity);
    }

    public void updateFamilyMember(LoginEntity.MemberEntity member) {
        // Replace only: a member whose familyId is not already in the list is not added.
        if (member == null || TextUtils.isEmpty(member.getFamilyId())) return;
        LoginEntity loginEntity = getLoginEntity();
        if (loginEntity != null && loginEntity.getIdNumberList() != null) {
            boolean isContain = false;
            int index = 0;
            // There is no break, so when several ids match case-insensitively the last one wins.
            // For example, with ids ["a", "B", "b"] and member id "b", matches occur at 1 and 2,
            // index ends at 2, and only the third entry is replaced.
            for (int i = 0; i < loginEntity.getIdNumberList().size(); i++) {
                LoginEntity.MemberEntity map = loginEntity.getIdNumberList().get(i);
                if (member.getFamilyId().equalsIgnoreCase(map.getFamilyId())) {
                    isContain = true;
                    index = i;
                }
            }
            if (isContain) {
                loginEntity.getIdNumberList().set(index, member);
            }
        }

        setLoginEntity(loginEntity);
    }
    public void UpdadaLoginMember(LoginEntity.MemberEntity member) {
        // First copies the member's profile onto the logged-in user's own entries. Unlike
        // updateFamilyMember there is no null check, so member and its familyId must be non-null.
        // The phone number goes to setNumber, which clearLoginInfo's phone alias removal later
        // reads.
        setName(member.getUserName());
        setUserIdtype(member.getIdType());
        setIdNo(member.getIdNo());
        // Stores the gender name that ReportUtil.getGenderNameZeroBased builds from the member's
        // sex code, not the code itself.
        setUserSex(ReportUtil.getGenderNameZeroBased(member.getSex()));
        setUserAge(member.getAge());
        setUserNation(member.getNation());
        setNumber(member.getPhoneNumber());
        // Then applies the same replace-only list update as updateFamilyMember, including the rule
        // that the last match wins.
        LoginEntity loginEntity = getLoginEntity();
        if (loginEntity != null && loginEntity.getIdNumberList() != null) {
            boolean isContain = false;
            int index = 0;
            for (int i = 0; i < loginEntity.getIdNumberList().size(); i++) {
                LoginEntity.MemberEntity map = loginEntity.getIdNumberList().get(i);
                if (member.getFamilyId().equalsIgnoreCase(map.getFamilyId())) {
                    isContain = true;
                    index = i;
                }
            }
            if (isContain) {
                loginEntity.getIdNumberList().set(index, member);
            }
        }

        setLoginEntity(loginEntity);
    }

    public void insertOrUpdateFamilyMember(LoginEntity.MemberEntity member) {
        if (member == null || TextUtils.isEmpty(member.getFamilyId())) return;
        LoginEntity loginEntity = getLoginEntity();
        if (loginEntity != null && loginEntity.getIdNumberList() != null) {
            boolean isContain = false;
            int index = 0;
            for (int i = 0; i < loginEntity.getIdNumberList().size(); i++) {
                LoginEntity.MemberEntity map = loginEntity.getIdNumberList().get(i);
                if (member.getFamilyId().equalsIgnoreCase(map.getFamilyId())) {
                    isContain = true;
                    index = i;
                }
            }
            // With no match, the member is appended at the end. With matches, only the last
            // matching slot is replaced, so duplicates already in the list remain.
            if (!isContain) {
                loginEntity.getIdNumberList().add(member);
            }else {
                loginEntity.getIdNumberList().set(index, member);
            }
        }

        setLoginEntity(loginEntity);
    }
}
