/*
 * Turns each list item into a row. getView inflates the row layout only when the list offers no
 * view to reuse, keeps a CommonViewHolder in the view's tag, and has the subclass fill the row
 * through convert.
 */
package com.brarilin.middleware.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.jjk.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * A list adapter over items shown in one row layout (the program's list adapter); the subclass
 * fills each row in convert.
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    public CommonAdapter(Context context, int itemLayoutId, List<T> items) {
        super(context, itemLayoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false lets the parent's layout params apply, while the
            // list adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set in its tag when this adapter first inflated
            // it, so the cast holds.
            holder = (CommonViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position));
        return convertView;
    }

    protected abstract void convert(CommonViewHolder holder, T item);
}
