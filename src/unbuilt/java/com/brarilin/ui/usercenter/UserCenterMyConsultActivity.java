package com.brarilin.ui.usercenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.JJKActivity;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.ConsultEvent;

import io.rong.eventbus.EventBus;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 我的咨询页面，显示会话列表
 */
public class UserCenterMyConsultActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title) TextView tvTitle;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    protected String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_myconsult);
        ButterKnife.bind(this);
        initViews();
        EventBus.getDefault().register(this);
        // Posts the current unread count as a ConsultEvent. Subscribers such as the message screen
        // refresh on it.
        EventBus.getDefault().post(new ConsultEvent(JJKActivity.unreadCount));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty handler: this screen itself does nothing when a ConsultEvent arrives.
     */
    public void onEventMainThread(final ConsultEvent event) {
    }

    private void initViews() {
        tvTitle.setText(R.string.personal_doctor);
        showConversationList();
    }

    private void showConversationList() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                     .appendPath("conversationlist")
                     .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                     .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                     .build();
        fragment.setUri(uri);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.a();
        transaction.b(R.id.rl_container, fragment);
        transaction.c(fragment);
        transaction.c();
    }


}
