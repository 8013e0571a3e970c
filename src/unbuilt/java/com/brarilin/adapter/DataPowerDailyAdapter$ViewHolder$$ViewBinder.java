/*
 * Connects a DataPowerDailyAdapter.ViewHolder to the title, time and content TextViews of one row.
 * It looks up each by id as a required view and casts it into its field, and unbind nulls the same
 * three fields.
 */
package com.brarilin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class DataPowerDailyAdapter$ViewHolder$$ViewBinder<T extends DataPowerDailyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_newest_title, "field 'tvDPNewestTitle'");
        target.tvDPNewestTitle = finder.castView(view, R.id.tv_newest_title, "field 'tvDPNewestTitle'");
        view = finder.findRequiredView(source, R.id.tv_newest_time, "field 'tvDPNewestTime'");
        target.tvDPNewestTime = finder.castView(view, R.id.tv_newest_time, "field 'tvDPNewestTime'");
        view = finder.findRequiredView(source, R.id.tv_newest_content, "field 'tvDPNewestContent'");
        target.tvDPNewestContent = finder.castView(view, R.id.tv_newest_content, "field 'tvDPNewestContent'");
    }

    /**
     * Called after bind, and afterwards the holder no longer refers to the row's views.
     */
    @Override public void unbind(T target) {
        target.tvDPNewestTitle = null;
        target.tvDPNewestTime = null;
        target.tvDPNewestContent = null;
    }
}
