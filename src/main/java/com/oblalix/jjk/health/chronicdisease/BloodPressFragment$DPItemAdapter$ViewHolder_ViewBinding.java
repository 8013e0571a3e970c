/*
 * Connects a BloodPressFragment.DPItemAdapter.ViewHolder to one row view: ivLogo and tvTitle are
 * found by id, and unbind nulls them, throwing if run a second time. No listeners are attached.
 */
package com.oblalix.jjk.health.chronicdisease;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BloodPressFragment$DPItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BloodPressFragment.DPItemAdapter.ViewHolder target;

    public BloodPressFragment$DPItemAdapter$ViewHolder_ViewBinding(final BloodPressFragment.DPItemAdapter.ViewHolder target, View source) {
        this.target = target;
        // iv_device_logo must be an ImageView and tv_device_name a TextView, or construction
        // throws IllegalStateException.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BloodPressFragment.DPItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivLogo = null;
        target.tvTitle = null;
    }
}
