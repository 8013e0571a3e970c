/*
 * Binds LikeView's icon and count fields and routes icon clicks to LikeView.onClick through a
 * debouncing listener. The icon view is kept in imageViewSource so that unbind can detach that
 * listener after nulling the fields.
 */
package com.oblalix.jjk.health.enterprise.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class LikeView_ViewBinding implements Unbinder {
  private LikeView target;

  private View imageViewSource;

  public LikeView_ViewBinding(final LikeView target, View source) {
    this.target = target;

    View view;
    // One findRequiredView lookup serves both the field cast and the click wiring; the lookup and
    // castView each throw if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", ImageView.class);
    imageViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mNumTV = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTV'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mNumTV = null;

    // Detaching the listener stops later icon taps from reaching a LikeView whose fields are now
    // null.
    imageViewSource.setOnClickListener(null);
    imageViewSource = null;
  }
}
