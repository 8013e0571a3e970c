/*
 * Holds static Rong IM state and connects the SDK's listeners to app code. setup installs the
 * conversation, user-info, group-info and receive listeners, opens the consult screen once if a
 * push is stored, and replaces all extension modules with ImageExtensionModule. connect runs setup
 * again on success, records the user id and installs ConnectionListener. ConnectionListener keeps
 * connectionStatus as an int code, which ImSession checks before it starts customer service.
 * ConversationListener sends taps on text messages and links through DeepLinkRouter.
 */
package com.oblalix.jjk.library.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.login.UserCenterLoginActivity;
import com.oblalix.jjk.library.im.extension.ImageExtensionModule;
import com.oblalix.jjk.user.UserCenterMyConsultActivity;
import com.oblalix.jjk.utils.ActivityStackUtil;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ToastUtil;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RongManager {
    private static Context context;
    public static String currentUserId;
    /**
     * pendingIds and pendingId are changed only through markPending, clearPending and
     * removePending.
     */
    private static Set<String> pendingIds = new HashSet<>();
    /**
     * Codes set in this class: 8 connected, 1 disconnected, 2 connecting, 3 network unavailable, 4
     * kicked offline; the value is 0 until connect or a status change sets it.
     */
    private static int connectionStatus;
    private static String pendingId;

    public static int getConnectionStatus() {
        return connectionStatus;
    }

    public static void setup(Context ctx) {
        context = ctx;
        RongIM.setConversationBehaviorListener(new ConversationListener());
        // Passing true lets the SDK cache user info; the refreshUserInfoCache calls in
        // RongInfoFetcher fill that cache later.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                RongInfoFetcher fetcher = new RongInfoFetcher();
                return fetcher.fetchUserInfo(s);
            }
        }, true);
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                RongInfoFetcher fetcher = new RongInfoFetcher();
                return fetcher.fetchGroupInfo(s);
            }
        }, true);
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                return false;
            }
        });
        // Locking on JJKApplication.class makes the check and the reset of ImSession.pushMessage
        // one step for any code that locks the same class, so one stored push opens the consult
        // screen once.
        synchronized (JJKApplication.class) {
            if (ImSession.pushMessage != null) {
                Intent intent = new Intent(ctx, UserCenterMyConsultActivity.class);
                ctx.startActivity(intent);
                ImSession.pushMessage = null;
            }
        }
        // All existing modules are unregistered before ImageExtensionModule is added, so calling
        // setup again (connect does this on each success) leaves exactly one module, not
        // duplicates.
        List<IExtensionModule> extensionModules = RongExtensionManager.getInstance().getExtensionModules();
        if (extensionModules != null && extensionModules.size() > 0) {
            for (IExtensionModule extensionModule : extensionModules) {
                RongExtensionManager.getInstance().unregisterExtensionModule(extensionModule);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new ImageExtensionModule());
    }

    /**
     * Same as setup; the success path in connect calls it.
     */
    public static void init(Context context) {
        setup(context);
    }

    public static void removePending(String id) {
        pendingIds.remove(id);
    }

    /**
     * title gets "-b" appended when isIntelligent, otherwise "-c". Any exception from the SDK
     * becomes a toast instead of being passed on.
     */
    public static void startPrivateChat(Context context, String targetId, String title, boolean isIntelligent) {
        try {
            if (isIntelligent) {
                RongIM.getInstance().startPrivateChat(context, targetId, title + "-b");
            } else {
                RongIM.getInstance().startPrivateChat(context, targetId, title + "-c");
            }
        } catch (Exception e) {
            ToastUtil.showShortToastById(R.string.im_discount);
        }
    }


    private static class ConversationListener implements RongIM.ConversationBehaviorListener {

        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
            return false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            MessageContent content = message.getContent();
            // Only text messages are routed, and their whole text is treated as the link.
            // Returning true marks the click as handled; false leaves it to the SDK.
            if (content instanceof TextMessage) {
                String url = ((TextMessage) content).getContent();
                Intent intent = DeepLinkRouter.createImMessageIntent(context, url, url);
                if (intent != null) {
                    context.startActivity(intent);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s) {
            // The same link string is passed as both arguments, as in onMessageClick.
            Intent intent = DeepLinkRouter.createImMessageIntent(context, s, s);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }
    }

    public static void connect(String token, final Context context) {

        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                // The status is marked connected before setup runs again. ConnectionListener is
                // installed only after a successful connect, so later status changes are tracked
                // only from that point.
                connectionStatus = 8;
                if (RongIM.getInstance() != null) {
                    init(context);
                }
                RongManager.currentUserId = s;
                RongIM.setConnectionStatusListener(new ConnectionListener());
                connectionStatus = 8;
                LogUtils.log("-----------SUCCESS----------", 3);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Errors and rejected tokens are only logged; connectionStatus keeps its previous
                // value.
                LogUtils.log("ERROR--errorCode--" + errorCode.getValue() + "--" + errorCode.getMessage(), 3);
            }

            @Override
            public void onTokenIncorrect() {
                LogUtils.log("-----------TokenIncorrect----------", 3);
            }
        });
    }

    private static class ConnectionListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus status) {
            // Any status not listed here leaves connectionStatus unchanged.
            switch (status) {
                case CONNECTED:
                    connectionStatus = 8;
                    LogUtils.log("-----------连接成功----------", 3);
                    break;
                case DISCONNECTED:
                    connectionStatus = 1;
                    LogUtils.log("-----------断开连接----------", 3);
                    break;
                case CONNECTING:
                    connectionStatus = 2;
                    LogUtils.log("-----------连接中----------", 3);
                    break;
                case NETWORK_UNAVAILABLE:
                    connectionStatus = 3;
                    LogUtils.log("-----------网络不可用----------", 3);
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    connectionStatus = 4;
                    LogUtils.log("-----------用户账户在其他设备登录----------", 3);
                    // If the login screen is already on the activity stack, every other activity
                    // is finished. Otherwise the login screen is started from the application
                    // context with NEW_TASK.
                    UserCenterLoginActivity activity = (UserCenterLoginActivity) ActivityStackUtil.getActivity(UserCenterLoginActivity.class);
                    if (activity == null) {
                        Intent intent = new Intent();
                        intent.setClass(JJKApplication.AppState.getAppContext(), UserCenterLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        JJKApplication.AppState.getAppContext().startActivity(intent);
                    } else {
                        ActivityStackUtil.finishAllExcept(UserCenterLoginActivity.class);
                    }
                    break;
            }
        }
    }

    /**
     * Stores id as pendingId and also removes it from pendingIds.
     */
    public static void markPending(String id) {
        pendingId = id;
        removePending(id);
    }

    /**
     * The argument is not used; pendingId is cleared whatever id is passed.
     */
    public static void clearPending(String id) {
        pendingId = null;
    }
}
