/*
 * Shows one group of checkup report units received through intent extras. initViews reads the
 * extras, copies the unit list into the list the adapter holds and shows it, with the first unit's
 * name as the title. It fills a summary panel from the first unit's diagnosis result. The
 * doctor-advice button is shown only when abnormal-sale data, a family id and a user id are all
 * present and that data's check id matches the report's. Tapping the button closes this screen and
 * opens HealthAbnormalActivity with those values.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.health.HealthAbnormalSaleData;
import com.oblalix.jjk.health.HealthAbnormalActivity;
import com.oblalix.jjk.health.medicalrecord.adapter.CheckupReportItemAdapter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.widget.FixedHighListView;

import java.util.ArrayList;

/**
 * 病例item页面
 */
public class CheckupReportDetailListActivity extends BaseActivity {
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.tv_summary_title)
    TextView tvSummaryTitle;
    @BindView(R.id.lv_items)
    FixedHighListView lvItem;
    @BindView(R.id.sv_items)
    ScrollView svItem;
    @BindView(R.id.tv_doctor_advice)
    TextView tvDoctorAdvice;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.topview_title)
    TextView titleView;
    private CheckupReportItemAdapter adapter;
    /**
     * The adapter keeps a reference to this same list, so initViews fills it in place. It stays
     * empty when the list extra is missing or empty.
     */
    private ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> unitList = new ArrayList<>();
    private CheckupReportEntity checkupReport;
    /**
     * Stays null when the extra is absent, and doctorAdviceClick then does nothing even if the
     * button is tapped.
     */
    private HealthAbnormalSaleData abnormalSaleData;
    private String familyId;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_report_detail_list);
        // Binding has to run before initViews, because initViews writes to every bound view.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_doctor_advice)
    void doctorAdviceClick() {
        if (abnormalSaleData != null) {
            // finish() only schedules closing, so the event and startActivity below still run from
            // this context, and this screen is not left underneath the advice screen.
            finish();
            EventUtil.onEventKeyValue(CheckupReportDetailListActivity.this,"checkup_page","action","report_advice");
            Intent intent = new Intent(CheckupReportDetailListActivity.this, HealthAbnormalActivity.class);
            intent.putExtra("key_data", abnormalSaleData);
            intent.putExtra("key_userid", userId);
            intent.putExtra("key_familyid", familyId);
            intent.putExtra("key_reportentry",false);
            startActivity(intent);
        }
    }

    private void initViews() {
        Intent intent = getIntent();
        // Unchecked cast of the serialized extra. A missing extra yields null, which the size
        // checks below handle.
        ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> itemList = (ArrayList<CheckupReportEntity.CheckupReportUnitsEntity>) intent.getSerializableExtra("key_list_data");
        checkupReport = (CheckupReportEntity) intent.getSerializableExtra("key_all_data");
        abnormalSaleData = (HealthAbnormalSaleData) intent.getSerializableExtra("key_abnormal_sale");
        familyId = intent.getStringExtra("key_familyid");
        userId = intent.getStringExtra("key_userid");
        // All three conditions must hold and the check ids must match. For example, abnormal data
        // with check id "X1" against a report whose check id is "X2" hides the button.
        if (abnormalSaleData != null && !TextUtils.isEmpty(familyId) && !TextUtils.isEmpty(userId)) {
            if (isSameCheckup(abnormalSaleData,checkupReport)) {
                tvDoctorAdvice.setVisibility(View.VISIBLE);
            } else {
                tvDoctorAdvice.setVisibility(View.GONE);
            }
        } else {
            tvDoctorAdvice.setVisibility(View.GONE);
        }
        // The title comes from the first unit only. An empty or missing list keeps whatever title
        // the layout sets.
        if (itemList != null && itemList.size() > 0) {
            String unitName = (itemList.get(0)).getUnitName();
            titleView.setText(unitName);
        }
        if (itemList != null && itemList.size() > 0) {
            // clear then addAll keeps the list instance the adapter is given on the next line.
            unitList.clear();
            unitList.addAll(itemList);
        }
        adapter = new CheckupReportItemAdapter(this, unitList, false, checkupReport);
        lvItem.setDividerHeight(0);
        // A transparent selector stops rows from showing a highlight when pressed.
        lvItem.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        svItem.setVisibility(View.VISIBLE);
        lvItem.setVisibility(View.VISIBLE);
        lvItem.setAdapter(adapter);
        // The summary panel depends on the first unit alone. It is hidden when there is no unit or
        // its diagnosis text is empty.
        CheckupReportEntity.CheckupReportUnitsEntity unit = getFirstUnit();
        if (unit != null && !TextUtils.isEmpty(unit.getDiagResult())) {
            llSummary.setVisibility(View.VISIBLE);
            tvSummaryTitle.setText(unit.getUnitName());
            tvSummary.setText(unit.getDiagResult());
        } else {
            llSummary.setVisibility(View.GONE);
        }
    }

    private CheckupReportEntity.CheckupReportUnitsEntity getFirstUnit() {
        // Returns null for an empty list, which initViews treats as "no summary".
        if (unitList != null && unitList.size() > 0) {
            return unitList.get(0);
        }
        return null;
    }

    /**
     * 判断体检号是否一致
     */
    private boolean isSameCheckup(HealthAbnormalSaleData abnormalSaleData, CheckupReportEntity checkupReport) {
        // Returns false when the abnormal data has no check id or the report is null. Otherwise it
        // is an exact, case-sensitive string comparison.
        if (abnormalSaleData != null && !TextUtils.isEmpty(abnormalSaleData.getSglcheckId()) && checkupReport != null) {
            return abnormalSaleData.getSglcheckId().equals(checkupReport.getSglCheckId());
        }
        return false;
    }

    private void initListeners() {
    }
}
