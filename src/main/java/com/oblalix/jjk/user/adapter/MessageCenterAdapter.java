package com.oblalix.jjk.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.MessageItemEntity;
import com.oblalix.jjk.health.UserCenterMessageActivity;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心adapter
 */
public class MessageCenterAdapter extends BaseRecyclerAdapter<MessageItemEntity> {

    public MessageCenterAdapter(Context context, List<MessageItemEntity> messageItemEntities) {
        super(context);
        setData(new ArrayList<>(messageItemEntities));
    }

    @Override
    public View createView(ViewGroup parent, int index) {
        return getInflater().inflate(R.layout.item_user_center_message, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, MessageItemEntity item, int index) {

        ImageView imageView_message_item = (ImageView) holder.getView(R.id.iv_icon);
        TextView tv_message_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_message_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_message_num = (TextView) holder.getView(R.id.tv_num);
        TextView tv_message_title = (TextView) holder.getView(R.id.tv_title);

        String msgTitle = item.getTitle();
        tv_message_title.setText(msgTitle);

        long time = 0;
        // Rows are recognised by their title text. The two fixed titles read their time and counts
        // from static fields; every other row uses the item's own values. A null title throws
        // NullPointerException in this switch.
        switch (msgTitle) {
            case "私人医生": // 私人医生
                imageView_message_item.setImageResource(R.mipmap.message_private_doctor);
                tv_message_content.setVisibility(View.GONE);

                // For this row the time is read from messageCounts.getUnreadCount(). A value of 0
                // hides the time.
                time = MainActivity.messageCounts.getUnreadCount();
                if (time == 0) {
                    tv_message_time.setVisibility(View.GONE);
                } else {
                    tv_message_time.setVisibility(View.VISIBLE);
                    tv_message_time.setText(formatTime(time));
                }

                // The badge is the total messages minus the customer-service unread count, e.g. 7
                // - 2 = 5. Zero or negative hides the badge.
                if (MainActivity.messageCounts.getMessages().size() - UserCenterMessageActivity.unreadCount > 0) {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num.setText("" + (MainActivity.messageCounts.getMessages().size() - UserCenterMessageActivity.unreadCount));
                } else {
                    tv_message_num.setVisibility(View.GONE);
                    tv_message_num.setText("");
                }
                break;
            case "客服记录": // 客服记录
                imageView_message_item.setImageResource(R.mipmap.kf_icon);
                tv_message_content.setVisibility(View.GONE);

                time = MainActivity.messageCounts.getLatestMessage();
                if (time == 0) {
                    tv_message_time.setVisibility(View.GONE);
                } else {
                    tv_message_time.setVisibility(View.VISIBLE);
                    tv_message_time.setText(formatTime(time));
                }

                // This row shows that same unread count, so the two badges split the total. With 7
                // messages and 2 unread here, the rows read 5 and 2.
                if (UserCenterMessageActivity.unreadCount > 0) {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num.setText("" + UserCenterMessageActivity.unreadCount);
                } else {
                    tv_message_num.setVisibility(View.GONE);
                    tv_message_num.setText("");
                }

                break;
            default:
                tv_message_content.setVisibility(View.GONE);
                imageView_message_item.setImageResource(item.getMessageIcon());
                if (item.getUnReadMessageNum() > 0) {
                    tv_message_num.setText("" + item.getUnReadMessageNum());
                    tv_message_num.setVisibility(View.VISIBLE);
                } else {
                    tv_message_num.setVisibility(View.GONE);
                }

                // Only a positive timestamp is shown. Zero or negative hides the time.
                if (item.getTime() > 0) {
                    tv_message_time.setVisibility(View.VISIBLE);
                    tv_message_time.setText(formatTime(item.getTime()));
                } else {
                    tv_message_time.setVisibility(View.GONE);
                }
                break;
        }
    }

    // 格式化时间 (通过时间戳格式成时间字符串)
    private String formatTime(long times) {
        String str = "";
        // A timestamp from today is shown as a time of day, and any other as a dashed date.
        // isSameDay takes the timestamp as a decimal string.
        if (DateUtil.isSameDay(times + "")) {
            str = DateUtil.formatTime(times);
        } else {
            str = DateUtil.formatDashDate(times);
        }
        return str;
    }
}
