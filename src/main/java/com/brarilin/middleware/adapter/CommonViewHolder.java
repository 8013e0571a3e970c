package com.brarilin.middleware.adapter;

import android.view.View;

import com.oblalix.jjk.base.holder.BaseViewHolder;

/**
 * A list row's views by id (the program's view holder), with click listeners set by id.
 */
public class CommonViewHolder extends BaseViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
