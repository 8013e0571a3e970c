/*
 * Drives a three-tab drop-down filter on a FilterMenuView: subject, sub-item filter and price
 * order. The constructor builds three ListViews with their FilterListAdapters and hands them to
 * the menu in tab order, together with the anchor content view. setData then supplies the subject
 * tree and the starting keys. A click that picks a new row updates subjectKey, itemKey or
 * priceIndex, rewrites tab labels and goes through refreshAdapters, which reloads the three lists,
 * marks the chosen keys and reports all three values to the OnFilterChangeListener. A new subject
 * clears both other choices; item and price choices clear each other except under subject "5".
 */
package com.brarilin.ui.customviews.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife7.Bind;

import com.brarilin.R;
import com.brarilin.entity.ProductSubjectEntity;
import com.brarilin.entity.ProductSubjectItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 筛选组件：综合、筛选、价格三个下拉列表
 * <p>
 */
public class FilterManager {
    @Bind(R.id.filterMenuView)
    FilterMenuView mFilterMenuView;
    /**
     * Tab labels in display order; entry i pairs with popupViews entry i, and setContent rejects
     * lists of unequal size.
     */
    private String[] tabTitles = {"综合", "筛选", "价格"};
    /**
     * Price rows; the tapped row's position becomes priceIndex as a string, so picking 由高到低 gives
     * "1".
     */
    private String[] priceTitles = {"不限", "由高到低", "由低到高"};
    private List<View> popupViews = new ArrayList<>();
    private ListView subjectList, itemList, priceList;
    private FilterListAdapter subjectAdapter, itemAdapter, priceAdapter;

    private List<ProductSubjectEntity> subjects; // 商品专题数据
    /**
     * Null means nothing is chosen on that tab; refreshAdapters replaces an empty subjectKey with
     * the first subject's key.
     */
    private String subjectKey, itemKey, priceIndex; // 商品专题key值、筛选key值、价格为第几项

    private OnFilterChangeListener filterListener;

    private Context context;
    private View anchorView;

    /**
     * initViews runs last because it reads context, anchorView and mFilterMenuView; its setContent
     * call adds the tabs and attaches anchorView to the menu.
     */
    public FilterManager(Context context, FilterMenuView filterMenuView, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        this.mFilterMenuView = filterMenuView;
        initViews();
    }

