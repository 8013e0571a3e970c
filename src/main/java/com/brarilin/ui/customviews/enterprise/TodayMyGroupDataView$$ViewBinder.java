/*
 * Wires a TodayMyGroupDataView's fields to the views in its layout. bind looks up each required id
 * in the source through the Finder, casts it to the field's type and stores it. It also attaches
 * the debounced click handler for the group name. unbind clears the same ten fields. The view
 * calls ButterKnife.bind right after inflating its layout, so every id must exist by then.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class TodayMyGroupDataView$$ViewBinder<T extends com.brarilin.ui.customviews.enterprise.TodayMyGroupDataView> implements butterknife7.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife7.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is missing, and the quoted
        // text names the field in that failure message. castView fails the same way if the found
        // view is not of the field's type.
        target.groupRankTv = finder.castView((View) finder.findRequiredView(source, R.id.group_rank_tv, "field 'groupRankTv'"), R.id.group_rank_tv, "field 'groupRankTv'");
        // The group name view is looked up once and used for both the field and the click
        // listener, so its description names both.
        View view = finder.findRequiredView(source, R.id.group_name_tv, "field 'groupNameTv' and method 'onClick'");
        target.groupNameTv = finder.castView(view, R.id.group_name_tv, "field 'groupNameTv'");
        // DebouncingOnClickListener drops rapid repeat clicks, which helps keep a quick double tap
        // from starting onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.averageStepTv = finder.castView((View) finder.findRequiredView(source, R.id.average_step_tv, "field 'averageStepTv'"), R.id.average_step_tv, "field 'averageStepTv'");
        target.stepStateTv = finder.castView((View) finder.findRequiredView(source, R.id.step_state_tv, "field 'stepStateTv'"), R.id.step_state_tv, "field 'stepStateTv'");
        target.unitCalorieTv = finder.castView((View) finder.findRequiredView(source, R.id.unit_calorie_tv, "field 'unitCalorieTv'"), R.id.unit_calorie_tv, "field 'unitCalorieTv'");
        target.likeView = finder.castView((View) finder.findRequiredView(source, R.id.likeView, "field 'likeView'"), R.id.likeView, "field 'likeView'");
        target.enterpriseEnterGroupTotalStepTv = finder.castView((View) finder.findRequiredView(source, R.id.enterprise_enter_group_total_step_tv, "field 'enterpriseEnterGroupTotalStepTv'"), R.id.enterprise_enter_group_total_step_tv, "field 'enterpriseEnterGroupTotalStepTv'");
        target.enterpriseEnterGroupCalorieTv = finder.castView((View) finder.findRequiredView(source, R.id.enterprise_enter_group_calorie_tv, "field 'enterpriseEnterGroupCalorieTv'"), R.id.enterprise_enter_group_calorie_tv, "field 'enterpriseEnterGroupCalorieTv'");
        target.enterpriseEnterGroupDistanceTv = finder.castView((View) finder.findRequiredView(source, R.id.enterprise_enter_group_distance_tv, "field 'enterpriseEnterGroupDistanceTv'"), R.id.enterprise_enter_group_distance_tv, "field 'enterpriseEnterGroupDistanceTv'");
        target.todayTotalStepLl = finder.castView((View) finder.findRequiredView(source, R.id.today_total_step_ll, "field 'todayTotalStepLl'"), R.id.today_total_step_ll, "field 'todayTotalStepLl'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here. The click listener set in bind stays on the
        // group name view.
        target.groupRankTv = null;
        target.groupNameTv = null;
        target.averageStepTv = null;
        target.stepStateTv = null;
        target.unitCalorieTv = null;
        target.likeView = null;
        target.enterpriseEnterGroupTotalStepTv = null;
        target.enterpriseEnterGroupCalorieTv = null;
        target.enterpriseEnterGroupDistanceTv = null;
        target.todayTotalStepLl = null;
    }
}
