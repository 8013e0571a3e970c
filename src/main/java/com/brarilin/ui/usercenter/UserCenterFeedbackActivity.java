/*
 * Shows a feedback conversation kept by the Umeng feedback agent, lets the user send new messages
 * to it and keeps a contact string in the agent's user info. The default conversation is the
 * shared state: the list adapter reads its reply list on every call, so each change is followed by
 * notifyDataSetChanged, and ReplySyncListener does the same when a sync returns. The contact field
 * switches between a read-only label and an editor through setEditMode. The done button, the IME
 * done key and losing focus all save it, and the upload then runs on a pool thread in
 * ContactUploadTask. FeedbackSyncHelper syncs from any Context and only toasts when developer
 * replies arrive.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.middleware.thread.ThreadPoolManager;
import com.brarilin.ui.BaseActivity;
import com.brarilin.ui.customviews.ObservableEditText;
import com.brarilin.util.ActivityUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 用户反馈主界面
 *
 */

public class UserCenterFeedbackActivity extends BaseActivity implements View.OnClickListener {

    // 用户的反馈接口
    com.umeng.fb.FeedbackAgent feedbackAgent;

    // 评论adapter对象
    FeedbackAdapter adapter;

    // 用户反馈的内容对象
    private com.umeng.fb.model.Conversation conversation;

    //联系方式输入框
    private ObservableEditText mContactEditor;
    //联系方式编辑按钮
    private View mEditButton;
    //联系方式完成按钮
    private View mDoneButton;
    //意见输入框
    private EditText mReplyEditor;

