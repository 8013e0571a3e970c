/*
 * Connects JJKProductPayActivity's title and background fields, and its left back-arrow click, to
 * views under the given root. unbind clears them.
 */
package com.oblalix.jjk.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class JJKProductPayActivity_ViewBinding implements Unbinder {
  private JJKProductPayActivity target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  private View backView;

  public JJKProductPayActivity_ViewBinding(final JJKProductPayActivity target, View source) {
    this.target = target;

    View view;
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTilteView'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.layout_pay_transparent, "field 'bg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_only_left, "method 'onClickLeft'");
    backView = view;
    // The debounced click calls onClickLeft, which opens the exit confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
  }

  @Override
  public void unbind() {
    JJKProductPayActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
    target.bg = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
