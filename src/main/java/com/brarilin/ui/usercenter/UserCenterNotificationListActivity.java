/*
 * Lists stored messages read through ExceptionRecordService and clears the unread count.
 * loadMessages runs before initViews because initViews attaches the adapter only when loading
 * built one. When loading throws, an error toast shows and the list stays without an adapter. Each
 * resume sets the unread count preference to zero.
 */
package com.brarilin.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.adapter.MessageListAdapter;
import com.oblalix.jjk.entity.MessageEntity;
import com.brarilin.middleware.db.ExceptionRecordService;
import com.brarilin.prefs.AppPreferences;
import com.brarilin.ui.BaseActivity;
import com.brarilin.util.ToastUtil;

import java.util.ArrayList;

/**
 * 消息列表界面
 *
 */

public class UserCenterNotificationListActivity extends BaseActivity implements View.OnClickListener {
    ListView listView;
    MessageListAdapter adapter;
    TextView titleView;

    ArrayList<MessageEntity> messages = new ArrayList<MessageEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_notification_list);
        loadMessages();
        initViews();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.notificatioj_list);
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        titleView = (TextView) findViewById(R.id.tv_topview_title);
        titleView.setText(getString(R.string.user_center_notification_systeminfor));
    }

    private void loadMessages() {
        try {
            ExceptionRecordService exceptionRecordService = new ExceptionRecordService(this);
            messages = exceptionRecordService.getMessages();
            adapter = new MessageListAdapter(this, R.layout.user_center_notification_list_item, messages);
            // With no messages the empty hint is shown, and the list still gets the empty adapter.
            if(adapter.isEmpty()){
                findViewById(R.id.empty_hint).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure while reading messages ends here instead of closing the screen.
            ToastUtil.show(this, getString(R.string.user_center_install_error));
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on every resume clears the unread count once the list has been seen.
        AppPreferences.getInstance().putInt("unread_message_number", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }

    }
}
