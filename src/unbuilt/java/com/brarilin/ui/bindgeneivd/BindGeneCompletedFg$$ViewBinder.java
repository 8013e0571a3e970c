/*
 * Connects BindGeneCompletedFg to its layout. Three views go into fields, and the phone number
 * view also calls dialExpress on click. The finish view is looked up only to call close on click.
 */
package com.brarilin.ui.bindgeneivd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BindGeneCompletedFg$$ViewBinder<T extends BindGeneCompletedFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.express_name, "field 'expressName'");
    target.expressName = finder.castView(view, R.id.express_name, "field 'expressName'");
    view = finder.findRequiredView(source, R.id.express_phonenumber, "field 'expressPhonenumber' and method 'dialExpress'");
    target.expressPhonenumber = finder.castView(view, R.id.express_phonenumber, "field 'expressPhonenumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.dialExpress();
      }
    });
    view = finder.findRequiredView(source, R.id.dial_layout, "field 'dialLayout'");
    target.dialLayout = finder.castView(view, R.id.dial_layout, "field 'dialLayout'");
    // guide_finish is required but not stored in a field, so unbind has no reference to clear for
    // it.
    view = finder.findRequiredView(source, R.id.guide_finish, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
  }

  /**
   * Clears the three field references; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.expressName = null;
    target.expressPhonenumber = null;
    target.dialLayout = null;
  }
}
