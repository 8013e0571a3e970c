/*
 * Shows AccompanyAppointEntity items as item_registration_appoint rows, each with hospital name,
 * companion name, service date and status text.
 */
package com.oblalix.jjk.user.registration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.AccompanyAppointEntity;

import java.util.List;
/**
 * 我的陪诊列表的 adapter
 */
public class AccompanyListAdapter extends BaseRecyclerAdapter<AccompanyAppointEntity> {

    /**
     * The given list goes to setData at construction, so the rows are there from the start.
     */
    public AccompanyListAdapter(Context context, List<AccompanyAppointEntity> list) {
        super(context);
        setData(list);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because the RecyclerView adds the row itself.
        // parent still supplies the row's layout params.
        return getInflater().inflate(R.layout.item_registration_appoint, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, AccompanyAppointEntity item, int position) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getHospitalName());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getCompanionName());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getServeDate());
        ((TextView) holder.getView(R.id.tv_status)).setText(item.getStatusDesc());
    }
}
