package com.brarilin.middleware.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A spinner's drop-down as a popup: the list of the given layout (its ListView is
 * android:id/list) shows the adapter's items; choosing one tells the listener and closes it.
 *
 * @param <T> the type of the items
 */
public class SpinnerPopupWindow<T> extends PopupWindow {

    private final ListView listView;

    public SpinnerPopupWindow(Context context, int layoutId) {
        super(context);
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        listView = (ListView) content.findViewById(android.R.id.list);
        setContentView(content);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }
}
