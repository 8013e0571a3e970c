/*
 * Binds the views of the activity's layout to its fields and hooks the cancel handler, then clears
 * those fields again. ButterKnife calls bind once the content view exists: each field is looked up
 * by resource id with findRequiredView and then cast to the field's declared type. The left_tv
 * view gets a click listener that forwards to the activity's cancel method. unbind later sets the
 * same eighteen fields back to null, so the activity holds no view references after it is
 * destroyed.
 */
package com.brarilin.ui.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding with an error that names the field in
   * the description string; views are resolved in the order the fields are listed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup because each view is needed only until it is
    // stored in its field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.id_type_tv, "field 'id_type_tv'");
    target.id_type_tv = finder.castView(view, R.id.id_type_tv, "field 'id_type_tv'");
    view = finder.findRequiredView(source, R.id.id_number_tv, "field 'id_number_tv'");
    target.id_number_tv = finder.castView(view, R.id.id_number_tv, "field 'id_number_tv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sex_tv'");
    target.sex_tv = finder.castView(view, R.id.sex_tv, "field 'sex_tv'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'age_tv'");
    target.age_tv = finder.castView(view, R.id.age_tv, "field 'age_tv'");
    view = finder.findRequiredView(source, R.id.date_des_tv, "field 'date_des_tv'");
    target.date_des_tv = finder.castView(view, R.id.date_des_tv, "field 'date_des_tv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'date_tv'");
    target.date_tv = finder.castView(view, R.id.date_tv, "field 'date_tv'");
    view = finder.findRequiredView(source, R.id.city_name_tv, "field 'city_name_tv'");
    target.city_name_tv = finder.castView(view, R.id.city_name_tv, "field 'city_name_tv'");
    view = finder.findRequiredView(source, R.id.branch_tv, "field 'branch_tv'");
    target.branch_tv = finder.castView(view, R.id.branch_tv, "field 'branch_tv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
    target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    // The description names both the field and the method because this one view supplies a field
    // and the click handler.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv' and method 'cancel'");
    target.left_tv = finder.castView(view, R.id.left_tv, "field 'left_tv'");
    // The debouncing listener turns a burst of quick taps into a single call, so one tap cannot
    // open the cancel dialog several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // target is captured as final so the listener can call cancel on the same activity
        // instance later.
        target.cancel(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.checkup_user_ll, "field 'checkup_user_ll'");
    target.checkup_user_ll = finder.castView(view, R.id.checkup_user_ll, "field 'checkup_user_ll'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
  }

  /**
   * The left_tv click listener stays attached to the view; only the activity's fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.statusTv = null;
    target.listView = null;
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
  }
}
