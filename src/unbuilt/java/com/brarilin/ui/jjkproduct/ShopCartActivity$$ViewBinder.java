/*
 * Connects the title text view of a ShopCartActivity to its field when bound and clears that field
 * when unbound; findRequiredView makes binding fail if the layout has no such view.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class ShopCartActivity$$ViewBinder<T extends ShopCartActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
        target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    }

    @Override public void unbind(T target) {
        target.mTilteView = null;
    }
}