    private void initViews() {
        subjectList = new ListView(context);
        itemList = new ListView(context);
        priceList = new ListView(context);
        subjectList.setDividerHeight(0);
        itemList.setDividerHeight(0);
        priceList.setDividerHeight(0);

        subjectAdapter = new FilterListAdapter(context);
        itemAdapter = new FilterListAdapter(context);
        priceAdapter = new FilterListAdapter(context);
        subjectList.setAdapter(subjectAdapter);
        itemList.setAdapter(itemAdapter);
        priceList.setAdapter(priceAdapter);

        popupViews.add(subjectList);
        popupViews.add(itemList);
        popupViews.add(priceList);

        subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reselecting the current subject, compared ignoring case, only closes the menu; a
                // new subject clears item and price, and refreshAdapters then resets tab 2's label
                // because itemKey is empty.
                if (!subjects.get(position).getKey().equalsIgnoreCase(subjectKey)) {
                    subjectKey = subjects.get(position).getKey(); // sync subject selection
                    // setTabText runs before hideMenu, while this tab is still the open one, so it
                    // relabels the subject tab.
                    mFilterMenuView.setTabText(subjects.get(position).getValue());
                    itemKey = null;
                    priceIndex = null;
                    // Tab positions are 1-based here, so 3 is the price tab.
                    mFilterMenuView.setTabTextAt("价格", 3);
                    refreshAdapters(); // adapter refresh
                }
                mFilterMenuView.hideMenu();
            }
        });
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // itemList's rows come from this same lookup in refreshAdapters, so position
                // indexes the current subject's sub-list.
                String key = findSubList(subjectKey).get(position).getKey();
                if (!key.equalsIgnoreCase(itemKey)) {
                    itemKey = key; // sync item selection
                    mFilterMenuView.setTabText(findSubList(subjectKey).get(position).getValue());
                    // Under subject "5" an item and a price order can both stay chosen; for any
                    // other subject, picking an item clears the price choice.
                    if (!"5".equalsIgnoreCase(subjectKey)) {
                        priceIndex = null;
                        mFilterMenuView.setTabTextAt("价格", 3);
                    }
                    refreshAdapters(); // adapter refresh
                }

                mFilterMenuView.hideMenu();
            }
        });
        priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Example: tapping the third row gives "2"; tapping the row already chosen changes
                // nothing and only closes the menu.
                if (!String.valueOf(position).equalsIgnoreCase(priceIndex)) {
                    priceIndex = String.valueOf(position); // sync price selection
                    // Mirror of the item rule: outside subject "5", a price choice clears the item
                    // and resets tab 2 to 筛选.
                    if (!"5".equalsIgnoreCase(subjectKey)) {
                        itemKey = null;
                        mFilterMenuView.setTabTextAt("筛选", 2);
                    }
                    refreshAdapters(); // adapter refresh
                    // Runs after refreshAdapters, which may rewrite tab 2, and before hideMenu, so
                    // the still-open price tab shows the chosen title.
                    mFilterMenuView.setTabText(priceTitles[position]);
                }
                mFilterMenuView.hideMenu();
            }
        });

        mFilterMenuView.setContent(Arrays.asList(tabTitles), popupViews, anchorView);
    }

    /**
     * Stores the tree and keys, labels tabs 1 and 2 from the keys as passed, then refreshAdapters
     * fills the lists and notifies the listener; priceIndex keeps its earlier value.
     */
    public void setData(List<ProductSubjectEntity> subjects, String subjectKey, String itemKey) {
        this.subjects = subjects;
        this.subjectKey = subjectKey;
        this.itemKey = itemKey;
        refreshTitles();
        refreshAdapters();
    }

    private void refreshTitles() {
        if (subjects == null || subjectKey == null)
            return;

        List<ProductSubjectItemEntity> subList = null;
        for (ProductSubjectEntity parent : subjects) {
            // The first subject whose key matches, ignoring case, names tab 1 and supplies the
            // sub-list that is searched for tab 2's label.
            if (parent.getKey().equalsIgnoreCase(subjectKey)) {
                // found subject parent
                mFilterMenuView.setTabTextAt(parent.getValue(), 1);
                subList = parent.getSubList();
                break;
            }
        }
        // Tab 2 keeps its label when no item key was given or when the subject key matched
        // nothing.
        if (itemKey == null || subList == null)
            return;

        for (ProductSubjectItemEntity item : subList) {
            // found filter title
            if (item.getKey().equalsIgnoreCase(itemKey)) {
                mFilterMenuView.setTabTextAt(item.getValue(), 2);
                break;
            }
        }
    }

    /**
     * Reloads all three adapters from the current state and picks the first subject when
     * subjectKey is null or empty and the list is non-empty. Every selection change and setData
     * pass through here.
     */
    private void refreshAdapters() {
        // subject list
        subjectAdapter.setData(subjects);
        if (TextUtils.isEmpty(subjectKey) && subjects != null && subjects.size() > 0)
            subjectKey = subjects.get(0).getKey();
        subjectAdapter.setSelectedKey(subjectKey);
        // item list for selected subject
        itemAdapter.setData(findSubList(subjectKey));
        itemAdapter.setSelectedKey(itemKey);
        // refresh price list
        priceAdapter.setData(Arrays.asList(priceTitles));
        priceAdapter.setSelectedKey(priceIndex);
        // With no item chosen, tab 2 shows a placeholder: 选择人群 for subject "5" and 筛选 otherwise.
        // The subject click handler relies on this to reset that label.
        if (TextUtils.isEmpty(itemKey)) {
            // title bar
            if ("5".equalsIgnoreCase(subjectKey)) {
                mFilterMenuView.setTabTextAt("选择人群", 2);
            } else {
                mFilterMenuView.setTabTextAt("筛选", 2);
            }
        }
        // The listener hears every refresh, including the one from setData, and is called before
        // the lists are redrawn.
        if (filterListener != null) {
            filterListener.onFilterChanged(subjectKey, itemKey, priceIndex);
        }
        subjectAdapter.notifyDataSetChanged();
        itemAdapter.notifyDataSetChanged();
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the sub-list of the first subject whose key matches ignoring case, or null when
     * subjects is null or nothing matches; key is dereferenced, and refreshAdapters defaults
     * subjectKey before calling this.
     */
    private List<ProductSubjectItemEntity> findSubList(String key) {
        if (subjects != null) {
            for (ProductSubjectEntity sub : subjects) {
                if (key.equalsIgnoreCase(sub.getKey())) {
                    return sub.getSubList();
                }
            }
        }
        return null;
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.filterListener = listener;
    }

    /**
     * 筛选条件刷新时回调
     */
    public interface OnFilterChangeListener {
        /**
         * priceIndex is the chosen price row's position as a string, or null; the two keys come
         * from the subject data.
         */
        void onFilterChanged(String subjectKey, String itemKey, String priceIndex);
    }
}
