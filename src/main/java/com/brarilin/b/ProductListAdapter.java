/*
 * Shows each ProductDetailEntity as a two-line platform row, with the product name above and the
 * price, prefixed with the yuan sign, below. The constructor and updateData both replace a null
 * list with an empty one, so getCount never sees null. updateData also notifies the list, so
 * callers need no extra refresh.
 */
package com.brarilin.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblalix.jjk.entity.ProductEntity.ProductDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "my orders": each order's product name and price.
 */
public class ProductListAdapter extends BaseAdapter {

    /**
     * Taken once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private List<ProductDetailEntity> orders;

    public ProductListAdapter(Context context, List<ProductDetailEntity> orders) {
        inflater = LayoutInflater.from(context);
        this.orders = orders == null ? new ArrayList<ProductDetailEntity>() : orders;
    }

    public void updateData(List<ProductDetailEntity> orders) {
        this.orders = orders == null ? new ArrayList<ProductDetailEntity>() : orders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Built-in two-line layout whose text1 and text2 views are filled below.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The price is joined as text without any scaling.
        ProductDetailEntity order = orders.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(order.getProductName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("\u00A5" + order.getPrice());
        return convertView;
    }
}
