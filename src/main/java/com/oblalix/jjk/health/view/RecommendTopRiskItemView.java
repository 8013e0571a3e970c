/*
 * Shows one risk row: a name, a colored bar whose width is value scaled against max up to 180 dp,
 * and value as a percentage. The view is built in code, and setData is called for each row.
 */
package com.oblalix.jjk.health.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ReportUtil;

public class RecommendTopRiskItemView extends RelativeLayout{

    private static final int maxBarWidth = ReportUtil.dpToPx(180.0F);
    Context context;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.v_percent)
    View vPercent;
    @BindView(R.id.tv_percent)
    TextView tvPercent;

    public RecommendTopRiskItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_recommend_top_risk, this);
        ButterKnife.bind(this);
    }

    public void setData(String name, int color, float value, float max) {
        tvName.setText(name);
        vPercent.setBackgroundColor(color);
        int width = calcBarWidth(value, max);
        ViewGroup.LayoutParams lp = vPercent.getLayoutParams();
        lp.width = width;
        vPercent.setLayoutParams(lp);
        // value is a fraction. 0.12345 becomes 1234.5, truncates to 1234, then becomes 12.34, so
        // the text is "12.34%". A value of 0.5 gives "50.0%".
        String percent = ((int)(value * 10000) / 100F) + "%";
        tvPercent.setText(percent);
    }

    private int calcBarWidth(float val, float max) {
        // With val 0.3 and max 0.6 the bar is half of maxBarWidth. A max of 0 with a positive val
        // gives an infinite float, which the int cast turns into Integer.MAX_VALUE.
        return (int) (maxBarWidth * val / max);
    }

}
