/*
 * Stores the name text, percent view and percent text of RecommendTopRiskItemView in its fields.
 * unbind clears them and throws when run a second time.
 */
package com.oblalix.jjk.health.view;

import android.view.View;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class RecommendTopRiskItemView_ViewBinding implements Unbinder {
    private RecommendTopRiskItemView target;

    public RecommendTopRiskItemView_ViewBinding(final RecommendTopRiskItemView target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // vPercent is requested as a plain View, so a view of any class under that id passes the
        // type check.
        target.vPercent = Utils.findRequiredViewAsType(source, R.id.v_percent, "field 'vPercent'", View.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    }

    @Override
    public void unbind() {
        RecommendTopRiskItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvName = null;
        target.vPercent = null;
        target.tvPercent = null;
    }
}
