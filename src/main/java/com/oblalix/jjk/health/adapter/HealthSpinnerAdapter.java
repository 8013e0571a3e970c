/*
 * Binds a list of plain strings into spinner rows of the health page, one string per text view.
 */
package com.oblalix.jjk.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康页 spinner 适配器
 */
public class HealthSpinnerAdapter extends BaseRecyclerAdapter<String> {

    public HealthSpinnerAdapter(Context context, List<String> data) {
        super(context);
        // The strings are copied into a new ArrayList, so later edits to the caller's list are not
        // seen, and a null list throws.
        setData(new ArrayList<>(data));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.healthfg_spiner_item_layout, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder helper, String item, int position) {
        TextView txtName = (TextView) helper.getView(R.id.textView);
        txtName.setText(item);
    }
}
