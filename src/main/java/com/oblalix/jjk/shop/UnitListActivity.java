/*
 * Lists check units near the location given by the longitude, latitude and cityId extras, ten per
 * page, with pull-to-refresh and load-more. The activity is its own ApiCallback. loadData sends
 * the request for the current page, and onSuccess or onFailure end it through finishRefresh, which
 * clears the loading flag that keeps requests from overlapping. Pages count from 0, and a failed
 * request steps page back.
 */
package com.oblalix.jjk.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.CheckUnitEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.shop.adapter.UnitListAdapter;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UnitListActivity extends BaseActivity implements ApiCallback<CheckUnitEntity.CheckUnitItemResult> {

	@BindView(R.id.refresh_unit_list)
	SmartRefreshLayout scRefresh;
	@BindView(R.id.lv_products)
	RecyclerViewForEmpty mRecyclerView;
	@BindView(R.id.empty_unit_list)
	EmptyView mEmptyView;

	@BindView(R.id.tv_topview_title)
	TextView tvTopviewTitle;

	/**
	 * Set by loadData and cleared only by finishRefresh, which both callbacks call first.
	 */
	private boolean loading;
	private String longitude;
	private String latitude;
	private String cityId;
	/**
	 * The first request and a refresh use page 0, which clears items; later pages append.
	 */
	private int page = 0;
	private final int pageSize = 10;
	private List<CheckUnitEntity> items = new ArrayList<>();
	private UnitListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_list);
		ButterKnife.bind(this);
		longitude = getIntent().getStringExtra("longitude");
		latitude = getIntent().getStringExtra("latitude");
		cityId = getIntent().getStringExtra("cityId");
		initViews();
		loadData();
	}

	private void initViews() {
		tvTopviewTitle.setText("附近检测分院");
		scRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				if (loading) {
					return;
				}
				page = 0;
				loadData();
			}
		});

		scRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				if (loading) {
					return;
				}
				page++;
				loadData();
			}
		});
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mEmptyView.setEmptyType(EmptyView.EmptyType.Order);
		mRecyclerView.setEmptyView(mEmptyView);
		adapter = new UnitListAdapter(this, items);
		mRecyclerView.setAdapter(adapter);
		page = 0;
	}

	private void loadData() {
		// Drops a request while one is outstanding. The refresh and load-more listeners return
		// before they change page.
		if (loading) {
			return;
		}
		loading = true;
		JjkApi.getInstance().queryCheckUnitsNearby(longitude, latitude, cityId, page, pageSize, this, this);
	}

	private void finishRefresh() {
		loading = false;
		scRefresh.finishRefresh();
		scRefresh.finishLoadMore();
	}

	@Override
	public void onSuccess(CheckUnitEntity.CheckUnitItemResult checkUnitListBean) {
		finishRefresh();
		// An unsuccessful result or a missing list still ends loading, but it leaves page, items
		// and the load-more setting unchanged.
		if (!checkUnitListBean.isSuccess()
				|| checkUnitListBean.getJjk_result() == null) {
			return;
		}
		if (page == 0) {
			items.clear();
		}
		// A short page means no more results. For example, 7 units, fewer than 10, disables
		// load-more, while a full 10 keeps it on, so a refresh that returns a full page turns it
		// back on.
		if (checkUnitListBean.getJjk_result().size() < pageSize) {
			scRefresh.setEnableLoadMore(false);
		} else {
			scRefresh.setEnableLoadMore(true);
		}
		items.addAll(checkUnitListBean.getJjk_result());
		// The adapter receives the whole accumulated list each time, not only the new page.
		adapter.updateItems(items);
	}

	@Override
	public void onFailure(String error) {
		finishRefresh();
		// Undoes the load-more increment. For example, a failed page 2 returns page to 1, so the
		// next load-more asks for page 2 again; page 0 stays at 0.
		if (page > 0) {
			page--;
		}
	}
}
