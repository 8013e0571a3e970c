/*
 * A product card showing an image, a title, a short description, a price, an optional
 * struck-through original price and a coupon badge. The constructor inflates product_list_item
 * into this view and binds its fields. setProduct fills the card and keeps the product, which
 * onClick reads to log an event and open JJKProductActivity. setProduct must receive a non-null
 * product, and it must run before any tap.
 */
package com.brarilin.ui.customviews.shop;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.entity.CouponEntity;
import com.brarilin.entity.ProductEntity;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.ui.jjkproduct.JJKProductActivity;

/**
 * 商品view
 */
public class ShopProductView extends LinearLayout {

    @Bind(R.id.iv_product)
    ImageView iv_product;
    @Bind(R.id.iv_coupon)
    ImageView iv_coupon;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_info)
    TextView tv_info;//短描述
    @Bind(R.id.tv_price)
    TextView tv_price;//价格
    @Bind(R.id.tv_oriprice)
    TextView tv_oriprice;//原价
    @Bind(R.id.root_rl)
    RelativeLayout root_rl;

    /**
     * This is the context passed to the constructor. It is used for inflating, logging events and
     * starting the activity.
     */
    private Context context;
    /**
     * The product stored by setProduct, which is read again in onClick.
     */
    private ProductEntity.ProductListEntity product;

    public ShopProductView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.product_list_item, this);
        ButterKnife.bind(this);
    }

    public void setProduct(ProductEntity.ProductListEntity product) {
        this.product = product;
        tv_title.setText(product.getName());
        // info_icon is set as a placeholder first, and ImageLoader then loads the product image
        // from its URL into the same view.
        iv_product.setImageResource(R.drawable.info_icon);
        tv_info.setText(product.getSummary());
        ImageLoader.loadImage(product.getImgUrl(),
                LoadingUtils.dpToPx(4f), 15,
                R.drawable.product_default_icon, iv_product);
        String prmPrefix = String.valueOf('¥');
        // The float is concatenated without formatting. A price of 1990 becomes 19.9, so the text
        // is ¥19.9.
        String price = prmPrefix + product.getPrice() / 100f;
        tv_price.setText(price);
        // The original price is shown only when isTiming equals "1", ignoring case. Any other
        // value, including null, hides it.
        if ("1".equalsIgnoreCase(product.getIsTiming())) {
            tv_oriprice.setVisibility(View.VISIBLE);
            String originPrice = prmPrefix + product.getOriginPrice() / 100f;
            SpannableString spannableString = new SpannableString(originPrice);
            StrikethroughSpan span = new StrikethroughSpan();
            // The strike-through spans the whole string, including the ¥ prefix.
            spannableString.setSpan(span, 0, originPrice.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_oriprice.setText(spannableString);
        }else {
            tv_oriprice.setVisibility(View.GONE);
        }
        // With exactly one coupon, the badge image is chosen by its category. Categories 1, 2 and
        // 3 each have their own image, and any other category uses coupon_type_all.
        if (product.getCouponList() != null && product.getCouponList().size() == 1) {
            iv_coupon.setVisibility(View.VISIBLE);
            CouponEntity couponEntity = product.getCouponList().get(0);
            if ("1".equalsIgnoreCase(couponEntity.getCategory())) {
                iv_coupon.setImageResource(R.drawable.coupon_type1);
            }else if ("2".equalsIgnoreCase(couponEntity.getCategory())) {
                iv_coupon.setImageResource(R.drawable.coupon_type2);
            }else if ("3".equalsIgnoreCase(couponEntity.getCategory())) {
                iv_coupon.setImageResource(R.drawable.coupon_type3);
            }else {
                iv_coupon.setImageResource(R.drawable.coupon_type_all);
            }
        }else if (product.getCouponList() != null && product.getCouponList().size() > 1){
            iv_coupon.setVisibility(View.VISIBLE);
            iv_coupon.setImageResource(R.drawable.coupon_type_all);
        } else {
            iv_coupon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.root_rl)
    public void onClick(View v) {
        // The event label is view_product_ followed by the product id. Afterwards, the product is
        // sent to JJKProductActivity with open_intent set to introduce and a key_source of 1.
        EventTracker.onEvent(context,"store_home","link","view_product_" + product.getId());
        Intent intent = new Intent(context, JJKProductActivity.class);
        intent.putExtra("open_intent", "introduce");
        intent.putExtra("key_product", product);
        intent.putExtra("key_source", 1);
        context.startActivity(intent);
    }
}
