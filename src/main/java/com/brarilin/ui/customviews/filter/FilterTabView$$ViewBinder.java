/*
 * Fills a FilterTabView's mTextView with the required child whose id is textView, found in the
 * given source, and sets that field back to null on unbind.
 */
package com.brarilin.ui.customviews.filter;

import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class FilterTabView$$ViewBinder<T extends FilterTabView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mTextView = null;
    }
}
