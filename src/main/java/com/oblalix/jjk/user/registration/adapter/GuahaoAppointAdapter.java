/*
 * Fills item_registration_appoint rows from GuahaoAppointEntity items. The title is hospital and
 * department joined by a space, followed by the appointment user's name, the appointment time text
 * and the status text.
 */
package com.oblalix.jjk.user.registration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.GuahaoAppointEntity;

/**
 * 我的挂号列表的 adapter
 */
public class GuahaoAppointAdapter extends BaseRecyclerAdapter<GuahaoAppointEntity> {

    /**
     * Starts with no data, unlike the adapters that take a list. Rows appear only after data is
     * set through the base adapter.
     */
    public GuahaoAppointAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Same row layout as the accompany, operation and transfer lists, so all four show title,
        // name, time and status in the same places.
        return getInflater().inflate(R.layout.item_registration_appoint, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, GuahaoAppointEntity item, int position) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getHospitalName() + " " + item.getDepartmentName());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getAppUserName());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getAppointmentTimeStr());
        ((TextView) holder.getView(R.id.tv_status)).setText(item.getStatusDesc());
    }
}
