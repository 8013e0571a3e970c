/*
 * Inflates a layout with five text fields (steps, distance, calorie unit, calories, score) into
 * this FrameLayout and binds them through ButterKnife; the fields are package-private and the
 * class itself never writes to them.
 */
package com.oblalix.jjk.health.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;

public class LeftMotionView extends FrameLayout {

    private Context context;

    /**
     * Every constructor funnels into the three-argument one, so inflation and binding run once
     * whichever constructor is used.
     */
    public LeftMotionView(Context context) {
        this(context, null);
    }

    public LeftMotionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LeftMotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @BindView(R.id.enterprise_event_foot_tv)
    TextView enterpriseEventFootTv;//行走步数
    @BindView(R.id.enterprise_event_distance_tv)
    TextView enterpriseEventDistanceTv;//距离
    @BindView(R.id.unit_calorie_tv)
    TextView unitCalorieTv;//卡路里单位
    @BindView(R.id.enterprise_event_calorie_tv)
    TextView enterpriseEventCalorieTv;//卡路里消耗
    @BindView(R.id.enterprise_event_my_score_tv)
    TextView enterpriseEventMyScoreTv;//积分

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly under this view,
        // and it must come before ButterKnife.bind so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.view_left_motion, this);
        ButterKnife.bind(this);
    }

}
