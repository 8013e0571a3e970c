/*
 * Binds one CheckupReportItemAdapter row holder to four border views, an arrow view and three
 * TextViews of its item layout, and nulls all eight fields in unbind, which may run only once.
 */
package com.oblalix.jjk.health.medicalrecord.adapter;

import android.view.View;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupReportItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CheckupReportItemAdapter.ViewHolder target;

    public CheckupReportItemAdapter$ViewHolder_ViewBinding(final CheckupReportItemAdapter.ViewHolder target, View source) {
        this.target = target;
        // The four border views are looked up as plain View, so any view class at v_top, v_bottom,
        // v_left and v_right passes the cast.
        target.vTop = Utils.findRequiredViewAsType(source, R.id.v_top, "field 'vTop'", View.class);
        target.vBottom = Utils.findRequiredViewAsType(source, R.id.v_bottom, "field 'vBottom'", View.class);
        target.vLeft = Utils.findRequiredViewAsType(source, R.id.v_left, "field 'vLeft'", View.class);
        target.vRight = Utils.findRequiredViewAsType(source, R.id.v_right, "field 'vRight'", View.class);
        // vArrow reads id iv_item_arrow but is typed View, so it accepts whatever view the layout
        // places there.
        target.vArrow = Utils.findRequiredViewAsType(source, R.id.iv_item_arrow, "field 'vArrow'", View.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckupReportItemAdapter.ViewHolder target = this.target;
        // target is cleared right after this check, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vTop = null;
        target.vBottom = null;
        target.vLeft = null;
        target.vRight = null;
        target.vArrow = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvRight = null;
    }
}
