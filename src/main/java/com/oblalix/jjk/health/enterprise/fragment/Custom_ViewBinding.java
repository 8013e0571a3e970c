/*
 * Connects a Custom instance to its layout: ivCancel, tvDress, tvTitle and tvNewKnow are found by
 * id and stored, and unbind nulls them. No listeners are attached, so unbind only clears fields
 * and throws if called a second time.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class Custom_ViewBinding implements Unbinder {
    private Custom target;

    public Custom_ViewBinding(final Custom target, View source) {
        this.target = target;
        // ivCancel receives no click listener here; only the view is stored.
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.tvDress = Utils.findRequiredViewAsType(source, R.id.tv_dress, "field 'tvDress'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The id is tv_newKnow, with that exact mixed case, as the layout must declare it.
        target.tvNewKnow = Utils.findRequiredViewAsType(source, R.id.tv_newKnow, "field 'tvNewKnow'", TextView.class);
    }

    @Override
    public void unbind() {
        Custom target = this.target;
        // After the first unbind the target is null, so any further call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivCancel = null;
        target.tvDress = null;
        target.tvTitle = null;
        target.tvNewKnow = null;
    }
}
