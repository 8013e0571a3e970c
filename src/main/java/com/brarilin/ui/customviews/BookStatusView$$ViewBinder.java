/*
 * Connects a BookStatusView to its child views. bind looks up each required child by id in the
 * source, casts it into the target's matching field, and attaches debounced click listeners that
 * call the target's onINtroClick and rebook methods. unbind clears the five view fields so the
 * target no longer holds those views, but it does not remove the listeners set during bind. The
 * text passed with each lookup names the field or method, and the finder uses it when it reports a
 * missing required view.
 */
package com.brarilin.ui.customviews;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BookStatusView$$ViewBinder<T extends BookStatusView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.status_iv, "field 'statusIv'");
        target.statusIv = finder.castView(view, R.id.status_iv, "field 'statusIv'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.status_intro_tv, "field 'statusIntroTv'");
        target.statusIntroTv = finder.castView(view, R.id.status_intro_tv, "field 'statusIntroTv'");
        view = finder.findRequiredView(source, R.id.failed_ll, "field 'failedLl'");
        target.failedLl = finder.castView(view, R.id.failed_ll, "field 'failedLl'");
        view = finder.findRequiredView(source, R.id.checkup_intro_ll, "field 'checkupIntroLl'");
        target.checkupIntroLl = finder.castView(view, R.id.checkup_intro_ll, "field 'checkupIntroLl'");
        // The tv_checkup_intro view is looked up only so it can get a listener; it is not stored
        // in a field, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_checkup_intro, "method 'onINtroClick'");
        // A debouncing listener drops clicks that arrive in quick succession, so a double tap runs
        // the target method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onINtroClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rebook_tv, "method 'rebook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.rebook();
            }
        });
    }

    /**
     * Only the five bound fields are nulled here, one per field assignment in bind; the target
     * must be bound again before updateStatus can touch its views.
     */
    @Override public void unbind(T target) {
        target.statusIv = null;
        target.statusTv = null;
        target.statusIntroTv = null;
        target.failedLl = null;
        target.checkupIntroLl = null;
    }
}
