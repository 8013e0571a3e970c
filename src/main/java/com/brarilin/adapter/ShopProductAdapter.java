/*
 * Turns a ShopHomeEntity into a list of section codes and renders each code with its own custom
 * view. setData rebuilds the codes in a fixed order, adding one only when that part of the page is
 * non-null, and getView then reads that part again from shopHome. Each code doubles as the row's
 * view type, so the list recycles a section's view only into the same kind of section. setData
 * does not notify observers, so a caller that replaces the data of a shown list refreshes it.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarilin.entity.shop.ShopHomeEntity;
import com.brarilin.ui.customviews.shop.ShopCategoryView;
import com.brarilin.ui.customviews.shop.ShopLimitBuyView;
import com.brarilin.ui.customviews.shop.ShopProductRowView;
import com.brarilin.ui.customviews.shop.ShopRecommendView;
import com.brarilin.ui.customviews.shop.ShopSubCategoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of the mall's home page, one row each, in this order: categories, limited-time
 * sale, checkups, hot buys, devices, recommended products. A section the page lacks is left out.
 */
public class ShopProductAdapter extends BaseAdapter {

    /**
     * The codes run 0 to 5 with no gaps because getItemViewType returns them directly, and the
     * list accepts only types below getViewTypeCount.
     */
    private static final int CATEGORY = 0;
    private static final int LIMIT_BUY = 1;
    private static final int CHECKUP = 2;
    private static final int HOT_BUY = 3;
    private static final int DEVICES = 4;
    private static final int RECOMMEND = 5;

    private final Context context;
    private ShopHomeEntity shopHome;
    /**
     * Holds codes in display order. For example, a page with only a category and recommendations
     * gives [0, 5], so position 1 renders RECOMMEND.
     */
    private final List<Integer> sections = new ArrayList<>();

    public ShopProductAdapter(Context context, ShopHomeEntity shopHome) {
        this.context = context;
        // Building the sections here makes getCount correct before any other call.
        setData(shopHome);
    }

    public void setData(ShopHomeEntity shopHome) {
        this.shopHome = shopHome;
        // Cleared first so that a new page never keeps codes from the previous one; a null page
        // leaves zero rows.
        sections.clear();
        if (shopHome == null) {
            return;
        }
        if (shopHome.getCategory() != null) sections.add(CATEGORY);
        if (shopHome.getLimtBuy() != null) sections.add(LIMIT_BUY);
        if (shopHome.getCheckup() != null) sections.add(CHECKUP);
        if (shopHome.getHotBuy() != null) sections.add(HOT_BUY);
        if (shopHome.getDevices() != null) sections.add(DEVICES);
        if (shopHome.getRecommend() != null) sections.add(RECOMMEND);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every code; a code at or above this count falls outside the types the list
        // accepts.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        return sections.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (sections.get(position)) {
            case CATEGORY:
                // The cast holds because the list only passes back a convertView made for the same
                // view type as this position.
                ShopCategoryView categoryView = convertView != null ? (ShopCategoryView) convertView : new ShopCategoryView(context);
                categoryView.setData(shopHome.getCategory());
                return categoryView;
            case LIMIT_BUY:
                ShopLimitBuyView limitBuyView = convertView != null ? (ShopLimitBuyView) convertView : new ShopLimitBuyView(context);
                limitBuyView.bindData(shopHome.getLimtBuy());
                return limitBuyView;
            case CHECKUP:
                ShopSubCategoryView checkupView = convertView != null ? (ShopSubCategoryView) convertView : new ShopSubCategoryView(context);
                checkupView.bindData(shopHome.getCheckup());
                return checkupView;
            case HOT_BUY:
            case DEVICES:
                // HOT_BUY and DEVICES share one view class but keep separate view types, so a
                // hot-buy row is only recycled into another hot-buy row; the position's code picks
                // which list the view shows.
                ShopProductRowView rowView = convertView != null ? (ShopProductRowView) convertView : new ShopProductRowView(context);
                rowView.setData(sections.get(position) == HOT_BUY ? shopHome.getHotBuy() : shopHome.getDevices(), true);
                return rowView;
            // Only RECOMMEND reaches this branch, since sections holds nothing but the six codes.
            default:
                ShopRecommendView recommendView = convertView != null ? (ShopRecommendView) convertView : new ShopRecommendView(context);
                recommendView.setData(shopHome.getRecommend());
                return recommendView;
        }
    }
}
