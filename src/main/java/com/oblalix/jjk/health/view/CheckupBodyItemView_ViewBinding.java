/*
 * Finds the icon, value and name views under the given root and stores them in
 * CheckupBodyItemView's fields. Every id must be present in the inflated layout or the constructor
 * throws. unbind clears the fields and throws IllegalStateException if called a second time.
 */
package com.oblalix.jjk.health.view;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupBodyItemView_ViewBinding implements Unbinder {
    private CheckupBodyItemView target;

    public CheckupBodyItemView_ViewBinding(final CheckupBodyItemView target, View source) {
        this.target = target;
        target.itemIcon = Utils.findRequiredViewAsType(source, R.id.checkup_body_item_icon, "field 'itemIcon'", ImageView.class);
        target.itemValue = Utils.findRequiredViewAsType(source, R.id.checkup_body_item_value, "field 'itemValue'", TextView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.checkup_body_item_name, "field 'itemName'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckupBodyItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itemIcon = null;
        target.itemValue = null;
        target.itemName = null;
    }
}
