package com.oblalix.jjk.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.MessageItemEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.LatestMessageEvent;
import com.oblalix.jjk.main.fragment.HomeFragment.MemberChangeEvent;
import com.oblalix.jjk.event.MessageCountEvent;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.UserCenterMessageGroupActivity;
import com.oblalix.jjk.user.UserCenterMyConsultActivity;
import com.oblalix.jjk.user.WenZhenMessageActivity;
import com.oblalix.jjk.user.adapter.MessageCenterAdapter;
import com.oblalix.jjk.user.order.OrderActivity;
import com.oblalix.jjk.utils.MessageCountManager;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class UserCenterMessageActivity extends BaseActivity {

    @BindView(R.id.message_list)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    List<MessageItemEntity> items = new ArrayList<>();
    MessageCenterAdapter adapter;
    private List<MessageEntity> messages;
    public static int unreadCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_message);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        messages = (List<MessageEntity>) getIntent().getSerializableExtra("key_data");
        initViews();
        unreadCount = 0;
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.user_center_notification_title));

        items.clear();

        MessageItemEntity messageItem1 = new MessageItemEntity();
        messageItem1.setTitle(getString(R.string.personal_doctor));

        MessageItemEntity messageItem2 = new MessageItemEntity();
        messageItem2.setTitle("客服记录");

        items.add(messageItem1);
        items.add(messageItem2);
        items.addAll(MessageCountManager.getInstance().getMessageItems(this, messages));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new MessageCenterAdapter(this, items);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, BaseViewHolder view2, int position) {
                MessageItemEntity messageGroupEntity = items.get(position);
                switch (messageGroupEntity.getTitle()) {
                    case "私人医生": {
                        SensorsTracker.trackPersonalDoctorClick();
                        Intent intentPDoctor = new Intent(mContext, UserCenterMyConsultActivity.class);
                        intentPDoctor.putExtra("title", "私人医生");
                        intentPDoctor.putExtra("type", "doctor");
                        mContext.startActivity(intentPDoctor);
                        break;
                    }

                    case "客服记录": {
                        SensorsTracker.trackServiceRecordClick();
                        Intent intent = new Intent(mContext, UserCenterMyConsultActivity.class);
                        intent.putExtra("title", "客服记录");
                        intent.putExtra("type", "service");
                        mContext.startActivity(intent);
                        break;
                    }

                    default:
                        MessageCountManager.getInstance().markAsRead(messageGroupEntity.getUnReadMessageList());
                        if (messageGroupEntity.getPushType().equalsIgnoreCase("3")) {
                            SensorsTracker.trackOrderMessageClick();
                            SensorsTracker.trackViewMessage(messageGroupEntity.getPushType(),
                                    messageGroupEntity.getRecentMsgId(),messageGroupEntity.getTitle());
                            Intent intent = new Intent(mContext, OrderActivity.class);
                            intent.putExtra("open_intent", "order");
                            intent.putExtra("key_status_filter", "");
                            mContext.startActivity(intent);
                        } else if (messageGroupEntity.getPushType().equalsIgnoreCase("12")){
                            Intent intent = new Intent(mContext, WenZhenMessageActivity.class);
                            mContext.startActivity(intent);
                        } else if (messageGroupEntity.getPushType().equalsIgnoreCase("13")) {
                            SensorsTracker.trackHealthReportMessageClick();
                            LoginEntity.MemberEntity mMemberEntity = UserEntity.getInstance().
                                    getLoginEntity().getOwnerOrLocalOwnerMenber();
                            Intent healthReport = new Intent(mContext, UCenterOwnerReportsActivity.class);
                            healthReport.putExtra("KEY_MEMBER", mMemberEntity);
                            mContext.startActivity(healthReport);
                        } else if (messageGroupEntity.getPushType().equalsIgnoreCase("14")) {
                            Intent intent = new Intent(mContext, UserCenterMessageGroupActivity.class);
                            intent.putExtra("pushType", messageGroupEntity.getPushType());
                            intent.putExtra("key_title", messageGroupEntity.getTitle());
                            intent.putExtra("dataList", (Serializable)messageGroupEntity.getMessageList());
                            mContext.startActivity(intent);
                        } else  {
                            switch (messageGroupEntity.getPushType()) {
                                case "6":
                                    SensorsTracker.trackPushType6Click();
                                    break;
                                case "11":
                                    SensorsTracker.trackPushType11Click();
                                    break;
                                case "10":
                                    SensorsTracker.trackPushType10Click();
                                    break;
                                case "9":
                                    SensorsTracker.trackPushType9Click();
                                    break;
                                case "8":
                                    SensorsTracker.trackPushType8Click();
                                    break;
                                case "7":
                                    SensorsTracker.trackPushType7Click();
                                    break;
                                default:
                                    SensorsTracker.trackOtherPushTypeClick();
                            }
                            Intent intent = new Intent(mContext, UserCenterMessageGroupActivity.class);
                            intent.putExtra("pushType", messageGroupEntity.getPushType());
                            intent.putExtra("key_title", messageGroupEntity.getTitle());
                            intent.putExtra("dataList", (Serializable)messageGroupEntity.getMessageList());
                            mContext.startActivity(intent);
                        }
                }

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadCount();
    }

    public void onEventMainThread(MemberChangeEvent event) {
        refreshUnreadCount();
    }

    public void onEventMainThread(MessageCountEvent ev) {
        refreshUnreadCount();
    }

    public void onEventMainThread(LatestMessageEvent ev) {
        refreshUnreadCount();
    }

    /**
     * Sums the unread customer service chat messages and refreshes the service record row.
     */
    private void refreshUnreadCount() {
        if (adapter == null) {
            return;
        }

        unreadCount = 0;
        adapter.notifyDataSetChanged();
        for (int i = 0; i < MainActivity.instance.getKfChatList().size(); ++i) {

            int finalI = i;
            RongIM.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE,
                    MainActivity.instance.getKfChatList().get(i).getRongyunUserId(),
                    new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    accumulate((Integer) o);
                }

                public void accumulate(Integer count) {
                    if (count >= 0) {
                        unreadCount = unreadCount + count;
                    }

                    if (finalI == MainActivity.instance.getKfChatList().size() - 1) {
                        adapter.notifyItemChanged(1);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    adapter.notifyItemChanged(1);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
