/*
 * Binds nine views of the checkup body layout, from the root RelativeLayout to the item container
 * and date text, into fields of CheckupBodyView, and clears them again on unbind. Only field
 * references are set; no listeners are attached, so there is nothing else to undo.
 */
package com.oblalix.jjk.health.view;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupBodyView_ViewBinding implements Unbinder {
    private CheckupBodyView target;

    /**
     * Each lookup throws at once if its id is absent from source or its view has another class, so
     * the layout and these types must change together. A failure part way through leaves the
     * fields bound before it already set.
     */
    public CheckupBodyView_ViewBinding(final CheckupBodyView target, View source) {
        this.target = target;
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.checkup_body_rl, "field 'rlRoot'", RelativeLayout.class);
        target.imgWeightHook = Utils.findRequiredViewAsType(source, R.id.img_weight_hook, "field 'imgWeightHook'", ImageView.class);
        target.imgWeight = Utils.findRequiredViewAsType(source, R.id.img_weight, "field 'imgWeight'", ImageView.class);
        target.imgHeight = Utils.findRequiredViewAsType(source, R.id.img_height, "field 'imgHeight'", ImageView.class);
        target.ivCheckupBody = Utils.findRequiredViewAsType(source, R.id.iv_checkup_body, "field 'ivCheckupBody'", ImageView.class);
        target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_checkup_body_weight, "field 'tvBodyWeight'", TextView.class);
        target.tvBodyHeight = Utils.findRequiredViewAsType(source, R.id.tv_checkup_body_height, "field 'tvBodyHeight'", TextView.class);
        target.llItems = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItems'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_regisdate, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckupBodyView target = this.target;
        // This check makes unbind one-shot: a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlRoot = null;
        target.imgWeightHook = null;
        target.imgWeight = null;
        target.imgHeight = null;
        target.ivCheckupBody = null;
        target.tvBodyWeight = null;
        target.tvBodyHeight = null;
        target.llItems = null;
        target.tvDate = null;
    }
}
