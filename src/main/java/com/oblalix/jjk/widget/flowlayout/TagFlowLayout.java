/*
 * Flow layout that rebuilds one child per adapter item each time an adapter is set, and wires each
 * child's tap to the click listener and, when a select listener is set, to selection. Selection
 * state lives in the adapter: setAdapter reads it to mark children as selected, and a tap toggles
 * it in the adapter and on the view together.
 */
package com.oblalix.jjk.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.oblalix.jjk.widget.FlowLayout;

import java.util.Set;

/**
 * Flow layout of tags from a TagAdapter. While enabled, a tap on a tag goes to the
 * OnTagClickListener with the tag's position.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private boolean enable = true;
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /** Tags become selectable: a tap selects or deselects the tag, and the listener gets the selected positions. */
    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Attaching lets the adapter's notifyDataChanged call back into this method, which is how
        // a data change rebuilds the tags.
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // enable is read at tap time, so setEnable also affects tags that already
                    // exist; the click listener runs before the selection step.
                    if (enable && tagClickListener != null) {
                        tagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                    if (enable && selectListener != null) {
                        v.setSelected(!v.isSelected());
                        // The toggle goes to the layout's current adapter, and the listener then
                        // gets that adapter's own set, in ascending order because it is a TreeSet.
                        TagFlowLayout.this.adapter.toggle(position);
                        selectListener.onSelected(TagFlowLayout.this.adapter.getSelectedPositions());
                    }
                }
            });
            tag.setSelected(adapter.getSelectedPositions().contains(i));
            // Clickability follows enable only as it stood during this rebuild.
            tag.setClickable(enable);
            addView(tag);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
