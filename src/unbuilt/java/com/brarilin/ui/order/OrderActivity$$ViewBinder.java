/*
 * Stores OrderActivity's title TextView from tv_topview_title in bind, failing with the field
 * description if absent. unbind sets it back to null. No listeners are attached.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTilteView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_topview_title, "field \'mTilteView\'"), R.id.tv_topview_title, "field \'mTilteView\'");
    }

    @Override
    public void unbind(T target) {
        target.mTilteView = null;
    }
}
