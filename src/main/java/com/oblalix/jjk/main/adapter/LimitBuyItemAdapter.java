/*
 * Binds flash-sale products into compact cells showing the image, the name, the sale price and,
 * when different, a struck-through original price. It calls the no-argument super constructor and
 * sets the inflater and context itself. onCreateItemView and GlideImageLoader then use these.
 */
package com.oblalix.jjk.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.imageload.GlideImageLoader;
import com.oblalix.jjk.main.bean.LimitBuyBean;
import com.oblalix.jjk.shop.bean.ShopListDataBean;
import com.oblalix.jjk.utils.ReportUtil;

import java.util.ArrayList;
import java.util.Locale;

public class LimitBuyItemAdapter extends BaseRecyclerAdapter<LimitBuyBean> {

    public LimitBuyItemAdapter(Context context, ArrayList<LimitBuyBean> list) {
        // getInflater() in onCreateItemView reads this inflater, so it must be set before any view
        // is created.
        setInflater(LayoutInflater.from(context));
        setContext(context);
        setData(new ArrayList<>(list));
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return getInflater().inflate(R.layout.shopindex_limitbuy_item, viewGroup, false);
    }

    @Override
    public void onBindItemView(BaseViewHolder holder, final LimitBuyBean item, final int position) {
        ImageView shopImage = (ImageView) holder.getView(R.id.iv_product);
        TextView title = (TextView) holder.getView(R.id.product_name);
        TextView newPrice = (TextView) holder.getView(R.id.present_price);
        TextView oldPrice = (TextView) holder.getView(R.id.original_price);

        // There is no tag check here, so the image is requested on every bind.
        GlideImageLoader.loadDefaultBannerImage(context, item.getProduct().getImageUrl(), shopImage);

        title.setText(item.getProduct().getTitle());
        ShopListDataBean data = item.getProduct();
        // 1999 cents gives "¥19.99", with "¥19" drawn at 13sp and ".99" at 10sp. Locale.US
        // guarantees the '.' that these spans split on.
        String firstPrice = "¥" + String.format(Locale.US, "%.2f", data.getPrice() / 100.0);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(firstPrice);
        if (firstPrice.indexOf(".") != -1) {
            spannableString.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(13)), 0, firstPrice.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(10)),
                    firstPrice.indexOf("."), firstPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        newPrice.setText(spannableString);

        // Both prices come from the nested product bean. Equal values hide the old price, and the
        // other branch makes it VISIBLE again for recycled cells.
        if (data.getPrice() == data.getOriginalPrice()) {
            oldPrice.setVisibility(View.GONE);
        } else {
            oldPrice.setVisibility(View.VISIBLE);
            // An original price of 2599 becomes "¥25.99", with "¥25" at 12sp and ".99" at 10sp,
            // and then gets a strike-through. setFlags also re-adds anti-aliasing because it
            // replaces all paint flags.
            String price2 = "¥" + String.format(Locale.US, "%.2f", data.getOriginalPrice() / 100.0);
            SpannableStringBuilder spannableString2 = new SpannableStringBuilder(price2);
            if (price2.indexOf(".") != -1) {
                spannableString2.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(12)), 0, price2.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(10)),
                        price2.indexOf("."), price2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            oldPrice.setText(spannableString2);
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //给原价加 中划线
        }
    }

}
