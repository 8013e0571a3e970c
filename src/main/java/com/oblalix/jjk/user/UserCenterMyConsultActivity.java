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

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 我的咨询页面，显示会话列表
 */
public class UserCenterMyConsultActivity extends BaseActivity {

    @BindView(R.id.textView_common_bar_title) TextView tvTitle;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    protected String tag = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_myconsult);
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
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rl_container, fragment);
        transaction.show(fragment);
        transaction.commit();
    }


}
