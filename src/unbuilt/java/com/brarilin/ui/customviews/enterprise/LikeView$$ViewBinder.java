/*
 * Generated binder for LikeView: binds the image and count views and routes image clicks through a
 * debouncing listener to LikeView.onClick. unbind clears both fields.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class LikeView$$ViewBinder<T extends com.brarilin.ui.customviews.enterprise.LikeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The imageView description also names onClick, since the listener is set on this same view
    // right after the cast.
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onClick'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.num_tv, "field 'mNumTV'");
    target.mNumTV = finder.castView(view, R.id.num_tv, "field 'mNumTV'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
    target.mNumTV = null;
  }
}
