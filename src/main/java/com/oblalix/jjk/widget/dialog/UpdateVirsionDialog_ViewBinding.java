/*
 * Binds the dialog's views from the source layout into its fields and wires the right and left
 * text views to its click and close methods. unbind reverses this by nulling the dialog's fields,
 * removing both listeners and dropping the dialog reference, so a second unbind throws
 * IllegalStateException.
 */
package com.oblalix.jjk.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UpdateVirsionDialog_ViewBinding implements Unbinder {
  private UpdateVirsionDialog target;

  private View rightRef;
  private View leftRef;

  public UpdateVirsionDialog_ViewBinding(final UpdateVirsionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the string names the field and method in
    // that error. The listener is a debouncing one, so a quick double tap runs click only once.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'click'");
    target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
    // The view is kept here because unbind must still remove its listener after the dialog's
    // fields have been nulled.
    rightRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'left_tv' and method 'close'");
    target.left_tv = Utils.castView(view, R.id.left_tv, "field 'left_tv'", TextView.class);
    leftRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close(p0);
      }
    });
    target.pop_title = Utils.findRequiredViewAsType(source, R.id.pop_title, "field 'pop_title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
  }

  @Override public void unbind() {
    UpdateVirsionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_tv = null;
    target.left_tv = null;
    target.pop_title = null;
    target.scrollView = null;
    target.content_ll = null;

    rightRef.setOnClickListener(null);
    rightRef = null;
    leftRef.setOnClickListener(null);
    leftRef = null;
  }
}
