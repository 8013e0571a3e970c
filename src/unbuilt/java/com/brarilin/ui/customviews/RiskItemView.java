/*
 * Item view that inflates view_risk_item into itself and shows a name and a percentage aligned to
 * one side. The constructor inflates and binds before returning, which setAlignedText relies on,
 * since it dereferences all three bound fields.
 */
package com.brarilin.ui.customviews;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;

/**
 * 风险等级点
 */
public class RiskItemView extends RelativeLayout {

    private Context context;
    @Bind(R.id.rl_root) RelativeLayout rlRoot;
    @Bind(R.id.tv_risk_name) TextView tvName;
    @Bind(R.id.tv_risk_percent) TextView tvPercent;

    public RiskItemView(Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;
        //inflate
        LayoutInflater.from(context).inflate(R.layout.view_risk_item,this);
        // Binding must follow the inflate, because the views become children of this layout only
        // then and the required lookups would fail otherwise.
        ButterKnife.bind(this);

    }

    public void setAlignedText(boolean isRight,String name,String percent){
        // isRight right-aligns the container and both texts; false left-aligns all three. The
        // texts are set the same way in either case.
        if(isRight){
            rlRoot.setGravity(Gravity.RIGHT);
            tvName.setGravity(Gravity.RIGHT);
            tvPercent.setGravity(Gravity.RIGHT);
        }else{
            rlRoot.setGravity(Gravity.LEFT);
            tvName.setGravity(Gravity.LEFT);
            tvPercent.setGravity(Gravity.LEFT);
        }
        tvName.setText(name);
        tvPercent.setText(percent);
    }
}
