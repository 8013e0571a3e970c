/*
 * Renders one product as a list row and opens the product page when the row is tapped. The Context
 * constructor inflates the row layout into this view and binds its children. setProduct fills them
 * and keeps the product, which the click handler later reads to log an event and build the launch
 * intent.
 */
package com.oblalix.jjk.main.view;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.CouponEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.shop.JJKProductActivity;
import com.oblalix.jjk.utils.EventUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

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
    /**
     * The constructor's context, used for event logging and for starting the product activity.
     */
    private Context context;
    /**
     * Set by setProduct; onClick reads it, so setProduct must run before the row is tapped.
     */
    private ProductEntity.ProductListEntity product;

    @OnClick(R.id.root_rl)
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The logged value ends with the product id, e.g. id 42 gives "view_product_42".
        EventUtil.onEventKeyValue(context,"store_home","link","view_product_"+product.getId());
        Intent intent = new Intent(context, JJKProductActivity.class);
        // The extras pass the opening mode "introduce", the product itself and a source value of
        // 1.
        intent.putExtra("open_intent", "introduce");
        intent.putExtra("key_product", product);
        intent.putExtra("key_source", 1);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected ShopProductView() {
        super(null);
    }

    public ShopProductView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.product_list_item, this);
        // Binding runs after inflation so that the @BindView ids exist in this view's hierarchy.
        ButterKnife.bind(this);
    }

    /**
     * Shows the product: name, summary, image, price (the original struck through for a timed
     * sale) and a badge of its coupon's category (one coupon) or of several coupons.
     */
    public void setProduct(ProductEntity.ProductListEntity product) {
        this.product = product;
        tv_title.setText(product.getName());
        // A fixed icon is set before the remote image load starts.
        iv_product.setImageResource(R.drawable.info_icon);
        tv_info.setText(product.getSummary());
        // The first size argument is 4 dp in pixels, e.g. 12 on a screen of density 3.
        ImageLoader2.load(product.getImgUrl(), (int) (4 * getResources().getDisplayMetrics().density), 15,
                R.drawable.product_default_icon, iv_product);
        // Prices are divided by 100 as a float, e.g. 1990 shows "¥19.9" and 2000 shows "¥20.0".
        tv_price.setText("¥" + product.getPrice() / 100f);
        // Only an isTiming of "1" (case ignored) shows the struck-through original price; any
        // other value, null included, hides it.
        if ("1".equalsIgnoreCase(product.getIsTiming())) {
            tv_oriprice.setVisibility(View.VISIBLE);
            SpannableString originPrice = new SpannableString("¥" + product.getOriginPrice() / 100f);
            originPrice.setSpan(new StrikethroughSpan(), 0, originPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_oriprice.setText(originPrice);
        } else {
            tv_oriprice.setVisibility(View.GONE);
        }
        // A null or empty coupon list hides the badge. Both optional views get their visibility
        // set on every path, so a later call fully replaces the earlier state.
        if (product.getCouponList() != null && product.getCouponList().size() == 1) {
            iv_coupon.setVisibility(View.VISIBLE);
            CouponEntity coupon = product.getCouponList().get(0);
            // Categories "1" to "3" each have their own badge; any other category uses the same
            // all-types badge as several coupons do.
            if ("1".equalsIgnoreCase(coupon.getCategory())) {
                iv_coupon.setImageResource(R.drawable.coupon_type1);
            } else if ("2".equalsIgnoreCase(coupon.getCategory())) {
                iv_coupon.setImageResource(R.drawable.coupon_type2);
            } else if ("3".equalsIgnoreCase(coupon.getCategory())) {
                iv_coupon.setImageResource(R.drawable.coupon_type3);
            } else {
                iv_coupon.setImageResource(R.drawable.coupon_type_all);
            }
        } else if (product.getCouponList() != null && product.getCouponList().size() > 1) {
            iv_coupon.setVisibility(View.VISIBLE);
            iv_coupon.setImageResource(R.drawable.coupon_type_all);
        } else {
            iv_coupon.setVisibility(View.GONE);
        }
    }
}
