package com.brarilin.ui.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.b.a.b.f.c;
import com.brarilin.R;
import com.brarilin.entity.ProductEntity;
import com.brarilin.middleware.image.ImageLoader;

public class OrderProductView extends RelativeLayout {
    private Context context;

    @Bind(R.id.product_photo)
    ImageView ivProductPhoto;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_count)
    TextView tvProductCount;

    public OrderProductView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_order_product, this);
        ButterKnife.bind(this);
    }

    public void setSubOrder(ProductEntity.OrderEntities.SubOrdersEntity subOrder) {
        if (subOrder != null) {
            ImageLoader.displayImage(subOrder.getSmallImgUrl(), ivProductPhoto, new c() {
                @Override
                public void a(String imageUri, View view, Bitmap loadedImage) {
                    if (view == ivProductPhoto) {
                        ivProductPhoto.setImageBitmap(loadedImage);
                    }
                }
            });
            tvProductName.setText(subOrder.getName());
            tvProductPrice.setText(subOrder.getUnitPrict() + "");
            tvProductCount.setText(subOrder.getSNum() + "");
        }
    }

}
