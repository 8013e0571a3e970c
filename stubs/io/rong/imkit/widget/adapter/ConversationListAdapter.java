// Stand-in for RongCloud IMKit: rows of the conversation list (title, latest message, unread count).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {

    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is one plain TextView of title, latest-message summary and unread count, with
        // no portrait or time, unlike the IMKit adapter's rows.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        UIConversation item = getItem(position);
        String text = item.getUIConversationTitle() + "\n" + ConversationFragment.summary(item.getConversation().getLatestMessage());
        if (item.getUnReadMessageCount() > 0) {
            text += "  (" + item.getUnReadMessageCount() + ")";
        }
        row.setText(text);
        return row;
    }
}
