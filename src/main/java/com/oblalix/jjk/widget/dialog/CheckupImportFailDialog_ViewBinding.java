package com.oblalix.jjk.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

/**
 * Binds tvContact and routes the three buttons to click(). Each findRequiredView throws if its ID
 * is missing from the inflated layout.
 */
public class CheckupImportFailDialog_ViewBinding implements Unbinder {
  private CheckupImportFailDialog target;

  private View imgExitRef;
  private View changeinfoRef;
  private View callExpertRef;

  public CheckupImportFailDialog_ViewBinding(final CheckupImportFailDialog target, View source) {
    this.target = target;

    View view;
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    // Debouncing listeners drop taps that arrive in quick succession, so rapid taps on any bound
    // button do not each reach click().
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    };
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'click'");
    imgExitRef = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.changeinfo, "method 'click'");
    changeinfoRef = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.call_expert, "method 'click'");
    callExpertRef = view;
    view.setOnClickListener(listener);
  }

  @Override public void unbind() {
    CheckupImportFailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContact = null;

    imgExitRef.setOnClickListener(null);
    imgExitRef = null;
    changeinfoRef.setOnClickListener(null);
    changeinfoRef = null;
    callExpertRef.setOnClickListener(null);
    callExpertRef = null;
  }
}
