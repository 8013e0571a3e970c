/*
 * Entry point for the Rong IM integration: registering with the SDK, reconnecting with a token,
 * routing push clicks and starting a customer-service chat. init registers CustomizeMessage and
 * its AutoReplyMessageProvider, then calls RongManager.setup to install the listeners. reconnect
 * disconnects and asks for a fresh token; the token callback passes it to RongManager.connect,
 * which sets the connected status. startCustomerService checks that status, then makes two chained
 * API calls, for agent info and then for the auto-reply list, before it opens the chat. The static
 * fields kfId, autoReplyBean and pushMessage hold state for other code to read.
 */
package com.oblalix.jjk.library.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.IMtokenEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.SplashActivity;
import com.oblalix.jjk.main.bean.IMAutoReplyBean;
import com.oblalix.jjk.main.bean.KFBean;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.dialog.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.push.notification.PushNotificationMessage;

public class ImSession {
    /**
     * Created eagerly; the context field below is taken from JJKApplication.AppState when that
     * happens.
     */
    public static ImSession instance = new ImSession();
    private Context context = JJKApplication.AppState.getAppContext();
    public static PushNotificationMessage pushMessage;
    public static String kfId;

    /**
     * Shared by both branches of reconnect. A null entity, an empty token or a failure leaves the
     * client disconnected, because reconnect has already disconnected it.
     */
    private ApiCallback tokenCallback = new ApiCallback<IMtokenEntity>() {
        @Override
        public void onSuccess(IMtokenEntity iMtokenEntity) {
            if (null != iMtokenEntity && !TextUtils.isEmpty(iMtokenEntity.getToken())) {
                RongManager.connect(iMtokenEntity.getToken(), context);
            }
        }

        @Override
        public void onFailure(String s) {

        }
    };
    public static IMAutoReplyBean autoReplyBean;

    /**
     * Returns true only when the app is in the background and the splash activity was started with
     * the push under "key_rong_message". In the foreground, or if anything throws, it returns
     * false.
     */
    public static boolean handleRongPush(Context context, PushNotificationMessage pushNotificationMessage) {
        try {
            LogUtils.d("[imdev] Rong Message clicked isAppIsBackground:  " + ReportUtil.isAppInBackground(context));
            if (ReportUtil.isAppInBackground(context)) {
                Intent intent = new Intent();
                intent.setClass(context, SplashActivity.class);
                intent.putExtra("key_rong_message", pushNotificationMessage);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK lets a context that is not an Activity start the splash screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The custom message type is registered with the SDK before its display template, and
     * RongManager.setup runs last, after RongIM.init.
     */
    public static void init(Context context) {
        RongIM.init(context);
        RongIM.registerMessageType(CustomizeMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new AutoReplyMessageProvider());
        RongManager.setup(context);
    }

    public static ImSession getInstance() {
        return instance;
    }


    /**
     * 断开后重新获取融云 token 并连接，s 为空时使用默认参数
     */
    public void reconnect(String s, String value, String idCard) {
        RongIM.getInstance().disconnect();
        // When s is empty the fixed defaults are sent and value is ignored; otherwise value goes
        // first and s second, for example reconnect("a", "1", id) queries with ("1", "a", id).
        if (TextUtils.isEmpty(s)) {
            JjkApi.getInstance().queryImToken("0", "jjk888", idCard, tokenCallback);
        } else {
            JjkApi.getInstance().queryImToken(value, s, idCard, tokenCallback);
        }
    }

    /**
     * 开启客服
     *
     * @param kfid
     * @param uniqueKey 唯一值
     */
    public void startCustomerService(final Context context, final String kfid, String uniqueKey) {
        // 8 is the code RongManager stores on a successful connect or a CONNECTED status; any
        // other code shows the busy toast without calling the API.
        if (RongManager.getConnectionStatus() == 8) {
            final LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
            // kfId is set before the request and stays set even if the request fails.
            ImSession.kfId = kfid;
            JjkApi.getInstance().queryKfInfo(kfid, uniqueKey, this.context, new ApiCallback<KFBean>() {
                @Override
                public void onSuccess(KFBean kfBean) {
                    // The code continues only when the result code is "0" and the result is not
                    // null; either other outcome dismisses the dialog and shows the busy toast.
                    if (kfBean.getJjkResultCode().equals("0")) {
                        if (kfBean.getJjkResult() != null) {
                            // 去获取当前客服是否开启自动回复
                            JjkApi.getInstance().queryIMAutoReply(kfid, uniqueKey, ImSession.this.context, new ApiCallback<IMAutoReplyBean>() {
                                @Override
                                public void onSuccess(IMAutoReplyBean value) {
                                    // The card is inserted only for code "0" with a non-null
                                    // result. The dismiss and the chat launch below run either
                                    // way, so the chat still opens without the card.
                                    if ("0".equals(value.getJjkResultCode())) {
                                        if (value.getJjkResult() != null) {
                                            autoReplyBean = null;
                                            autoReplyBean = value;
                                            // The agent's card of common questions opens the chat.
                                            String agentId = kfBean.getJjkResult().getUserId();
                                            // No callback is passed, so whether the insert
                                            // succeeded is not checked before the chat opens.
                                            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, agentId, agentId,
                                                    new Message.ReceivedStatus(1), new CustomizeMessage(value.getJjkResult().getQuestionAndAnswerList()), null);
                                        }
                                    }
                                    loadingDialog.dismiss();
                                    // isIntelligent is false here, so RongManager appends the "-c"
                                    // suffix to the agent name.
                                    RongManager.startPrivateChat(context, kfBean.getJjkResult().getUserId(), kfBean.getJjkResult().getUserName(), false);
                                }

                                @Override
                                public void onFailure(String s) {
                                    // A failed auto-reply request does not open the chat, unlike a
                                    // reply whose code is not "0".
                                    loadingDialog.dismiss();
                                    ToastUtil.showShortToast("未知错误");
                                }
                            });
                        } else {
                            loadingDialog.dismiss();
                            ToastUtil.showShortToast("客服很繁忙，请稍后再试");
                        }
                    } else {
                        loadingDialog.dismiss();
                        ToastUtil.showShortToast("客服很繁忙，请稍后再试");
                    }
                }

                @Override
                public void onFailure(String s) {
                    loadingDialog.dismiss();
                    ToastUtil.showShortToast("未知错误");
                }
            });
        } else {
            ToastUtil.showShortToast("客服很繁忙，请稍后再试");
        }
    }
}
