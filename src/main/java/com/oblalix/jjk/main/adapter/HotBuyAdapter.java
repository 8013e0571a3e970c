/*
 * Binds hot-buy products into grid cells: image, title, a sale price with a larger integer part,
 * and a struck-through original price. The original price shows only when it differs from the sale
 * price. Both prices are integer cents divided by 100.
 */
package com.oblalix.jjk.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.shop.bean.ShopListDataBean;
import com.oblalix.jjk.utils.ReportUtil;

import java.util.ArrayList;
import java.util.Locale;

public class HotBuyAdapter extends BaseRecyclerAdapter<ShopListDataBean> {

    /**
     * The list is copied, so the caller can change its own ArrayList without changing the
     * adapter's rows.
     */
    public HotBuyAdapter(Context context, ArrayList<ShopListDataBean> list) {
        super(context);
        setData(new ArrayList<>(list));
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType) {
        return getInflater().inflate(R.layout.item_grid_shop_hot_buy, viewGroup, false);
    }

    @Override
    public void onBindItemView(BaseViewHolder holder, final ShopListDataBean item, final int position) {
        ImageView img = (ImageView) holder.getView(R.id.imageView_hot_item);
        TextView logo = (TextView) holder.getView(R.id.textView_hot_item_title);
        // By what the code sets, logo receives the product title, title receives the sale price,
        // and price receives the original price.
        TextView title = (TextView) holder.getView(R.id.textView_hot_item_money);
        TextView price = (TextView) holder.getView(R.id.textView_hot_item_old_money);
        ImageLoader2.load(item.getImageUrl(), ReportUtil.dpToPx(5), 3, R.mipmap.icon_shop_main_common, img);
        logo.setText(item.getTitle());
        // Locale.US keeps the decimal point as '.', which the indexOf calls below split on. For
        // example, 1999 cents becomes "19.99", drawn as "19" at 16sp and ".99" at 14sp. No ¥ is
        // prefixed here, unlike the original price.
        String firstPrice = String.format(Locale.US, "%.2f", item.getPrice() / 100.0);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(firstPrice);
        if (firstPrice.contains(".")) {
            spannableString.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, firstPrice.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)),
                    firstPrice.indexOf("."), firstPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        title.setText(spannableString);
        // Equal prices mean no reduction, so the original-price view is hidden. The other branch
        // sets it VISIBLE again, because a recycled cell may have been hidden before.
        if (item.getPrice() == item.getOriginalPrice()) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            // An original price of 2599 cents gives "¥25.99", with "¥25" at 12sp and ".99" at
            // 10sp.
            String price2 = "¥" + String.format(Locale.US, "%.2f", item.getOriginalPrice() / 100.0);
            SpannableStringBuilder spannableString2 = new SpannableStringBuilder(price2);
            if (price2.contains(".")) {
                spannableString2.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(12)), 0, price2.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(10)),
                        price2.indexOf("."), price2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            price.setText(spannableString2);
            //给原价加 中划线
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

}
