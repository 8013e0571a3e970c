/*
 * Wires a fragment's view fields to views in a layout and clears them again. bind looks up each id
 * in source through the finder as a required view, so a missing view fails the bind. It then casts
 * the view to the field's type and stores it on target. unbind sets the same fields back to null.
 * Both methods cover the same twenty-four fields, so a field added to one must be added to the
 * other. The string passed with each lookup names the field for error messages.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

/**
 * Writes the fields of target directly, so those fields must be reachable from this package. Any
 * subclass of the fragment is accepted as T.
 */
public class EnterpriseEventPersonalFragment$$ViewBinder<T extends EnterpriseEventPersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as a holder for each lookup. Each pair of calls is independent of the
        // others, so their order does not change the result.
        View view;
        view = finder.findRequiredView(source, R.id.check_more, "field 'checkMore'");
        // The cast is a separate step, so a view of the wrong type fails with its id and field
        // name in the message.
        target.checkMore = finder.castView(view, R.id.check_more, "field 'checkMore'");
        view = finder.findRequiredView(source, R.id.header_iv, "field 'headerIv'");
        target.headerIv = finder.castView(view, R.id.header_iv, "field 'headerIv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.up_or_down, "field 'upOrDown'");
        target.upOrDown = finder.castView(view, R.id.up_or_down, "field 'upOrDown'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.second_header_iv, "field 'secondHeaderIv'");
        target.secondHeaderIv = finder.castView(view, R.id.second_header_iv, "field 'secondHeaderIv'");
        view = finder.findRequiredView(source, R.id.second_name_tv, "field 'secondNameTv'");
        target.secondNameTv = finder.castView(view, R.id.second_name_tv, "field 'secondNameTv'");
        view = finder.findRequiredView(source, R.id.second_up_or_down, "field 'secondUpOrDown'");
        target.secondUpOrDown = finder.castView(view, R.id.second_up_or_down, "field 'secondUpOrDown'");
        view = finder.findRequiredView(source, R.id.second_tv_score, "field 'secondTvScore'");
        target.secondTvScore = finder.castView(view, R.id.second_tv_score, "field 'secondTvScore'");
        view = finder.findRequiredView(source, R.id.third_header_iv, "field 'thirdHeaderIv'");
        target.thirdHeaderIv = finder.castView(view, R.id.third_header_iv, "field 'thirdHeaderIv'");
        view = finder.findRequiredView(source, R.id.third_name_tv, "field 'thirdNameTv'");
        target.thirdNameTv = finder.castView(view, R.id.third_name_tv, "field 'thirdNameTv'");
        view = finder.findRequiredView(source, R.id.third_up_or_down, "field 'thirdUpOrDown'");
        target.thirdUpOrDown = finder.castView(view, R.id.third_up_or_down, "field 'thirdUpOrDown'");
        view = finder.findRequiredView(source, R.id.third_tv_score, "field 'thirdTvScore'");
        target.thirdTvScore = finder.castView(view, R.id.third_tv_score, "field 'thirdTvScore'");
        view = finder.findRequiredView(source, R.id.today_score, "field 'todayScore'");
        target.todayScore = finder.castView(view, R.id.today_score, "field 'todayScore'");
        view = finder.findRequiredView(source, R.id.today_step, "field 'todayStep'");
        target.todayStep = finder.castView(view, R.id.today_step, "field 'todayStep'");
        view = finder.findRequiredView(source, R.id.total_step, "field 'totalStep'");
        target.totalStep = finder.castView(view, R.id.total_step, "field 'totalStep'");
        view = finder.findRequiredView(source, R.id.total_distance, "field 'totalDistance'");
        target.totalDistance = finder.castView(view, R.id.total_distance, "field 'totalDistance'");
        view = finder.findRequiredView(source, R.id.total_kll, "field 'totalKll'");
        target.totalKll = finder.castView(view, R.id.total_kll, "field 'totalKll'");
        view = finder.findRequiredView(source, R.id.total_ranking, "field 'totalRanking'");
        target.totalRanking = finder.castView(view, R.id.total_ranking, "field 'totalRanking'");
        view = finder.findRequiredView(source, R.id.enterprise_event_right_motion_view, "field 'enterpriseEventRightMotionView'");
        // The custom chart view uses the same pair of calls. The cast takes the field's declared
        // type.
        target.enterpriseEventRightMotionView = finder.castView(view, R.id.enterprise_event_right_motion_view, "field 'enterpriseEventRightMotionView'");
        // The liner and linear ids are distinct, so each of these four fields gets its own view.
        view = finder.findRequiredView(source, R.id.liner_n, "field 'linerN'");
        target.linerN = finder.castView(view, R.id.liner_n, "field 'linerN'");
        view = finder.findRequiredView(source, R.id.liner_yes, "field 'linerYes'");
        target.linerYes = finder.castView(view, R.id.liner_yes, "field 'linerYes'");
        view = finder.findRequiredView(source, R.id.linear_n, "field 'linearN'");
        target.linearN = finder.castView(view, R.id.linear_n, "field 'linearN'");
        view = finder.findRequiredView(source, R.id.linear_y, "field 'linearY'");
        target.linearY = finder.castView(view, R.id.linear_y, "field 'linearY'");
    }

    @Override
    public void unbind(T target) {
        target.checkMore = null;
        target.headerIv = null;
        target.nameTv = null;
        target.upOrDown = null;
        target.tvScore = null;
        target.secondHeaderIv = null;
        target.secondNameTv = null;
        target.secondUpOrDown = null;
        target.secondTvScore = null;
        target.thirdHeaderIv = null;
        target.thirdNameTv = null;
        target.thirdUpOrDown = null;
        target.thirdTvScore = null;
        target.todayScore = null;
        target.todayStep = null;
        target.totalStep = null;
        target.totalDistance = null;
        target.totalKll = null;
        target.totalRanking = null;
        target.enterpriseEventRightMotionView = null;
        target.linerN = null;
        target.linerYes = null;
        target.linearN = null;
        target.linearY = null;
    }
}
