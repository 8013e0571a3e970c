package com.oblalix.jjk.library.im;

import android.content.Context;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Receives Rong chat push notifications. A click on one is handled by ImSession, which opens the
 * app with the message when the app is in the background.
 */
public class RongPushReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
        return ImSession.handleRongPush(context, message);
    }
}
