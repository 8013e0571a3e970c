/*
 * Keeps the signed-in user's profile, login credentials, pedometer readings and family-member list
 * in one process-wide singleton backed by a private SharedPreferences file. Each setter writes its
 * key through a shared editor with apply() and updates an in-memory field. Some getters load that
 * field only while it is null, while others reread preferences on every call. The family-member
 * methods load a LoginEntity from Gson JSON, change its member list in place and write the whole
 * object back. clearLoginInfo resets most login fields, empties static card lists, logs out of
 * RongIM and dispatches a media command.
 */
package com.brarilin.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brarilin.JJKActivity;
import com.brarilin.JJKApplication;
import com.brarilin.config.Constants;
import com.brarilin.entity.LoginEntity.MemberEntity;
import com.brarilin.event.UserIdChangedEvent;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.PasswordUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.ui.media.controller.MediaCommandDispatcher;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Iterator;

public class UserEntity
{
    /**
     * String codes for sex; setUserSex stores whatever string it receives, so nothing here checks
     * a value against these codes.
     */
    public static final String SEX_MALE = "1";
    public static final String SEX_FEMALE = "0";
    
    public static final String ETHNIC_WHITE = "01";
    public static final String ETHNIC_BLACK = "02";
    public static final String ETHNIC_YELLOW = "03";
    public static final String ETHNIC_BROWN = "04";
    
    public static final String MARRY = "1";
    public static final String NOMARRY = "2";

    /**
     * Identity document type codes; getUserIdtypeNum falls back to ID_CARD when no type has been
     * stored.
     */
    public static final String ID_CARD = "1";
    public static final String ID_POLICE = "2";
    public static final String ID_OFFICER = "3";
    public static final String ID_PASSPORT = "4";
    public static final String ID_OTHER = "5";

    /**
     * Values written by setmLoginType; getmLoginType returns LOGIN_TYPE_NORMAL when nothing is
     * stored.
     */
    public static final int LOGIN_TYPE_NORMAL = 0;
    public static final int LOGIN_TYPE_FAST = 1;
    
    public static final int OWNER_ID = 1;
    public static final int UN_OWNER_ID = 0;

	/**
	 * Preference key names; USER_NAME is also the name of the preferences file opened in the
	 * constructor. These fields are public and not final, so reassigning one at runtime changes
	 * where later reads and writes of that value go.
	 */
	public static String USER_NAME = "user_infor", USER_TOKEN = "user_token",
			USER_ID = "user_id", USER_PHONE = "user_phone",
			USER_IDTYPE = "user_id_type", USER_TRUE_NAME = "user_true_name",
			USER_BIND_CHECKUP = "user_bind_checkup",
			USER_FIRST_LOGIN = "user_first_login",
			USER_CREATETIME_STAMP = "user_createtime_stamp",
			USER_GUIDE_SHOWED = "user_guide_showed",
			USER_IS_BUSINESS = "user_is_Business",
			USER_USER_KEY = "user_keyid", USER_PSW = "user_password",
			USER_ID_NO = "user_idno", USER_IMG_URL = "user_urlimg",
			IM_TOKEN = "im_token", PEDOMETER_ADDRESS = "pedometer_address",
			PEDOMETER_NAME = "pedometer_name", UPLOAD_TIME = "upload_time",
			PEDOMETER_STEP = "pedometer_step",
			PEDOMETER_DISTANCE = "pedometer_distance",
			PEDOMETER_CALORIE = "pedometer_calorie",
			PEDOMETER_COMPETE = "pedometer_complete",
			PEDOMETER_USETIME = "pedometer_usetime",
			USER_BINDED_IDNO = "user_binded_idno",
			USER_ALI_INSTALLED = "ali_installed", USER_LOGIN_TYPE = "login_type",
			USER_FAST_LOGINPWD = "fastlogin_pwd";
    public static String JJK_HOME_GUIDE = "showMainGuide"; //首页介绍
    public static String USER_NICKNAME = "user_nickname";
    public static String USER_CALL_CENTER = "user_center";
    public static String USER_SEX = "user_sex";
    public static String USER_AGE = "user_age";
    public static String USER_NATION = "user_nation";
    public static String USER_LOGIN_ENTITY = "user_login_entity";
    
