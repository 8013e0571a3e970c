/*
 * Binds DataPower entries into message group rows showing the title, the summary and the creation
 * time in dash date-time form, with a bottom divider only on the last row.
 */
package com.oblalix.jjk.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.DataPowerEntity;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.ReportUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageGroupAdapter extends BaseRecyclerAdapter<DataPowerEntity> {
    public MessageGroupAdapter(Context context, List<DataPowerEntity> data) {
        super(context);
        // A null list throws when copied; the copy keeps the caller's later edits out of the
        // adapter.
        setData(new ArrayList<>(data));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_user_center_message_group, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder helper, DataPowerEntity item, int position) {
        TextView txtTitle = (TextView) helper.getView(R.id.tv_title);
        TextView txtContent = (TextView) helper.getView(R.id.tv_content);
        TextView txtTime = (TextView) helper.getView(R.id.tv_time);
        View line = helper.getView(R.id.view_item_shop_cart);

        // Only the last row's divider is shown, at 10dp high; other rows set it GONE on every
        // bind, since a reused row may have been last before. With 4 items, only position 3 shows
        // it.
        if (position == getData().size() - 1) {
            ViewGroup.LayoutParams linearParams = line.getLayoutParams(); //取分隔线当前的布局参数
            linearParams.height = ReportUtil.dpToPx(10.0F);// 高度设成10dp
            line.setLayoutParams(linearParams); //应用布局参数
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        String title = item.getTitle();
        String content = item.getSummary();

        txtTitle.setText(title);
        txtContent.setText(content);
        txtTime.setText(DateUtil.formatDateTimeDash(item.getCreateTime()));
    }
}
