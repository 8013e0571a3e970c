/*
 * Shows the health-analysis advice passed as the "key_data" extra. The title is a fixed string
 * resource. The advice text goes through ReportUtil.toSelfClosingBr and then Html.fromHtml, so its
 * markup is rendered as styled text rather than shown as raw tags.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.utils.ReportUtil;

/**
 * 健康建议item 页面
 */
public class CheckupReportDetailSummaryActivity extends BaseActivity {
    @BindView(R.id.topview_title)
    TextView titleView;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    private CheckupReportEntity.CheckupReportAnalyseEntity analyseEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_report_detail_summary);
        // Views must be bound before initViews writes to them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleView.setText(R.string.analyse_title);
        Intent intent = getIntent();
        // The serialized extra is cast to the analyse entity type, whose advice string is the only
        // part used.
        analyseEntity = (CheckupReportEntity.CheckupReportAnalyseEntity) intent.getSerializableExtra("key_data");
        tvSummary.setText(Html.fromHtml(ReportUtil.toSelfClosingBr(analyseEntity.getAnalyzeAdvice())));
    }
}
