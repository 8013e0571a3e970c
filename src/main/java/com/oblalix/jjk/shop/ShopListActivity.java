/*
 * Shows a two-column grid of shop products for the product type passed in the intent, with a
 * horizontal row of category tabs and a sort popup. The category and sort lists come from one
 * request, made only from onCreate. The products come from paged requests built from productType,
 * categoryId, regionId and sortId. Tapping a category, choosing a sort or pulling to refresh each
 * restart at page 1 through refresh, while pulling up goes through loadNextPage. Both advance the
 * shared page field, which loadProducts' callbacks compare against to drop responses for an
 * outdated page and to roll back a failed load-more.
 */
package com.oblalix.jjk.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.adapter.HotBuyAdapter;
import com.oblalix.jjk.shop.bean.ShopListBean;
import com.oblalix.jjk.shop.bean.ShopListDataBean;
import com.oblalix.jjk.shop.bean.ShopListTypeBean;
import com.oblalix.jjk.shop.bean.ShopListTypeDataBean;
import com.oblalix.jjk.shop.bean.ShopListTypeItemBean;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.popup.TypeSelectPopup;
import com.oblalix.jjk.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity implements View.OnClickListener, TypeSelectPopup.TypeSelectListener {
	/**
	 * Static, so it is shared by every instance. onCreate and onResume set it from the
	 * "product_type" extra, which may be null if the extra is absent.
	 */
	public static String productType = "";

	private RecyclerView typeRecyclerView;
	private GridTypeAdapter typeAdapter;
	/**
	 * loadTypes replaces this list with the server's category list, and the tab click handler
	 * reads it by position, so it must stay the same list the adapter shows.
	 */
	private ArrayList<ShopListTypeItemBean> typeItems = new ArrayList<>();

	private LinearLayout transparentLayout;
	private ImageView homeTopView;
	private View dividerLine;

	/**
	 * Sort options shown in the popup, with a default entry inserted at index 0 by loadTypes.
	 */
	private ArrayList<ShopListTypeItemBean> filterItems = new ArrayList<>();

	private TypeSelectPopup filterPopup;
	private TextView tabTitleView;
	private ImageView tabIconView;

	private SmartRefreshLayout refreshLayout;
	private RecyclerViewForEmpty productList;
	private HotBuyAdapter productAdapter;
	private ArrayList<ShopListDataBean> products = new ArrayList<>();

	private ArrayList<Integer> selectedIds = new ArrayList<>();

	/**
	 * Counts from 1, and page 1 makes loadProducts replace the list instead of appending to it.
	 */
	private int page = 1;
	private int previousPage = 0; // 上一次请求的页码
	private String regionId = "";
	private String categoryId = "";
	private String sortId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_list);

		// 顶部tab
		transparentLayout = findViewById(R.id.layout_shop_list_transparent);
		homeTopView = findViewById(R.id.home_top);
		dividerLine = findViewById(R.id.divider_line);
		typeRecyclerView = findViewById(R.id.recycleView_shop_list_h);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		typeRecyclerView.setLayoutManager(mLayoutManager);
		typeAdapter = new GridTypeAdapter(this, typeItems);
		typeRecyclerView.setAdapter(typeAdapter);
		typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, BaseViewHolder vHolder, int position) {
				// The view's selected state, which bindItem keeps in step with selectedPosition,
				// decides whether this tap clears or sets the category filter.
				if (itemView.isSelected()) {
					itemView.setSelected(false);
					typeAdapter.setSelectedPosition(-1);

					// categoryId becomes null here, not the initial empty string, and is sent as
					// it is with the next product request.
					categoryId = null;
					refresh();
				} else {
					itemView.setSelected(true);
					typeAdapter.setSelectedPosition(position);
					SensorsTracker.trackMallSelectUserType("体检套餐",typeItems.get(position).getName());

					categoryId = typeItems.get(position).getId();
					refresh();
				}
			}
		});
		// 排序选项卡
		findViewById(R.id.layout_shop_list_1).setOnClickListener(this);
		tabTitleView = findViewById(R.id.textView_tab_item_1);
		tabIconView = findViewById(R.id.imageView_tab_item_1);

		refreshLayout = findViewById(R.id.refresh_shop_list);
		productList = findViewById(R.id.recycleView_shop_list);
		productAdapter = new HotBuyAdapter(this, products);
		productAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, BaseViewHolder vHolder, int position) {
				Intent intent = new Intent(ShopListActivity.this, ShopDetailActivity.class);
				// Passes the tapped product's id and, as "source", this screen's own "shopName"
				// extra to the detail screen.
				intent.putExtra("key_product_id", products.get(position).getProductId());
				intent.putExtra("source", getIntent().getStringExtra("shopName"));
				startActivity(intent);
			}
		});

		// 刷新事件、分页加载
		setupListeners();

		Intent intent = getIntent();
		// Read before loadTypes and refresh below, since both send productType with their
		// requests.
		productType = intent.getStringExtra("product_type");
		((TextView) findViewById(R.id.tv_topview_title)).setText(intent.getStringExtra("shopName"));


		// 加载类型
		loadTypes();
		// 加载商品
		refresh();

        /**
         * 悬浮条   回到顶端
         */
		productList.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The cast holds because the list uses a GridLayoutManager, a subclass of
				// LinearLayoutManager. For example, a first visible position of 3 shows the
				// back-to-top button, and positions 0 to 2 hide it.
				int firstVisibleItemPosition = ((LinearLayoutManager) productList.getLayoutManager()).findFirstVisibleItemPosition();
				if (firstVisibleItemPosition > 2) {
					homeTopView.setVisibility(View.VISIBLE);
					// Set again on every scroll event past that point; each click smooth-scrolls
					// the list back to its first item.
					homeTopView.setOnClickListener(new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							recyclerView.smoothScrollToPosition(0);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
				} else {
					homeTopView.setVisibility(View.GONE);
				}

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on each resume because productType is static, so the onCreate of any other
		// ShopListActivity instance overwrites it with that instance's own extra.
		productType = getIntent().getStringExtra("product_type");
	}

	private void loadTypes() {
		JjkApi.getInstance().queryShopListType(productType, this, new ApiCallback<ShopListTypeBean>() {
			@Override
			public void onSuccess(ShopListTypeBean listBean) {
				// A code other than "0" or missing data shows the server message and leaves the
				// tabs and popup unbuilt, so taps on the sort tab do nothing.
				if (!listBean.getCode().equals("0") || listBean.getData() == null) {
					ToastUtil.showShortToast(listBean.getMsg());
					return;
				}
				ShopListTypeDataBean dataBean = listBean.getData();
				typeItems = dataBean.getTypeList();
				filterItems = dataBean.getSortList();
				// The default entry has an empty id, so picking it sets sortId back to "" through
				// onTypeSelected.
				ShopListTypeItemBean sort = new ShopListTypeItemBean();
				sort.setId("");
				sort.setName("综合排序");
				filterItems.add(0, sort);
				// The popup is built at most once; its dismiss listener hides the dim overlay and
				// resets the sort arrow icon.
				if (filterPopup == null) {
					filterPopup = new TypeSelectPopup(ShopListActivity.this, transparentLayout, filterItems, ShopListActivity.this);
				}
				filterPopup.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						if (transparentLayout != null)
							transparentLayout.setVisibility(View.GONE);
						tabIconView.setImageResource(R.mipmap.icon_prise_gaodi);
					}
				});
				// The adapter gets the same list object now held by typeItems, so click positions
				// index the right category.
				typeAdapter.updateItems(typeItems);
			}

			// A failed request is ignored, which leaves the screen with no category tabs and no
			// sort popup.
			@Override
			public void onFailure(String error) {
			}
		});
	}

	/**
	 * The page is passed as a parameter instead of being read from the field, so the callbacks can
	 * tell which page this request asked for and compare it with the current one.
	 */
	private void loadProducts(int page) {
		showLoadingDialog();
		JjkApi.getInstance().queryShopProducts(this.productType, this.categoryId, this.regionId, this.sortId, "", page, 10, "", this, new ApiCallback<ShopListBean>() {
			@Override
			public void onSuccess(ShopListBean listBean) {
				// A response for a page other than the current one belongs to an older request.
				if (page != ShopListActivity.this.page)
					return;
				// The dialog is hidden before the code and data checks, so a rejected response still
				// closes it; a stale one leaves that to the current request.
				hideLoadingDialog();
				// Both finish calls run because either a pull-to-refresh or a load-more may have
				// started this request.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				// A code other than "0" or null data leaves the list unchanged and shows no
				// message.
				if (!listBean.getCode().equals("0"))
					return;
				if (listBean.getData() == null)
					return;

				// Tests the requested page. Page 1 replaces the list; later pages
				// append.
				if (page <= 1) {
					// products is what the item click reads by position, so it is cleared and
					// filled in step with the adapter's own items.
					products.clear();
					productAdapter.clearItems();
				}
				products.addAll(listBean.getData());
				productAdapter.addItems(listBean.getData());

				if (page <= 1) {
					// After a new first page, the list scrolls back to the top so that results for
					// a new filter start from the first item.
					productList.smoothScrollToPosition(0);
				}
			}

			@Override
			public void onFailure(String error) {
				// A failed load-more rolls the page counter back, so the next load-more retries it.
				if (page > 1 && page == ShopListActivity.this.page)
					ShopListActivity.this.page = page - 1;
				hideLoadingDialog();
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
			}
		});
	}

	@Override
	public void onTypeSelected(ShopListTypeItemBean item) {
		// Choosing the default entry puts sortId back to the empty string before the list restarts
		// at page 1.
		sortId = item.getId();
		tabIconView.setImageResource(R.mipmap.icon_prise_gaodi);
		tabTitleView.setText(item.getName());
		refresh();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {

		// 类型尚未加载完成时弹窗还不存在
		if (v.getId() == R.id.layout_shop_list_1 && filterPopup != null) {
			// Shows the dim overlay and flips the arrow icon before opening the popup under the
			// divider; the popup's dismiss listener undoes both.
			transparentLayout.setVisibility(View.VISIBLE);
			tabIconView.setImageResource(R.mipmap.icon_prise_digao);
			filterPopup.show(dividerLine);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void setupListeners() {
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				refresh();
			}
		});
		refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				loadNextPage();
			}
		});
		GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
		productList.addItemDecoration(new SpaceItemDecoration(this, 10));
		productList.setLayoutManager(mLayoutManager);
		productList.setAdapter(productAdapter);
	}

	/**
	 * 刷新 Listener
	 */
	protected void refresh() {
		previousPage = page;
		// Every filter change and every pull-to-refresh restart at page 1.
		page = 1;
		loadProducts(page);
	}

	/**
	 * 加载下一页
	 */
	protected void loadNextPage() {
		previousPage = page;
		// The counter moves before the request starts, so a late response for the previous page
		// number is dropped; onFailure undoes this increment.
		page++;
		loadProducts(page);
	}

	/**
	 * Category tab adapter that keeps one selected position, with -1 meaning none, and colors that
	 * item green and the others gray. bindItem also sets each item view's selected state, which
	 * the tab click handler reads to decide whether a tap toggles the category off or on.
	 */
	private class GridTypeAdapter extends BaseRecyclerAdapter<ShopListTypeItemBean> {
		private int selectedPosition = -1;

		public GridTypeAdapter(Context activityContext, List<ShopListTypeItemBean> units) {
			setInflater(LayoutInflater.from(activityContext));
			setItems(units);
			setContext(activityContext);
		}

		@Override
		public View createItemView(ViewGroup parent, int viewType) {
			return getInflater().inflate(R.layout.item_shop_list_grid, parent, false);
		}

		@Override
		public void bindItem(BaseViewHolder vh, ShopListTypeItemBean shopListTypeItemBean, int pos) {
			TextView name = vh.getView(R.id.textView_shop_list_grid);
			name.setText(shopListTypeItemBean.getName());
			if (selectedPosition == pos) {
				vh.getItemView().setSelected(true);
				name.setTextColor(getResources().getColor(R.color.green_35));
			} else {
				vh.getItemView().setSelected(false);
				name.setTextColor(getResources().getColor(R.color.gray_66));
			}
		}

		/**
		 * Notifies the whole data set, so the previously selected tab is rebound as unselected
		 * along with the newly selected one.
		 */
		public void setSelectedPosition(int position) {
			this.selectedPosition = position;
			notifyDataSetChanged();
		}
	}
}
