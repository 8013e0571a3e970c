/*
 * ButterKnife binding that looks up the title, list and total views in the activity's root view,
 * writes them into the activity's fields, and nulls them all on unbind.
 */
package com.oblalix.jjk.health;

import android.view.View;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupExceptionListActivity_ViewBinding implements Unbinder {
    private CheckupExceptionListActivity target;

    public CheckupExceptionListActivity_ViewBinding(final CheckupExceptionListActivity target, View source) {
        this.target = target;
        // Each lookup fails with an exception if its id is missing from the layout or the view has
        // another type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'titleView'", TextView.class);
        target.lvItem = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItem'", ListView.class);
        target.tvTitleTotal = Utils.findRequiredViewAsType(source, R.id.tv_title_total, "field 'tvTitleTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckupExceptionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws instead of running twice.
        this.target = null;
        target.titleView = null;
        target.lvItem = null;
        target.tvTitleTotal = null;
    }
}
