/*
 * Handles a push-click broadcast carrying a MessageEntity. It stores the message in a static
 * field, marks it read, saves it through MessageCountManager and then opens a screen for it.
 * launchPushTarget reads that static field, so it acts on whichever message the most recent
 * onReceive stored.
 */
package com.oblalix.jjk.umengpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.main.SplashActivity;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.MessageCountManager;

/**
 * Umeng消息跳转类
 */
public class UmPushReceiver extends BroadcastReceiver {

    /**
     * Shared between the instance and the static launchPushTarget; it has to be set before
     * launchPushTarget runs.
     */
    private static MessageEntity pushMessage;

    @Override
    public void onReceive(Context context, Intent intent) {
        pushMessage = (MessageEntity) intent.getSerializableExtra("messageEntity");
        saveReadState(true);
        launchPushTarget(context);
    }

    /**
     * 保存已读状态
     */
    private void saveReadState(boolean isRead) {
        // Any failure here, including a message missing from the intent, is logged and does not
        // stop the launch step that follows.
        try {
            if (isRead) {
                pushMessage.setIsRead("1");
            } else {
                pushMessage.setIsRead("0");
            }

            MessageCountManager.getInstance().save(pushMessage);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 跳转推送的目标
     */
    public static void launchPushTarget(Context context) {
        try {

            SensorsTracker.trackPushClick(pushMessage.getContent(), pushMessage.getPushType());
            // When ReportUtil reports the app in the background, the message's own target intent
            // is opened; otherwise SplashActivity receives the message under "key_jpush_message".
            // Both paths add NEW_TASK, which startActivity needs when called from a non-activity
            // context such as a receiver.
            if (ReportUtil.isAppInBackground(context)) {
                Intent intent = MessageCountManager.getMessageIntent(context, pushMessage, pushMessage.getTitle());
                // getMessageIntent may return null, and then nothing opens.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(context, SplashActivity.class);
                intent.putExtra("key_jpush_message", pushMessage);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
