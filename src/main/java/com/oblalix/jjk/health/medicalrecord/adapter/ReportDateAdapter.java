package com.oblalix.jjk.health.medicalrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;

import java.util.List;

/**
 * Report dates shown in the date popup of the report screens, one row per report. It shows the
 * caller's list itself, so dates the caller adds later appear too.
 */
public class ReportDateAdapter extends BaseRecyclerAdapter<String> {

    public ReportDateAdapter(Context context, List<String> dates) {
        super(context);
        setData(dates);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_report_date, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, String item, int position) {
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        tvDate.setText(item);
    }
}
