/*
 * Connects BindGeneCollectGuideFg to its layout. bind looks up four required views by id, casts
 * them into the fragment's fields, and attaches a debounced click listener that calls goToNext.
 * unbind clears the same four fields.
 */
package com.brarilin.ui.bindgeneivd;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.ui.customviews.ImageIndexLayout;

public class BindGeneCollectGuideFg$$ViewBinder<T extends BindGeneCollectGuideFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field in the error raised when the view is missing from source.
    view = finder.findRequiredView(source, R.id.genes_guide_pager, "field 'guidePager'");
    target.guidePager = finder.castView(view, R.id.genes_guide_pager, "field 'guidePager'");
    view = finder.findRequiredView(source, R.id.genes_guide_tips, "field 'guideTips'");
    target.guideTips = finder.castView(view, R.id.genes_guide_tips, "field 'guideTips'");
    view = finder.findRequiredView(source, R.id.image_index_layout, "field 'imageIndexLayout'");
    target.imageIndexLayout = finder.castView(view, R.id.image_index_layout, "field 'imageIndexLayout'");
    view = finder.findRequiredView(source, R.id.guide_nextstep, "field 'nextStepTv' and method 'goToNext'");
    target.nextStepTv = finder.castView(view, R.id.guide_nextstep, "field 'nextStepTv'");
    // The debouncing listener drops taps that arrive in quick succession, so goToNext is not
    // called again for the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToNext();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.guidePager = null;
    target.guideTips = null;
    target.imageIndexLayout = null;
    target.nextStepTv = null;
  }
}
