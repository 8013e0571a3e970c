/*
 * Copies a login response into the shared UserEntity singleton, registers push aliases for the
 * phone number and user id, posts a login event, runs the caller's callback and then identifies
 * the user to analytics. All steps sit in one try block whose catch only prints the stack trace,
 * so a failure at any step silently skips every later one, the callback included.
 */
package com.oblalix.jjk.login;

import android.text.TextUtils;
import android.util.Log;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.LoginStateEvent;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.utils.ReportUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.rong.eventbus.EventBus;

import java.util.List;

public class LoginSessionHelper {
	/**
	 * loginEntity and its user id must be non-null, since the id is compared with equals. phoneNum
	 * may be null, which only skips the two phone-keyed preference writes. loginPwd is kept as the
	 * fast-login password while the stored plain password is cleared.
	 */
	public static void saveLoginInfo(LoginEntity loginEntity, String phoneNum, String loginPwd, Runnable callback) {
		try {
			PushAgent mPushAgent = PushAgent.getInstance(JJKApplication.AppState.getAppContext());
			// Push aliases are only registered once the device has a push token
			if (!TextUtils.isEmpty(JJKApplication.AppState.getDeviceToken())) {
				mPushAgent.addAlias(loginEntity.getPhoneNumber(), "phoneNumber", new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean b, String s) {
						Log.e("xxxphoneNum", b + "----" + s);
					}
				});

				mPushAgent.addAlias(loginEntity.getUserId(), "userId", new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean b, String s) {
						Log.e("xxxuserID", b + "----" + s);

					}
				});
			}

			UserEntity.getInstance().setLoginEntity(loginEntity);
			UserEntity.getInstance().setmToken(loginEntity.getToken());
			// Must be computed before setUserId, while the singleton still holds the previous id:
			// for stored "A" and new "B" it is true, and for "A" again it is false.
			boolean userChanged = !loginEntity.getUserId().equals(UserEntity.getInstance().getUserId());
			// Set on every login: it posts the ImSyncEvent that connects the chat again.
			UserEntity.getInstance().setUserId(loginEntity.getUserId());
			// The saved pedometer address and name are cleared only when a different user logs in,
			// so a returning user keeps the paired device.
			if(userChanged){
				UserEntity.getInstance().setPedometerAddress(null);
				UserEntity.getInstance().setPedometerName(null);
			}
			UserEntity.getInstance().setNumber(phoneNum);
			UserEntity.getInstance().setUserNickname(loginEntity.getNickName());
			UserEntity.getInstance().setUserPsw(null);
			UserEntity.getInstance().setmFastLoginPwd(loginPwd);
			UserEntity.getInstance().setIsBusiness(loginEntity.getBusinessFlag());
			// A missing last-login time is taken as a first login.
			UserEntity.getInstance().setFirstLogin(loginEntity.getLastLoginTime() == null);
			UserEntity.getInstance().setCreateTimestamp(loginEntity.getCreateTimestamp());
			UserEntity.getInstance().setUserImgUrl(loginEntity.getProfileImgUrl());
			if (phoneNum != null)
				UserEntity.getInstance().AddUserBindedInfoPref(phoneNum.toLowerCase());
			// The phone-to-user mapping reads the user id back from the singleton, so it depends
			// on setUserId having run above.
			if(!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(UserEntity.getInstance().getUserId()))
				UserEntity.getInstance().AddUserStrIntoPref(phoneNum, UserEntity.getInstance().getUserId());
			UserEntity.getInstance().setTokenRefreshed(true);
			// The owner fields are reset first, so none is left from an earlier user when the
			// member list is null, empty or has no owner entry.
			UserEntity.getInstance().setName(null);
			UserEntity.getInstance().setUserIdtype(null);
			UserEntity.getInstance().setIdNo(null);
			UserEntity.getInstance().setBindStatus(false);
			UserEntity.getInstance().setUserAge(null);
			UserEntity.getInstance().setUserSex(null);
			UserEntity.getInstance().setUserNation(null);
			// The login event is posted only when the member list is non-empty.
			if (loginEntity.getIdNumberList() != null && loginEntity.getIdNumberList().size() > 0) {
				List<LoginEntity.MemberEntity> memberRows = loginEntity.getIdNumberList();
				// Take the personal data from the account owner's entry
				for (LoginEntity.MemberEntity memberEntity : memberRows) {
					if (memberEntity.isOwner()) {
						UserEntity.getInstance().setName(memberEntity.getUserName());
						UserEntity.getInstance().setUserIdtype(memberEntity.getIdType());
						UserEntity.getInstance().setIdNo(memberEntity.getIdNo());
						// Only an import flag of exactly 1 counts as bound; any other value stores
						// false.
						UserEntity.getInstance().setBindStatus(memberEntity.getImportFlag() == 1 ? true : false);

						UserEntity.getInstance().setUserAge(memberEntity.getAge());
						UserEntity.getInstance().setUserSex(ReportUtil.getGenderNameZeroBased(memberEntity.getSex()));
						UserEntity.getInstance().setUserNation(memberEntity.getNation());
						// Only the first owner entry is used; if none is flagged, the owner fields
						// stay null from the reset above.
						break;
					}
				}
				LoginStateEvent event = new LoginStateEvent();
				event.isLogout = false;
				EventBus.getDefault().post(event);
			}
			if (callback != null) {
				callback.run();
			}
			// These run after the callback, so an exception thrown by the callback is caught and
			// skips them.
			SensorsTracker.login(loginEntity.getUserId());
			SensorsTracker.initProfile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
