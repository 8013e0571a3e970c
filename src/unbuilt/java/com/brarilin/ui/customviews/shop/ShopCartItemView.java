/*
 * Shows one shopping-cart row from a ShopCartWrapEntity. The constructor inflates the row layout
 * and binds the public view fields. bindData then sets the title, the price converted from
 * hundredths, and the quantity. It also enables or disables the minus button, loads or clears the
 * image, sets the checkbox, and shows the coupon row only when a coupon is selected. Calling
 * bindData again with another entity overwrites every one of these view states.
 */
package com.brarilin.ui.customviews.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brarilin.R;
import com.brarilin.entity.ShopCartWrapEntity;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.utils.PriceFormatter;

public class ShopCartItemView extends RelativeLayout {

    private Context context;

    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.tv_price)
    public TextView tvPrice;
    @Bind(R.id.tv_number)
    public TextView tvNumber;
    @Bind(R.id.img_item)
    public ImageView ivImg;
    @Bind(R.id.cbselect)
    public CheckBox cbSel;
    @Bind(R.id.img_minus)
    public ImageView ivMinus;
    @Bind(R.id.img_plus)
    public ImageView ivPlus;
    @Bind(R.id.rl_coupon)
    public RelativeLayout rlCoupon;
    @Bind(R.id.tv_coupon_sel)
    public TextView tvCouponSel;
    @Bind(R.id.tv_coupon_more)
    public TextView tvCouponMore;

    ShopCartWrapEntity entity;

    public ShopCartItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化并绑定view
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_product_shopcart, this);
        ButterKnife.bind(this);
    }


    /**
     * 绑定数据
     */
    public void bindData(ShopCartWrapEntity entity) {
        this.entity = entity;
        this.entity = entity;
        tvTitle.setText(this.entity.title);
        // The price string is parsed as a float. A null or non-numeric value throws here before
        // any view after the title is updated.
        float price = Float.valueOf(this.entity.price);

        // The stored price is in hundredths. For example, "1999" becomes 19.99 before it is
        // formatted and given the ¥ prefix.
        tvPrice.setText("¥" + PriceFormatter.format(price / 100));

        // The quantity is shown exactly as the string stored in the entity.
        tvNumber.setText(this.entity.number);
        // The minus button is disabled only when the quantity string is exactly "1". A null number
        // throws a NullPointerException here.
        if (this.entity.number.equals("1")) {
            ivMinus.setEnabled(false);
        } else {
            ivMinus.setEnabled(true);
        }

        // With no image URL, no load is started and ivImg is cleared.
        if (!TextUtils.isEmpty(this.entity.imageurl)) {
            ImageLoader.displayImage(this.entity.imageurl, ivImg, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // The bitmap is applied only when the loaded view is this row's own ivImg.
                    if (view == ivImg) {
                        ivImg.setImageBitmap(bitmap);
                    }
                }
            });
        } else {
            ivImg.setImageDrawable(null);
        }
        // The checkbox is set in both branches, so a reused row never keeps its previous checked
        // state.
        if (this.entity.bchecked) {
            cbSel.setChecked(true);
        } else {
            cbSel.setChecked(false);
        }

        // Without a selected coupon the whole coupon row is hidden. With one, the cart_has_choose
        // string is filled in with the coupon's cut info.
        if (entity.selectedCoupon != null) {
            rlCoupon.setVisibility(VISIBLE);
            tvCouponSel.setText(context.getString(R.string.cart_has_choose, entity.selectedCoupon.getCutInfo()));
        } else {
            rlCoupon.setVisibility(GONE);
        }
    }
}
