/*
 * Binds UCenterOwnerReportsActivity's title text, the right-hand bar image, a TabLayout and a
 * ViewPager to views found by id in a source view. Tapping the bar image calls add through a
 * debouncing listener that ignores repeated taps until the current one is handled. unbind may run
 * once: it nulls the four fields and removes the listener, and a second call throws
 * IllegalStateException.
 */
package com.oblalix.jjk.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UCenterOwnerReportsActivity_ViewBinding implements Unbinder {
  private UCenterOwnerReportsActivity target;

  /**
   * Plain reference to the bar image, kept so unbind can detach its listener.
   */
  private View ivAddRef;

  public UCenterOwnerReportsActivity_ViewBinding(final UCenterOwnerReportsActivity target,
                                                 View source) {
    this.target = target;

    View view;
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTopviewTitle'", TextView.class);
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.imageView_common_bar_right, "field 'ivAdd' and method 'add'");
    target.ivAdd = Utils.castView(view, R.id.imageView_common_bar_right, "field 'ivAdd'", ImageView.class);
    ivAddRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.report_layout, "field 'reportLayout'", TabLayout.class);
    target.reportViewpager = Utils.findRequiredViewAsType(source, R.id.report_viewpager, "field 'reportViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UCenterOwnerReportsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTopviewTitle = null;
    target.ivAdd = null;
    target.reportLayout = null;
    target.reportViewpager = null;

    ivAddRef.setOnClickListener(null);
    ivAddRef = null;
  }
}
