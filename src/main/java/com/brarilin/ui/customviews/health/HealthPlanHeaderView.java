/*
 * Shows a health plan's title and abstract and opens the plan's web page when tapped. The
 * constructor inflates item_health_plan and binds the views. bindPlan then fills the text and
 * chooses which of two clickable layouts is visible. bindPlan must run before any tap, because
 * onClick reads planEntity.
 */
package com.brarilin.ui.customviews.health;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.health.HealthPlanEntity;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;

public class HealthPlanHeaderView extends FrameLayout{

    private Context context;


    @Bind(R.id.question_plan_in_rl)
    RelativeLayout questionPlanInRl;

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.content_tv)
    TextView contentTv;

    @Bind(R.id.question_plan_ll)
    RelativeLayout questionPlanLl;

    private HealthPlanEntity planEntity;

    public HealthPlanHeaderView(Context context) {
        this(context, null);
    }

    public HealthPlanHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HealthPlanHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.item_health_plan, this);
        ButterKnife.bind(this);

    }

    public void bindPlan(HealthPlanEntity planEntity){
        this.planEntity = planEntity;
        // getQuestionHealthPlan must not be null, or the calls to it here and in onClick throw.
        titleTv.setText(planEntity.getQuestionHealthPlan().getPlanTitle());
        contentTv.setText(planEntity.getQuestionHealthPlan().getPlanAbstract());
        // A flag of 0 shows questionPlanInRl, and any other value (for example 1) shows
        // questionPlanLl. Exactly one of them is visible, and GONE also removes the hidden one
        // from the layout.
        if (planEntity.getFlagIsExistedQuestionPlan() == 0){
            questionPlanInRl.setVisibility(VISIBLE);
            questionPlanLl.setVisibility(GONE);
        }else {
            questionPlanInRl.setVisibility(GONE);
            questionPlanLl.setVisibility(VISIBLE);
        }
    }

    @OnClick({R.id.question_plan_in_rl, R.id.question_plan_ll})
    public void onClick(View view) {
        // Both layouts open the same URL; the tapped view is not consulted.
        String planUrl = planEntity.getQuestionHealthPlan().getPlanUrl();
        Intent intent = CommonWebviewActivity.createHealthPlanIntent(context, planUrl, "健康方案");
        context.startActivity(intent);
    }
}
