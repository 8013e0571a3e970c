/*
 * Debounced click target for the share button: each accepted click calls the activity's
 * ShareToWeiXin, and the binder argument is not kept.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** The enterprise web page's share button (bound by EnterpriseWebViewActivity$$ViewBinder). */
class ShareClickListener extends DebouncingOnClickListener {

    private final EnterpriseWebViewActivity target;

    ShareClickListener(Object binder, EnterpriseWebViewActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.ShareToWeiXin();
    }
}
