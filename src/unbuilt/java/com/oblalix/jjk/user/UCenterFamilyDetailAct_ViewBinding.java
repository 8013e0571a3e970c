/*
 * Binds UCenterFamilyDetailAct's title bar, title text and finish text to views found by id in a
 * source view, and makes a tap on the finish text call onFinish through a debouncing listener.
 * unbind, allowed once, nulls the three fields and removes that listener.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UCenterFamilyDetailAct_ViewBinding implements Unbinder {
  private UCenterFamilyDetailAct target;

  /**
   * Kept so unbind can detach the click listener from the finish view.
   */
  private View tvFinishRef;

  public UCenterFamilyDetailAct_ViewBinding(final UCenterFamilyDetailAct target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTopviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onFinish'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinish();
      }
    });
  }

  @Override
  public void unbind() {
    UCenterFamilyDetailAct target = this.target;
    if (target == null) {
      // Reached on a second unbind, since the first one sets target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.tvTopviewTitle = null;
    target.tvFinish = null;

    tvFinishRef.setOnClickListener(null);
    tvFinishRef = null;
  }
}
