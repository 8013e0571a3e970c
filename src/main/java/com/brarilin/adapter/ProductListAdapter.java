/*
 * Binds each ProductListEntity to a recycled product_list_row view and makes the whole row open
 * JJKProductActivity. setData only swaps the list reference and does not notify observers, so the
 * caller refreshes the list afterwards. getCount treats a null list as empty, and getItem and
 * getView read whichever list was last set.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.R;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.shop.JJKProductActivity;
import com.oblalix.jjk.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the product list: picture, name, price and original price (cents shown as yuan); a tap
 * opens the product's page.
 */
public class ProductListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so the adapter shows no rows before the first setData.
     */
    private List<ProductEntity.ProductListEntity> products = new ArrayList<>();

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProductEntity.ProductListEntity> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for its layout params but not attached, since the list
            // attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_list_row, parent, false);
        }
        // The item is final so that the click listener below can capture the product bound to this
        // row.
        final ProductEntity.ProductListEntity product = products.get(position);
        ImageLoader2.displayImage(product.getImgUrl(), (ImageView) convertView.findViewById(R.id.iv_product));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(product.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + MathUtils.format(product.getPrice() / 100f));
        // Both prices arrive in cents and are divided as floats, so 1999 becomes 19.99 before
        // formatting; integer division would drop the cents.
        TextView originPrice = (TextView) convertView.findViewById(R.id.tv_oriprice);
        originPrice.setText("¥" + MathUtils.format(product.getOriginPrice() / 100f));
        // OR-ing the flag keeps the paint's other flags. A recycled row already carries the
        // strike-through, and setting it again changes nothing.
        originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener replaces the old one on every bind, so a recycled row opens the product
        // it now shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JJKProductActivity.class);
                intent.putExtra("open_intent", "introduce_by_id");
                intent.putExtra("key_product_id", product.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
