/*
 * Wires BookSelectDateActivity's views and click handlers. bind looks up each required view by id
 * in source, casts it to its field type and stores it on the target. It also attaches debounced
 * click listeners that forward to target.close, target.onClick and target.confirm. unbind only
 * clears the stored view fields; the listeners stay attached to the views.
 */
package com.brarilin.ui.book;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.calendar.CollapseCalendarView;

public class BookSelectDateActivity$$ViewBinder<T extends com.brarilin.ui.book.BookSelectDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each id that needs both a field and a click handler, so one lookup serves
    // both the cast and the listener.
    View view;
    // findRequiredView fails at bind time when the layout lacks the id, so a field is never
    // silently left null.
    target.checkupTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.checkup_tv, "field 'checkupTv'"), R.id.checkup_tv, "field 'checkupTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'close'");
    target.tv_finish = (TextView)finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    // ButterKnife's DebouncingOnClickListener drops taps that arrive too close together, so a
    // quick double tap on the exit label reaches close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.checkupNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.checkup_name_tv, "field 'checkupNameTv'"), R.id.checkup_name_tv, "field 'checkupNameTv'");
    target.branchTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.branch_tv, "field 'branchTv'"), R.id.branch_tv, "field 'branchTv'");
    target.addressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
    view = (View) finder.findRequiredView(source, R.id.unit_rl, "field 'unit_rl' and method 'onClick'");
    target.unit_rl = (RelativeLayout)finder.castView(view, R.id.unit_rl, "field 'unit_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mCalendarView = (CollapseCalendarView) finder.castView((View) finder.findRequiredView(source, R.id.calendar, "field 'mCalendarView'"), R.id.calendar, "field 'mCalendarView'");
    target.tvTopviewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'"), R.id.tv_topview_title, "field 'tvTopviewTitle'");
    // confirm_tv is looked up only for its listener and no field holds it, so unbind has nothing
    // to clear for it.
    view = (View) finder.findRequiredView(source, R.id.confirm_tv, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the eight fields assigned in bind; adding a bound field needs a
    // matching line in both methods.
    target.checkupTv = null;
    target.tv_finish = null;
    target.checkupNameTv = null;
    target.branchTv = null;
    target.addressTv = null;
    target.unit_rl = null;
    target.mCalendarView = null;
    target.tvTopviewTitle = null;
  }
}
