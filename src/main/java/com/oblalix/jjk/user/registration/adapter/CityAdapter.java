/*
 * Lists HospitalCityEntity city names in item_registration_name rows. It marks as selected the row
 * whose position equals the stored selection.
 */
package com.oblalix.jjk.user.registration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.HospitalCityEntity;

import java.util.List;

/**
 * 挂号选择城市时的城市列表. The row at the selected position is shown selected.
 */
public class CityAdapter extends BaseRecyclerAdapter<HospitalCityEntity> {

    /**
     * -1 matches no adapter position, so no city is marked until one is chosen.
     */
    private int selectedPosition = -1;

    public CityAdapter(Context context, List<HospitalCityEntity> list) {
        super(context);
        setData(list);
    }

    /**
     * Only stores the position; the caller refreshes the list to show it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_registration_name, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, HospitalCityEntity item, int position) {
        TextView nameView = holder.getView(R.id.tv_name);
        nameView.setText(item.getCityName());
        // The selected state is set on every bind, true or false. A recycled row would otherwise
        // keep the highlight of the position it showed before. With selection 2, the view rebound
        // for position 5 is cleared.
        nameView.setSelected(position == selectedPosition);
    }
}
