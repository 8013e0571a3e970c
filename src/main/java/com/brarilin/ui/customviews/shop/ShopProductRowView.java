/*
 * A titled horizontal row of product tiles. setData sets the title, shows or hides the "more"
 * link, and rebuilds the container with ShopProductRowItemView tiles separated by spacer views.
 * The spacer width is computed once during construction so that three 94dp tiles fill the screen
 * width between the padding margins. moreClick opens ProductListActivity for the product type of
 * the last row entity passed to setData.
 */
package com.brarilin.ui.customviews.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.ProductEntity;
import com.brarilin.entity.shop.ShopProductRowEntity;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ScreenUtils;
import com.brarilin.ui.jjkproduct.ProductListActivity;

import java.util.List;

/**
 * 单行商品的View
 */
public class ShopProductRowView extends RelativeLayout {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_limitbuy)
    LinearLayout llLimitbuy;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    private Context context;
    /**
     * The fixed tile width in pixels. It is used only to work out the spacing between tiles.
     */
    private final int itemWidth = LoadingUtils.dpToPx(94f);
    /**
     * The width of each spacer between tiles, computed in initView.
     */
    private int gapWidth;
    private ShopProductRowEntity rowEntity;

    public ShopProductRowView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_shop_product_layout, this);
        ButterKnife.bind(this);
        // The limit-buy block is hidden on creation, and nothing in this class shows it again.
        llLimitbuy.setVisibility(View.GONE);
        int margin = getResources().getDimensionPixelSize(R.dimen.v6_spacing_screen_padding);
        // The space left over after two side margins and three tiles is split into two gaps. For
        // example, with a screen width of 1080, a margin of 45 and an itemWidth of 282, the result
        // is 1080 − 90 − 846 = 144, giving a gap of 72.
        int gap = ScreenUtils.getScreenWidth() - margin * 2 - itemWidth * 3;
        gap = (int) (gap / 2f);
        gapWidth = gap;
    }

    public void setData(ShopProductRowEntity rowEntity, boolean showMore) {
        // A null entity leaves the title, the tiles and the stored rowEntity exactly as they were.
        if (rowEntity != null) {
            this.rowEntity = rowEntity;
            if (showMore) {//显示更多商品
                llMore.setVisibility(View.VISIBLE);
            } else {
                llMore.setVisibility(View.GONE);
            }
            tvTitle.setText(rowEntity.getTitle());
            addProducts(rowEntity.getProducts());
        }
    }

    private void addProducts(List<ProductEntity.ProductListEntity> products) {
        // Clearing the container first means repeated setData calls replace the tiles instead of
        // appending to them.
        llContainer.removeAllViews();
        if (products != null && products.size() != 0) {
            int size = products.size();
            for (int i = 0; i < size; i++) {
                ShopProductRowItemView view = new ShopProductRowItemView(context);
                // Row tiles never show the original price.
                view.setProduct(products.get(i), false);
                llContainer.addView(view);
               // Spacers go only between tiles, so n products give n − 1 gaps. For three products,
               // the order is tile, gap, tile, gap, tile.
               if (i < size - 1) {
                   View gapView = getGapView();
                   llContainer.addView(gapView);
               }

            }
        }
    }

    private View getGapView() {
        View view = new View(context);
        // The spacer is gapWidth pixels wide and stretches to the container's height.
        view.setLayoutParams(new ViewGroup.LayoutParams(gapWidth,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @OnClick(R.id.ll_more)
    public void moreClick(View v) {
        // This relies on setData having stored a non-null rowEntity before the link is tapped.
        Intent intent = new Intent(context, ProductListActivity.class);
        // Appending an empty string turns pType into text, and ProductListActivity receives it as
        // a string extra.
        intent.putExtra("product_type", rowEntity.getpType() + "");
        intent.putExtra("show_type", true);
        context.startActivity(intent);
    }
}
