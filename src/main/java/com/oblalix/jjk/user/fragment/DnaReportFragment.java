/*
 * Shows the DNA report list for the member chosen in the owner-reports activity, or an empty view
 * when there are none. The root view is inflated once and reused, while the records are reread
 * from the shared AppGlobals.dnaRecords list and the member from the activity's companion on every
 * onCreateView. The list is first drawn in onActivityCreated and redrawn whenever a
 * DnaRecordsEvent arrives on the main thread. That event comes through the event bus registration
 * made in initViews and removed in onDestroy. Tapping the add button opens the DNA import
 * activity, with owner_type set by whether the member is the owner.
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
import com.oblalix.jjk.event.DnaRecordsEvent;
import com.oblalix.jjk.health.medicalrecord.DnaRecordImporttActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.view.ReportExpandListView;
import com.oblalix.jjk.widget.EmptyViewS;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * DNA 体检报告
 */
public class DnaReportFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private ReportExpandListView reportList;
	private EmptyViewS emptyView;
	private TextView addReportButton;
	private List<HealthRecordEntity> records;
	private LoginEntity.MemberEntity member;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, so initViews, and with it the event
		// bus registration, runs only once per fragment instance.
		if (rootView == null) {
			rootView = View.inflate(getActivity(), R.layout.dna_report_fg, null);
			initViews();
		}
		records = AppGlobals.dnaRecords;
		member = UCenterOwnerReportsActivity.Companion.getMember();
		return rootView;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshReports();
	}

	/**
	 * The cast to ArrayList needs the list from AppGlobals or from the event to be an ArrayList,
	 * or it throws ClassCastException.
	 */
	public void refreshReports() {
		emptyView.setEmptyType(EmptyViewS.EmptyType.MedicalReport);
		// A null list and an empty list both lead to the empty view.
		if (records != null && records.size() > 0) {
			reportList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			reportList.setRecords((ArrayList<HealthRecordEntity>) records);
		} else {
			reportList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	//初始化views
	private void initViews() {
		EventBus.getDefault().register(this);
		reportList = (ReportExpandListView) rootView.findViewById(R.id.ownerreports_lv);
		emptyView = (EmptyViewS) rootView.findViewById(R.id.emptyview);
		addReportButton = (TextView) rootView.findViewById(R.id.add_report);
		addReportButton.setOnClickListener(this);
	}

	/**
	 * The event bus calls this on the main thread; a null event leaves the shown list unchanged.
	 */
	public void onEventMainThread(DnaRecordsEvent event) {
		if (event != null) {
			records = event.getRecords();
			refreshReports();
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if (v.getId() == R.id.add_report) {
			SensorsTracker.trackReportAdd("添加报告按钮", "DNA报告");
			SensorsTracker.logAddReportClick();
			Intent intent = new Intent(getActivity(), DnaRecordImporttActivity.class);
			// Owners, remote or local, get owner_type 0 and no member extra; anyone else gets 1
			// plus the member entity. This relies on member having been set in onCreateView.
			if (member.isOwner() || member.isOwnerLocal()) {
				intent.putExtra("owner_type", 0);
			} else {
				intent.putExtra("owner_type", 1);
				intent.putExtra("entity_data", member);
			}
			startActivity(intent);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
