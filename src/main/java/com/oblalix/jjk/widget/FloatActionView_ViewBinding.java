/*
 * Binds a FloatActionView to its layout. It looks up the root layout and three image views by id,
 * stores them in the view's fields and makes a tap on each image call the matching handler on the
 * view. unbind() clears those fields and the click listeners, and may run only once.
 */
package com.oblalix.jjk.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class FloatActionView_ViewBinding implements Unbinder {
  private FloatActionView target;

  /**
   * Kept so that unbind can take the click listeners off again.
   */
  private View imRef;
  private View dialRef;
  private View shareRef;

  public FloatActionView_ViewBinding(FloatActionView target) {
    // The view is its own source, so the ids are looked up inside the view itself.
    this(target, target);
  }

  public FloatActionView_ViewBinding(final FloatActionView target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout, or is of another type, makes the binding
    // throw.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.float_root, "field 'rootLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_view_im_consult, "field 'ivIM' and method 'onIMConsultClick'");
    target.ivIM = Utils.castView(view, R.id.iv_view_im_consult, "field 'ivIM'", ImageView.class);
    imRef = view;
    // The debouncing listener passes on one tap and ignores others that arrive before the main
    // thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIMConsultClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view_dial_consult, "field 'ivDial' and method 'onDialCousultClick'");
    target.ivDial = Utils.castView(view, R.id.iv_view_dial_consult, "field 'ivDial'", ImageView.class);
    dialRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialCousultClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view_share_info, "field 'ivShare' and method 'onShareClick'");
    target.ivShare = Utils.castView(view, R.id.iv_view_share_info, "field 'ivShare'", ImageView.class);
    shareRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    FloatActionView target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.ivIM = null;
    target.ivDial = null;
    target.ivShare = null;

    imRef.setOnClickListener(null);
    imRef = null;
    dialRef.setOnClickListener(null);
    dialRef = null;
    shareRef.setOnClickListener(null);
    shareRef = null;
  }
}
