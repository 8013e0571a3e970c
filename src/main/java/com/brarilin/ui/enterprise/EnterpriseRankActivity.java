/*
 * Shows a pull-to-refresh ranking list next to two navigation layouts shrunk to 85%. The activity
 * is the XListView's own listener. A pull down or up posts a task on the UI-thread Handler that
 * runs two seconds later and receives this activity. addRefreshItems and onRefreshComplete are the
 * package-level members that append rows and end the list's loading state.
 */
package com.brarilin.ui.enterprise;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.oblalix.jjk.R;
import com.oblalix.jjk.health.enterprise.adapter.RankAdapter;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EnterpriseRankActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private XListView rankList;
	private Handler handler;

	RankAdapter rankAdapter;
	private LinearLayout teamLayout;
	private LinearLayout mapLayout;
	ArrayList<String> listItems = new ArrayList<String>();
	int refreshCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_rank_activity);
		initViews();
		// Scales from 100% to 85% on both axes around the view's centre over 100 ms; setFillAfter
		// keeps the views at 85% afterwards instead of snapping back.
		Animation animation=new ScaleAnimation(1,0.85f,1,0.85f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		animation.setDuration(100);
		animation.setFillAfter(true);
		teamLayout.startAnimation(animation);
		// One Animation instance drives both layouts, so they shrink in step.
		mapLayout.startAnimation(animation);
	}

	private void initViews() {
		teamLayout = (LinearLayout) findViewById(R.id.ll_enterprise_team1);
		mapLayout = (LinearLayout) findViewById(R.id.ll_enterprise_map1);
		// init list
		rankList = (XListView) findViewById(R.id.lv_rank_activity);
		rankList.setPullLoadEnable(true);
		rankList.setXListViewListener(this);
		// onCreate runs on the UI thread, so this Handler posts to the UI looper and the delayed
		// tasks may touch the list.
		handler = new Handler();
	}

	// refresh method
	final void addRefreshItems() {
		// Appends five numbered rows per call, and refreshCount keeps rising across calls: the
		// first call adds "refresh cnt 1" to "refresh cnt 5", the second adds 6 to 10.
		for (int i = 0; i != 5; ++i) {
			listItems.add("refresh cnt " + (++refreshCount));
		}
	}

	static int initCount = 0;

	final void onRefreshComplete() {
		// Both stop calls are made, so the same method ends either a refresh or a load-more; the
		// shown time is the local hour and minute, e.g. "14:05".
		rankList.stopRefresh();
		rankList.stopLoadMore();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		rankList.setRefreshTime(dateFormat.format(new Date()));
	}

	@Override
	/**
	 * call when page is dragged down by user to refresh
	 */
	public void onRefresh() {
		handler.postDelayed(new RefreshTask(this), 2000);
	}

	@Override
	/**
	 * called when page is dragged up by user to load page
	 */
	public void onLoadMore() {
		handler.postDelayed(new LoadMoreTask(this), 2000);
	}
}
