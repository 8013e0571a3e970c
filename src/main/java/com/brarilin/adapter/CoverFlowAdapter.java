/*
 * Supplies the cover flow with one text cover per item map, showing the value stored under the
 * "content" key. Positions serve as ids, and a recycled view is reused when it is a TextView.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.widget.fancycoverflow.CoverFlowBaseAdapter;
import com.oblalix.jjk.widget.fancycoverflow.FancyCoverFlow;

import java.util.HashMap;
import java.util.List;

/** The covers of the older enterprise page: each shows the "content" text of its item. */
public class CoverFlowAdapter extends CoverFlowBaseAdapter {

    private final Context context;
    private final List<HashMap<String, String>> items;

    public CoverFlowAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is dropped, and a new TextView is made in its
        // place.
        TextView cover = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cover.setGravity(Gravity.CENTER);
        cover.setText(getItem(position).get("content"));
        // Every bind sets the cover to 120 by 120 dp, converted to pixels, so reused covers get
        // the same size as new ones.
        cover.setLayoutParams(new FancyCoverFlow.CoverFlowLayoutParams(ToastUtil.dpToPx(120), ToastUtil.dpToPx(120)));
        return cover;
    }
}
