/*
 * Shows the medical reports in AppGlobals.medicalReports as an expandable list, or shows an
 * empty-state view when there are none. Its add button opens the report import screen.
 * onCreateView builds the view once, then re-reads the report list and the current member on every
 * call, and onActivityCreated draws the screen. The fragment subscribes to the event bus when its
 * view is first built and unsubscribes in onDestroy, so a MedicalReportsEvent that carries records
 * replaces the list and redraws it.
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
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.HealthRecordEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.event.MedicalReportsEvent;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.view.ReportExpandListView;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.widget.EmptyViewS;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MedicalReportFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private ReportExpandListView reportListView;
    private EmptyViewS emptyView;
    private TextView addReportButton;
    private List<HealthRecordEntity> reports;
    private LoginEntity.MemberEntity member;


    private List<HealthRecordEntity> ownerReportList = new ArrayList<>();
    private List<HealthRecordEntity> familyReportList = new ArrayList<>();
    private List<HealthRecordEntity> sharedReportList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and its child lookups are kept across calls, so initViews and the bus
        // registration run only on the first call.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.medical_report_fg, null);
            initViews();
        }
        // These are read on every call, so a recreated view picks up the current global list and
        // member.
        reports = AppGlobals.medicalReports;
        member = UCenterOwnerReportsActivity.Companion.getMember();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateReportView();
    }

    /**
     * A null or empty list shows the empty view, and any other list shows the list view. The
     * member's family id is read only in the list branch, so member must be set whenever there are
     * reports.
     */
    private void updateReportView() {
        emptyView.setEmptyType(EmptyViewS.EmptyType.MedicalReport);
        if (reports != null && reports.size() > 0) {
            reportListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            reportListView.setFamilyId(member.getFamilyId());
            // The cast needs the list to be an ArrayList at run time; any other List type throws
            // ClassCastException here.
            reportListView.setRecords((ArrayList<HealthRecordEntity>) reports);
        } else {
            reportListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        reportListView = (ReportExpandListView) rootView.findViewById(R.id.ownerreports_lv);
        emptyView = (EmptyViewS) rootView.findViewById(R.id.empty_view);
        addReportButton = (TextView) rootView.findViewById(R.id.add_report);
        addReportButton.setOnClickListener(this);
    }

    /**
     * The bus calls this on the main thread. An event with no records is ignored, so an empty
     * event leaves the shown list as it is.
     */
    public void onEventMainThread(MedicalReportsEvent event) {
        if (event == null || event.getRecords().size() <= 0) {
            return;
        }
        reports=event.getRecords();
        updateReportView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_report) {
            SensorsTracker.trackReportAdd("添加报告按钮","体检报告");
            SensorsTracker.logAddReportClick();
            EventUtil.onEventKeyValue(getActivity(), "myreport",
                    "action", "exam_bind");
            Intent in = new Intent(getActivity(), MedicalRecordImportActivity.class);
            // An owner opens the import screen with owner_type 0. Any other member gets owner_type
            // 1 and is passed along as entity_data, so the import applies to that member.
            if (member.isOwner() || member.isOwnerLocal()) {
                in.putExtra("owner_type", 0);
            } else {
                in.putExtra("owner_type", 1);
                in.putExtra("entity_data", member);
            }
            startActivity(in);

        }
    }
}
