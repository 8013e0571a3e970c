package com.brarilin.ui.health;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.BloodSugarAdapter;
import com.brarilin.entity.BloodSugarEntity;
import com.brarilin.entity.health.BloodSugarListResultEntity;
import com.brarilin.middleware.db.BloodSugarDao;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows one user's blood sugar records. The local cache is shown first, then pages of pageSize
 * records are fetched from the server.
 */
public class BloodSugarHistoryActivity extends BaseActivity implements
		XListView.XListViewListener {
	@Bind(R.id.xlv)
	XListView mListview;

	@Bind(R.id.title_bar)
	View title_bar;

	@Bind(R.id.tv_topview_title)
	TextView tvTitle;

	/**
	 * Used both as the request size and as the full-page test for hasMore, so the two always
	 * agree.
	 */
	private int pageSize = 20;
	private List<BloodSugarEntity> records = new ArrayList<BloodSugarEntity>();
	private BloodSugarAdapter adapter;
	/**
	 * Count of records already received from the server. It is sent as the offset of the next page
	 * request and reset to 0 on refresh.
	 */
	private int offset;
	private boolean hasMore;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bloodsugar_history);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		tvTitle.setText(R.string.record_history);
		// The same user id selects both the cached rows and the server list. It is null when the
		// intent has no such extra.
		userId = getIntent().getStringExtra("key_userid");
		mListview.setPullLoadEnable(true);
		mListview.setPullRefreshEnable(true);
		mListview.setXListViewListener(this);
		adapter = new BloodSugarAdapter(this, records);
		mListview.setAdapter(adapter);
		// Showing the cache disables load-more, and the refresh below enables it again, so paging
		// can only continue from server data.
		loadCachedRecords();
		onRefresh();
	}

	@Override
	protected void onDestroy() {
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		loadRecords(true);
	}

	@Override
	public void onLoadMore() {
		loadRecords(false);
	}

	private void loadRecords(boolean refresh) {
		if (refresh) {
			offset = 0;
			hasMore = true;
			mListview.setPullLoadEnable(true);
		}
		ApiClient.getInstance().getBloodSugarList(userId, offset, pageSize,
				new ListResultCallback(refresh));
	}

	class ListResultCallback implements ResponseCallback2 {
		boolean refresh;

		ListResultCallback(boolean refresh) {
			this.refresh = refresh;
		}

		@Override
		public void onSuccess(String json) {
			finishLoading(true);
			if (!TextUtils.isEmpty(json)) {
				BloodSugarListResultEntity result = new Gson().fromJson(json,
						BloodSugarListResultEntity.class);
				if (result != null) {
					if (!result.isSuccess()) {
						ToastUtils.show(BloodSugarHistoryActivity.this,
								result.jjk_resultMsg);
					} else {
						if (result.getJjk_result() == null
								|| result.getJjk_result().size() == 0) {
							// An empty or missing page leaves the shown list, offset and load-more
							// state as they were.
							return;
						}
						List<BloodSugarEntity> ret = new ArrayList<BloodSugarEntity>();
						for (BloodSugarEntity record : result.getJjk_result()) {
							if (null != record) {
								ret.add(record);
							}
						}
						// Only a refresh replaces the shown list and the cache, so the cache holds
						// just the first page. Load-more pages are appended without being cached.
						if (refresh) {
							records.clear();
							cacheRecords(ret);
						}
						// a full page means more records may follow
						hasMore = result.getJjk_result().size() == pageSize;
						records.addAll(ret);
						// The offset advances by the server's count, nulls included. For example,
						// a page of 20 with one null shows 19 rows but moves the offset to 20.
						offset += result.getJjk_result().size();
						adapter.notifyDataSetChanged();
						if (!hasMore) {
							mListview.setPullLoadEnable(false);
						}
					}
				}
			}
		}

		@Override
		public void onFailure(String error) {
			finishLoading(false);
		}

		@Override
		public void onComplete() {
			finishLoading(false);
		}
	}

	// replaces the locally stored records with the given ones
	private void cacheRecords(final List<BloodSugarEntity> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				BloodSugarDao.getInstance().clear();
				BloodSugarDao.getInstance().insert(list);
				return null;
			}

		}.execute();
	}

	private void loadCachedRecords() {
		mListview.setPullLoadEnable(false);
		new AsyncTask<Void, Void, List<BloodSugarEntity>>() {
			@Override
			protected List<BloodSugarEntity> doInBackground(Void... arg0) {
				return queryRecords();
			}

			@Override
			protected void onPostExecute(List<BloodSugarEntity> result) {
				showRecords(result);
			}

			protected List<BloodSugarEntity> queryRecords() {
				return BloodSugarDao.getInstance().queryByUserId(userId);
			}

			protected void showRecords(List<BloodSugarEntity> result) {
				records.clear();
				records.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}

	/**
	 * Stops both pull indicators whichever request ended. Only a successful response updates the
	 * shown refresh time, as hour:minute.
	 */
	private void finishLoading(boolean success) {
		mListview.stopRefresh();
		mListview.stopLoadMore();
		if (success) {
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			mListview.setRefreshTime(format.format(new Date()));
		}
	}
}
