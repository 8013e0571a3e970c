/*
 * Shows the notification list built from messages passed in the starting intent. One items list,
 * handed to the adapter, holds a header string followed by the entries MessageCenter builds. It is
 * rebuilt in place on resume and whenever a consult, message-update or chat event arrives through
 * EventBus, and the adapter is then told to redraw.
 */
package com.brarilin.ui.usercenter;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.adapter.UserCenterMessageAdapter;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.MessageEntity;
import com.brarilin.event.ChatEvent;
import com.brarilin.event.ConsultEvent;
import com.brarilin.event.MessageUpdateEvent;
import com.brarilin.middleware.utils.MessageCenter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserCenterMessageActivity extends BaseActivity {

    @Bind(R.id.message_list) ListView mListView;
    UserCenterMessageAdapter adapter;

    @Bind(R.id.tv_topview_title) TextView tvTitle;

    private List<MessageEntity> messages;
    List<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_message);
        ButterKnife.bind(this);
        // Registered before the adapter exists, which is why refreshList checks for a null
        // adapter; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Read under the key "key_data"; this same list is given to MessageCenter on every
        // rebuild.
        messages = (List<MessageEntity>) getIntent().getSerializableExtra("key_data");
        initList();
    }

    private void initList() {
        tvTitle.setText(getString(R.string.user_center_notification_title));
        items.clear();
        items.add(getString(R.string.personal_doctor));
        items.addAll(MessageCenter.getInstance().buildMessageItems(this,messages));
        adapter = new UserCenterMessageAdapter(this, items);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    public void onEventMainThread(ConsultEvent event) {
        refreshList();
    }

    public void onEventMainThread(final MessageUpdateEvent event) {
        refreshList();
    }

    public void onEventMainThread(final ChatEvent event) {
        refreshList();
    }

    private void refreshList() {
        if (adapter != null) {
            // The same items object given to the adapter in initList is cleared and refilled,
            // header first, before notifyDataSetChanged.
            items.clear();
            items.add(getString(R.string.personal_doctor));
            items.addAll(MessageCenter.getInstance().buildMessageItems(this,messages));
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
