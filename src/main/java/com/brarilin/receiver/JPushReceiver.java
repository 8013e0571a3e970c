/*
 * Handles JPush broadcasts for the app. Every broadcast first starts the step activity launcher,
 * then branches on the intent action. A new registration ID is uploaded through ApiClient. An
 * opened notification's JSON extras are parsed into a MessageEntity, saved in the message center,
 * and then opened. Other actions are only logged. openNotificationMessage opens the message's
 * target screen directly when the app is in the foreground, or hands the message to SplashActivity
 * when it is in the background.
 */
package com.brarilin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.MessageCenter;
import com.oblalix.jjk.main.SplashActivity;
import com.brarilin.ui.step.launcher.StepActivityLauncher;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {

		// Runs for every action, including unhandled ones, before the action is examined.
		StepActivityLauncher.start(context);

		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String registrationID = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtils.info("[MyReceiver] 接收Registration Id : " + registrationID);
			// The upload result goes to UploadRegistrationCallback, which ignores success and
			// failure and only logs an exception.
			ApiClient.getInstance().uploadRegistrationId(registrationID,new UploadRegistrationCallback());
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtils.info("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtils.info("[MyReceiver] 接收到推送下来的通知");
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED
				.equals(intent.getAction())) {
			LogUtils.info("[MyReceiver] 用户点击打开了通知");

			// EXTRA_EXTRA holds the JSON payload that both helpers below parse into a
			// MessageEntity.
			String extrasMessage = bundle
					.getString(JPushInterface.EXTRA_EXTRA);
			// An opened notification with no extras payload is only logged, never saved or opened.
			if(!TextUtils.isEmpty(extrasMessage)){
				String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
				// Saving runs before opening and parses the JSON on its own. A parse failure there
				// is caught and logged, so openNotificationMessage still runs.
				saveReceivedMessage(extrasMessage,title,true);
				openNotificationMessage(context, extrasMessage,title);
			}
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			LogUtils.debug("[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			LogUtils.info("[MyReceiver] Unhandled intent - "
					+ intent.getAction());
		}
	}

	/**
	 * 保存推送消息入消息中心
	 */
	private void saveReceivedMessage(String extrasMessage,String messageTitle,boolean isNotification){
		// Parse errors and any failure while saving are caught and logged at debug level, so a bad
		// payload is dropped without breaking the receiver.
		try {
			Gson gson = new Gson();
			MessageEntity messageEntity = gson.fromJson(extrasMessage,MessageEntity.class);

			//保存推送消息入消息中心
			messageEntity.setTitle(messageTitle);
			MessageCenter.getInstance().saveMessage(messageEntity);

		}catch (Exception e){
			LogUtils.debug(e.getMessage());
		}
	}

	/**
	 * 接收到jpush通知消息或者自定以消息
	 * 如果app在后台，则发送消息给splashActivity去跳转
	 * 如果app在前台，则我们手动去跳转
	 */
	public static void openNotificationMessage(Context context, String extrasMessage, String title){

		try {
			LogUtils.info("[ruidge] Message clicked isAppIsBackground:  "+LoadingUtils.isAppInBackground(context));
			Gson gson = new Gson();
			MessageEntity entity = gson.fromJson(extrasMessage,MessageEntity.class);

			entity.setTitle(title);

			//判断app是否在后台，app在后台时，向splash传递消息；前台时则直接跳转
			if(!LoadingUtils.isAppInBackground(context)){
				Intent intent = MessageCenter.createMessageIntent(context,entity, title);
				// A null intent from MessageCenter means no screen is opened.
				if (intent != null)
				{
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// NEW_TASK is required because the context here is not an Activity, and
					// Android rejects startActivity from a non-Activity context without it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

			}else{
				Intent intent = new Intent();

				intent.setClass(context,SplashActivity.class);
				intent.putExtra("key_jpush_message", entity);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//用户登录后重新上传极光推送的registration id
	public static void uploadRegistrationIdOnUserChanged(){

		String userId = UserEntity.getInstance().getUserId();
		String registrationId = JPushInterface.getRegistrationID(JJKApplication.getAppContext());
		LogUtils.info("uploadChannelOnUserIdChanged(), userId = " + userId);
		// Uploads only when user ID, token and registration ID are all non-empty; otherwise
		// nothing is sent.
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(UserEntity.getInstance().getmToken()) && !TextUtils.isEmpty(registrationId)){
			ApiClient.getInstance().uploadRegistrationId(registrationId,new UploadRegistrationCallback());
		}
	}

	/* 上传极光registration id的回调 */
	private static class UploadRegistrationCallback implements ResponseCallback2{

		@Override
		public void onUploadSuccess(String string) {
		}

		@Override
		public void onUploadFailure(String string) {
		}

		@Override
		public void onUploadException() {
			LogUtils.info("uploadRegistrationID.onException");
		}
	}

}
