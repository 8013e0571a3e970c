/*
 * Shows each check card's name in the platform's one-line list row. The list is held by reference
 * and read on every call, so edits to it appear once the view is redrawn.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblalix.jjk.entity.CheckCardEntity;

import java.util.List;

/**
 * Rows of the check cards (detection records): each card's name.
 */
public class CheckCardAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<CheckCardEntity> cards;

    public CheckCardAdapter(Context context, List<CheckCardEntity> cards) {
        inflater = LayoutInflater.from(context);
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a place in the list, not to a card.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list view has none to recycle; a recycled row just gets
        // new text.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(cards.get(position).getName());
        return convertView;
    }
}
