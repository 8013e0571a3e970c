/*
 * Holds parallel lists of titles and icon resources, plus the selected index. setItems replaces
 * all three and calls notifyDataSetChanged, and setData just calls setItems. getView inflates the
 * current item layout and puts each title, with its icon on the left, into R.id.textView.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblalix.jjk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a popup menu: a title with its icon on the left, in an item layout whose text view is
 * R.id.textView; the selected row's title is bold.
 */
public class PopupMenuAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Both lists start empty, so getCount is zero before setItems is called.
     */
    private List<String> titles = new ArrayList<>();
    private List<Integer> icons = new ArrayList<>();
    private int selected;
    /**
     * Used only when a row is inflated; recycled rows keep the layout they were built with.
     */
    private int itemLayout = R.layout.healthfg_spiner_item_layout;

    public PopupMenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> titles, List<Integer> icons, int selected) {
        this.titles = titles;
        this.icons = icons;
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setData(List<String> titles, List<Integer> icons, int selected) {
        setItems(titles, icons, selected);
    }

    public void setItemLayout(int layoutId) {
        itemLayout = layoutId;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.textView);
        title.setText(titles.get(position));
        // The icon list may be shorter than the titles; a missing icon becomes 0, which shows no
        // drawable. With three titles and two icons, row 2 has no icon.
        int icon = position < icons.size() ? icons.get(position) : 0;
        title.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        // Set on every bind so that a recycled row does not stay bold; a selected index of -1 or
        // past the end makes no row bold.
        title.getPaint().setFakeBoldText(position == selected);
        return convertView;
    }
}
