/*
 * Looks up the row's title view by id, stores it in the holder's tvTitle field, and clears that
 * field on unbind.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupExceptionListActivity$ViewHolder$$ViewBinder<T extends CheckupExceptionListActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
    }
}
