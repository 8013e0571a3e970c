/*
 * Turns each HospitalEntity into one item_registration_name row that shows the hospital's name.
 */
package com.oblalix.jjk.user.registration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.HospitalEntity;

import java.util.List;
/**
 * 挂号医院列表的 adapter
 */
public class HospitalAdapter extends BaseRecyclerAdapter<HospitalEntity> {

    /**
     * The given list becomes the adapter's data at construction.
     */
    public HospitalAdapter(Context context, List<HospitalEntity> list) {
        super(context);
        setData(list);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Uses the same name-row layout as the department, city and province lists. attachToRoot
        // is false, so the RecyclerView attaches the row.
        return getInflater().inflate(R.layout.item_registration_name, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, HospitalEntity item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getHospitalName());
    }
}
