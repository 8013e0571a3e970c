/*
 * Renders one shopping-cart row. bindData copies an entity's title, price, quantity, image and
 * checked state into ButterKnife-bound views, then sizes the top and bottom spacers from the row's
 * position in the list. Tapping the row does not flip the check mark itself. It reports the
 * inverted state and the entity to the listener given through setCarSelecttClick, which must be
 * set before any tap, since a null listener makes the click throw. The price string is read as
 * hundredths and shown with two decimals.
 */
package com.oblalix.jjk.shop.shopcart;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.ReportUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.Locale;

public class ShopCartItemView extends RelativeLayout {

	@BindView(R.id.tv_title) public TextView tvTitle;
	@BindView(R.id.tv_price) public TextView tvPrice;
	@BindView(R.id.tv_number) public TextView tvNumber;
	@BindView(R.id.img_item) public ImageView ivImg;

	@BindView(R.id.cbselect) public ImageView cbSel;//选中按钮
	@BindView(R.id.img_minus) public ImageView ivMinus;
	@BindView(R.id.img_plus) public ImageView ivPlus;

	@BindView(R.id.rl_coupon) public RelativeLayout rlCoupon;//商品优惠券领取区域
	@BindView(R.id.tv_coupon_sel) public TextView tvCouponSel;//优惠券
	@BindView(R.id.tv_coupon_more) public TextView tvCouponMore;//更多

	@BindView(R.id.layout_shop_cart_item) RelativeLayout layout;
	@BindView(R.id.view_item_shop_cart) View view;
	@BindView(R.id.view_shop_cart_top) View top;

	private Context              context;
	ShopCartWrapEntity    entity;
	OnItemSelectListener selectListener;

	public ShopCartItemView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_product_shopcart, this);
		// Must run after inflate, so that every annotated id already exists under this view when
		// the fields are filled.
		ButterKnife.bind(this);

	}

	public void bindData(final ShopCartWrapEntity entity, int position, int size) {

		this.entity = entity;
		this.entity = entity;
		this.tvTitle.setText(this.entity.title);
		// A price string that is not numeric throws NumberFormatException here, before any view is
		// updated.
		Double  price          = Double.valueOf(this.entity.price);
		BigDecimal generalPrice=new BigDecimal(Double.valueOf(this.entity.price));
		// Example: price "1999" gives 19.99 here. Locale.US keeps the separator a '.', so the span
		// split below can find it.
		String  string         = String.format(Locale.US, "%.2f", price / 100);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
		// Digits before the point get 16sp, and the point with its decimals gets 14sp.
		if (string.contains(".")) {
			// For "19.99", indexOf(".") is 2, so characters 0–2 get 16sp and characters 2–5 get
			// 14sp.
			spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, string.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)), string.indexOf("."), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		this.tvPrice.setText(spannableStringBuilder);
		this.tvNumber.setText(this.entity.number);

		// The check compares strings, so only the exact text "1" disables minus; "01" would leave
		// it enabled.
		if (this.entity.number.equals("1")) {
			this.ivMinus.setEnabled(false);
		} else {
			this.ivMinus.setEnabled(true);
		}

		if (!TextUtils.isEmpty(this.entity.imageurl)) {
			ImageLoader2.displayImage(this.entity.imageurl, this.ivImg, new SimpleImageLoadingListener() {

				@Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// 只有和当前要加载的ImageView一致时才把图片显示
					if (view == ivImg) {
						ivImg.setImageBitmap(loadedImage);
					}
				}
			});
		} else {
			// Clearing the image means a view that is bound again does not keep the previous row's
			// picture.
			this.ivImg.setImageDrawable(null);
		}

		if (this.entity.bchecked) {
			this.cbSel.setSelected(true);
		} else {
			this.cbSel.setSelected(false);
		}
		// A new listener replaces the old one on every bind. It reads cbSel at tap time and passes
		// the entity captured from this bind.
		this.layout.setOnClickListener(new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {

				boolean selected = !ShopCartItemView.this.cbSel.isSelected();
				selectListener.onItemSelected(selected, entity);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Both branches set the height, so a view bound again never keeps the spacer size from an
		// earlier position.
		if (position == 0) {
			ViewGroup.LayoutParams params = top.getLayoutParams();
			params.height = ReportUtil.dpToPx(10);
			this.top.setLayoutParams(params);
		} else {//如果是除第一个 其他都是5
			ViewGroup.LayoutParams params = top.getLayoutParams();
			params.height = ReportUtil.dpToPx(5);
			this.top.setLayoutParams(params);
		}
		//最后一个
		if (position == size - 1) {
			// With size 0, size - 1 is -1 and no position matches, so the bottom spacer stays
			// hidden.
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = ReportUtil.dpToPx(10);
			this.view.setLayoutParams(params);
			this.view.setVisibility(VISIBLE);
		} else {
			this.view.setVisibility(GONE);
		}
	}

	/**
	 * Must be called before the row can be tapped, because the click handler calls this listener
	 * without a null check.
	 */
	public void setCarSelecttClick(OnItemSelectListener listener) {
		this.selectListener = listener;
	}

	/**
	 * isSelect carries the requested new state, the inverse of what the check mark shows, and the
	 * view leaves updating it to the next bind.
	 */
	public interface OnItemSelectListener {
		void onItemSelected(boolean isSelect, ShopCartWrapEntity entity);
	}
}
