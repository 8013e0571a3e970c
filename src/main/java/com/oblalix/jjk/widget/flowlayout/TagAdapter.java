package com.oblalix.jjk.widget.flowlayout;

import android.view.View;

import com.oblalix.jjk.widget.FlowLayout;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Supplies the tag views of a TagFlowLayout, one per item of the list.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout layout;
    private final Set<Integer> selected = new TreeSet<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Selects the tags at these positions (none for null). */
    public void setSelectedPositions(List<Integer> positions) {
        selected.clear();
        if (positions != null) {
            selected.addAll(positions);
        }
        notifyDataChanged();
    }

    public Set<Integer> getSelectedPositions() {
        return selected;
    }

    void toggle(int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    /**
     * Rebuilds the tags of the layout showing this adapter.
     */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.setAdapter(this);
        }
    }
}
