/*
 * Connects the iv_genes_filter view in the activity's layout to the activity's genesFilter method,
 * and removes that link again on unbind, which may run only once per binding.
 */
package com.oblalix.jjk.common.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CommonWebviewActivity_ViewBinding implements Unbinder {
    private CommonWebviewActivity activity;
    private View genesFilterView;

    public CommonWebviewActivity_ViewBinding(CommonWebviewActivity activity, View view) {
        this.activity = activity;
        genesFilterView = Utils.findRequiredView(view, R.id.iv_genes_filter, "method 'genesFilter'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls genesFilter once.
        genesFilterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.genesFilter();
            }
        });
    }

    @Override
    public void unbind() {
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        genesFilterView.setOnClickListener(null);
        genesFilterView = null;
    }
}