    /**
     * The editor's original background, kept so setEditMode can put it back after the read-only
     * state has set the background to null.
     */
    private Drawable mContactBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_feedback);

        ((TextView) findViewById(R.id.tv_topview_title)).setText(R.string.usercenter_feed_back);

        // The agent must exist before getDefaultConversation below and before restoreContact reads
        // the saved contact; ContactUploadTask also reaches it through this activity.
        feedbackAgent = new com.umeng.fb.FeedbackAgent(this);
        // The adapter is built before conversation is assigned. This works because it reads
        // conversation only when the list calls it, which happens after setAdapter below.
        adapter = new FeedbackAdapter(this);

        // 获取用户反馈Conversation对象
        conversation = feedbackAgent.getDefaultConversation();

        mContactEditor = (ObservableEditText) findViewById(R.id.contact_editor);
        mEditButton = findViewById(R.id.contact_button_edit);
        mDoneButton = findViewById(R.id.contact_button_done);
        mReplyEditor = (EditText) findViewById(R.id.umeng_fb_reply_content);

        // Captured before restoreContact at the end, whose setEditMode may clear the background.
        mContactBackground = mContactEditor.getBackground();

        findViewById(R.id.umeng_fb_send).setOnClickListener(this);
        mEditButton.setOnClickListener(this);
        mDoneButton.setOnClickListener(this);

        mContactEditor.setListener(new ContactEditorListener());
        ListView list = (ListView) findViewById(R.id.umeng_fb_reply_list);
        list.setAdapter(adapter);

        mContactEditor.setOnEditorActionListener(new ContactEditorActionListener(this));
        // Runs last so the editor, the buttons and the saved background are all set; it shows the
        // stored contact and leaves edit mode.
        restoreContact();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Syncs on every resume, including the first one after onCreate, so replies that came
        // while the screen was away are fetched.
        refreshReplies();
    }

    // 回调umeng api协议，同步当前feedback与服务器数据
    private void refreshReplies() {
        // Each sync gets a new listener that redraws the list when developer replies arrive or
        // user replies are reported as sent.
        ReplySyncListener listener = new ReplySyncListener(this);
        conversation.sync(listener);
    }

    // 发送输入框中的内容到服务器端
    private void sendReply() {
        // Trimmed text is sent, so "  hello " goes out as "hello". A field holding only spaces
        // sends nothing and is left as it is.
        String content = mReplyEditor.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            mReplyEditor.getEditableText().clear();
            // The reply is added locally and the list notified so it shows at once. The sync that
            // follows then sends it, and its listener redraws the list again.
            conversation.addUserReply(content);
            adapter.notifyDataSetChanged();
            refreshReplies();
            ActivityUtil.hideSoftInput(mReplyEditor);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the send, edit and done buttons are registered with this listener in onCreate; any
        // other id falls through.
        switch (v.getId()) {
            case R.id.umeng_fb_send:
                sendReply();
                break;
            case R.id.contact_button_edit:
                startEditingContact();
                break;
            case R.id.contact_button_done:
                saveContact();
                break;
            default:
                break;
        }
    }

    //回复列表适配器
    class FeedbackAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public FeedbackAdapter(Context c) {
            context = c;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // The list is read from the conversation on each call, so the count follows the
            // conversation without keeping a copy; a null list counts as zero rows.
            List<com.umeng.fb.model.Reply> replies = conversation.getReplyList();
            return replies == null ? 0 : replies.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; a new row is inflated without a parent only when none is
            // passed in.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.umeng_fb_list_item, null);
            }
            com.umeng.fb.model.Reply reply = conversation.getReplyList().get(position);
            // Dates are shown to the minute, and Locale.US keeps the digits and pattern the same
            // whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String date = sdf.format(reply.created_at);
            ((TextView) convertView.findViewById(R.id.umeng_fb_reply_date)).setText(date);
            // Replies typed "dev_reply" show in the developer bubble and every other type in the
            // user bubble. Both visibilities are set in each branch because a recycled row keeps
            // the state of the reply it showed before.
            if ("dev_reply".equals(reply.type)) {
                convertView.findViewById(R.id.umeng_dev_replay).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.umeng_user_replay).setVisibility(View.GONE);
                ((TextView) convertView.findViewById(R.id.umeng_fb_dev_reply_content)).setText(reply.content);
            } else {
                convertView.findViewById(R.id.umeng_dev_replay).setVisibility(View.GONE);
                convertView.findViewById(R.id.umeng_user_replay).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.umeng_fb_user_reply_content)).setText(reply.content);
            }
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return conversation.getReplyList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just the positions.
            return position;
        }

    }

    // 获取用户联系方式
    private String getSavedContact() {
        // Returns the "plain" entry of the agent's contact map, or an empty string when the agent
        // has no user info.
        com.umeng.fb.model.UserInfo info = feedbackAgent.getUserInfo();
        return info != null ? info.getContact().get("plain") : "";
    }

    // 执行完编辑后，保存用户填写的联系方式，并提交后台任务
    final void saveContact() {
        // Info and its map are created when absent so the first save works. The map is set back
        // with info.setContact so a new one is kept.
        com.umeng.fb.model.UserInfo info = feedbackAgent.getUserInfo();
        if (info == null)
            info = new com.umeng.fb.model.UserInfo();
        Map<String, String> contact = info.getContact();
        if (contact == null)
            contact = new HashMap<String, String>();
        // The editor text is stored as typed, without trimming, under the same "plain" key that
        // getSavedContact reads.
        contact.put("plain", mContactEditor.getEditableText().toString());
        info.setContact(contact);
        feedbackAgent.setUserInfo(info);
        // The upload runs on the shared pool so the UI thread is not held while updateUserInfo
        // works. The local info is already set above, so restoreContact right after sees the new
        // value.
        ThreadPoolManager.INSTANCE.getExecutor().submit(new ContactUploadTask(this));
        // Leaves edit mode. This method is called from the done button, the IME done action and
        // focus loss.
        restoreContact();
    }

    // 加载用户的联系信息
    private void restoreContact() {
        String contact = getSavedContact();
        // An empty saved contact leaves whatever the editor holds, so text typed before any save
        // stays visible.
        if (!TextUtils.isEmpty(contact)) {
            mContactEditor.setText(contact);
        }
        setEditMode(false);
    }

    //开始编辑用户联系信息
    private void startEditingContact() {
        String contact = getSavedContact();
        if (!TextUtils.isEmpty(contact)) {
            mContactEditor.setText(contact);
            // Puts the cursor after the last character, e.g. at index 11 for an 11-character
            // number.
            mContactEditor.setSelection(contact.length());
        }
        setEditMode(true);
    }

    //设置编辑模式，控制UI
    private void setEditMode(boolean editMode) {
        // In edit mode the done button replaces the edit button, the original background returns,
        // and the field takes focus and opens the keyboard.
        if (editMode) {
            mEditButton.setVisibility(View.GONE);
            mDoneButton.setVisibility(View.VISIBLE);
            mContactEditor.setBackgroundDrawable(mContactBackground);
            mContactEditor.setFocusableInTouchMode(true);
            mContactEditor.requestFocus();
            mContactEditor.setTextColor(getResources().getColor(R.color.black_font));
            ActivityUtil.showSoftInput(mContactEditor);
        } else {
            // Outside edit mode a saved contact turns the field into a white read-only label with
            // no background and an edit button. With nothing saved, the field keeps its
            // background, stays focusable and shows neither button.
            boolean hasContact = !TextUtils.isEmpty(getSavedContact());
            mEditButton.setVisibility(hasContact ? View.VISIBLE : View.GONE);
            mDoneButton.setVisibility(View.GONE);
            mContactEditor.setBackgroundDrawable(hasContact ? null : mContactBackground);
            mContactEditor.setFocusableInTouchMode(hasContact ? false : true);
            mContactEditor.setTextColor(getResources().getColor(R.color.white));
            ActivityUtil.hideSoftInput(mContactEditor);
            mContactEditor.clearFocus();
        }
    }

    /* 联系方式编辑框监听事件 */
    class ContactEditorListener implements ObservableEditText.InputListener {

        @Override
        public void onFocusChanged2(boolean hasFocus) {
            // Gaining focus starts editing with the saved value; losing it saves whatever the
            // field holds.
            if (hasFocus)
                startEditingContact();
            else
                saveContact();
        }

        @Override
        public void onBackPressed() {
            // Back drops unsaved edits by reloading the saved contact and leaving edit mode.
            restoreContact();
        }

        @Override
        public void onPaste() {
        }
    }

    /**
     * 获取评论回复
     */
    public static class FeedbackSyncHelper {
        /**
         * Builds its own agent from the given Context so it works without this activity. It syncs
         * the default conversation with a listener that only reports new developer replies.
         */
        public static void fetchReplies(Context context) {
            ReplyCheckListener callback = new ReplyCheckListener(context);
            com.umeng.fb.FeedbackAgent api = new com.umeng.fb.FeedbackAgent(context);
            api.getDefaultConversation().sync(callback);
        }
    }
}

