/*
 * Shows a member's medical examination reports in an expandable list, or an empty-state view when
 * there are none. The root view is inflated once per instance. That first inflation also registers
 * with EventBus, matched by the unregister in onDestroy. Each onCreateView resets the list to
 * AppGlobals.medicalReports and reads the member, and onActivityCreated renders. The add button
 * logs analytics and opens MedicalRecordImportActivity, passing owner_type 0 for the owner, or 1
 * together with the member entity.
 */
package com.oblalix.jjk.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.AppGlobals;
import com.oblalix.jjk.event.MedicalReportsEvent;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.HealthRecordEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.view.ReportExpandListView;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.widget.EmptyViewS;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Medical examination report tab. Its list starts from AppGlobals.medicalReports and can be replaced
 * through MedicalReportsEvent.
 */
public class MedicalExaminationReportFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private ReportExpandListView ownerreportsLv;
    private TextView add_report;
    private EmptyViewS emptyView;
    private List<HealthRecordEntity> medicalList;
    private List<HealthRecordEntity> mReportList = new ArrayList<>();
    private List<HealthRecordEntity> mHmReportList = new ArrayList<>();
    private List<HealthRecordEntity> mYiKangReportList = new ArrayList<>();
    private LoginEntity.MemberEntity memberEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached root view; inflation, listener setup and EventBus registration run once per
        // instance.
        if (null == view) {
            view = View.inflate(getActivity(), R.layout.medical_report_fg, null);
            initView();
        }

        // Reset on every view creation, which discards any list an event supplied earlier.
        medicalList = AppGlobals.medicalReports;
        memberEntity = UCenterOwnerReportsActivity.Companion.getMember();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        upReferesh();

    }

    private void upReferesh() {
        // The empty type is set on every render, before visibility is decided.
        emptyView.setEmptyType(EmptyViewS.EmptyType.MedicalReport);
        if (medicalList.size() > 0) {
            ownerreportsLv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            ownerreportsLv.setFamilyId(memberEntity.getFamilyId());
            // The cast succeeds only if the list's runtime type is ArrayList.
            ownerreportsLv.setRecords((ArrayList<HealthRecordEntity>) medicalList);
        } else {
            ownerreportsLv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Registration sits inside the one-time setup, so it happens once per instance and matches
        // the single unregister in onDestroy.
        EventBus.getDefault().register(this);
        ownerreportsLv = (ReportExpandListView) view.findViewById(R.id.ownerreports_lv);
        emptyView = (EmptyViewS) view.findViewById(R.id.empty_view);
        add_report = (TextView) view.findViewById(R.id.add_report);
        add_report.setOnClickListener(this);
    }

    public void onEventMainThread(MedicalReportsEvent event) {

        if (event != null) {
            List<HealthRecordEntity> mAllReportList = event.getRecords();
            // Events with an empty list are ignored, so an event can never switch the display to
            // the empty state; for example 0 records leaves the previous list shown, while 2
            // records replaces it.
            if (mAllReportList.size() > 0) {
                medicalList = event.getRecords();
                upReferesh();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.add_report) {
            SensorsTracker.trackReportAdd("添加报告按钮", "体检报告");
            SensorsTracker.logAddReportClick();
            EventUtil.onEventKeyValue(getActivity(), "myreport", "action", "exam_bind");
            //进入体检报告导入界面
            Intent intent = new Intent(getActivity(), MedicalRecordImportActivity.class);
            // Either owner flag counts as the owner, and only the type code is sent.
            if (memberEntity.isOwner() || memberEntity.isOwnerLocal()) {
                //owner
                intent.putExtra("owner_type", 0);
            } else {
                // For another member the import screen also receives the member entity itself.
                intent.putExtra("owner_type", 1);
                intent.putExtra("entity_data", memberEntity);
            }
            startActivity(intent);
        }

        // Analytics click tracking, reached for every clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
