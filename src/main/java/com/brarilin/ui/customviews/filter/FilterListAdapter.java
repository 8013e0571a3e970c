/*
 * The menu hands each list its rows through setData and the current choice through setSelectedKey.
 * getView then writes a row's label and compares the row's key with the choice. Both setters only
 * store their values, so the caller refreshes the list afterwards.
 */
package com.brarilin.ui.customviews.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilin.R;
import com.brarilin.entity.ProductSubjectEntity;
import com.brarilin.entity.ProductSubjectItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of the filter menu: subjects, a subject's items, or plain texts (the price
 * orders, keyed by their position). The row whose key is the selected one is highlighted.
 */
class FilterListAdapter extends BaseAdapter {

    private final Context context;
    private List<?> items = new ArrayList<>();
    private String selectedKey;

    FilterListAdapter(Context context) {
        this.context = context;
    }

    void setData(List<?> items) {
        // A null list becomes an empty one, so getCount and getItem never meet null.
        this.items = items == null ? new ArrayList<>() : items;
    }

    void setSelectedKey(String key) {
        selectedKey = key;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The cast takes the root of the spinner_item layout to
        // be a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false));
        Object item = items.get(position);
        String key;
        if (item instanceof ProductSubjectEntity) {
            key = ((ProductSubjectEntity) item).getKey();
            view.setText(((ProductSubjectEntity) item).getValue());
        } else if (item instanceof ProductSubjectItemEntity) {
            key = ((ProductSubjectItemEntity) item).getKey();
            view.setText(((ProductSubjectItemEntity) item).getValue());
        } else {
            // Plain texts are keyed by position. For example, the third price order gets the key
            // "2" and is highlighted when the selected key is "2".
            key = String.valueOf(position);
            view.setText(String.valueOf(item));
        }
        // The match ignores case, and a null key is never highlighted. The chosen row is teal and
        // every other row dark grey, which also resets a recycled row's colour.
        view.setTextColor(key != null && key.equalsIgnoreCase(selectedKey) ? Color.parseColor("#00b4a0") : Color.parseColor("#333333"));
        return view;
    }
}
