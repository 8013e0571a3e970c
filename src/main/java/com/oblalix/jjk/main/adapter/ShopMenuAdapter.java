/*
 * Adapts the shop's category list to a list-style adapter. Each item inflates
 * shop_menu_layout_item and shows a category logo loaded through Glide next to the name from
 * getPName.
 */
package com.oblalix.jjk.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseListAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.main.bean.ShopMainCategoryDataBean;

import java.util.List;

public class ShopMenuAdapter extends BaseListAdapter<ShopMainCategoryDataBean> {

    public ShopMenuAdapter(Context context, List<ShopMainCategoryDataBean> categoryDataBeanList) {
        super(context, categoryDataBeanList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_menu_layout_item;
    }

    @Override
    public void onBindItemView(int position, BaseViewHolder vh, ShopMainCategoryDataBean baseBean) {

        ImageView imageView = (ImageView) vh.getView(R.id.imageview);
        TextView textView = (TextView) vh.getView(R.id.textview);
        // Glide ties the request to this ImageView, so rebinding a reused view starts a new load
        // for the new category's logo.
        Glide.with(getContext()).load(baseBean.getLogo()).into(imageView);
        textView.setText(baseBean.getPName());

    }
}
