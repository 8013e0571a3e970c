/*
 * Fetches the service cities of one product and shows them as plain text rows in a pull-to-refresh
 * list. onCreate wires the list and adapter to the shared cities list and starts the first load. A
 * pull or a RefreshEvent calls onRefresh, which goes through loadCities to the API client with a
 * fresh CityListResponseCallback. The callback closes the loading dialog, stops the list's
 * indicators through updateListView, and on a non-empty reply rewrites or extends cities before
 * notifying the adapter. The loading dialog appears only for the first request of the screen's
 * life.
 */
package com.brarilin.ui.jjkproduct;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.event.RefreshEvent;
import com.brarilin.entity.ProductServiceCityListItem;
import com.brarilin.util.AppLog;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the service cities for the product id passed in the "productid" extra. Pull-to-refresh
 * reloads the list.
 */
public class ServiceCityListActivity extends BaseActivity implements
		XListView.XListViewListener {

	private static final String TAG = "ServiceCityListActivity";

	private XListView listView;
	/**
	 * Backed directly by the cities list, so the callback changes rows by editing that list and
	 * then calling notifyDataSetChanged.
	 */
	ArrayAdapter adapter;
	private ArrayList<String> cities = new ArrayList<String>();

	/**
	 * Set by each successful non-empty reply from its size, and read right after that to keep
	 * load-more off.
	 */
	private boolean hasMore;
	private int page;
	private int itemCount = 0;
	/**
	 * True until the first loadCities call, so only that call shows the blocking indicator dialog.
	 */
	private boolean firstLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infromation_main_layout);

		View back = findViewById(R.id.iv_back);
		back.setVisibility(View.VISIBLE);

		TextView title = (TextView) findViewById(R.id.tv_topview_title);
		title.setText(R.string.select_service_city);

		this.firstLoad = true;

		this.listView = (XListView) findViewById(R.id.info_list);
		this.listView.setPullLoadEnable(false);
		this.listView.setPullRefreshEnable(true);
		this.listView.setXListViewListener(this);
		this.adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, cities);
		this.listView.setAdapter(adapter);

		this.listView
				.setOnItemClickListener(new ServiceCityItemClickListener(this));

		this.onRefresh();
	}

	/**
	 * Reloads from the first page and scrolls back to the top row whenever a RefreshEvent is
	 * delivered here.
	 */
	public void onEventMainThread(RefreshEvent event) {

		ServiceCityListActivity.this.onRefresh();
		listView.smoothScrollToPosition(0);

	}

	@Override
	public void onRefresh() {
		AppLog.debug(TAG, "RefreshListenter.onRefresh");
		loadCities(true);
	}

	@Override
	public void onLoadMore() {
		AppLog.debug(TAG, "RefreshListenter.onLoadMore");
		loadCities(false);
	}

	/**
	 * Load-more stays off: the request sends no page, so a load-more would append the same cities.
	 */
	private void loadCities(boolean refresh) {

		// A refresh resets paging state and turns load-more off before the request goes out.
		if (refresh) {
			this.page = 0;
			this.hasMore = true;
			this.listView.setPullLoadEnable(false);
		}

		if (this.firstLoad) {
			// show indicator dialog
			ToastUtil.showDialog(this, getString(R.string.infor_indication));

			firstLoad = false;
		}

		// Each request gets its own callback carrying the refresh flag, so a late reply still
		// knows whether to clear the list.
		CityListResponseCallback callback = new CityListResponseCallback(
				refresh);

		// A missing productid extra sends id 0.
		int itemId = this.getIntent().getIntExtra("productid", 0);
		ApiClient.getInstance().getServiceCityList(itemId, callback);
	}

	/**
	 * Called on every reply so neither indicator keeps spinning; only a true flag stamps the
	 * header with the current time, e.g. a reply at five past nine in the morning shows 09:05.
	 */
	private void updateListView(boolean refresh) {
		listView.stopRefresh();
		listView.stopLoadMore();

		// set last refresh time
		if (refresh == true) {
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			listView.setRefreshTime(format.format(new Date()));
		}
	}

	class CityListResponseCallback implements NetCallback {

		boolean refreshing = false;

		CityListResponseCallback(boolean refreshing) {
			this.refreshing = refreshing;
		}

		@Override
		public void onSuccess(String result) {
			// close the dialog
			ToastUtil.dismissDialog();

			// Passes true whatever the refreshing flag is, so every successful reply updates the
			// refresh time.
			updateListView(true);
			if (!TextUtils.isEmpty(result)) {

				AppLog.debug(TAG, "jason=======================" + result);

				com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
				ProductServiceCityListItem[] citys = jsonMapper.fromJson(result,
						ProductServiceCityListItem[].class);

				// An empty array or a null parse leaves the existing rows as they are, even on a
				// refresh.
				if (citys != null && citys.length > 0) {
					int arrayIndex = 0;
					int length = citys.length;

					if (refreshing) {
						cities.clear();
					}
					// A page of exactly 20 means more may follow, while 7 items end paging (load-more
					// stays off all the same, as the request sends no page).
					if (length == 20) {
						hasMore = true;
					} else {
						hasMore = false;
					}

					// Only the city name of each item is kept, in reply order.
					while (arrayIndex < length) {
						ProductServiceCityListItem rt = citys[arrayIndex];
						String socity = rt.getCity();
						cities.add(socity);
						arrayIndex++;
					}
				}
				adapter.notifyDataSetChanged();
				if (!hasMore) {
					listView.setPullLoadEnable(false);
				}
			}
		}

		@Override
		public void onFailure(String result) {
			// close the dialog
			ToastUtil.dismissDialog();

			updateListView(false);
		}

		@Override
		public void onError() {
			// close the dialog
			ToastUtil.dismissDialog();

			updateListView(false);
		}
	}
}
