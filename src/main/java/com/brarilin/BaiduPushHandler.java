/*
 * Receives push-service callbacks and turns them into app actions. setPushEnabled starts or stops
 * the service, and a bind result later reaches onBind. onBind and onUserIdChanged upload the
 * channel id to the app server when it changed and the user has a token. The static channelId and
 * cachedUserId start from preferences, and ChannelUploadCallback writes them back when an upload
 * completes. A notification that arrives is either announced on EventBus or stored locally while
 * the unread counter goes up. A click opens a screen chosen by the payload's pushType, going
 * through the splash screen first when the session token is not yet refreshed.
 */
package com.brarilin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.oblalix.jjk.main.SplashActivity;
import com.brarilin.ui.information.InformationDetailActivity;
import com.brarilin.ui.order.CouponNewActivity;
import com.brarilin.ui.usercenter.UserCenterNotificationDetailActivity;
import com.brarilin.event.InfoPushEvent;
import com.brarilin.prefs.AppPreferences;
import com.brarilin.middleware.db.ExceptionRecordService;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.oblalix.jjk.JJKApplication;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度推送消息处理
 * 
 */
public class BaiduPushHandler extends PushMessageReceiver {
	
	private static final String logTag = BaiduPushHandler.class.getSimpleName();
	
	/**
	 * Read once when the class is loaded, so the application context must already exist before any
	 * static member here is first used.
	 */
	private static final Context appContext = JJKApplication.getAppContext();
	
	/**
	 * Shared by the static field initializers below and by ChannelUploadCallback.
	 */
	private static AppPreferences	prefs = AppPreferences.getInstance();

	/** The payload of the last clicked push, until its screen is opened. */
	public static String pendingPushContent;
	
	/**
	 * Last known channel id, or "" when none was stored. onBind's parameter has the same name,
	 * which is why the code there writes BaiduPushHandler.channelId to reach this field.
	 */
	private static String channelId = prefs.getString("baidu_push_channel_id", "");
	
	/**
	 * The user id that the channel id was last uploaded for. onUserIdChanged compares against it
	 * so the same user does not trigger a second upload.
	 */
	private static String cachedUserId = prefs.getString("baidu_push_user_id", "");

	/**
	 * 根据参数表示启动或停止百度PUSH服务
	 */
	public static void setPushEnabled(boolean start) {
		// Starting the service leads to a bind result delivered later through onBind; stopping it
		// does not touch channelId or the stored preferences.
		AppLog.debug(logTag, "startWork, start = " + start);
		if (start) {
			PushManager.startWork(appContext, 0, "YOUR_BAIDU_PUSH_API_KEY");
		} else {
			PushManager.stopWork(appContext);
		}
	}

	/**
	 * 绑定结果回调。channel id有变化且用户已登录时，把channel id上传到应用server。
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		// The channel id is reported only after a start request, so this is the point where the
		// app server learns about a new or changed id.
		AppLog.debug(logTag, "onBind, appid = " + appid + ", userId = " + userId + ", channelId = " + channelId + ", requestId = " + requestId);
		
		// The literal string "null" is rejected as well as an empty value, so a text rendering of
		// a missing id is never uploaded.
		if (!TextUtils.isEmpty(channelId) && !channelId.equals("null")) {
			// The upload needs a login token. The field is updated before the request, so a later
			// bind with the same id is skipped whatever the upload's result. The preference copy
			// changes only in ChannelUploadCallback.onComplete.
			if (!channelId.equals(BaiduPushHandler.channelId) && !TextUtils.isEmpty(UserEntity.getInstance().getmToken())) {
				BaiduPushHandler.channelId = channelId;
				ApiClient.getInstance().uploadChannelId(BaiduPushHandler.channelId, new ChannelUploadCallback());
			}
		}
	}

	/**
	 * The unbind, tag and pass-through message callbacks below only log their arguments and change
	 * no state.
	 */
	@Override
	public void onUnbind(Context arg0, int errorCode, String requestId) {
		AppLog.debug(logTag, "onUnbind, errorCode = " + errorCode + ", requestId = " + requestId);
	}

	@Override
	public void onSetTags(Context arg0, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
		AppLog.debug(logTag, "onSetTags, errorCode = " + errorCode + ", successTags = " + successTags + ", failTags = " + failTags + ", requestId = " + requestId);
	}

	@Override
	public void onDelTags(Context arg0, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
		AppLog.debug(logTag, "onDelTags, errorCode = " + errorCode + ", successTags = " + successTags + ", failTags = " + failTags + ", requestId = " + requestId);
	}

	@Override
	public void onListTags(Context arg0, int errorCode, List<String> tags, String requestId) {
		AppLog.debug(logTag, "onListTags, errorCode = " + errorCode + ", tags = " + tags + ", requestId = " + requestId);
	}

	@Override
	public void onMessage(Context arg0, String message, String customContentString) {
		AppLog.debug(logTag, "onMessage, message = " + message + ", customContentString = " + customContentString);
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		AppLog.debug(logTag, "onNotificationClicked, title = " + title + ", description = " + description + ", customContentString = " + customContentString);
		if (!TextUtils.isEmpty(customContentString)) {
			// The payload is kept so code that runs after the splash screen can open the target
			// later; openPushTarget sets it back to null when it finishes without an exception.
			BaiduPushHandler.pendingPushContent = customContentString;
			
			// If the payload is not valid JSON, the empty object remains, and every optString call
			// below returns "".
			JSONObject contentJson = new JSONObject();
			try {
				contentJson = new JSONObject(customContentString);
			} catch (JSONException e) {}
			String text = contentJson.optString("text");
			String url = contentJson.optString("url");
			String pushType = contentJson.optString("pushType");
			
			// Without a refreshed token, the task is restarted at the splash screen and any
			// existing activities are cleared. Only pushType "1" adds the "from" extra. With a
			// refreshed token, the target opens at once.
			if (!UserEntity.getInstance().isTokenRefreshed()) {
				Intent splashIntent = new Intent("android.intent.action.VIEW");
				splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				splashIntent.setClass(context, SplashActivity.class);
				if("1".equals(pushType) ){
					splashIntent.putExtra("from", "infoformation");
				}
				context.startActivity(splashIntent);
			}else {
				openPushTarget(context, customContentString);
			}
			
		}
	}

