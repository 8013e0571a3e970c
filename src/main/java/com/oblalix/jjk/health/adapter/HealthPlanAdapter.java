/*
 * Lists doctor health plans with a special first row: it shows the plan title and, depending on
 * displayMode, either the info block or the plan block. Every later row shows the plan date and
 * the plan block. All rows show the plan abstract.
 */
package com.oblalix.jjk.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.health.HealthPlanEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康方案列表
 */
public class HealthPlanAdapter extends BaseRecyclerAdapter<HealthPlanEntity.DoctorHealthPlanEntity> {

    /**
     * Defaults to 0 and is read only for row 0, where 0 shows the info block and any other value
     * shows the plan block.
     */
    private int displayMode;

    public HealthPlanAdapter(Context context, List<HealthPlanEntity.DoctorHealthPlanEntity> data) {
        super(context);
        setData(new ArrayList<>(data));
    }

    /**
     * Takes effect only the next time row 0 is bound; it does not rebind anything itself.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_health_plan, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder helper, HealthPlanEntity.DoctorHealthPlanEntity item, int position) {
        TextView txtDate = (TextView) helper.getView(R.id.title_tv);
        TextView txtAbstract = (TextView) helper.getView(R.id.content_tv);
        RelativeLayout rlInfo = (RelativeLayout) helper.getView(R.id.question_plan_in_rl);
        RelativeLayout rlPlan = (RelativeLayout) helper.getView(R.id.question_plan_ll);

        if (position == 0) {
            if (displayMode == 0) {
                rlInfo.setVisibility(View.VISIBLE);
                rlPlan.setVisibility(View.GONE);
            } else {
                rlInfo.setVisibility(View.GONE);
                rlPlan.setVisibility(View.VISIBLE);
            }
            txtDate.setText(item.getPlanTitle());
            txtAbstract.setText(item.getPlanAbstract());
        } else {
            // Both blocks' visibility is set here too, so a reused former first row drops its info
            // block.
            txtDate.setText(item.getPlanDate());
            txtAbstract.setText(item.getPlanAbstract());
            rlInfo.setVisibility(View.GONE);
            rlPlan.setVisibility(View.VISIBLE);
        }
    }
}
