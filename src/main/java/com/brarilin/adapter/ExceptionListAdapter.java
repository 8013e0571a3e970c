/*
 * Binds each abnormal checkup result to a two-line platform row: the first line holds the item
 * name, and the second holds the result followed directly by its unit.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblalix.jjk.entity.ExceptionEntity;

import java.util.List;

/**
 * Rows of the abnormal checkup results: the item's name, and its result with its unit.
 */
public class ExceptionListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ExceptionEntity.ExceptionResult> results;

    public ExceptionListAdapter(Context context, List<ExceptionEntity.ExceptionResult> results) {
        inflater = LayoutInflater.from(context);
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated once per recycled slot; after that only its two texts change.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ExceptionEntity.ExceptionResult result = results.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(result.getItemName());
        // A null unit becomes empty text. For example, a result of 5.6 with unit mmol/L reads
        // "5.6mmol/L", and with no unit it reads "5.6" rather than "5.6null".
        String unit = result.getUnit() == null ? "" : result.getUnit();
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(result.getResult() + unit);
        return convertView;
    }
}
