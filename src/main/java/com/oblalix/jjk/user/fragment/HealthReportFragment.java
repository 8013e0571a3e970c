/*
 * Shows every health report of the member chosen in the owner-reports activity, or an empty view
 * when there are none. The root view is inflated once, and initViews registers for events, finds
 * the views and sets the empty view type a single time. On each onCreateView the records come from
 * AppGlobals.healthRecords and the member from the activity's companion. refreshList draws them in
 * onActivityCreated and again for each AllReportsEvent, and the registration is dropped in
 * onDestroy. The add button opens ReportAddActivity without extras.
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
import com.oblalix.jjk.event.AllReportsEvent;
import com.oblalix.jjk.main.view.ReportAddActivity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.view.ReportExpandListView;
import com.oblalix.jjk.widget.EmptyViewS;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看某个用户所有的报告
 */
public class HealthReportFragment extends BaseFragment {

    private View rootView;
    private ReportExpandListView reportList;
    private EmptyViewS emptyView;
    private TextView addReportButton;
    private List<HealthRecordEntity> records;
    private LoginEntity.MemberEntity member;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps initViews, and so the EventBus.register call, from running more
        // than once per instance.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.tab_report_fg, null);
            initViews();
        }
        records = AppGlobals.healthRecords;
        member = UCenterOwnerReportsActivity.Companion.getMember();
        return rootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshList();
    }

    //初始化views
    private void initViews() {
        EventBus.getDefault().register(this);
        reportList = (ReportExpandListView) rootView.findViewById(R.id.ownerreports_lv);
        emptyView = (EmptyViewS) rootView.findViewById(R.id.empty_view);
        emptyView.setEmptyType(EmptyViewS.EmptyType.MedicalReport);
        addReportButton = (TextView) rootView.findViewById(R.id.add_report);
        // The click opens the report-add screen with no extras, then reports the click to the
        // Sensors auto-tracker.
        addReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReportAddActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 刷新某个用户体检报告
     */
    public void onEventMainThread(AllReportsEvent event) {
        // A null event is ignored and the current list stays on screen.
        if (event != null) {
            records = event.getRecords();
            refreshList();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With a non-empty list, member must be non-null because its family id is read; the family id
     * is handed to the list before the records.
     */
    private void refreshList() {
        if (records != null && records.size() > 0) {
            reportList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            reportList.setFamilyId(member.getFamilyId());
            // The cast requires the records to be an ArrayList, whether they came from AppGlobals
            // or from the event.
            reportList.setRecords((ArrayList<HealthRecordEntity>) records);
        } else {
            reportList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
