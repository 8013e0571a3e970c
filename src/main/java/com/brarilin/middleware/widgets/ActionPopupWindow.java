package com.brarilin.middleware.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down list of actions (text rows, or the rows of a given adapter) shown under a view;
 * a tap on a row tells the listeners its position.
 */
public class ActionPopupWindow extends PopupWindow {

    /** Told the position of the tapped row. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Told the position and the tag (the row's item) of the tapped row; the popup closes. */
    public interface OnActionSelectListener {
        void onActionSelected(int position, Object tag);
    }

    private final ListView listView;
    private OnItemClickListener itemClickListener;
    private OnActionSelectListener actionSelectListener;

    public ActionPopupWindow(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                if (actionSelectListener != null) {
                    dismiss();
                    actionSelectListener.onActionSelected(position, parent.getItemAtPosition(position));
                }
            }
        });
    }

    /** One text row per item. */
    public void setItems(List<String> items) {
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(),
                android.R.layout.simple_list_item_1, items));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnActionSelectListener(OnActionSelectListener listener) {
        actionSelectListener = listener;
    }
}
