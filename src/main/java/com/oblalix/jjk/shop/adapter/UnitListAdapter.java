/*
 * Shows a list of CheckUnitEntity rows. Each row is inflated from item_unit_list, then bindItem
 * fills three text views from the entity.
 */
package com.oblalix.jjk.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.CheckUnitEntity;

import java.util.List;

/**
 * 附近检测分院: one row per branch with its name, address and distance.
 */
public class UnitListAdapter extends BaseRecyclerAdapter<CheckUnitEntity> {

    public UnitListAdapter(Context context, List<CheckUnitEntity> units) {
        super(context);
        // The list is handed to the base adapter at construction.
        setData(units);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the recycler adds the row to the parent itself.
        return getInflater().inflate(R.layout.item_unit_list, parent, false);
    }

    /**
     * The distance is joined with "km" as text, so a distance of 2.3 reads "2.3km".
     */
    @Override
    public void bindItem(BaseViewHolder holder, CheckUnitEntity unit, int position) {
        ((TextView) holder.getView(R.id.tv_unit_name)).setText(unit.getCheckUnitName());
        ((TextView) holder.getView(R.id.tv_unit_address)).setText(unit.getCheckUnitAddress());
        ((TextView) holder.getView(R.id.tv_unit_distance)).setText(unit.getCheckUnitDistance() + "km");
    }
}
