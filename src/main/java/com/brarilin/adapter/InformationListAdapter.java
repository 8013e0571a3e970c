/*
 * Binds each InformationListItem to an information_collect_item row: title, subtitle, author in
 * the source view, and the icon through the image loader. The list is the caller's and a null list
 * reads as empty. Each row carries its item as the view tag, so a click handler can get the
 * article back from the view.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.entity.InformationListItem;
import com.oblalix.jjk.R;
import com.oblalix.jjk.library.image.ImageLoader2;

import java.util.List;

/**
 * The older information lists: each article's picture, title, subtitle and author, from the list
 * it is given (the list stays the caller's; notifyDataSetChanged after changing it).
 */
public class InformationListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<InformationListItem> items;

    public InformationListAdapter(Context context, List<InformationListItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public InformationListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound in full, tag included, so the tag always matches the item
        // shown.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.information_collect_item, parent, false);
        // A null or empty subtitle is shown as empty text.
        InformationListItem item = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.subtitle)).setText(TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());
        ((TextView) view.findViewById(R.id.source)).setText(item.getAuthor());
        ImageLoader2.displayImage(item.getIcon(), (ImageView) view.findViewById(R.id.icon));
        // The tag is the only link from a row view back to its item; nothing in this adapter reads
        // it.
        view.setTag(item);
        return view;
    }
}
