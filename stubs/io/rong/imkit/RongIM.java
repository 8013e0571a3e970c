// Stand-in for RongCloud IMKit (RongIM): local chat with no server; sent and inserted messages are kept in memory.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This stub has no server: connect succeeds at once and takes the token as the current user's id,
 * and sent and inserted messages are kept in memory through RongIMClient, so nothing arrives from
 * outside, unlike the real IMKit.
 */
public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onMessageClick(Context context, android.view.View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, android.view.View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, android.view.View view, UIConversation conversation);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private static final RongIM instance = new RongIM();
    static ConversationBehaviorListener conversationBehaviorListener;
    static UserInfoProvider userInfoProvider;
    static GroupInfoProvider groupInfoProvider;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static String currentUserId;
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Group> groupCache = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();
    private OnReceiveUnreadCountChangedListener unreadCountListener;

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return instance;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    /** Connects locally at once: the token stands for the current user's id. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        // The real connect checks the token with the server and answers later; here the token
        // itself becomes the user id, and success comes before the CONNECTED status.
        currentUserId = token;
        callback.onSuccess(token);
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    private static void notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    /**
     * Ignored here, since no message type needs registering in this stub.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            templates.put(tag.messageContent(), provider);
        }
    }

    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> type) {
        return templates.get(type);
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    /**
     * The cache flag is ignored here; names are cached only through refreshUserInfoCache.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
    }

    /**
     * The listener is dropped here, since nothing comes from a server.
     */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                      Conversation.ConversationType... types) {
        unreadCountListener = listener;
    }

    /** The unread total changed (a message came in, or a conversation was read): the listener hears the new total. */
    public void unreadCountChanged() {
        if (unreadCountListener != null) {
            unreadCountListener.onMessageIncreased(RongIMClient.getInstance().getTotalUnreadCount());
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        io.rong.imkit.fragment.ConversationListFragment.refreshShown();
    }

    public void refreshGroupInfoCache(Group group) {
        groupCache.put(group.getId(), group);
        io.rong.imkit.fragment.ConversationListFragment.refreshShown();
    }

    /** The name shown for a conversation: the cached or provided user/group name, else the chat title. */
    public String getConversationTitle(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP) {
            Group group = groupCache.get(targetId);
            if (group == null && groupInfoProvider != null) {
                group = groupInfoProvider.getGroupInfo(targetId);
            }
            if (group != null) {
                return group.getName();
            }
        } else {
            UserInfo user = userInfoCache.get(targetId);
            if (user == null && userInfoProvider != null) {
                user = userInfoProvider.getUserInfo(targetId);
            }
            if (user != null) {
                return user.getName();
            }
        }
        String title = titles.get(type.getName() + "/" + targetId);
        return title != null ? title : targetId;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    /** Opens the conversation screen through rong://{package}/conversation/{type}?targetId=..&title=.. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        titles.put(type.getName() + "/" + targetId, title);
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        start(context, uri);
    }

    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        start(context, Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("subconversationlist").appendQueryParameter("type", type.getName()).build());
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
        if (target != null) {
            intent.setClassName(context, target.activityInfo.name);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void disconnect() {
        // Only the status listener hears DISCONNECTED here, and currentUserId stays set.
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        currentUserId = null;
        disconnect();
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId,
                               RongIMClient.ResultCallback<Integer> callback) {
        callback.onSuccess(RongIMClient.getInstance().getUnreadCount(type, targetId));
    }

    /** No server history exists; answers with the latest kept messages of the conversation. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         RongIMClient.ResultCallback<List<Message>> callback) {
        // Ignores dateTime and asks no server, unlike the real call; with five kept messages and
        // count 2, the last two come back.
        List<Message> all = RongIMClient.getInstance().getMessages(type, targetId);
        callback.onSuccess(all.subList(Math.max(0, all.size() - count), all.size()));
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus status,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        // The given status is ignored here; the sender is the current user, which is null before
        // connect or after logout.
        callback.onSuccess(RongIMClient.getInstance().addMessage(type, targetId, currentUserId, content, true));
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus status, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        Message message = RongIMClient.getInstance().addMessage(type, targetId, senderUserId, content, false);
        unreadCountChanged();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        callback.onSuccess(RongIMClient.getInstance().addMessage(type, targetId, senderUserId, content, true));
    }

    /** Sends a message of the current user into the conversation (kept in memory; there is no server). */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        return RongIMClient.getInstance().addMessage(type, targetId, currentUserId, content, true);
    }
}
