/*
 * Shows the user's consultations as a conversation list in a RongFragment. initViews sets the
 * title and queries the customer-service chat list into MainActivity.serviceList. It then loads
 * private and group conversations from RongIMClient into MainActivity.conversations, and
 * showConversationList swaps in the fragment. Each step moves on whether its call succeeds or
 * fails, so the fragment is shown in both cases, possibly over stale shared lists. Both shared
 * lists are filled before the fragment is created.
 */
package com.oblalix.jjk.user;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.bean.KfChatListBean;
import com.oblalix.jjk.main.fragment.RongFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 我的咨询页面，显示会话列表
 */
public class UserCenterMyConsultActivity extends BaseActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.textView_common_bar_title) TextView tvTitle;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    protected String tag = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_myconsult);
        // Binding must come before initViews, which writes tvTitle.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initViews() {
        // Callers name the list ("私人医生" / "客服记录") in the "title" extra.
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title != null ? title : getString(R.string.personal_doctor));
        // The list is split by the user's customer-service chats (MainActivity.serviceList), from
        // the conversations held in MainActivity.conversations.
        JjkApi.getInstance().queryKfChatList(this, new ApiCallback<KfChatListBean>() {
            @Override
            public void onSuccess(KfChatListBean result) {
                // A null result leaves the earlier serviceList contents in place instead of
                // clearing them.
                if (result.getJjkResult() != null) {
                    MainActivity.serviceList.clear();
                    MainActivity.serviceList.addAll(result.getJjkResult());
                }
                loadConversations();
            }

            @Override
            public void onFailure(String msg) {
                // A failed query still shows the list, split by whatever serviceList already
                // holds.
                loadConversations();
            }
        });
    }

    private void loadConversations() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Cleared first so the shared list is replaced rather than appended to on each
                // visit.
                MainActivity.conversations.clear();
                MainActivity.conversations.addAll(conversations);
                showConversationList();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error MainActivity.conversations keeps its earlier contents.
                showConversationList();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    private void showConversationList() {
        // Callers name the half of the list in the "type" extra ("doctor" / "service").
        String type = getIntent().getStringExtra("type");
        Bundle args = new Bundle();
        args.putString("type", type != null ? type : "doctor");
        RongFragment fragment = new RongFragment();
        fragment.setArguments(args);
        // Builds the conversation-list route under this app's package, with the PRIVATE and GROUP
        // type names each given the query value "false".
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                     .appendPath("conversationlist")
                     .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                     .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                     .build();
        fragment.setUri(uri);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // replace rather than add, so a repeat call does not stack fragments in rl_container.
        transaction.replace(R.id.rl_container, fragment);
        transaction.show(fragment);
        // The callback may arrive after onSaveInstanceState, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }


}
