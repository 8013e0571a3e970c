/*
 * Shows the tab reports in AppGlobals.tabReports as an expandable list, or shows an empty-state
 * view whose type depends on whether the viewed member is the owner. The view is built once and
 * reused. The list is re-read in onCreateView and the screen is drawn in onActivityCreated. The
 * add button is hidden in both branches.
 */
package com.oblalix.jjk.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.AppGlobals;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.HealthRecordEntity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.view.ReportExpandListView;
import com.oblalix.jjk.widget.EmptyViewS;

import java.util.ArrayList;
import java.util.List;

public class TabReportFragment extends BaseFragment {
    private View rootView;
    private ReportExpandListView reportListView;
    private EmptyViewS emptyView;
    private List<HealthRecordEntity> reports;
    private TextView addReportButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.tab_report_fg, null);
            initViews();
        }
        // This must be non-null by the time onActivityCreated runs, because that method calls
        // size() on it without a check.
        reports = AppGlobals.tabReports;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-empty list is shown through the ArrayList cast, which needs an ArrayList at run
        // time. An empty list picks the owner or the family empty-state type using
        // UCenterOwnerReportsActivity.
        if (reports.size() > 0) {
            addReportButton.setVisibility(View.GONE);
            reportListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            reportListView.setRecords((ArrayList<HealthRecordEntity>) reports);
        } else {
            addReportButton.setVisibility(View.GONE);
            reportListView.setVisibility(View.GONE);
            if (UCenterOwnerReportsActivity.Companion.isOwner()) {
                emptyView.setEmptyType(EmptyViewS.EmptyType.TabReportowner);
            } else {
                emptyView.setEmptyType(EmptyViewS.EmptyType.TabReportfamily);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        reportListView = (ReportExpandListView) rootView.findViewById(R.id.ownerreports_lv);
        emptyView = (EmptyViewS) rootView.findViewById(R.id.empty_view);
        addReportButton = (TextView) rootView.findViewById(R.id.add_report);
        addReportButton.setVisibility(View.GONE);
    }
}
