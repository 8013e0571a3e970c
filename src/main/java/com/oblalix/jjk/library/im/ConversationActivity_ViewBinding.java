/*
 * Binds the title TextView of a ConversationActivity from its view tree and clears it again on
 * unbind.
 */
package com.oblalix.jjk.library.im;

import android.view.View;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;

    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.tvTopViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ConversationActivity target = this.target;
        // A second unbind fails here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTopViewTitle = null;
    }
}
