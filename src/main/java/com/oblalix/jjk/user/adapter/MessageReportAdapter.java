/*
 * Binds report messages into rows of item_message_report. Each row's title and content come from
 * the message's JSON description when that parses, and from the message's own fields otherwise.
 * bindView adds a spacer under the final row and hides empty content. parseDescription turns any
 * parse error into null, so the fallback applies.
 */
package com.oblalix.jjk.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.ReportUtil;

import java.util.List;

/**
 * 报告消息: title, optional content and time of each report message. The list is kept as given.
 */
public class MessageReportAdapter extends BaseRecyclerAdapter<MessageEntity> {

    /**
     * The list goes to the base adapter's setData, and getData later returns it for the last-row
     * check.
     */
    public MessageReportAdapter(Context context, List<MessageEntity> messages) {
        super(context);
        setData(messages);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_message_report, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, MessageEntity item, int position) {
        View bottomView = holder.getView(R.id.view_item_shop_cart);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView contentView = holder.getView(R.id.tv_content);
        TextView timeView = holder.getView(R.id.tv_time);

        // Only the last row shows a bottom spacer, 10dp high.
        if (position == getData().size() - 1) {
            ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(10);
            bottomView.setLayoutParams(layoutParams);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }

        String title = item.getTitle();
        String content = item.getContent();
        // The parsed description, when there is one, gives the title and content.
        MessageEntity.DescEntity desc = parseDescription(item);
        // Gson returns null for a null or empty description and a parse error also gives null, so
        // in those cases the message's own title and content stay.
        if (desc != null) {
            title = desc.title;
            content = desc.content;
        }
        titleView.setText(title);
        // Null or empty content hides that line, leaving only title and time in the row.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // The time value is turned into its string form before DateUtil formats it.
        timeView.setText(DateUtil.formatDateTimeDash(item.getTime() + ""));
    }

    private MessageEntity.DescEntity parseDescription(MessageEntity message) {
        try {
            // A new Gson instance is built for every bound row.
            return new Gson().fromJson(message.getDescription(), MessageEntity.DescEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}