	/**
	 * Routes by pushType. "1" opens the information detail with the payload's url. "2" opens the
	 * coupon screen. Any other type with a non-empty text or url opens the notification detail
	 * with the raw payload. Otherwise nothing opens. Both counted branches lower the unread
	 * counter, and any exception is caught and printed.
	 */
	public static void openPushTarget(Context context, String customContentString) {
		try {


			JSONObject contentJson = new JSONObject();
			try {
				contentJson = new JSONObject(customContentString);
			} catch (JSONException e) {
			}
			String text = contentJson.optString("text");
			String url = contentJson.optString("url");
			String pushType = contentJson.optString("pushType");

			if ("1".equals(pushType)) {
				AppLog.info(logTag, "show the information details");
				Intent intent = InformationDetailActivity.createIntent(context, "", url, "");
				context.startActivity(intent);

			} else if ("2".equals(pushType)) {
				AppLog.info(logTag, "show the CouponActivity details");
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setClass(context, CouponNewActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

				// Clamping before the decrement keeps the counter from going below zero: a stored
				// 0 becomes 1 and then 0, while a stored 3 becomes 2.
				int num = AppPreferences.getInstance().getInt("unread_message_number");
				num = Math.max(num, 1);
				num--;
				AppPreferences.getInstance().putInt("unread_message_number", num);
			} else if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(url)) { //others
				AppLog.info(logTag, "show the UserCenterNotificationDetailActivity details");
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, UserCenterNotificationDetailActivity.class);
				intent.putExtra("content", customContentString);
				context.startActivity(intent);

				int num = AppPreferences.getInstance().getInt("unread_message_number");
				num = Math.max(num, 1);
				num--;
				AppPreferences.getInstance().putInt("unread_message_number", num);
			}
			// This line is skipped when an exception is thrown above, and then the pending payload
			// stays set.
			BaiduPushHandler.pendingPushContent = null;
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		// This runs when the notification is shown, not when it is tapped, so the counter changed
		// here is the one that openPushTarget lowers later.
		AppLog.debug(logTag, "onNotificationArrived, title = " + title + ", description = " + description + ", customContentString = " + customContentString);
		if (!TextUtils.isEmpty(customContentString)) {
			// 解析通知推送时设置的自定义内容
			JSONObject contentJson = new JSONObject();
			try {
				contentJson = new JSONObject(customContentString);
			} catch (JSONException e) {}

			String text = contentJson.optString("text");
			String url = contentJson.optString("url");
			String pushType = contentJson.optString("pushType");
			
			// Type "1" only posts an InfoPushEvent; it stores no message and does not change the
			// unread counter.
			if ("1".equals(pushType)) {
				EventBus.getDefault().post(new InfoPushEvent());
			} else if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(url)) {
				ExceptionRecordService recordService = new ExceptionRecordService(context);
				MessageEntity entity = new MessageEntity();
				// The id is the number of messages already stored, so with 4 stored messages the
				// new one gets id "4".
				entity.id = String.valueOf(recordService.getAllMessages().size());
				entity.title = title;
				entity.description = description;
				entity.content = customContentString;
				entity.time = System.currentTimeMillis();
				entity.pushType = pushType;
				recordService.insertMessage(entity);
				
				// A negative stored count is first raised to 0, so -2 becomes 0 and then 1, and a
				// count of 5 becomes 6.
				int num = AppPreferences.getInstance().getInt("unread_message_number");
				num = Math.max(num, 0);
				num++;
				AppPreferences.getInstance().putInt("unread_message_number", num);
			}
		}
	}
	
	/**
	 * Uploads the stored channel id for a newly seen user. It does nothing when the user id is
	 * empty or matches cachedUserId, or when no token or channel id is available. cachedUserId is
	 * updated before the request is sent.
	 */
	public static void onUserIdChanged() {
		String userId = UserEntity.getInstance().getUserId();
		AppLog.debug(logTag, "uploadChannelOnUserIdChanged(), sUserId = " + cachedUserId + ", userId = " + userId);
		if (TextUtils.isEmpty(userId) || userId.equals(cachedUserId)) {
			return;
		}
		
		if (!TextUtils.isEmpty(UserEntity.getInstance().getmToken()) && !TextUtils.isEmpty(channelId)) {
			cachedUserId = userId;
			ApiClient.getInstance().uploadChannelId(channelId, new ChannelUploadCallback());
		}
	}
	
	/**
	 * onComplete saves the static values as they are when the response arrives, not as they were
	 * when the request was sent.
	 */
	private static class ChannelUploadCallback implements NetCallback {

		@Override
		public void onComplete(String response) {
			AppLog.debug(logTag, "uploadChannelID.onComplete, response = " + response);
			
			prefs.putString("baidu_push_channel_id", channelId);
			prefs.putString("baidu_push_user_id", cachedUserId);
		}

		/**
		 * Failure and exception results only log, so the preferences keep their older values, and
		 * those values are what the static fields read on the next class load.
		 */
		@Override
		public void onFailure(String failure) {
			AppLog.debug(logTag, "uploadChannelID.onFailure, failure = " + failure);
		}

		@Override
		public void onException() {
			AppLog.debug(logTag, "uploadChannelID.onException");
		}
		
	}
}
