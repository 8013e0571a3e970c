/*
 * Drives a product search screen: the user types a keyword or taps a saved one, that keyword moves
 * to the front of a persisted history list, and a paged shop-list request fills a two-column grid.
 * onCreate wires the views, restores history from SearchHistoryPrefs and fetches the category list
 * that backs the sort popup. The search button, history tag clicks and onTypeSelected each end by
 * calling refresh(), and the result is loaded by the loadData override. The fields keyword, typeId
 * and fromHistory are read by loadData and its analytics calls, so they are always set before
 * refresh(). The firstPage flag decides whether a history re-render also swaps the history panel
 * for the result list.
 */
package com.oblalix.jjk.shop.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseLoadActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.city.SearchHistoryPrefs;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.adapter.HotBuyAdapter;
import com.oblalix.jjk.shop.ShopDetailActivity;
import com.oblalix.jjk.shop.bean.ShopListBean;
import com.oblalix.jjk.shop.bean.ShopListDataBean;
import com.oblalix.jjk.shop.bean.ShopListTypeBean;
import com.oblalix.jjk.shop.bean.ShopListTypeDataBean;
import com.oblalix.jjk.shop.bean.ShopListTypeItemBean;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.WarpLinearLayout;
import com.oblalix.jjk.widget.dialog.ConfirmDialog;
import com.oblalix.jjk.widget.popup.TypeSelectPopup;
import com.oblalix.jjk.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseLoadActivity implements View.OnClickListener, TypeSelectPopup.TypeSelectListener {
    private EditText searchEditText;
    private ImageView clearButton;
    private LinearLayout historyLayout;
    private WarpLinearLayout autoHistoryLayout;
    private ConfirmDialog clearHistoryDialog;
    
    private RelativeLayout searchListLayout;
    private LinearLayout maskLayout;
    private RelativeLayout resultLayout;
    private TextView sortTextView;
    private ImageView sortArrowView;
    private TypeSelectPopup typePopup;
    
    private EmptyView emptyView;
    /**
     * Mirrors the adapter's items so a clicked position can be looked up; loadData clears and
     * appends both together to keep them in step.
     */
    private ArrayList<ShopListDataBean> shopList = new ArrayList<>();
    private HotBuyAdapter hotBuyAdapter;
    private String keyword;
    /**
     * True only when the current search came from tapping a history tag; reported with each search
     * outcome.
     */
    private boolean fromHistory;
    
    /**
     * Most recent keyword first; rendered as tags, saved on every re-render and trimmed to what
     * the tag layout can show.
     */
    private List<String> historyKeywords = new ArrayList<>();
    /**
     * True until the first layout pass after a history render; while true, a re-render leaves the
     * history panel visible instead of switching to results. Set back to true when history is
     * cleared.
     */
    private boolean firstPage = true;
    
    /**
     * Category filter sent with each shop-list request; the empty value matches the default entry
     * that loadSearchTypes puts first.
     */
    private String typeId = "";
    private ArrayList<ShopListTypeItemBean> typeItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // A null from the prefs keeps the empty list created at the field, so later add and remove
        // calls always have a list to work on.
        List<String> cacheKeywords = SearchHistoryPrefs.getInstance().getSearchHistory();
        if (cacheKeywords != null) {
            historyKeywords = cacheKeywords;
        }
        searchEditText = (EditText) findViewById(R.id.editText_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box has text; clearButton is looked up a few
                // lines below, which works because the watcher only fires on later edits.
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });
        clearButton = (ImageView) findViewById(R.id.imageView_search_clear);
        historyLayout = (LinearLayout) findViewById(R.id.layout_search_history);
        autoHistoryLayout = (WarpLinearLayout) findViewById(R.id.layout_auto_history);
        // This first render runs with firstPage true, so the history panel stays visible when the
        // screen opens.
        refreshHistoryTags();
        
        emptyView = (EmptyView) findViewById(R.id.emptyview);
        searchListLayout = (RelativeLayout) findViewById(R.id.layout_search_list);
        maskLayout = (LinearLayout) findViewById(R.id.layout_search_list_transparent);
        sortTextView = (TextView) findViewById(R.id.textView_search_tab_item_1);
        sortArrowView = (ImageView) findViewById(R.id.imageView_search_tab_item_1);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_search_list);

        recyclerView = (RecyclerViewForEmpty) findViewById(R.id.recycleView_search_list);
        hotBuyAdapter = new HotBuyAdapter(this, shopList);
        hotBuyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
                // position indexes shopList, which loadData keeps in the same order as the
                // adapter's items.
                SensorsTracker.trackMallSearchResult(keyword, shopList.get(position).getId(), shopList.get(position).getName());
                Intent intent = new Intent(SearchActivity.this, ShopDetailActivity.class);
                intent.putExtra("key_product_id", shopList.get(position).getId());
                intent.putExtra("source", "搜索");
                startActivity(intent);
            }
        });
        setLoadMoreEnabled(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 10));
        recyclerView.setLayoutManager(layoutManager);
        emptyView.setEmptyType(EmptyView.EmptyType.SearchProduct);
        recyclerView.setAdapter(hotBuyAdapter);
        findViewById(R.id.imageView_search_back).setOnClickListener(this);
        findViewById(R.id.textView_search).setOnClickListener(this);
        clearButton.setOnClickListener(this);
        findViewById(R.id.layout_search_list_1).setOnClickListener(this);
        resultLayout = (RelativeLayout) findViewById(R.id.layout_search_list_1);
        findViewById(R.id.imageView_search_history_clear).setOnClickListener(this);

        // Until this request succeeds typePopup stays null, and a tap on the sort tab is ignored.
        loadSearchTypes();
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        // Together with requestFocus, this opens the keyboard as the screen appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override                
    protected void loadData(int page) {
        showLoadingDialog();
        // Requests pages of 10 items filtered by typeId and keyword; the other arguments are
        // passed as empty strings on every call.
        JjkApi.getInstance().getShopList("", "", "", typeId, keyword, page, 10, "", this, new ApiCallback<ShopListBean>() {
            @Override
            public void onSuccess(ShopListBean result) {
                hideLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Only code "0" with a non-null list counts as an answer; anything else shows a
                // toast and leaves the current grid as it was.
                if (result.getCode().equals("0") && result.getData() != null) {
                    if (result.getData().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        resultLayout.setVisibility(View.VISIBLE);
                        // On a refresh the old results are dropped from both the backing list and
                        // the adapter before appending; other pages just append.
                        if (isRefresh()) {
                            shopList.clear();
                            hotBuyAdapter.clearItems();
                        }
                        shopList.addAll(result.getData());
                        hotBuyAdapter.addItems(result.getData());
                        SensorsTracker.trackMallSearchKeywords(keyword, true, fromHistory);
                    } else {
                        // An empty page hides the sort tabs and the grid, shows the empty view,
                        // and reports the search as having no hits.
                        resultLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        SensorsTracker.trackMallSearchKeywords(keyword, false, fromHistory);
                    }

                } else {
                    ToastUtil.showShortToast("暂无搜索结果");
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoadingDialog();
                // Both the refresh and load-more indicators are stopped in every outcome, since
                // nothing records which one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
    
    private void loadSearchTypes() {
        JjkApi.getInstance().getShopTypeList("", this, new ApiCallback<ShopListTypeBean>() {
            @Override
            public void onSuccess(ShopListTypeBean result) {
                if (result.getCode().equals("0") && result.getData() != null) {
                    ShopListTypeDataBean dataBean = result.getData();
                    // The server list becomes typeItems, and a default entry with an empty id goes
                    // to index 0, so choosing it resets the filter to the initial typeId.
                    typeItems = dataBean.getList();
                    ShopListTypeItemBean defaultItem = new ShopListTypeItemBean();
                    defaultItem.setId("");
                    defaultItem.setName("综合排序");
                    typeItems.add(0, defaultItem);
                    // The popup is built only once, on the first successful response.
                    if (typePopup == null) {
                        typePopup = new TypeSelectPopup(SearchActivity.this, maskLayout, typeItems, SearchActivity.this);
                    }
                    // Whenever the popup closes, the mask hides and the arrow icon returns to its
                    // closed state, undoing what the sort-tab click set.
                    typePopup.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (maskLayout != null) {
                                maskLayout.setVisibility(View.GONE);
                            }
                            sortArrowView.setImageResource(R.mipmap.icon_prise_gaodi);
                        }
                    });
                } else {
                    ToastUtil.showShortToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 处理页面内各按钮的点击事件
     * @param view         点击的View
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_search_back:
                finish();
                break;
            case R.id.textView_search:
                // keyword keeps the raw text while the emptiness check uses the trimmed text, so
                // input of only spaces is rejected.
                keyword = searchEditText.getText().toString();
                
                if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    ToastUtil.showShortToast("搜索内容不能为空");
                    // Tracked here because the early return skips the tracking call at the end of
                    // the method.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!TextUtils.isEmpty(keyword)) {
                    // Moves a repeated keyword to the front instead of adding a duplicate: with
                    // [a, b, c], searching b gives [b, a, c]; searching d then gives [d, b, a, c].
                    if (historyKeywords.indexOf(keyword) != -1) {
                        historyKeywords.remove(keyword);
                        historyKeywords.add(0, keyword);
                    } else {
                        historyKeywords.add(0, keyword);
                    }
                    // History is re-rendered before refresh(); with firstPage already false, its
                    // layout listener then hides the history panel and shows the result list.
                    refreshHistoryTags();
                    // Set before refresh() because loadData reports it along with the search
                    // outcome.
                    fromHistory = false;
                    refresh();
                }
                break;
            case R.id.imageView_search_clear:
                searchEditText.setText("");
                break;
                    
            case R.id.layout_search_list_1:
                if (typePopup == null) {
                    break;
                }
                // The mask appears behind the popup and the arrow flips to its open state; the
                // popup's dismiss listener reverses both.
                maskLayout.setVisibility(View.VISIBLE);
                sortArrowView.setImageResource(R.mipmap.icon_prise_digao);
                typePopup.show(findViewById(R.id.divider_line));
                break;
                
            case R.id.imageView_search_history_clear:
                showClearHistoryDialog();
                break;
                    
            default:
                    
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onTypeSelected(ShopListTypeItemBean item) {
        // Stores the chosen category so the refresh below sends it, and shows its name on the sort
        // tab.
        typeId = item.getId();
        sortArrowView.setImageResource(R.mipmap.icon_prise_gaodi);
        sortTextView.setText(item.getName());
        refresh();
    }
    
    private void showClearHistoryDialog() {
        if (clearHistoryDialog == null) {
            clearHistoryDialog = new ConfirmDialog(this);
        }
        clearHistoryDialog.show();
        // The mask is shown while the dialog is open, and both dialog buttons hide it again.
        maskLayout.setVisibility(View.VISIBLE);
        clearHistoryDialog.setTexts("", "", "");
        clearHistoryDialog.setMessage("确定删除全部历史记录吗？");
        clearHistoryDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Clearing wipes the tags, the stored prefs and the in-memory list, then sets
                // firstPage so the re-render below keeps the history panel visible rather than
                // switching to results.
                maskLayout.setVisibility(View.GONE);
                autoHistoryLayout.removeAllViews();
                SearchHistoryPrefs.getInstance().reset();
                historyKeywords.clear();
                firstPage = true;
                refreshHistoryTags();
            }

            @Override
            public void onCancel() {
                maskLayout.setVisibility(View.GONE);
            }
        });
    }
    
    private void refreshHistoryTags() {
        showHistoryItems(this, historyKeywords, autoHistoryLayout);
        // Saved now too: while the history panel is hidden, a search may bring no layout pass to
        // run the listener below.
        SearchHistoryPrefs.getInstance().saveSearchHistory(historyKeywords);
        // 非首次调用时重新布局
        if (!firstPage) {
            autoHistoryLayout.requestLayout();
        }

        // A one-shot listener that runs after the next layout pass, once the tag layout knows how
        // many tags fit.
        autoHistoryLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 历史记录超出可显示范围时，只保留能显示的个数
                if (autoHistoryLayout.isOverflow()) {
                    // Drops the overflow from the shared list itself, so keywords that no longer
                    // fit are lost for good: with 12 keywords and a max count of 8, entries 8 to
                    // 11 are removed.
                    historyKeywords.subList(autoHistoryLayout.getMaxCount(), historyKeywords.size()).clear();
                }
                // Written again once laid out, trimmed to what the rows show.
                SearchHistoryPrefs.getInstance().saveSearchHistory(historyKeywords);
                // 避免多次调用
                autoHistoryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Only later renders switch from history to results; a render from onCreate or
                // after clearing leaves the history panel showing.
                if (!(firstPage)) {
                    historyLayout.setVisibility(View.GONE);
                    searchListLayout.setVisibility(View.VISIBLE);
                }
                firstPage = false;
            }
        });
    }

    /**
     * 展示搜索历史记录
     */
    public void showHistoryItems(final Context context, final List<String> keywords,final WarpLinearLayout viewGroup) {
        // Every tag is rebuilt from scratch, so each call replaces the previous set.
        viewGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (keywords != null && keywords.size() != 0) {
            for (int i = 0; i < keywords.size(); i++) {
                View item = inflater.inflate(R.layout.layout_shop_search_history_item, viewGroup, false);
                final TextView textView = (TextView)item.findViewById(R.id.textView_item_shop_search);
                textView.setText(keywords.get(i));
                textView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // The tag's text becomes the current keyword and fills the search box,
                        // then the move-to-front rule used by the search button is applied to the
                        // passed list, which in this activity is always historyKeywords.
                        keyword = textView.getText().toString();
                        searchEditText.setText(keyword);
                        LogUtils.e(keyword);

                        // 当列表中已经有当前搜索词时，就移动到表头
                        if (keywords.indexOf(keyword) != -1) {
                            keywords.remove(keyword);
                            keywords.add(0, keyword);
                        } else {
                            keywords.add(0, keyword);
                        }
                        refreshHistoryTags();
                        // Same sequence as a typed search, except fromHistory is true so the
                        // analytics can tell the two apart.
                        fromHistory = true;
                        refresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                viewGroup.addView(item);
            }
        }
    }
}
