/*
 * Shows the units of one checkup report as a list, with all data taken from the launching Intent.
 * onCreate inflates the layout and binds views, then loadIntentData reads the extras, decides
 * whether the doctor-advice link is shown, fills the adapter, and shows the first unit's diagnosis
 * as a summary. The binding has to come first because loadIntentData writes to the bound views.
 * Tapping the advice link closes this screen and opens HealthAbnormalActivity with the sale data
 * and the user and family ids.
 */
package com.brarilin.ui.medicalrecord;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.CheckupReportItemAdapter;
import com.brarilin.entity.CheckupReportEntity;
import com.brarilin.entity.health.HealthAbnormalSaleData;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.widgets.FixedHighListView;
import com.brarilin.ui.health.HealthAbnormalActivity;

import java.util.ArrayList;

public class CheckupReportDetailListActivity extends BaseActivity {
    @Bind(R.id.tv_topview_title)
    TextView titleView;
    @Bind(R.id.lv_items)
    FixedHighListView lvItem;
    @Bind(R.id.sv_items)
    ScrollView svItem;
    @Bind(R.id.tv_doctor_advice)
    TextView tvDoctorAdvice;
    @Bind(R.id.tv_summary)
    TextView tvSummary;
    @Bind(R.id.ll_summary)
    LinearLayout llSummary;
    @Bind(R.id.tv_summary_title)
    TextView tvSummaryTitle;
    /**
     * The adapter is given this same list, and it is filled before the adapter is created. When
     * the extras hold no units, the adapter gets an empty list rather than null.
     */
    private ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> unitList = new ArrayList<CheckupReportEntity.CheckupReportUnitsEntity>();
    private CheckupReportItemAdapter adapter;
    private CheckupReportEntity reportEntity;

    private HealthAbnormalSaleData abnormalSaleData;
    private String familyId;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_report_detail_list);
        // If this ran after loadIntentData, the bound fields would still be null when they are
        // written.
        ButterKnife.bind(this);
        loadIntentData();
        onPreload();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the view fields while the activity is being torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void onPreload() {
    }

    @OnClick(R.id.tv_doctor_advice)
    void doctorAdviceClick() {
        // The link is hidden when the sale data is missing, but the handler still checks, since
        // the click is wired no matter whether the view is visible.
        if (abnormalSaleData != null) {
            // Because this screen finishes before the next one starts, pressing back on the advice
            // screen does not come back here.
            finish();
            EventTracker.track(this, "checkup_page", "action", "report_advice");

            //页面跳转
            Intent intent = new Intent(this, HealthAbnormalActivity.class);
            intent.putExtra("key_data", abnormalSaleData);
            intent.putExtra("key_userid", userId);
            intent.putExtra("key_familyid", familyId);
            intent.putExtra("key_reportentry", false);
            startActivity(intent);
        }
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // Every extra read here is null when the caller did not supply it, and this unchecked cast
        // keeps a null as null.
        ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> units = (ArrayList<CheckupReportEntity.CheckupReportUnitsEntity>) intent.getSerializableExtra("key_list_data");
        reportEntity = (CheckupReportEntity) intent.getSerializableExtra("key_all_data");

        abnormalSaleData = (HealthAbnormalSaleData) intent.getSerializableExtra("key_abnormal_sale");
        familyId = intent.getStringExtra("key_familyid");
        userId = intent.getStringExtra("key_userid");

        // Doctor advice is only offered when the sale data belongs to this checkup report
        if (abnormalSaleData != null && !TextUtils.isEmpty(familyId) && !TextUtils.isEmpty(userId)) {
            // For example, a sale check id of "A1" and a report id of "A1" show the link, while a
            // report id of "A2" hides it.
            if (isSameCheckup(abnormalSaleData, reportEntity)) {
                tvDoctorAdvice.setVisibility(View.VISIBLE);
            } else {
                tvDoctorAdvice.setVisibility(View.GONE);
            }
        } else {
            tvDoctorAdvice.setVisibility(View.GONE);
        }

        // The title comes from the first unit's name. With no units, the title keeps whatever the
        // layout sets.
        if (units != null && units.size() > 0) {
            String category = units.get(0).getUnitName();
            titleView.setText(category);
        }

        if (units != null && units.size() > 0) {
            unitList.clear();
            unitList.addAll(units);
        }

        adapter = new CheckupReportItemAdapter(this, unitList, false, reportEntity);
        // A divider height of zero and a transparent selector remove the gaps between rows and the
        // highlight when a row is pressed.
        lvItem.setDividerHeight(0);
        lvItem.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        svItem.setVisibility(View.VISIBLE);
        lvItem.setVisibility(View.VISIBLE);
        lvItem.setAdapter(adapter);

        CheckupReportEntity.CheckupReportUnitsEntity firstUnit = getFirstUnit();

        // The summary block is shown only when the first unit has a non-empty diagnosis, and it
        // uses that unit's name as its title.
        if (firstUnit != null && !TextUtils.isEmpty(firstUnit.getDiagResult())) {
            llSummary.setVisibility(View.VISIBLE);
            tvSummaryTitle.setText(firstUnit.getUnitName());
            tvSummary.setText(firstUnit.getDiagResult());
        } else {
            llSummary.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for an empty list, which the caller treats as having no summary.
     */
    private CheckupReportEntity.CheckupReportUnitsEntity getFirstUnit() {
        if (unitList != null && unitList.size() > 0) {
            return unitList.get(0);
        }
        return null;
    }

    private boolean isSameCheckup(HealthAbnormalSaleData abnormalSaleData, CheckupReportEntity reportEntity) {
        // An empty sale check id or a missing report gives false. equals is called on the sale id,
        // so a null report id also gives false rather than throwing.
        if (abnormalSaleData != null && !TextUtils.isEmpty(abnormalSaleData.getSglcheckId()) && reportEntity != null) {
            return abnormalSaleData.getSglcheckId().equals(reportEntity.getSglCheckId());
        }
        return false;
    }
}
