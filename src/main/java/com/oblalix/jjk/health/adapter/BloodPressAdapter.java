/*
 * Binds blood pressure records into rows of the slide list item layout, with the readings as the
 * title and the record time as the content.
 */
package com.oblalix.jjk.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.BloodPressEntity;
import com.oblalix.jjk.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodPressAdapter extends BaseRecyclerAdapter<BloodPressEntity> {

    public BloodPressAdapter(Context context, List<BloodPressEntity> data) {
        super(context);
        setData(new ArrayList<>(data));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.slide_list_item, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder helper, BloodPressEntity item, int position) {
        TextView txt1 = (TextView) helper.getView(R.id.tv_title);
        TextView txt2 = (TextView) helper.getView(R.id.tv_content);

        // With hVal 120 and lVal 80, the title reads 120/80.
        txt1.setText(item.gethVal() + "/" + item.getlVal());
        try {
            // createTime is parsed as epoch milliseconds; if it is null or not a number, the
            // exception is swallowed and the content text is not set.
            Long createTime = Long.parseLong(item.getCreateTime());
            txt2.setText(DateUtil.formatChineseMonthDayWithTime(new Date(createTime)));
        } catch (Exception e) {
        }
    }
}
