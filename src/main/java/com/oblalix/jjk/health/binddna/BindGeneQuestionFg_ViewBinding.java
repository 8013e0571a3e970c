/*
 * Binds question_webview into a BindGeneQuestionFg's questionWebview field as a JJKWebView, and
 * throws if the id is missing or of another type. unbind nulls the field and throws when repeated.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import com.oblalix.jjk.utils.js.JJKWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGeneQuestionFg_ViewBinding implements Unbinder {
    private BindGeneQuestionFg target;

    public BindGeneQuestionFg_ViewBinding(final BindGeneQuestionFg target, View source) {
        this.target = target;
        target.questionWebview = Utils.findRequiredViewAsType(source, R.id.question_webview, "field 'questionWebview'", JJKWebView.class);
    }

    @Override
    public void unbind() {
        BindGeneQuestionFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.questionWebview = null;
    }
}
