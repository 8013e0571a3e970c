/*
 * A product tile showing an image, a name, a price and an optional struck-through original price.
 * The constructor inflates view_shop_item_product_row into this view and then binds the fields, so
 * the views already exist when setProduct fills them. setProduct stores the product, which onClick
 * later reads. A tap logs a store_home event and opens JJKProductActivity with the product
 * attached.
 */
package com.brarilin.ui.customviews.shop;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.oblalix.jjk.utils.MathUtils;
import com.oblalix.jjk.shop.JJKProductActivity;

public class ShopProductRowItemView extends RelativeLayout {

    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_oriprice)
    TextView tvOriprice;

    /**
     * This is the context passed to the constructor. It is later used to log events and to start
     * the product activity.
     */
    private Context context;
    /**
     * setProduct stores this product. While it is null, taps do nothing.
     */
    private ProductEntity.ProductListEntity product;

    public ShopProductRowItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the parent attaches the layout's children directly to this view.
        // ButterKnife.bind must run afterwards, because it looks those children up.
        LayoutInflater.from(context).inflate(R.layout.view_shop_item_product_row, this);
        ButterKnife.bind(this);
    }

    public void setProduct(ProductEntity.ProductListEntity product, boolean showOriginPrice) {
        this.product = product;
        // The original price's visibility follows the flag even when the product is null.
        if (showOriginPrice) {
            tvOriprice.setVisibility(View.VISIBLE);
        } else {
            tvOriprice.setVisibility(View.GONE);
        }
        if (product != null) {
            // When the URL is empty, no load is started and ivImg keeps whatever drawable it
            // already had.
            if (!TextUtils.isEmpty(product.getImgUrl())) {
                ImageLoader2.load(product.getImgUrl(),
                        LoadingUtils.dpToPx(4f), 15,
                        R.drawable.product_default_icon, ivImg);
            }
            tvTitle.setText(product.getName());
            String prmPrefix = String.valueOf('¥');
            // Prices are stored in hundredths. For example, a price of 1999 becomes 19.99, which
            // is then passed to MathUtils.format and prefixed with ¥.
            String price = prmPrefix + MathUtils.format(product.getPrice() / 100f);
            tvPrice.setText(price);
            // The original price string is always built, but it is only applied to tvOriprice when
            // showOriginPrice is true.
            String originPrice = prmPrefix + MathUtils.format(product.getOriginPrice() / 100f);
            if (showOriginPrice) {
                SpannableString spannableString = new SpannableString(originPrice);
                StrikethroughSpan span = new StrikethroughSpan();
                // The strike-through covers the entire string, from index 0 to its length,
                // including the ¥ prefix.
                spannableString.setSpan(span, 0, originPrice.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOriprice.setText(spannableString);
            }
        }
    }

    @OnClick(R.id.rl_root)
    public void onClick(View v) {
        if (product == null) {
            return;
        }
        // The event label embeds the product id, for example view_product_ followed by the id.
        EventTracker.onEvent(context,"store_home","link","view_product_" + product.getId());
        Intent intent = new Intent(context, JJKProductActivity.class);
        // Three values go to the product screen: open_intent set to introduce, the product itself,
        // and a key_source of 1.
        intent.putExtra("open_intent", "introduce");
        intent.putExtra("key_product", product);
        intent.putExtra("key_source", 1);
        context.startActivity(intent);
    }
}
