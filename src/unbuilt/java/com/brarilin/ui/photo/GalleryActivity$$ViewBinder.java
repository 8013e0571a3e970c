/*
 * Wires a GalleryActivity to its inflated layout. bind looks up each required view by id and
 * stores the pager, title and empty-state views into the target's fields. It also attaches
 * debounced click listeners that forward the delete and finish buttons to the target's handlers.
 * unbind clears only the three stored fields; the click listeners stay on their views.
 */
package com.brarilin.ui.photo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // bound member in that failure message.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_album_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_album_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.fl_empty, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'onDeleteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_album_finish, "method 'onFinishedClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFinishedClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTitleView = null;
    target.mEmptyView = null;
  }
}
