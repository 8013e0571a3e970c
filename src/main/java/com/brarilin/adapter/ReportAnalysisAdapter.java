/*
 * Shows a list of products as rows with a round portrait, the product name and a purchase hint.
 * getView inflates item_report_analysis only when no recycled view is offered, stores a ViewHolder
 * in the view's tag, and then always calls bindProduct. Because of that, every field of a reused
 * row is rewritten for the new position. The list given to the constructor is stored as is, not
 * copied, so count and items follow it directly.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.widget.RoundImageView;

import java.util.List;

/**
 * 选择咨询类型的adapter
 */
public class ReportAnalysisAdapter extends BaseAdapter {
    private List<ProductEntity.ProductListEntity> products;
    LayoutInflater inflater;

    public ReportAnalysisAdapter(Context context, List<ProductEntity.ProductListEntity> products) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row take layout params from the list
            // without adding it to the list here.
            convertView = inflater.inflate(R.layout.item_report_analysis, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductEntity.ProductListEntity productListEntity = products.get(position);
        holder.bindProduct(productListEntity);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_consult_portrait)
        RoundImageView mIvConsultPortrait;
        @Bind(R.id.tv_consult_type)
        TextView mTvConsultType;
        @Bind(R.id.tv_consult_frequency)
        TextView mTvConsultFrequency;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindProduct(final ProductEntity.ProductListEntity product) {
            if(product != null) {
                // No load starts for a null or empty image URL; the portrait is cleared instead.
                if(!TextUtils.isEmpty(product.getImgUrl())) {
                    ImageLoader2.displayImage(product.getImgUrl(), mIvConsultPortrait, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Sets the bitmap only when the view the load finished on is this
                            // holder's portrait.
                            if (view == mIvConsultPortrait) {
                                mIvConsultPortrait.setImageBitmap(loadedImage);
                            }
                        }
                    });
                } else {
                    // Cancelling first stops a load started for an earlier product of this
                    // recycled row from filling the portrait later.
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(mIvConsultPortrait);
                    mIvConsultPortrait.setImageDrawable(null);
                }

                mTvConsultType.setText(product.getName());
                // Frequency text is empty when the product has service left, e.g. a count of 3,
                // and shows the to_buy string for 0 or below.
                if(product.getServiceCount() > 0){
                    mTvConsultFrequency.setText("");
                }else{
                    mTvConsultFrequency.setText(R.string.to_buy);
                }
            }
        }
    }
}
