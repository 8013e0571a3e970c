/*
 * Extends ArrayAdapter for its list handling but draws its own rows. Each message's title, its
 * time formatted by DateFormatUtil, and its text go into tv_title, tv_time and tv_content of the
 * layout passed in.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.MessageEntity;
import com.brarilin.util.DateFormatUtil;

import java.util.List;

/**
 * Rows of the system messages: title, time and text, in the given item layout.
 */
public class MessageListAdapter extends ArrayAdapter<MessageEntity> {

    private final int layoutId;

    public MessageListAdapter(Context context, int layoutId, List<MessageEntity> messages) {
        super(context, layoutId, messages);
        // Kept because getView inflates this layout itself. The layout must contain the three
        // views, or the casts and setText calls fail.
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        // getItem comes from ArrayAdapter, so the list given to the constructor backs the rows.
        MessageEntity message = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(message.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateFormatUtil.formatTime(message.getTime()));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(message.getContent());
        return convertView;
    }
}
