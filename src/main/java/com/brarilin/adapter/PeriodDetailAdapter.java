/*
 * Binds each HealthHousePeriodEntity to a row built from a PeriodDetailConfig. The config's layout
 * is inflated, and its time and value view ids receive the entity's time and value strings. By
 * default these are the platform's two-line row and its two text views.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarilin.entity.HealthHousePeriodEntity;

import java.util.List;

/** The days of the health house's statistics: each day's date and value, laid out as the config says. */
public class PeriodDetailAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<HealthHousePeriodEntity> entries;
    /**
     * Read on every getView, so both of its ids must name TextViews inside its layout.
     */
    private final PeriodDetailConfig config;

    public PeriodDetailAdapter(Context context, List<HealthHousePeriodEntity> entries, PeriodDetailConfig config) {
        this.inflater = LayoutInflater.from(context);
        this.entries = entries;
        this.config = config;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return entries == null ? 0 : entries.size();
    }

    @Override
    public HealthHousePeriodEntity getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(config.layoutId, parent, false);
        HealthHousePeriodEntity entry = getItem(position);
        ((TextView) row.findViewById(config.timeViewId)).setText(entry.getsTimeStr());
        ((TextView) row.findViewById(config.valueViewId)).setText(entry.getsValueStr());
        return row;
    }
}
