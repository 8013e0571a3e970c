/*
 * Shows a horizontal strip of category tiles. setData turns each entry of the list into a
 * ShopCategoryItemView and adds the tiles to llContainer in list order. The view inflates its
 * layout and binds llContainer in the constructor, so setData can be called at any time after
 * that.
 */
package com.brarilin.ui.customviews.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.brarilin.entity.shop.ShopCategoryItemEntity;

import java.util.List;

public class ShopCategoryView extends RelativeLayout {
    private Context context;

    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    public ShopCategoryView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化并绑定view
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_shop_category_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * 绑定数据
     */
    public void setData(List<ShopCategoryItemEntity> list) {
        // A null or empty list returns early without touching llContainer, so any tiles already
        // shown stay on screen.
        if (list != null && list.size() != 0) {
            addCategoryViews(list);
        }
    }

    /**
     * 展示分类
     */
    private void addCategoryViews(List<ShopCategoryItemEntity> list) {
        // Existing tiles are removed first, so calling setData again replaces the row instead of
        // adding to it.
        llContainer.removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Every entry gets its own new tile, built with the context passed to the constructor.
            ShopCategoryItemView itemView = new ShopCategoryItemView(context);
            itemView.bindData(list.get(i));
            llContainer.addView(itemView);
        }
    }
}