    /**
     * Holds the int written by setCallCenter and read back by getCallCenter.
     */
    private int mTimeoutId;
    private int mLoginType;
    /**
     * In-memory copies of preference values. For getters that test for null first, the copy is
     * loaded only once, so a write that bypasses these setters is not seen until the field becomes
     * null again.
     */
    private String mToken;
    private String mUserId;
    private String mName;
    private String mIdType;
    private String mNumber;
    private String mIdNo;
    private String mCreateTimestamp;
    private String mUserIdStr;
    private String mUserImg;
    private String mIMtoke;
    private String mPedometerName;
    private String mPedometerAddress;
    private String mUploadTime;
    private String mSteps;
    private String mDistance;
    private String mCalorie;
    private String mComplete;
    private String mUsetime;
    private String mBindedIdNoStr;
    private String mFastLoginPwd;
    private String mNickName;
    private String mSickTag;
    private String mUserSex;
    private String mUserAge;
    private String mUserNation;

    private boolean mbAliInstalled;
    private boolean mbHomeShowGuide;
    private boolean mBinded;
    private boolean mFirstLogin;
    private boolean mGuidShowed;
    private boolean mIsBusiness;
    /**
     * Kept only in memory and never written to preferences, so it reads false again after the
     * process restarts.
     */
    private boolean mTokenRefreshed;
    
    /**
     * Parsed form of the USER_LOGIN_ENTITY JSON; the family-member methods change this object's
     * list in place before saving it.
     */
    private LoginEntity loginEntity;
	
	/**
	 * Reads preferences only while the field is null and returns "" if nothing was stored.
	 * mPreferences is assigned in the constructor, which runs before any instance method.
	 */
	public String getUserId() {
		if (mUserId == null) {
			mUserId = mPreferences.getString(USER_ID, "");
		}
		return mUserId;
	}

	private Context mContext;
	private SharedPreferences mPreferences;
	/**
	 * One editor shared by every setter. Each setter puts a single value and calls apply(), which
	 * updates the in-memory preferences at once and writes to disk asynchronously.
	 */
	private SharedPreferences.Editor mEditor;

