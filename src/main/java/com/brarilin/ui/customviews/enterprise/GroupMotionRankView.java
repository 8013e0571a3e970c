/*
 * Shows a group ranking header. bindData stores the activity id and sort type and picks the label
 * describing how the ranking is computed. A tap on the rank text opens
 * EnterpriseEventGroupRankActivity with those stored values. Layout inflation and view binding
 * happen in the constructor, so bindData can run right after construction.
 */
package com.brarilin.ui.customviews.enterprise;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.enterprise.EnterPriseGroupRankEntity;
import com.oblalix.jjk.health.enterprise.EnterpriseEventGroupRankActivity;

import java.util.List;

public class GroupMotionRankView extends FrameLayout {

    @Bind(R.id.group_rank_tv)
    TextView groupRankTv;
    @Bind(R.id.rank_state_tv)
    TextView rankStateTv;
    private Context context;
    /**
     * Both stay null until bindData runs, and onClick forwards them as they are.
     */
    private String activityId;
    private String sortType;

    public GroupMotionRankView(Context context) {
        this(context, null);
    }

    public GroupMotionRankView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GroupMotionRankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_group_motion_rank, this);
        ButterKnife.bind(this);
    }

    public void bindData(List<EnterPriseGroupRankEntity> list, String activityId, String sort_type) {
        this.activityId = activityId;
        sortType = sort_type;
        // Only sort type "2", in any letter case, selects the average-step label. "1", an empty
        // string or null all fall through to the total-step label, and calling equalsIgnoreCase on
        // the literal avoids dereferencing a null argument.
        if ("2".equalsIgnoreCase(sort_type)) {
            rankStateTv.setText(context.getResources().getString(R.string.enterprise_group_rank_by_average_step));
        } else {
            rankStateTv.setText(context.getResources().getString(R.string.enterprise_group_rank_by_total_step));
        }
    }

    @OnClick(R.id.group_rank_tv)
    public void onClick() {
        Intent intent = EnterpriseEventGroupRankActivity.newIntent(context, activityId, sortType);
        context.startActivity(intent);
    }
}
