/*
 * Connects a SmallDeviceSearchActivity to its layout: tvTitle and rootLayout receive their views,
 * and a debounced tap on iv_back calls onClickLeft. The back view is kept only in this object
 * because the activity has no field for it, and unbind uses it to remove the listener.
 */
package com.oblalix.jjk.health.enterprise;

import android.view.View;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class SmallDeviceSearchActivity_ViewBinding implements Unbinder {
    private SmallDeviceSearchActivity target;
    private View viewIvBack;

    public SmallDeviceSearchActivity_ViewBinding(final SmallDeviceSearchActivity target, View source) {
        this.target = target;
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTitle'", TextView.class);
        // rootLayout comes from device_fragment_container and must be a ViewGroup, since the type
        // check requires it.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.device_fragment_container, "field 'rootLayout'", ViewGroup.class);
        // Only a click handler is bound to iv_back; the activity never gets the view itself.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickLeft'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft();
            }
        });
    }

    @Override
    public void unbind() {
        SmallDeviceSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.rootLayout = null;
        // The listener captures target, so it is removed after the activity's fields are cleared.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
