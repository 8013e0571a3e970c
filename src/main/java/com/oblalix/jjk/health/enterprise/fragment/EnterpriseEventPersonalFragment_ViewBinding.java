/*
 * Binds EnterpriseEventPersonalFragment's fields to twenty-four views of its layout with
 * ButterKnife, and unbind releases them again. The constructor stores three ranked rows of header,
 * trend, name and score views, six further TextViews, a RightMotionView, the check_more text and
 * four LinearLayouts on the fragment. Unlike the group binding, the second and third rows here
 * have no separate image view. Lookups happen only once, in the constructor, so the fields hold
 * views only from construction until unbind.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oblalix.jjk.health.enterprise.view.RightMotionView;
import com.oblalix.jjk.widget.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class EnterpriseEventPersonalFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is set to null at the start of unbind so that a repeated unbind is
     * rejected.
     */
    private EnterpriseEventPersonalFragment target;

    /**
     * source must be the inflated root that contains every id below. A missing id, or a view that
     * cannot be cast to the requested class, throws IllegalStateException before any later field
     * is assigned.
     */
    public EnterpriseEventPersonalFragment_ViewBinding(final EnterpriseEventPersonalFragment target, View source) {
        this.target = target;
        target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", RoundImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.upOrDown = Utils.findRequiredViewAsType(source, R.id.up_or_down, "field 'upOrDown'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.secondHeaderIv = Utils.findRequiredViewAsType(source, R.id.second_header_iv, "field 'secondHeaderIv'", RoundImageView.class);
        target.secondUpOrDown = Utils.findRequiredViewAsType(source, R.id.second_up_or_down, "field 'secondUpOrDown'", ImageView.class);
        target.secondNameTv = Utils.findRequiredViewAsType(source, R.id.second_name_tv, "field 'secondNameTv'", TextView.class);
        target.secondTvScore = Utils.findRequiredViewAsType(source, R.id.second_tv_score, "field 'secondTvScore'", TextView.class);
        target.thirdHeaderIv = Utils.findRequiredViewAsType(source, R.id.third_header_iv, "field 'thirdHeaderIv'", RoundImageView.class);
        target.thirdUpOrDown = Utils.findRequiredViewAsType(source, R.id.third_up_or_down, "field 'thirdUpOrDown'", ImageView.class);
        target.thirdNameTv = Utils.findRequiredViewAsType(source, R.id.third_name_tv, "field 'thirdNameTv'", TextView.class);
        target.thirdTvScore = Utils.findRequiredViewAsType(source, R.id.third_tv_score, "field 'thirdTvScore'", TextView.class);
        // The six TextViews from today_score to total_ranking are separate required lookups, so
        // each id must be present even if the fragment hides some of them.
        target.todayScore = Utils.findRequiredViewAsType(source, R.id.today_score, "field 'todayScore'", TextView.class);
        target.todayStep = Utils.findRequiredViewAsType(source, R.id.today_step, "field 'todayStep'", TextView.class);
        target.totalStep = Utils.findRequiredViewAsType(source, R.id.total_step, "field 'totalStep'", TextView.class);
        target.totalDistance = Utils.findRequiredViewAsType(source, R.id.total_distance, "field 'totalDistance'", TextView.class);
        target.totalKll = Utils.findRequiredViewAsType(source, R.id.total_kll, "field 'totalKll'", TextView.class);
        target.totalRanking = Utils.findRequiredViewAsType(source, R.id.total_ranking, "field 'totalRanking'", TextView.class);
        target.enterpriseEventRightMotionView = Utils.findRequiredViewAsType(source, R.id.enterprise_event_right_motion_view, "field 'enterpriseEventRightMotionView'", RightMotionView.class);
        target.checkMore = Utils.findRequiredViewAsType(source, R.id.check_more, "field 'checkMore'", TextView.class);
        // liner_n, liner_yes, linear_n and linear_y are four distinct ids, and all four lookups
        // are required. Renaming one of them in the layout breaks construction.
        target.linerN = Utils.findRequiredViewAsType(source, R.id.liner_n, "field 'linerN'", LinearLayout.class);
        target.linerYes = Utils.findRequiredViewAsType(source, R.id.liner_yes, "field 'linerYes'", LinearLayout.class);
        target.linearN = Utils.findRequiredViewAsType(source, R.id.linear_n, "field 'linearN'", LinearLayout.class);
        target.linearY = Utils.findRequiredViewAsType(source, R.id.linear_y, "field 'linearY'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EnterpriseEventPersonalFragment target = this.target;
        // Throws on a second call, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field set in the constructor is nulled here. A field added above must also be
        // cleared here, or the fragment keeps that view after unbind.
        target.headerIv = null;
        target.nameTv = null;
        target.upOrDown = null;
        target.tvScore = null;
        target.secondHeaderIv = null;
        target.secondUpOrDown = null;
        target.secondNameTv = null;
        target.secondTvScore = null;
        target.thirdHeaderIv = null;
        target.thirdUpOrDown = null;
        target.thirdNameTv = null;
        target.thirdTvScore = null;
        target.todayScore = null;
        target.todayStep = null;
        target.totalStep = null;
        target.totalDistance = null;
        target.totalKll = null;
        target.totalRanking = null;
        target.enterpriseEventRightMotionView = null;
        target.checkMore = null;
        target.linerN = null;
        target.linerYes = null;
        target.linearN = null;
        target.linearY = null;
    }
}
