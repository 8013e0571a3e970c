/*
 * Binds views from a JJKMenuBaseActivity layout to the activity's fields, wires two click
 * handlers, and undoes all of it in unbind. The constructor looks up each id in source and throws
 * if a required view is missing or of the wrong type. The two clicked views are kept in fields so
 * that unbind can remove their listeners after the target's fields are cleared.
 */
package com.oblalix.jjk.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class JJKMenuBaseActivity_ViewBinding implements Unbinder {
    private JJKMenuBaseActivity target;

    private View cancelView;
    private View rootView;

    public JJKMenuBaseActivity_ViewBinding(final JJKMenuBaseActivity target, View source) {
        this.target = target;

        target.listview_menu = Utils.findRequiredViewAsType(source, R.id.listview_menu, "field 'listview_menu'", ListView.class);
        View view;
        // One lookup serves both the tv_cancel field and the onCancelClick listener, and the
        // description names both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onCancelClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap calls
        // onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
        // The root is cast to RelativeLayout; taps on it that no child handles call onBlankClick.
        view = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root' and method 'onBlankClick'");
        target.ll_root = Utils.castView(view, R.id.ll_root, "field 'll_root'", RelativeLayout.class);
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBlankClick();
            }
        });
        target.container_menu = Utils.findRequiredViewAsType(source, R.id.container_menu, "field 'container_menu'", RelativeLayout.class);
        target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JJKMenuBaseActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listview_menu = null;
        target.tv_cancel = null;
        target.ll_root = null;
        target.container_menu = null;
        target.llCancel = null;

        // The listeners are removed so the views no longer hold the activity through the anonymous
        // classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