    private UserEntity()
    {
        mContext = JJKApplication.getAppContext();
		mPreferences = mContext.getSharedPreferences(USER_NAME,
				Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    /**
     * Created eagerly when the class loads, so JJKApplication.getAppContext() must already return
     * a non-null context the first time this class is used.
     */
    private static UserEntity sInstance = new UserEntity();
    public static UserEntity getInstance()
    {
        return sInstance;
    }

    
    public void setmToken(String token) 
    {
        LogUtils.debug("setmToken");
        mEditor.putString(USER_TOKEN, token);
        mEditor.apply();
        mToken = token;
    }
    
    /**
     * Lazy read: after the first call, the value comes from the field that setmToken keeps
     * current.
     */
    public String getmToken()
    {
		if ((mToken == null))
			mToken = mPreferences.getString(USER_TOKEN, "");
        return mToken;
    }
    
    public void setUserImgUrl(String imgurl) 
    {
        LogUtils.debug("setUserImgUrl, mUserImg = " + imgurl);
        mEditor.putString(USER_IMG_URL, imgurl);
        mEditor.apply();
        mUserImg = imgurl;
    }
    
    public String getUserImgUrl()
    {
		if ((mUserImg == null))
			mUserImg = mPreferences.getString(USER_IMG_URL, "");
        return mUserImg;
    }
    
    public void setUserId(String userId)
    {
        mEditor.putString(USER_ID, userId);
        mEditor.apply();
        mUserId = userId;

        // The event goes through the main looper's queue, so it is posted on the main thread after
        // this method returns, even when setUserId is called from a background thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new UserIdChangedEvent());
            }
        });
    }
    
    public void setUserIdtype(String idType)
    {
        mEditor.putString(USER_IDTYPE, idType);
        mEditor.apply();
        mIdType = idType;
    }
    

    public void setNumber(String number)
    {
        mEditor.putString(USER_PHONE, number);
        mEditor.apply();
        mNumber = number;
    }

    public String getmNumber()
    {
		if ((mNumber == null))
			mNumber = mPreferences.getString(USER_PHONE, "");
        return mNumber;
    }

    public void setUserBindedIdno(String idNoStr)
    {
        mEditor.putString(USER_BINDED_IDNO, idNoStr);
        mEditor.apply();
        mBindedIdNoStr = idNoStr;
    }
    
    public String getmBindedIdNoStr()
    {
		if ((mBindedIdNoStr == null))
			mBindedIdNoStr = mPreferences.getString(USER_BINDED_IDNO, "");
		return mBindedIdNoStr;
    }

    public void clearBindedInfor() {
        // Putting null removes the key, and the field becomes null, so the next getmBindedIdNoStr
        // call rereads and returns "".
        mEditor.putString(USER_BINDED_IDNO, null);
        mEditor.apply();
        mBindedIdNoStr = null;
    }

    public void setUserPsw(String psw)
    {
        // Only the output of PasswordUtils.encrypt is stored; getUserPsw reverses it with decrypt,
        // and no field keeps the plain value.
        mEditor.putString(USER_PSW, PasswordUtils.encrypt(psw));
        mEditor.apply();
    }

    public String getUserPsw()
    {
		return PasswordUtils.decrypt(mPreferences.getString(USER_PSW, ""));
    }

    public void setFirstLogin(boolean firstLogin)
    {
        mEditor.putBoolean(USER_FIRST_LOGIN, firstLogin);
        mEditor.apply();
        mFirstLogin = firstLogin;
    }

    /**
     * Rereads preferences on every call instead of trusting the field, defaulting to false.
     */
    public boolean getFirstLogin()
    {
		mFirstLogin = mPreferences.getBoolean(USER_FIRST_LOGIN, false);
        return mFirstLogin;
    }

    public void setCreateTimestamp(String createTime) 
    {
        mEditor.putString(USER_CREATETIME_STAMP, createTime);
        mEditor.apply();
        mCreateTimestamp = createTime;
    }
    
    public String getCreateTimestamp()
    {
		mCreateTimestamp = mPreferences.getString(USER_CREATETIME_STAMP, "");
        return mCreateTimestamp;
    }

    public void setUserGuideShowed(boolean showed)
    {
        mEditor.putBoolean(USER_GUIDE_SHOWED, showed);
        mEditor.apply();
        mGuidShowed = showed;
    }

    public boolean getGuideShowed()
    {
		mGuidShowed = mPreferences.getBoolean(USER_GUIDE_SHOWED, false);
        return mGuidShowed;
    }
    
    public void setIsBusiness(boolean isBusiness)
    {
        mEditor.putBoolean(USER_IS_BUSINESS, isBusiness);
        mEditor.apply();
        mIsBusiness = isBusiness;
    }
    
    public boolean getIsBusiness()
    {
		mIsBusiness = mPreferences.getBoolean(USER_IS_BUSINESS, false);
        return mIsBusiness;
    }
    
    /**
     * Two readers of the same key with different defaults: this one returns "05" when nothing is
     * stored, while getUserIdtypeNum returns ID_CARD.
     */
    public String getUserIdtype()
    {
		mIdType = mPreferences.getString(USER_IDTYPE, "05");
        return mIdType;
    }

	public String getUserIdtypeNum() {
		mIdType = mPreferences.getString(USER_IDTYPE, ID_CARD);
        return mIdType;
    }
    
    public void setName(String name)
    {
        mEditor.putString(USER_TRUE_NAME, name);
        mEditor.apply();
        mName = name;
    }
    
    /**
     * Falls back to the stored phone number when the true name is null or empty; getTrueName
     * returns the raw name instead. Example: name "" and phone "123" gives "123".
     */
    public String getName()
    {
		mName = mPreferences.getString(USER_TRUE_NAME, "");

		return TextUtils.isEmpty(mName) ? mPreferences.getString(USER_PHONE,
				"") : mName;
    }
    
    public String getTrueName()
    {
		mName = mPreferences.getString(USER_TRUE_NAME, "");
		return mName;
    }
    
    public void setBindStatus(boolean bind)
    {
    	mEditor.putBoolean(USER_BIND_CHECKUP, bind);
        mEditor.apply();
        mBinded = bind;
    }
    
    public boolean getIsBinded() 
    {
		mBinded = mPreferences.getBoolean(USER_BIND_CHECKUP, false);
		return mBinded;
    }

    public void setUserIdStr(String idStr) 
    {
        mEditor.putString(USER_USER_KEY, idStr);
        mEditor.apply();
        mUserIdStr = idStr;
    }
    
    
    //合并用户体检号
    public void AddUserStrIntoPref(String key, String value)
    {
        // With nothing stored, getUserIdStr returns "", so the first call produces a value that
        // begins with ITEM_SEPARATOR.
        LogUtils.debug("++++++AddUserStrIntoPref++++++");
        // Appends to the stored string, read through getUserIdStr. Example: stored "X",
        // key "k", value "v" gives "X" + ITEM_SEPARATOR + "k" + KEY_SEPARATOR + "v".
        String tmpKey = key + Constants.KEY_SEPARATOR + value;
        setUserIdStr(getUserIdStr() + Constants.ITEM_SEPARATOR + tmpKey);
    }
    
    //合并绑定卡成员
    public void AddUserBindedInfoPref(String bindKey)
    {
        // Likewise builds on the value from getmBindedIdNoStr, adding ITEM_SEPARATOR and then bindKey.
        setUserBindedIdno(getmBindedIdNoStr() + Constants.ITEM_SEPARATOR + bindKey);
    }
    
    /**
     * Always rereads preferences, so it reflects the latest setUserIdStr or AddUserStrIntoPref
     * write.
     */
    public String getUserIdStr()
    {
		mUserIdStr = mPreferences.getString(USER_USER_KEY, "");
        return mUserIdStr;
    }

    public void setIdNo(String idno)
    {
        mEditor.putString(USER_ID_NO, idno);
        mEditor.apply();
        mIdNo = idno;
    }
    
    public String getIdNo()
    {
		if ((mIdNo == null))
			mIdNo = mPreferences.getString(USER_ID_NO, "");
		return mIdNo;
    }
    
    public void setIMtoken(String imtok) 
    {
        mEditor.putString(IM_TOKEN, imtok);
        mEditor.apply();
        mIMtoke = imtok;
    }
    
    public String getIMtoken()
    {
		mIMtoke = mPreferences.getString(IM_TOKEN, "");
        return mIMtoke;
    }

    public void setPedometerName(String name)
    {
        mEditor.putString(PEDOMETER_NAME, name);
        mEditor.apply();
        mPedometerName = name;
    }

    public String getPedometerName()
    {
		mPedometerName = mPreferences.getString(PEDOMETER_NAME, "");
        return mPedometerName;
    }

    public void setPedometerAddress(String address)
    {
        mEditor.putString(PEDOMETER_ADDRESS, address);
        mEditor.apply();
        mPedometerAddress = address;
    }

    public String getPedometerAddress()
    {
		mPedometerAddress = mPreferences.getString(PEDOMETER_ADDRESS, "");
        return mPedometerAddress;
    }

    public void setUploadTime(String intime)
    {
        mEditor.putString(UPLOAD_TIME, intime);
        mEditor.apply();
        mUploadTime = intime;
    }

    public String getUploadTime()
    {
		mUploadTime = mPreferences.getString(UPLOAD_TIME, "");
        return mUploadTime;
    }

    public boolean isTokenRefreshed()
    {
        return mTokenRefreshed;
    }

    public void setTokenRefreshed(boolean ref)
    {
        mTokenRefreshed = ref;
    }
    

    public void setPedometerStep(String steps)
    {
        mEditor.putString(PEDOMETER_STEP, steps);
        mEditor.apply();
        mSteps = steps;
    }

    public String getPedometerStep()
    {
		mSteps = mPreferences.getString(PEDOMETER_STEP, "");
        return mSteps;
    }

    public void setPedometerDistance(String dis)
    {
        mEditor.putString(PEDOMETER_DISTANCE, dis);
        mEditor.apply();
        mDistance = dis;
    }

    public String getPedometerDistance()
    {
		mDistance = mPreferences.getString(PEDOMETER_DISTANCE, "");
        return mDistance;
    }

    public void setPedometerCalorie(String cal)
    {
        mEditor.putString(PEDOMETER_CALORIE, cal);
        mEditor.apply();
        mCalorie = cal;
    }

    public String getPedometerCalorie()
    {
		mCalorie = mPreferences.getString(PEDOMETER_CALORIE, "");
        return mCalorie;
    }

    public void setPedometerComplete(String complete)
    {
        mEditor.putString(PEDOMETER_COMPETE, complete);
        mEditor.apply();
        mComplete = complete;
    }

    public String getPedometerComplete()
    {
		mComplete = mPreferences.getString(PEDOMETER_COMPETE, "");
        return mComplete;
    }

    public void setPedometerUsetime(String time)
    {
        mEditor.putString(PEDOMETER_USETIME, time);
        mEditor.apply();
        mUsetime = time;
    }

    public String getPedometerUsetime()
    {
		mUsetime = mPreferences.getString(PEDOMETER_USETIME, "");
        return mUsetime;
    }
    
    public boolean getAliIsInstalled()
    {
		mbAliInstalled = mPreferences.getBoolean(USER_ALI_INSTALLED, false);
        return mbAliInstalled;
    }
    
    public void setAliIsInstalled(boolean installed) 
    {
        mEditor.putBoolean(USER_ALI_INSTALLED, installed);
        mEditor.apply();
        mbAliInstalled = installed;
    }

    /**
     * Setting string values to null removes their keys and nulls the matching fields, so lazy
     * getters such as getmToken then reread and return "". This method leaves the user id, phone
     * number, nickname, login type, pedometer data, id-string key, call-center value, guide flags
     * and stored login entity in place.
     */
    public void clearLoginInfo()
    {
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

        // The static card lists on JJKActivity are emptied too, so they hold nothing from the
        // previous login.
        JJKActivity.checkCards.clear();
        JJKActivity.geneticCards.clear();
        
        getInstance().setIMtoken(null);
        // The RongIM session ends only after the local login state above has been reset.
        RongIM.getInstance().logout();
        MediaCommandDispatcher.dispatch(6004);  // notify the media module of the logout
    }
    
    public int getmLoginType()
    {
		// Rereads preferences each time; the field assigned in setmLoginType is overwritten by the
		// stored value here.
		mLoginType = mPreferences.getInt(USER_LOGIN_TYPE, LOGIN_TYPE_NORMAL);
        return mLoginType;
    }
    
    public void setmLoginType(int mLoginType)
    {
        this.mLoginType = mLoginType;
        mEditor.putInt(USER_LOGIN_TYPE, mLoginType);
        mEditor.apply();
    }

    /**
     * Rereads and decrypts on every call, so the plain value that setmFastLoginPwd kept in the
     * field is replaced by the decrypted stored one.
     */
    public String getmFastLoginPwd()
    {
		mFastLoginPwd = PasswordUtils.decrypt(mPreferences.getString(USER_FAST_LOGINPWD, ""));
	    return mFastLoginPwd;
    }
    
    public void setmFastLoginPwd(String mFastLoginPwd)
    {
        this.mFastLoginPwd = mFastLoginPwd;
        mEditor.putString(USER_FAST_LOGINPWD, PasswordUtils.encrypt(mFastLoginPwd));
        mEditor.apply();
    }

    public boolean getHomeGuideStatus() 
    {
		// Unlike the other boolean flags, this defaults to true, so the home guide counts as
		// pending until setHomeGuideStatus(false) is stored.
		mbHomeShowGuide = mPreferences.getBoolean(JJK_HOME_GUIDE, true);
        return mbHomeShowGuide;
    }
    
    public void setHomeGuideStatus(boolean show)
    {
        mbHomeShowGuide = show;
        mEditor.putBoolean(JJK_HOME_GUIDE, mbHomeShowGuide);
        mEditor.apply();
    }
    
    public void setUserNickname(String nickName)
    {
        mEditor.putString(USER_NICKNAME, nickName);
        mEditor.apply();
        mNickName = nickName;
    }
    
    public String getNickName()
    {
		if ((mNickName == null))
			mNickName = mPreferences.getString(USER_NICKNAME, "");
        return mNickName;
    }
    
    public void setCallCenter(int callCenter)
    {
        mEditor.putInt(USER_CALL_CENTER, callCenter);
        mEditor.apply();
        mTimeoutId = callCenter;
    }
    
    /**
     * Returns 0 when nothing is stored under USER_CALL_CENTER.
     */
    public int getCallCenter()
    {
		mTimeoutId = mPreferences.getInt(USER_CALL_CENTER, 0);
        return mTimeoutId;
    }
    
    public void setUserSex(String sex) 
    {
        mEditor.putString(USER_SEX, sex);
        mEditor.apply();
        mUserSex = sex;
    }
    
    public String getUserSex() 
    {
		if ((mUserSex == null))
			mUserSex = mPreferences.getString(USER_SEX, "");
        return mUserSex;
    }
    
    public void setUserNation(String nation)
    {
        mEditor.putString(USER_NATION, nation);
        mEditor.apply();
        mUserNation = nation;
    }
    
    public String getUserNation()
    {
		if ((mUserNation == null))
			mUserNation = mPreferences.getString(USER_NATION, "");
        return mUserNation;
    }
    
    public void setUserAge(String age)
    {
        mEditor.putString(USER_AGE, age);
        mEditor.apply();
        mUserAge = age;
    }
    
    public String getUserAge() 
    {
		if ((mUserAge == null))
			mUserAge = mPreferences.getString(USER_AGE, "");
        return mUserAge;
    }
    
    /**
     * The whole entity is serialized to JSON on each call, so any change to its member list is
     * persisted only by calling this method. The field keeps the same object reference, and
     * passing null also clears the cached field.
     */
    public void setLoginEntity(LoginEntity entity)
    {
        Gson gson = new Gson();
        mEditor.putString(USER_LOGIN_ENTITY, gson.toJson(entity));
        mEditor.apply();
        loginEntity = entity;
    }
    
    /**
     * Parses the stored JSON only while the cached field is null. A parse exception is swallowed
     * and leaves the result null, and Gson also returns null for an empty stored string, so
     * callers must handle null.
     */
    public LoginEntity getLoginEntity() 
    {
		if (loginEntity == null) {
			String tmp = mPreferences.getString(USER_LOGIN_ENTITY, "");
			try {
				Gson gson = new Gson();
				loginEntity = gson.fromJson(tmp, LoginEntity.class);
			} catch (Exception e) {
			}
		}
		return loginEntity;
    }

	/**
	 * Compares the step flag that AppService keeps for the current user id with "3", ignoring
	 * case; needStopStepService returns the opposite.
	 */
	public boolean needStepService() {
		String userId = getUserId();
		return ("3").equalsIgnoreCase(AppService.getInstance()
				.getStepFlag(userId));
	}

	public boolean needStartStep() {
		String userId = getUserId();
		return AppService.getInstance().isStepStarted(userId);
	}

	public boolean needStopStepService() {
		return !needStepService();
	}

	public void clearStepFlag() {
		String userId = getUserId();
		AppService.getInstance().setStepFlag(userId, "");
	}
	
	/**
	 * Returns a new list holding the same member objects. Adding or removing entries here does not
	 * touch the stored entity, but changing a member object changes the cached entity until
	 * setLoginEntity writes it.
	 */
	public ArrayList<LoginEntity.MemberEntity> getFamilyMembers()
	{
		ArrayList<MemberEntity> members = new ArrayList<>();
		
		LoginEntity loginEntity = this.getLoginEntity();
		if (loginEntity != null)
		{
			if (loginEntity.getIdNumberList() != null)
			{
				members.addAll(loginEntity.getIdNumberList());
			}
		}
		
		return members;
	}
	
	/**
	 * Removes every member whose family id matches ignoring case, then saves the entity. An empty
	 * id does nothing; when there is no entity or no list, the save still runs.
	 */
	public void deleteFamilyMemberByFamilyId(String familyId)
	{
		if (!TextUtils.isEmpty(familyId))
		{
			LoginEntity loginEntity = this.getLoginEntity();
			if (loginEntity != null)
			{
				if (loginEntity.getIdNumberList() != null)
				{
					Iterator<LoginEntity.MemberEntity> iterator = loginEntity.getIdNumberList().iterator();
					while (iterator.hasNext())
					{
						MemberEntity element = iterator.next();
						if (element.getFamilyId().equalsIgnoreCase(familyId))
						{
							iterator.remove();
						}
					}
				}
			}
			
			this.setLoginEntity(loginEntity);
		}
	}
	
	/**
	 * Replaces the last member whose family id matches ignoring case, because the loop keeps going
	 * after a match. Example: ids A, B, a and a member with id a replaces index 2. With no match
	 * the list is unchanged, but the entity is still saved.
	 */
	public void updateFamilyMember(MemberEntity member)
	{
		if (member != null)
		{
			if (!TextUtils.isEmpty(member.getFamilyId()))
			{
				LoginEntity loginEntity = this.getLoginEntity();
				if (loginEntity != null)
				{
					if (loginEntity.getIdNumberList() != null)
					{
						boolean bFound = false;
						int index = 0;
						
						for (int i = 0; i < loginEntity.getIdNumberList().size(); i++)
						{
							LoginEntity.MemberEntity tmpMember = loginEntity.getIdNumberList().get(i);
							if (member.getFamilyId().equalsIgnoreCase(tmpMember.getFamilyId()))
							{
								bFound = true;
								index = i;
							}
						}
						
						if (bFound)
						{
							loginEntity.getIdNumberList().set(index, member);
						}
					}
				}
				
				this.setLoginEntity(loginEntity);
			}
		}
	}

	/**
	 * Copies the member's profile into the individual preference keys first, then replaces the
	 * matching list entry the way updateFamilyMember does. There is no null or empty-id check
	 * here, so member and its family id must be non-null.
	 */
	public void UpdadaLoginMember(MemberEntity member)
	{
		setName(member.getUserName());
		setUserIdtype(member.getIdType());
		setIdNo(member.getIdNo());
		setUserSex(member.getSex());
		setUserAge(member.getAge());
		setUserNation(member.getNation());
		setNumber(member.getPhoneNumber());
		LoginEntity loginEntity = this.getLoginEntity();
		if (loginEntity != null) {
			if (loginEntity.getIdNumberList() != null) {
				boolean bFound = false;
				int index = 0;
				for (int i = 0; i < loginEntity.getIdNumberList().size(); i++) {
					LoginEntity.MemberEntity tmpMember = loginEntity
							.getIdNumberList().get(i);
					if (member.getFamilyId().equalsIgnoreCase(
							tmpMember.getFamilyId())) {
						bFound = true;
						index = i;
					}
				}

				if (bFound) {
					loginEntity.getIdNumberList().set(index, member);
				}
			}
		}
		setLoginEntity(loginEntity);
	}

	/**
	 * Uses the same matching as updateFamilyMember, but appends the member at the end when no
	 * family id matches. Nothing is inserted when there is no entity or no member list.
	 */
	public void insertOrUpdateFamilyMember(MemberEntity member)
	{
		if (member != null)
		{
			if (!TextUtils.isEmpty(member.getFamilyId()))
			{
				LoginEntity loginEntity = this.getLoginEntity();
				if (loginEntity != null)
				{
					if (loginEntity.getIdNumberList() != null)
					{
						boolean bFound = false;
						int index = 0;
						
						for (int i = 0; i < loginEntity.getIdNumberList().size(); i++)
						{
							LoginEntity.MemberEntity tmpMember = loginEntity.getIdNumberList().get(i);
							if (member.getFamilyId().equalsIgnoreCase(tmpMember.getFamilyId()))
							{
								bFound = true;
								index = i;
							}
						}
						
						if (!bFound) // insert if not found
						{
							loginEntity.getIdNumberList().add(member);
						}
						else // update if found
						{
							loginEntity.getIdNumberList().set(index, member);
						}
					}
				}
				
				this.setLoginEntity(loginEntity);
			}
		}
	}
}
