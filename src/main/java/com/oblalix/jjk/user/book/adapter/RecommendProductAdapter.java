/*
 * Renders recommended products with a title, a subtitle, the current price and a struck-through
 * original price, plus an optional image. The selection icon is always hidden in this list. Every
 * bind resets visibility, text and image, so recycled rows don't keep earlier content.
 */
package com.oblalix.jjk.user.book.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.imageload.GlideImageLoader;
import com.oblalix.jjk.entity.ShopCartWrapEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductAdapter extends com.oblalix.jjk.base.adapter.BaseRecyclerAdapter<ShopCartWrapEntity> {
    public RecommendProductAdapter(Context context,List<ShopCartWrapEntity> entityList) {
        super(context);
        this.setDataList(new ArrayList<>(entityList));
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int i) {
        return getInflater().inflate(R.layout.item_recommend_product, viewGroup,false);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, ShopCartWrapEntity entity, int position) {
        ImageView ivIcon =  (ImageView)holder.getView(R.id.iv_img);
        ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
        TextView tvTitle=  (TextView) holder.getView(R.id.tv_title);
        TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
        TextView tvPrice =  (TextView) holder.getView(R.id.tv_price);
        TextView tvOriPrice =  (TextView) holder.getView(R.id.tv_ori_price);


        tvTitle.setText(entity.title);
        tvDesc.setText(entity.subTitle);
        tvPrice.setVisibility(View.VISIBLE);
        tvOriPrice.setVisibility(View.VISIBLE);
        ivSelect.setVisibility(View.GONE);
        // Appending "" turns the field into text of any type before it fills %s, so a price whose
        // string form is "12.5" shows as "¥12.5".
        tvPrice.setText(String.format("¥%s",entity.price + ""));
        String strOriPrice = String.format("¥%s",entity.oriPrice + "");
        SpannableString ss = new SpannableString(strOriPrice);
        // The strikethrough covers the whole string, from index 0 up to its length, which also
        // crosses out the currency sign. For "¥120" that is indices 0 to 4.
        ss.setSpan(new StrikethroughSpan(), 0,strOriPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOriPrice.setText(ss);
        // Without an image URL no load is started, and the image view is cleared.
        if(!TextUtils.isEmpty(entity.imageurl)) {
            GlideImageLoader.loadDefaultBannerImage(getContext(), entity.imageurl,ivIcon);
        } else {
            ivIcon.setImageDrawable(null);
        }
    }
}
