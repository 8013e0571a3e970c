/*
 * Connects each child of the RightMotionView layout to its matching field on the target view by
 * resource id, and routes clicks on both arrow images to the target's onClick. bind fills the
 * fields and unbind clears them again. Each lookup is a required one, so a missing id or a view of
 * the wrong type stops binding with an error that quotes the description string passed in.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class RightMotionView$$ViewBinder<T extends RightMotionView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every field follows the same two steps: findRequiredView locates the view under source by
     * id, then castView casts it to the field's declared type. The description string only feeds
     * the error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
        target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
        view = finder.findRequiredView(source, R.id.enterprise_event_foot_tv, "field 'enterpriseEventFootTv'");
        target.enterpriseEventFootTv = finder.castView(view, R.id.enterprise_event_foot_tv, "field 'enterpriseEventFootTv'");
        view = finder.findRequiredView(source, R.id.enterprise_event_distance_tv, "field 'enterpriseEventDistanceTv'");
        target.enterpriseEventDistanceTv = finder.castView(view, R.id.enterprise_event_distance_tv, "field 'enterpriseEventDistanceTv'");
        view = finder.findRequiredView(source, R.id.enterprise_event_calorie_tv, "field 'enterpriseEventCalorieTv'");
        target.enterpriseEventCalorieTv = finder.castView(view, R.id.enterprise_event_calorie_tv, "field 'enterpriseEventCalorieTv'");
        view = finder.findRequiredView(source, R.id.mChartView, "field 'mChartView'");
        target.mChartView = finder.castView(view, R.id.mChartView, "field 'mChartView'");
        view = finder.findRequiredView(source, R.id.enterprise_event_my_time_tv, "field 'enterpriseEventMyTimeTv'");
        target.enterpriseEventMyTimeTv = finder.castView(view, R.id.enterprise_event_my_time_tv, "field 'enterpriseEventMyTimeTv'");
        view = finder.findRequiredView(source, R.id.unit_calorie_tv, "field 'unitCalorieTv'");
        target.unitCalorieTv = finder.castView(view, R.id.unit_calorie_tv, "field 'unitCalorieTv'");
        // The description names both the field and the click method because this same view object
        // also receives a listener just below.
        view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
        target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'");
        // DebouncingOnClickListener filters out rapid repeat taps before calling doClick. Both
        // arrows share target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.moves_title, "field 'moves_title'");
        target.moves_title = finder.castView(view, R.id.moves_title, "field 'moves_title'");
        view = finder.findRequiredView(source, R.id.moves_data_ll, "field 'moves_data_ll'");
        target.moves_data_ll = finder.castView(view, R.id.moves_data_ll, "field 'moves_data_ll'");
        // Same pattern as the left arrow: a field assignment plus a debounced click forwarded to
        // target.onClick.
        view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
        target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Resets every field that bind assigned, so the target stops referencing the views. Listeners
     * attached in bind are not removed here.
     */
    @Override public void unbind(T target) {
        target.dateTv = null;
        target.enterpriseEventFootTv = null;
        target.enterpriseEventDistanceTv = null;
        target.enterpriseEventCalorieTv = null;
        target.mChartView = null;
        target.enterpriseEventMyTimeTv = null;
        target.unitCalorieTv = null;
        target.leftIv = null;
        target.moves_title = null;
        target.moves_data_ll = null;
        target.rightIv = null;
    }
}
