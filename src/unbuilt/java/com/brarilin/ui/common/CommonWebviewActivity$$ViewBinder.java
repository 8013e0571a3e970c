/*
 * Finds the required view iv_genes_filter in the source and attaches a debounced click listener
 * that calls genesFilter on the target activity; unbind has nothing to release because no view
 * reference is kept.
 */
package com.brarilin.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class CommonWebviewActivity$$ViewBinder<T extends CommonWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_genes_filter, "method 'genesFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.genesFilter();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
