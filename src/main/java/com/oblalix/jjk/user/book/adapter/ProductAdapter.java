/*
 * Binds the product entries of a checkup booking to rows that show name, price and logo. Each bind
 * sets all three, so recycled rows carry no stale content, and the logo is loaded through
 * ImageLoader2 from the entity's logo value.
 */
package com.oblalix.jjk.user.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.BookCheckupEntity;
import com.oblalix.jjk.library.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends com.oblalix.jjk.base.adapter.BaseRecyclerAdapter<BookCheckupEntity.Product> {
    public ProductAdapter(Context context, List<BookCheckupEntity.Product> entityList) {
        super(context);
        this.setDataList(new ArrayList<>(entityList));
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int i) {
        return getInflater().inflate(R.layout.block_product_info, viewGroup, false);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, BookCheckupEntity.Product entity, int position) {
        TextView  tvPrice = (TextView) holder.getView(R.id.tv_product_price);
        TextView  tvRenewalNum=  (TextView) holder.getView(R.id.tv_product_count);
        TextView  tvPrdTitle = (TextView) holder.getView(R.id.tv_product_name);
        ImageView ivPrdImg = (ImageView) holder.getView(R.id.product_photo);
        // The count text is filled in but the view is hidden just below, so the quantity never
        // shows in this list.
        tvRenewalNum.setText(entity.getProductNum());

        // The price string is shown exactly as the entity gives it; no currency sign or formatting
        // is added here, unlike the recommended-product rows.
        tvPrice.setText(entity.getPrice());
        tvRenewalNum.setVisibility(View.INVISIBLE);
        tvRenewalNum.setVisibility(View.INVISIBLE);
        tvPrdTitle.setText(entity.getProductName());

        ImageLoader2.load(entity.getLogo(), ivPrdImg);

    }
}
