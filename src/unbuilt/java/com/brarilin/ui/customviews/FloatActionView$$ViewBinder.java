/*
 * Connects a FloatActionView to its layout: each field gets the view with the matching id. The
 * three image buttons get click listeners that call the view's chat, dial and share handlers.
 * unbind clears the four fields.
 */
package com.brarilin.ui.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class FloatActionView$$ViewBinder<T extends com.brarilin.ui.customviews.FloatActionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description text names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.float_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.float_root, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.iv_view_im_consult, "field 'ivIM' and method 'onIMConsultClick'");
    target.ivIM = finder.castView(view, R.id.iv_view_im_consult, "");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onIMConsultClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_view_dial_consult, "field 'ivDial' and method 'onDialCousultClick'");
    target.ivDial = finder.castView(view, R.id.iv_view_dial_consult, "field 'ivDial'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onDialCousultClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_view_share_info, "field 'ivShare' and method 'onShareClick'");
    target.ivShare = finder.castView(view, R.id.iv_view_share_info, "field 'ivShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onShareClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.rootLayout = null;
    target.ivIM = null;
    target.ivDial = null;
    target.ivShare = null;
  }
}
