/*
 * Binds the three child views of a CheckupBodyItemView by id, casting each one into the target's
 * matching field, and unbind nulls those fields again. Every lookup is required, so a layout
 * missing any of the ids makes bind fail, and the message names the field that could not be
 * filled.
 */
package com.brarilin.ui.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupBodyItemView$$ViewBinder<T extends CheckupBodyItemView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.checkup_body_item_icon, "field 'itemIcon'");
        target.itemIcon = finder.castView(view, R.id.checkup_body_item_icon, "field 'itemIcon'");
        view = finder.findRequiredView(source, R.id.checkup_body_item_value, "field 'itemValue'");
        target.itemValue = finder.castView(view, R.id.checkup_body_item_value, "field 'itemValue'");
        view = finder.findRequiredView(source, R.id.checkup_body_item_name, "field 'itemName'");
        target.itemName = finder.castView(view, R.id.checkup_body_item_name, "field 'itemName'");
    }

    /**
     * After unbind, bindItem on the target would fail on its null view fields, and the failure
     * would only be logged.
     */
    @Override public void unbind(T target) {
        target.itemIcon = null;
        target.itemValue = null;
        target.itemName = null;
    }
}
