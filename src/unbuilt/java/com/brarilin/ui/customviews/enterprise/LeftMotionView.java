/*
 * Frame view that inflates view_left_motion into itself and binds five TextViews. It holds no data
 * of its own and exposes those fields only to its package, so callers in the package set the texts
 * directly.
 */
package com.brarilin.ui.customviews.enterprise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;

public class LeftMotionView extends FrameLayout{

    private Context context;

    @Bind(R.id.enterprise_event_foot_tv)
    TextView enterpriseEventFootTv;
    @Bind(R.id.enterprise_event_distance_tv)
    TextView enterpriseEventDistanceTv;
    @Bind(R.id.unit_calorie_tv)
    TextView unitCalorieTv;
    @Bind(R.id.enterprise_event_calorie_tv)
    TextView enterpriseEventCalorieTv;
    @Bind(R.id.enterprise_event_my_score_tv)
    TextView enterpriseEventMyScoreTv;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so initView runs
     * exactly once whichever constructor is used.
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

    private void initView() {
        // Inflating with this as the parent must come before ButterKnife.bind, because the binder
        // needs the ids to be present in the view tree.
        LayoutInflater.from(context).inflate(R.layout.view_left_motion, this);
        ButterKnife.bind(this);
    }
}
