package com.oblalix.jjk.widget;

import java.util.ArrayList;

/**
 * A series of chart points, drawn by a chart view with its alpha (0..1) while visible.
 */
public class ChartSeries {

    private final ArrayList<ChartPoint> entries = new ArrayList<>();
    private float alpha = 1f;
    private boolean visible = true;

    public void addEntry(ChartPoint entry) {
        entries.add(entry);
    }

    public ChartPoint getEntry(int index) {
        return entries.get(index);
    }

    public ArrayList<ChartPoint> getEntries() {
        return entries;
    }

    public int size() {
        return entries.size();
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isVisible() {
        return visible;
    }
}
