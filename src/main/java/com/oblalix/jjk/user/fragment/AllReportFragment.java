/*
 * Shows a member's health records in an expandable list, or an empty-state view when there are
 * none. The view is inflated once and kept in a field, so later onCreateView calls return the same
 * view. On each onCreateView the list is reset to AppGlobals.healthRecords and the member is read
 * from UCenterOwnerReportsActivity; onActivityCreated then renders. An AllReportsEvent handler
 * swaps in a new list and renders again.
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
import com.oblalix.jjk.event.AllReportsEvent;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.HealthRecordEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.main.view.ReportAddActivity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.view.ReportExpandListView;
import com.oblalix.jjk.widget.EmptyViewS;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every report for the current member. The data comes from the shared AppGlobals.healthRecords
 * list, and AllReportsEvent can replace it.
 */
public class AllReportFragment extends BaseFragment {

    /**
     * Cached root view; it keeps inflation and initView to once per instance.
     */
    private View view;
    private ReportExpandListView ownerreportsLv;
    private TextView add_report;
    private EmptyViewS emptyView;
    private List<HealthRecordEntity> allReportList;
    private LoginEntity.MemberEntity memberEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = View.inflate(getActivity(), R.layout.tab_report_fg, null);
            initView();
        }

        // Reassigned on every view creation, so a list delivered by an event is replaced by the
        // global one when the view is recreated.
        allReportList = AppGlobals.healthRecords;
        memberEntity = UCenterOwnerReportsActivity.Companion.getMember();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Rendering waits until here because onCreateView has by then set both the list and the
        // member.
        upReferesh();

    }

    private void initView() {
        ownerreportsLv = (ReportExpandListView) view.findViewById(R.id.ownerreports_lv);
        emptyView = (EmptyViewS) view.findViewById(R.id.empty_view);
        emptyView.setEmptyType(EmptyViewS.EmptyType.MedicalReport);
        add_report = (TextView) view.findViewById(R.id.add_report);
        add_report.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens ReportAddActivity with no extras.
                Intent intent = new Intent(getActivity(), ReportAddActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void onEventMainThread(AllReportsEvent event) {
        // A null event is ignored; an empty list is accepted and switches the display to the empty
        // view.
        if (event != null) {
            allReportList = event.getRecords();
            upReferesh();
        }
    }

    /**
     * Needs a non-null list and member. The cast succeeds only if the runtime list is an
     * ArrayList. With 0 records the empty view shows; with 3 the list is shown with the member's
     * family id.
     */
    private void upReferesh() {
        if (allReportList.size() > 0) {
            ownerreportsLv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            ownerreportsLv.setFamilyId(memberEntity.getFamilyId());
            ownerreportsLv.setRecords((ArrayList<HealthRecordEntity>) allReportList);
        } else {
            ownerreportsLv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}
