/*
 * Shows the group ranking of an enterprise event: each row has the rank, the group name and the
 * step count chosen by sortType. Both the constructor and updateData copy the incoming list before
 * handing it to BaseRecyclerAdapter.setData, so later changes to the caller's list do not reach
 * the adapter.
 */
package com.oblalix.jjk.health.enterprise.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.enterprise.EnterPriseGroupRankEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Group ranking of an enterprise event. Sort type "2" ranks by average steps, any other value by
 * total steps, and the row shows the steps the ranking uses.
 */
public class GroupRankAdapter extends BaseRecyclerAdapter<EnterPriseGroupRankEntity> {

    private final String sortType;

    public GroupRankAdapter(Context context, List<EnterPriseGroupRankEntity> list, String sortType) {
        super(context);
        this.sortType = sortType;
        // The copy is shallow: the list is new, but the entities are shared with the caller.
        setData(new ArrayList<>(list));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_group_rank, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, EnterPriseGroupRankEntity item, int position) {
        TextView tvRank = (TextView) holder.getView(R.id.tv_rank);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvSteps = (TextView) holder.getView(R.id.tv_steps);
        tvRank.setText(String.valueOf(item.getRank()));
        tvName.setText(item.getGroupName());
        // Written as "2".equalsIgnoreCase, so a null sortType selects the total-steps branch; for
        // example, a group with average 5000 and total 40000 shows "5000步" for "2" and "40000步"
        // otherwise.
        if ("2".equalsIgnoreCase(sortType)) {
            tvSteps.setText(item.getAverageStepNumber() + "步");
        } else {
            tvSteps.setText(item.getTotalStepNumber() + "步");
        }
    }

    /**
     * Goes through setData with a fresh copy, just as the constructor does, so the ranking rule
     * above still applies.
     */
    public void updateData(List<EnterPriseGroupRankEntity> list) {
        setData(new ArrayList<>(list));
    }
}
