/*
 * Shows consultation messages as list rows with a title, an optional content line and a formatted
 * time. Title and content come from the message's own fields unless its description parses as JSON
 * into a DescEntity, and then that entity's title and content are used. Only the last row shows a
 * 10dp bottom spacer.
 */
package com.oblalix.jjk.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊消息
 */
public class ConsultMessageAdapter extends BaseRecyclerAdapter<MessageEntity> {

    /**
     * The given list is copied, so the adapter's rows are independent of later changes to the
     * caller's list.
     */
    public ConsultMessageAdapter(Context context, List<MessageEntity> messageItemEntities) {
        super(context);
        setData(new ArrayList<>(messageItemEntities));
    }

    @Override
    public View createView(ViewGroup parent, int index) {
        return getInflater().inflate(R.layout.wenzhen_message_item_layiout, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, MessageEntity item, int index) {
        View mCommonBottomView = holder.getView(R.id.view_item_shop_cart);
        TextView tv_message_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_message_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_message_time = (TextView) holder.getView(R.id.tv_time);

        // Hiding the spacer on non-last rows matters because recycled views may come from the
        // former last row.
        if (index == getData().size() - 1) {
            ViewGroup.LayoutParams layoutParams = mCommonBottomView.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(10);
            mCommonBottomView.setLayoutParams(layoutParams);
            mCommonBottomView.setVisibility(View.VISIBLE);
        } else {
            mCommonBottomView.setVisibility(View.GONE);
        }

        String title = item.getTitle();
        String content = item.getContent();
        MessageEntity.DescEntity desc = null;
        // A parsed description replaces both title and content, even when its own fields are null.
        desc = parseDescription(item);
        if (desc != null) {
            title = desc.title;
            content = desc.content;
        }

        tv_message_title.setText(title);

        // The content line is shown only when it holds text; otherwise it is gone and takes no
        // space.
        if (!TextUtils.isEmpty(content)) {
            tv_message_content.setText(content);
            tv_message_content.setVisibility(View.VISIBLE);
        } else {
            tv_message_content.setVisibility(View.GONE);
        }

        tv_message_time.setText(formatTime(item.getTime()));
    }

    // 解析 description 中的 JSON, 失败时返回 null
    private MessageEntity.DescEntity parseDescription(MessageEntity localMsg) {
        // Any parse exception is caught and logged, so a malformed description yields null and the
        // message's own fields are used.
        MessageEntity.DescEntity descEntity = null;
        try {
            String content = localMsg.getDescription();
            Gson gson = new Gson();
            descEntity = gson.fromJson(content, MessageEntity.DescEntity.class);
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
        return descEntity;

    }

    // 格式化时间 (通过时间戳格式成时间字符串)
    private String formatTime(long times) {
        // The millisecond timestamp is turned into its decimal string before formatting, so 1234
        // is passed as "1234".
        return DateUtil.formatDateTimeDash(times + "");
    }
}
