/*
 * Shows a replaceable list of provinces in the shared province row layout with the letter heading
 * hidden; setData swaps the list and redraws it.
 */
package com.brarilin.middleware.widgets.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilin.R;
import com.oblalix.jjk.entity.HospitalProvinceEntity;

import java.util.List;

/**
 * The provinces found by the province picker's search, one name a row.
 */
public class CitySearchAdapter extends BaseAdapter {

    private final Context context;
    private List<HospitalProvinceEntity> provinces;

    public CitySearchAdapter(Context context, List<HospitalProvinceEntity> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    /** Shows these provinces instead. */
    public void setData(List<HospitalProvinceEntity> provinces) {
        // The list is kept as given, not copied, so later changes to it show on the next redraw.
        this.provinces = provinces;
        notifyDataSetChanged();
    }

    public HospitalProvinceEntity getProvince(int position) {
        return provinces.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return getProvince(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.province_list_item, parent, false);
        }
        // The shared row layout has a letter heading; search results never show it, and hiding it
        // on every call also covers recycled views.
        convertView.findViewById(R.id.tv_letter).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(provinces.get(position).getProvinceName());
        return convertView;
    }
}
