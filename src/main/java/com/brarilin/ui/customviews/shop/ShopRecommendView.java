/*
 * A titled vertical list of recommended products. The constructor inflates
 * view_shop_recommend_layout and binds its views. setData sets the title and rebuilds the
 * container with one product view for each product.
 */
package com.brarilin.ui.customviews.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.oblalix.jjk.entity.ProductEntity;
import com.brarilin.entity.shop.ShopProductRowEntity;
import com.oblalix.jjk.main.view.ShopProductView;

import java.util.List;

public class ShopRecommendView extends RelativeLayout {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    private Context context;

    public ShopRecommendView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_shop_recommend_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * A null entity leaves the current title and product views untouched.
     */
    public void setData(ShopProductRowEntity rowEntity) {
        if (rowEntity != null) {
            tvTitle.setText(rowEntity.getTitle());
            addProducts(rowEntity.getProducts());
        }
    }

    private void addProducts(List<ProductEntity.ProductListEntity> products) {
        // The container is emptied on every call, so an empty or null list leaves it blank.
        llContainer.removeAllViews();
        if (products != null && products.size() != 0) {
            for (int i = 0; i < products.size(); i++) {
                ProductEntity.ProductListEntity product = products.get(i);
                // The single-type import makes this the ShopProductView from
                // com.oblalix.jjk.main.view, which takes precedence over the class of the same
                // name in this package.
                ShopProductView view = new ShopProductView(context);
                view.setProduct(product);
                llContainer.addView(view);
            }
        }
    }
}
