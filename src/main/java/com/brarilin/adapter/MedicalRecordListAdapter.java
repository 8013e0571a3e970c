/*
 * Lists a member's checkup reports in two-line platform rows, with the formatted check time on top
 * and the getSubCom text below.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilin.entity.MedicalRecordItem;

import java.util.List;

/**
 * Rows of a member's checkup reports: the report's date and where it was made.
 */
public class MedicalRecordListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<MedicalRecordItem> records;

    public MedicalRecordListAdapter(Context context, List<MedicalRecordItem> records) {
        inflater = LayoutInflater.from(context);
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Here the id is the report's id, not the position, so an id stays with its report when
        // the list order changes.
        return records.get(position).getReportId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated once per recycled slot; text1 and text2 are the two lines of
            // simple_list_item_2.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MedicalRecordItem record = records.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(record.getCheckFormatTime());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(record.getSubCom());
        return convertView;
    }
}
