/*
 * Binds blood sugar records into rows of the slide list item layout: the value as the title, and
 * the formatted record time followed directly by the record period as the content.
 */
package com.oblalix.jjk.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.BloodSugarEntity;
import com.oblalix.jjk.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodSugarAdapter extends BaseRecyclerAdapter<BloodSugarEntity> {

    public BloodSugarAdapter(Context context, List<BloodSugarEntity> data) {
        super(context);
        // Copying into a new ArrayList keeps the caller's later edits out of the adapter, and a
        // null list throws here.
        setData(new ArrayList<>(data));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.slide_list_item, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder helper, BloodSugarEntity item, int position) {
        TextView txt1 = (TextView) helper.getView(R.id.tv_title);
        TextView txt2 = (TextView) helper.getView(R.id.tv_content);

        txt1.setText(item.getVal());
        try {
            // If createTime is null or not a millisecond number, parsing throws and the content
            // text is not set, period included.
            Long createTime = Long.parseLong(item.getCreateTime());
            txt2.setText(DateUtil.formatChineseMonthDayWithTime(new Date(createTime)) + item.getRecordPeriod());
        } catch (Exception e) {
        }
    }
}
