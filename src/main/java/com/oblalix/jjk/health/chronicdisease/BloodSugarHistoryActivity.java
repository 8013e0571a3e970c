/*
 * Lists a user's blood sugar records with pull-to-refresh and load-more paging in pages of
 * pageSize. The cached records are read from the local database and shown first, then a server
 * refresh runs; a refresh that returns data replaces both the list and the cache, and load-more
 * appends the next page starting at offset. The adapter, the cache loader and the API callback all
 * share the records list. offset and hasMore follow paging progress, and load-more is disabled
 * while only cache is shown and after a short page.
 */
package com.oblalix.jjk.health.chronicdisease;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.health.adapter.BloodSugarAdapter;
import com.oblalix.jjk.entity.BloodSugarEntity;
import com.oblalix.jjk.entity.health.BloodSugarListResultEntity;
import com.oblalix.jjk.utils.db.BloodSugarDao;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private Unbinder unbinder;
	@BindView(R.id.xlv)
	RecyclerView mListview;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;

	@BindView(R.id.title_bar)
	View title_bar;

	@BindView(R.id.tv_topview_title)
	TextView tvTitle;

	/**
	 * Used both as the request size and as the full-page test that sets hasMore.
	 */
	private int pageSize = 20;
	/**
	 * Handed to the adapter as the same object, and updated in place.
	 */
	private List<BloodSugarEntity> records = new ArrayList<BloodSugarEntity>();
	private BloodSugarAdapter adapter;
	private int offset;
	/**
	 * Server records received since the last refresh; it becomes the start of the next request.
	 */
	private boolean hasMore;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bloodsugar_history);
		unbinder = ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		tvTitle.setText(R.string.record_history);
		userId = getIntent().getStringExtra("key_userid");
		refreshLayout.setEnableLoadMore(true);
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		mListview.setLayoutManager(new LinearLayoutManager(this));
		adapter = new BloodSugarAdapter(this, records);
		mListview.setAdapter(adapter);
		// Showing the cache disables load-more, and the refresh that follows it enables it again,
		// so paging can only continue from server data.
		loadCachedRecords();
	}

	@Override
	protected void onDestroy() {
		// Bound views become null after this, which the cache loader checks for.
		unbinder.unbind();
		super.onDestroy();
	}

	@Override
	public void onRefresh(RefreshLayout layout) {
		loadRecords(true);
	}

	@Override
	public void onLoadMore(RefreshLayout layout) {
		loadRecords(false);
	}

	private void loadRecords(boolean refresh) {
		if (refresh) {
			// Refresh starts paging over from the first record and re-enables load-more.
			offset = 0;
			hasMore = true;
			refreshLayout.setEnableLoadMore(true);
		}
		JjkApi.getInstance().getBloodSugarList(userId, offset, pageSize, this,
				new ListResultCallback(refresh));
	}

	/**
	 * Remembers per request whether it was a refresh, so the result either replaces or appends.
	 */
	class ListResultCallback implements ApiCallback<BloodSugarListResultEntity> {
		boolean refresh;

		ListResultCallback(boolean refresh) {
			this.refresh = refresh;
		}

		@Override
		public void onSuccess(BloodSugarListResultEntity result) {
			// Ends the indicators first, so they stop whatever the result holds.
			finishLoading(true);
			if (result != null) {
				if (result != null) {
					if (!result.isSuccess()) {
						ToastUtil.showShortToast(result.jjk_resultMsg);
					} else {
						// Empty page: returns before clearing the list or cache, leaving load-more
						// enabled.
						if (result.getJjk_result() == null
								|| result.getJjk_result().size() == 0) {
							return;
						}
						List<BloodSugarEntity> ret = new ArrayList<BloodSugarEntity>();
						for (BloodSugarEntity record : result.getJjk_result()) {
							if (null != record) {
								ret.add(record);
							}
						}
						if (refresh) {
							records.clear();
							// Only a refresh rewrites the cache, so it holds only the first page.
							cacheRecords(ret);
						}
						// a full page means more records may follow
						hasMore = result.getJjk_result().size() == pageSize;
						records.addAll(ret);
						// Includes filtered-out nulls. Example with pageSize 20: refresh of 20
						// gives offset 20; load-more of 5 gives offset 25, hasMore false,
						// load-more off.
						offset += result.getJjk_result().size();
						adapter.setData(records);
						if (!hasMore) {
							refreshLayout.setEnableLoadMore(false);
						}
					}
				}
			}
		}

		@Override
		public void onFailure(String error) {
			// The list and offset stay as they were, so a later load-more requests the same page.
			finishLoading(false);
		}
	}

	// replaces the locally stored records with the given ones
	private void cacheRecords(final List<BloodSugarEntity> list) {
		// Does nothing for an empty list, keeping the old cache.
		if (list == null || list.size() == 0) {
			return;
		}
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// Runs the delete and then the insert on a background thread.
				BloodSugarDao.getInstance().deleteAll();
				BloodSugarDao.getInstance().insertAll(list);
				return null;
			}

		}.execute();
	}

	private void loadCachedRecords() {
		refreshLayout.setEnableLoadMore(false);
		new AsyncTask<Void, Void, List<BloodSugarEntity>>() {
			@Override
			protected List<BloodSugarEntity> doInBackground(Void... arg0) {
				return queryRecords();
			}

			@Override
			protected void onPostExecute(List<BloodSugarEntity> result) {
				// Guards against a query finishing after destroy, when the views are unbound.
				if (refreshLayout == null) {
					return;
				}
				showRecords(result);
				// Starts the server refresh once the cached records are shown, even if there were
				// none.
				onRefresh(refreshLayout);
			}

			protected List<BloodSugarEntity> queryRecords() {
				return BloodSugarDao.getInstance().queryByUserId(userId);
			}

			protected void showRecords(List<BloodSugarEntity> result) {
				records.clear();
				records.addAll(result);
				adapter.setData(records);
			}
		}.execute();
	}

	/**
	 * Stops both indicators regardless of which action ran; success is ignored.
	 */
	private void finishLoading(boolean success) {
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
	}
}
