/*
 * Lists doctor departments, one DiscoverDoctorSectionItemView per row, which bindSection fills
 * from its DoctorDepartmentEntity. A null list reads as empty, and positions serve as ids.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarilin.entity.DiscoverResultEntity;
import com.brarilin.ui.customviews.DiscoverDoctorSectionItemView;

import java.util.List;

/**
 * The doctors' departments of the older discover pages, one picture-and-title row each.
 */
public class DepartmentAdapter extends BaseAdapter {

    private final Context context;
    private final List<DiscoverResultEntity.DoctorDepartmentEntity> departments;

    public DepartmentAdapter(Context context, List<DiscoverResultEntity.DoctorDepartmentEntity> departments) {
        this.context = context;
        this.departments = departments;
    }

    @Override
    public int getCount() {
        // Zero for a null list, so getItem is never reached when there is no list.
        return departments == null ? 0 : departments.size();
    }

    @Override
    public DiscoverResultEntity.DoctorDepartmentEntity getItem(int position) {
        return departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is already a section view; anything else is replaced
        // by a new one, so bindSection always runs on the right type.
        DiscoverDoctorSectionItemView row = convertView instanceof DiscoverDoctorSectionItemView
                ? (DiscoverDoctorSectionItemView) convertView : new DiscoverDoctorSectionItemView(context);
        row.bindSection(getItem(position));
        return row;
    }
}
