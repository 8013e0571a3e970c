/*
 * Supplies province entries to a grid-style AdapterView and shows each entry's province name in an
 * inflated cell. A null list counts as empty for the item count and for getProvince. getProvince
 * lets click handlers map a grid position back to its entity.
 */
package com.oblalix.jjk.widget.citypicker.provinceAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.HospitalProvinceEntity;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {
    private List<HospitalProvinceEntity> cities;
    private Context context;

    public HotCityAdapter(Context context, List<HospitalProvinceEntity> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the grid never asks for a view.
        return cities == null ? 0 : cities.size();
    }

    public HospitalProvinceEntity getProvince(int position) {
        // Returns null only when the list itself is null; an index outside a non-null list still
        // throws, as List.get does.
        return cities == null ? null : cities.get(position);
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
        ViewHolder holder;
        // Only fresh cells are inflated and searched for their TextView. Recycled cells reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            holder = new ViewHolder();
            holder.cityName = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cityName.setText(cities.get(position).getProvinceName());
        return convertView;
    }

    public static class ViewHolder {
        TextView cityName;
    }

}
