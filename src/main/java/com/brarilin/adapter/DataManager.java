/*
 * Binds each DoctorListItem to an item_doctor row: the image loader puts the logo into the photo
 * view, and the name and grade go into their text views. The list is read by reference on every
 * call, and a null list reads as zero rows.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.DoctorListItem;
import com.oblalix.jjk.library.image.ImageLoader2;

import java.util.List;

/**
 * The older discover pages' row of doctors: photo, name and grade of each doctor of the list it
 * is given (the list stays the caller's; notifyDataSetChanged after changing it).
 */
public class DataManager extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<DoctorListItem> doctors;

    public DataManager(Context context, List<DoctorListItem> doctors) {
        this.inflater = LayoutInflater.from(context);
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never asked for an item of a
        // null list.
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public DoctorListItem getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when nothing is recycled. A reused row has its photo, name and
        // grade set again, so none of them keeps an earlier doctor's value.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_doctor, parent, false);
        DoctorListItem doctor = getItem(position);
        ImageLoader2.display(doctor.getLogo(), (ImageView) view.findViewById(R.id.iv_doctor_photo));
        ((TextView) view.findViewById(R.id.tv_doctor_name)).setText(doctor.getDoctorName());
        ((TextView) view.findViewById(R.id.tv_grade)).setText(doctor.getGrade());
        return view;
    }
}
