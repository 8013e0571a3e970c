/*
 * Fills item_registration_appoint rows from OperationAppointEntity items. The title is the
 * hospital name and getDepartmenName joined by a space, followed by the patient name, the creation
 * time and the status text.
 */
package com.oblalix.jjk.user.registration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.OperationAppointEntity;

/**
 * 手术预约列表的 adapter
 */
public class OperationAppointAdapter extends BaseRecyclerAdapter<OperationAppointEntity> {

    /**
     * Takes no list, so it starts empty until data is set through the base adapter.
     */
    public OperationAppointAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Same four-field row layout as the other appointment lists: title, name, time and status.
        return getInflater().inflate(R.layout.item_registration_appoint, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, OperationAppointEntity item, int position) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getHospitalName() + " " + item.getDepartmenName());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getPatientName());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) holder.getView(R.id.tv_status)).setText(item.getStatusDesc());
    }
}
