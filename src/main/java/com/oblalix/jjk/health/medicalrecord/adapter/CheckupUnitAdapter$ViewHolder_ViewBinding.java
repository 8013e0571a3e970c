/*
 * Binds one CheckupUnitAdapter holder's icon ImageView and three TextViews by resource id, and
 * clears them in unbind.
 */
package com.oblalix.jjk.health.medicalrecord.adapter;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CheckupUnitAdapter.ViewHolder target;

    public CheckupUnitAdapter$ViewHolder_ViewBinding(final CheckupUnitAdapter.ViewHolder target, View source) {
        this.target = target;
        // Every lookup is required: each of iv_item_icon, tv_item_icon_num, tv_item_title and
        // tv_item_content must be present in the item layout with the matching class, or
        // IllegalStateException is thrown.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivIcon'", ImageView.class);
        target.tvIconNum = Utils.findRequiredViewAsType(source, R.id.tv_item_icon_num, "field 'tvIconNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckupUnitAdapter.ViewHolder target = this.target;
        // Throws on a repeated unbind, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivIcon = null;
        target.tvIconNum = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
