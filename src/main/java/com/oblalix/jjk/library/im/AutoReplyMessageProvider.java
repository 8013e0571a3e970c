/*
 * Renders CustomizeMessage items in the chat list as a numbered list of common questions, and acts
 * out a question-and-answer exchange locally when one is tapped. newView inflates the layout and
 * stores a ViewHolder as the view's tag, and bindView (through bindCustomView) reads that tag
 * back, so it can only bind views that newView produced. Tapping a question inserts it as a sent
 * outgoing message to ConversationActivity.targetId. Only after that insert succeeds is the
 * matching answer inserted as an incoming message from the same id, so the question always appears
 * before its answer.
 */
package com.oblalix.jjk.library.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.main.bean.QuestionAndAnswerListBean;
import com.oblalix.jjk.utils.ReportUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * The ProviderTag routes CustomizeMessage content to this provider, which is why the three
 * overrides below can cast their content to CustomizeMessage.
 */
@ProviderTag(messageContent = CustomizeMessage.class)
public class AutoReplyMessageProvider extends IContainerItemProvider.MessageProvider {

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        bindCustomView(v, position, (CustomizeMessage) content, message);
    }

    @Override
    public Spannable getContentSummary(MessageContent content) {
        return buildSummary((CustomizeMessage) content);
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        handleItemClick(view, position, (CustomizeMessage) content, message);
    }

    public void bindCustomView(View v, int position, CustomizeMessage content, final UIMessage data) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Row views are recycled, so rows from the previously bound message are cleared first;
        // without this, question rows would pile up across binds.
        viewHolder.container.removeAllViews();
        final List<QuestionAndAnswerListBean> beans = content.getBeans();
        // An empty list hides the title and leaves the container empty.
        if (beans.size() > 0) {
            viewHolder.title.setVisibility(View.VISIBLE);
            for (int i = 0; i < beans.size(); i++) {
                // A final copy of the loop counter, so each click listener keeps its own row; for
                // example, the third row gets index 2 and the label "3、" followed by its problem
                // text.
                final int index = i;
                TextView textView = new TextView(JJKApplication.AppState.getAppContext());
                textView.setText((index + 1) + "、" + beans.get(i).getProblem());
                textView.setTextColor(JJKApplication.AppState.getAppContext().getResources().getColor(R.color.green_35));
                textView.setTextSize(ReportUtil.dpToPx(6.0F));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        //将自动回复问的问题展示到栏目上
                        TextMessage message = TextMessage.obtain(beans.get(index).getProblem());
                        // Both inserts are local only, use PRIVATE, and read the static
                        // ConversationActivity.targetId when the row is clicked, not when it is
                        // bound.
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, ConversationActivity.targetId, Message.SentStatus.SENT, message, new RongIMClient.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // The answer is inserted from inside this success callback to keep
                                // the question ahead of the answer; if the question insert fails,
                                // the error is ignored and no answer is inserted.
                                insertIncomingReply((Message) o);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }

                            public void insertIncomingReply(Message newMessage) {
                                final TextMessage message = TextMessage.obtain(beans.get(index).getAnswer());
                                // targetId is passed as both the conversation id and the sender
                                // id, so the answer shows as coming from the other party.
                                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, ConversationActivity.targetId, ConversationActivity.targetId, new Message.ReceivedStatus(1), message, new RongIMClient.ResultCallback() {
                                    @Override
                                    public void onSuccess(Object insertedMessage) {
                                        logSaved((Message) insertedMessage);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        Log.e("xxx", "onError----->errorCode:" + errorCode);
                                    }

                                    public void logSaved(Message newMessage) {
                                        Log.e("xxx", "onSuccess----->message=" + newMessage.toString());
                                    }
                                });
                            }
                        });
                        // The click is reported to analytics right after the first insert is
                        // requested, without waiting for either callback.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                viewHolder.container.addView(textView);
            }
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
    }

    /**
     * The content is ignored, so every message of this type gets the same fixed summary text.
     */
    public Spannable buildSummary(CustomizeMessage data) {
        return new SpannableString("自动回复");
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent; the holder set as the tag below is what bindCustomView casts
        // back.
        View inflated = LayoutInflater.from(context).inflate(R.layout.custom_im_layout, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.container = (LinearLayout) inflated.findViewById(R.id.request_layout);
        viewHolder.title = (TextView) inflated.findViewById(R.id.tv_title);
        inflated.setTag(viewHolder);
        return inflated;
    }

    private class ViewHolder {
        LinearLayout container;
        TextView title;
    }

    /**
     * This is empty, so tapping the bubble itself does nothing; only the question rows respond to
     * taps.
     */
    public void handleItemClick(View view, int position, CustomizeMessage content, UIMessage message) {
    }
}
