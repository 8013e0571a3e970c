/*
 * Binds DataPower daily report entries into rows showing the title, the creation time in dash
 * date-time form, and the summary. Only the last row shows the bottom divider, resized to 10dp, so
 * the list ends with a gap while other rows have none.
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

/**
 * DataPower 日报列表
 */
public class DataPowerDailyAdapter extends BaseRecyclerAdapter<DataPowerEntity> {
    public DataPowerDailyAdapter(Context context, List<DataPowerEntity> data) {
        super(context);
        setData(new ArrayList<>(data));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_dp_daily, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder helper, DataPowerEntity item, int position) {
        TextView txtTitle = (TextView) helper.getView(R.id.tv_newest_title);
        TextView txtTime = (TextView) helper.getView(R.id.tv_newest_time);
        TextView txtContent = (TextView) helper.getView(R.id.tv_newest_content);
        View line = helper.getView(R.id.view_item_shop_cart);

        // Visibility is set in both branches because rows are reused: a row that was last and is
        // then rebound to another position must hide its divider again. The last index is read
        // from getData() at bind time, so a list of 5 gives position 4.
        if (position == getData().size() - 1) {
            ViewGroup.LayoutParams linearParams = line.getLayoutParams(); //取分隔线当前的布局参数
            linearParams.height = ReportUtil.dpToPx(10.0F);// 高度设成10dp
            line.setLayoutParams(linearParams); //应用布局参数
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        txtTitle.setText(item.getTitle());
        txtTime.setText(DateUtil.formatDateTimeDash(item.getCreateTime()));
        txtContent.setText(item.getSummary());
    }
}
