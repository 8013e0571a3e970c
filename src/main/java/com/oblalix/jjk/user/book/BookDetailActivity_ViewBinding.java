/*
 * Binds each annotated view field of the activity to the view with that id under the given source
 * view, and routes left_tv clicks to cancel. Every lookup is required, so a missing id or a view
 * of the wrong type throws while the binding is built. unbind clears every field and the click
 * listener.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear its fields; set to null once unbind has run.
   */
  private BookDetailActivity target;

  /**
   * Kept separately from target.left_tv so unbind can detach the listener after the fields are
   * nulled.
   */
  private View leftView;

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.id_type_tv = Utils.findRequiredViewAsType(source, R.id.id_type_tv, "field 'id_type_tv'", TextView.class);
    target.id_number_tv = Utils.findRequiredViewAsType(source, R.id.id_number_tv, "field 'id_number_tv'", TextView.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.date_des_tv = Utils.findRequiredViewAsType(source, R.id.date_des_tv, "field 'date_des_tv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.city_name_tv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'city_name_tv'", TextView.class);
    target.branch_tv = Utils.findRequiredViewAsType(source, R.id.branch_tv, "field 'branch_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    // A single lookup serves both the field and the click method, so the error text names both if
    // the view is missing.
    View view = Utils.findRequiredView(source, R.id.left_tv, "field 'left_tv' and method 'cancel'");
    // Casts the view found above instead of looking it up again, so the listener and the field
    // refer to the same view.
    target.left_tv = Utils.castView(view, R.id.left_tv, "field 'left_tv'", TextView.class);
    leftView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // pending, so cancel is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
    target.checkup_user_ll = Utils.findRequiredViewAsType(source, R.id.checkup_user_ll, "field 'checkup_user_ll'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field first, so a second unbind finds null and
    // throws instead of clearing twice.
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopviewTitle = null;
    target.statusTv = null;
    target.mRecyclerView = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.id_type_tv = null;
    target.id_number_tv = null;
    target.sex_tv = null;
    target.age_tv = null;
    target.date_des_tv = null;
    target.date_tv = null;
    target.city_name_tv = null;
    target.branch_tv = null;
    target.address_tv = null;
    target.nextTv = null;
    target.left_tv = null;
    target.checkup_user_ll = null;
    target.bottom_layout = null;

    // Detaches the listener, which holds the activity, from the view, and then drops the view
    // reference.
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
