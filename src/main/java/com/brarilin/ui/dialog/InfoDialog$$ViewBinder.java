/*
 * Connects an InfoDialog to its layout. bind looks up three required views (button, textView and
 * imageView) and stores them on the dialog, and it sends button clicks to close through a
 * debouncing listener. unbind sets all three fields back to null.
 */
package com.brarilin.ui.dialog;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class InfoDialog$$ViewBinder<T extends InfoDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'close'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // The listener is attached while view still refers to button, before view is reassigned to the
    // next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.button = null;
    target.mTextView = null;
    target.mImageView = null;
  }
}
