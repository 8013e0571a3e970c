/*
 * A view that shows a risk name and its proportion, inflated from view_risk_item into itself and
 * bound to its fields once in the constructor. Callers fill it through setContent, which also
 * chooses the side the row aligns to.
 */
package com.oblalix.jjk.user.book.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;

public class RiskItemView extends RelativeLayout {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_risk_name)
    TextView tvName;
    @BindView(R.id.tv_risk_percent)
    TextView tvPercent;
    private Context context;

    public RiskItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_risk_item, this);
        ButterKnife.bind(this);
    }

    /**
     * itemOnRight aligns the root and both texts to the right; otherwise all three align to the
     * left. Both strings are set as given, with no formatting of the proportion.
     */
    public void setContent(boolean itemOnRight, String riskName, String riskProportion) {
        if (itemOnRight) {
            rlRoot.setGravity(Gravity.RIGHT);
            tvName.setGravity(Gravity.RIGHT);
            tvPercent.setGravity(Gravity.RIGHT);
        } else {
            rlRoot.setGravity(Gravity.LEFT);
            tvName.setGravity(Gravity.LEFT);
            tvPercent.setGravity(Gravity.LEFT);
        }
        tvName.setText(riskName);
        tvPercent.setText(riskProportion);
    }

}
