/*
 * ButterKnife binder for GroupHeaderView. bind looks up three views in the source by id, casts
 * them into the target's package-private fields and attaches a click listener to the entry image.
 * unbind clears those fields again. The quoted strings name the field and method involved, so that
 * lookup or cast failures can be reported.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class GroupHeaderView$$ViewBinder<T extends GroupHeaderView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.enterprise_enter_iv, "field 'enterpriseEnterIv' and method 'onClick'");
        target.enterpriseEnterIv = finder.castView(view, R.id.enterprise_enter_iv, "field 'enterpriseEnterIv'");
        // The listener goes on the same view object found above, and is built from this binder and
        // the target.
        view.setOnClickListener(new GroupHeaderClickListener(this, target));
        target.enterpriseEventTodayGroupDataView = finder.castView(finder.findRequiredView(source, R.id.enterprise_event_today_group_data_view, "field 'enterpriseEventTodayGroupDataView'"), R.id.enterprise_event_today_group_data_view, "field 'enterpriseEventTodayGroupDataView'");
        target.enterpriseEventGroupMotionRankView = finder.castView(finder.findRequiredView(source, R.id.enterprise_event_group_motion_rank_view, "field 'enterpriseEventGroupMotionRankView'"), R.id.enterprise_event_group_motion_rank_view, "field 'enterpriseEventGroupMotionRankView'");
    }

    /**
     * Nulls each bound field so the target stops holding references to those child views.
     */
    @Override public void unbind(T target) {
        target.enterpriseEnterIv = null;
        target.enterpriseEventTodayGroupDataView = null;
        target.enterpriseEventGroupMotionRankView = null;
    }
}
