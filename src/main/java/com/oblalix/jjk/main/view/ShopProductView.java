package com.oblalix.jjk.main.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.shop.JJKProductActivity;
import com.oblalix.jjk.utils.EventUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Product card. Tapping root_rl logs a store event and opens the product page in "introduce" mode.
 */
public class ShopProductView extends LinearLayout {
    @BindView(R.id.iv_product)
    ImageView iv_product;
    @BindView(R.id.iv_coupon)
    ImageView iv_coupon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_oriprice)
    TextView tv_oriprice;
    @BindView(R.id.root_rl)
    RelativeLayout root_rl;
    private Context context;
    private ProductEntity.ProductListEntity product;

    @OnClick(R.id.root_rl)
    @SensorsDataInstrumented
    public void onClick(View view) {
        // product and context must be set before any click. For a product id of 12 the event label
        // is "view_product_12".
        EventUtil.onEventKeyValue(context,"store_home","link","view_product_"+product.getId());
        Intent intent = new Intent(context, JJKProductActivity.class);
        intent.putExtra("open_intent", "introduce");
        intent.putExtra("key_product", product);
        intent.putExtra("key_source", 1);
        context.startActivity(intent);
        // The Sensors click record is made after the activity start has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected ShopProductView() {
        super(null);
    }
}
