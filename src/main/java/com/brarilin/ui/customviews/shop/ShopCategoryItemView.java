/*
 * Shows one shop category as an image tile with a title, sized to one third of the padded screen
 * width. bindData fills the title and starts the image load, and it stores the entity. A tap on
 * the root opens ProductListActivity for that entity's product type. bindData must run before any
 * click is handled, because onClick reads the stored entity.
 */
package com.brarilin.ui.customviews.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brarilin.R;
import com.brarilin.entity.shop.ShopCategoryItemEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.utils.ScreenUtils;
import com.brarilin.ui.jjkproduct.ProductListActivity;

public class ShopCategoryItemView extends RelativeLayout {

    private Context context;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private ShopCategoryItemEntity entity;

    private int padding;

    public ShopCategoryItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化并绑定view
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_shop_item_category, this);
        // Binding has to come after inflate, because the annotated fields are looked up among the
        // children that inflate just added.
        ButterKnife.bind(this);
        padding = getResources().getDimensionPixelSize(R.dimen.v6_spacing_screen_padding);
        // Three tiles share the screen width minus the horizontal padding on both sides. For
        // example, a 1080 px screen with 30 px padding gives (1080 - 60) / 3 = 340 px per tile.
        float width = (ScreenUtils.getScreenWidth() - padding * 2) / 3.0f;
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        // The width is truncated to int, so any fractional pixel is dropped.
        layoutParams.width = (int) width;
        rlRoot.setLayoutParams(layoutParams);
    }

    /**
     * 绑定数据
     */
    public void bindData(ShopCategoryItemEntity entity) {
        this.entity = entity;
        tvTitle.setText(entity.getpName());
        ImageLoader2.displayImage(entity.getLogo(), ivImg, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The load listener only sets the bitmap when the finished view is this tile's own
                // ivImg.
                if (view == ivImg) {
                    ivImg.setImageBitmap(bitmap);
                }
            }
        });
    }

    @OnClick(R.id.rl_root)
    public void onClick(View view) {
        // If no entity has been bound yet, entity is null and getpType() below throws a
        // NullPointerException.
        Intent intent = new Intent(context, ProductListActivity.class);
        // The product type is passed as a String, built by concatenating it onto an empty string.
        intent.putExtra("product_type", "" + entity.getpType());
        intent.putExtra("show_type", true);
        context.startActivity(intent);
    }
}