/** The replies of the conversation changed: the list is shown again. */
final class ReplySyncListener implements com.umeng.fb.SyncListener {
    private final UserCenterFeedbackActivity activity;

    ReplySyncListener(UserCenterFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveDevReply(List<com.umeng.fb.model.Reply> replies) {
        // Both callbacks ignore the list passed in and just redraw, since the adapter reads the
        // conversation itself.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSendUserReply(List<com.umeng.fb.model.Reply> replies) {
        activity.adapter.notifyDataSetChanged();
    }
}

/** Outside the feedback screen: tells the user when an answer to the feedback has come. */
final class ReplyCheckListener implements com.umeng.fb.SyncListener {
    private final Context context;

    ReplyCheckListener(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveDevReply(List<com.umeng.fb.model.Reply> replies) {
        // A null or empty list means nothing new, so no toast is shown.
        if (replies != null && !replies.isEmpty()) {
            android.widget.Toast.makeText(context, R.string.feedback_new_reply, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sent user replies are not reported.
     */
    @Override
    public void onSendUserReply(List<com.umeng.fb.model.Reply> replies) {
    }
}

/** The "done" key of the contact field saves the contact. */
final class ContactEditorActionListener implements TextView.OnEditorActionListener {
    private final UserCenterFeedbackActivity activity;

    ContactEditorActionListener(UserCenterFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
        // Only IME_ACTION_DONE is consumed by returning true; any other action returns false so
        // the default handling runs.
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
            activity.saveContact();
            return true;
        }
        return false;
    }
}

/** Sends the saved contact to the feedback service (off the main thread). */
final class ContactUploadTask implements Runnable {
    private final UserCenterFeedbackActivity activity;

    ContactUploadTask(UserCenterFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the pool thread that saveContact submitted it to, and sends the agent's user
        // info that was set before submission.
        activity.feedbackAgent.updateUserInfo();
    }
}

