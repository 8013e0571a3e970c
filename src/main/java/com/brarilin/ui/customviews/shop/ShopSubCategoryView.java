/*
 * A card that shows a shop category's title, up to two sub-category images and a more link, each
 * of which opens ProductListActivity. The constructor inflates the layout and binds the views, and
 * bindData then stores the entity and fills those views. The image click handlers and moreClick
 * read the stored entity when clicked, so bindData must have run with a non-null entity before any
 * of them fires.
 */
package com.brarilin.ui.customviews.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.brarilin.entity.shop.ShopSubCategoryEntity;
import com.brarilin.entity.shop.ShopSubCategoryItemEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.ui.jjkproduct.ProductListActivity;

public class ShopSubCategoryView extends RelativeLayout {

    private Context context;
    private ShopSubCategoryEntity entity;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.iv_a)
    ImageView ivA;
    @Bind(R.id.iv_b)
    ImageView ivB;

    public ShopSubCategoryView(Context context){
        super(context);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // The layout is inflated with this view as its parent, so the bound views are children of
        // this card; binding must come after inflation.
        LayoutInflater.from(context).inflate(R.layout.view_shop_subcategory_layout, this);
        ButterKnife.bind(this);
    }

    public void bindData(ShopSubCategoryEntity entity){
        // A null entity leaves the previous content and listeners unchanged.
        if( entity != null ){
            this.entity = entity;
            tvTitle.setText(entity.getTitle());
            // Both images are hidden first, so rebinding with fewer items shows no stale image
            // left from an earlier entity.
            ivA.setVisibility(View.GONE);
            ivB.setVisibility(View.GONE);
            if( entity.getFilterList() != null && entity.getFilterList().size() > 0 ){
                final ShopSubCategoryItemEntity sub = entity.getFilterList().get(0);
                ivA.setVisibility(View.VISIBLE);
                // With an empty logo the image is still shown but nothing new is loaded, so it
                // keeps whatever drawable it already had.
                if( !TextUtils.isEmpty(sub.getLogo()) ) {
                    ImageLoader2.loadRoundedImage(sub.getLogo(), LoadingUtils.dp2px(4.0F), 15, R.drawable.product_default_icon, ivA);
                }
                ivA.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type comes from the entity stored at click time, while the sub id
                        // comes from the item captured at bind time; prefixing an empty string
                        // sends the type as a string extra.
                        Intent itemOne = new Intent(context, ProductListActivity.class);
                        itemOne.putExtra("product_type","" + ShopSubCategoryView.this.entity.getpType());
                        itemOne.putExtra("product_type_sub",sub.getId());
                        itemOne.putExtra("show_type",true);
                        context.startActivity(itemOne);
                    }
                });
                //两个类别
                if( entity.getFilterList().size() > 1 ){
                    final ShopSubCategoryItemEntity sub2 = entity.getFilterList().get(1);
                    ivB.setVisibility(View.VISIBLE);
                    if( !TextUtils.isEmpty(sub2.getLogo()) ) {
                        ImageLoader2.loadRoundedImage(sub2.getLogo(), LoadingUtils.dp2px(4.0F), 15, R.drawable.product_default_icon,ivB);
                    }
                    ivB.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent itemTwo = new Intent(context, ProductListActivity.class);
                            itemTwo.putExtra("product_type","" + ShopSubCategoryView.this.entity.getpType());
                            itemTwo.putExtra("product_type_sub",sub2.getId());
                            itemTwo.putExtra("show_type",true);
                            context.startActivity(itemTwo);
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the product list for the whole category, without the sub-category extra.
     */
    @OnClick(R.id.ll_more)
    public void moreClick(View view){
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("product_type", "" + entity.getpType());
        intent.putExtra("show_type",true);
        context.startActivity(intent);
    }

}
