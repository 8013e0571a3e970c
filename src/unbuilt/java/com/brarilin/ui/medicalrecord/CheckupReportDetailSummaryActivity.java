/*
 * Shows a checkup report's analysis advice under a fixed title. onCreate inflates and binds the
 * views, then loadSummary reads the analyse entity from the "key_data" extra. It passes the advice
 * through LoadingUtils.formatAdvice and renders the result as HTML.
 */
package com.brarilin.ui.medicalrecord;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.CheckupReportEntity;
import com.brarilin.middleware.utils.LoadingUtils;

public class CheckupReportDetailSummaryActivity extends BaseActivity {
    @Bind(R.id.tv_topview_title)
    TextView titleView;
    @Bind(R.id.tv_summary)
    TextView tvSummary;
    private CheckupReportEntity.CheckupReportAnalyseEntity analyseEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_report_detail_summary);
        ButterKnife.bind(this);
        loadSummary();
    }

    private void loadSummary() {
        titleView.setText(R.string.analyse_title);
        analyseEntity = (CheckupReportEntity.CheckupReportAnalyseEntity) getIntent().getSerializableExtra("key_data");
        // The formatted advice is parsed as HTML, so any tags in it display as styling rather than
        // as literal text.
        tvSummary.setText(Html.fromHtml(LoadingUtils.formatAdvice(analyseEntity.getAnalyzeAdvice())));
    }
}
