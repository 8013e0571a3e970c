/*
 * Connects a BookSelectDateActivity to its layout. The constructor finds each required view by id
 * and stores it in the activity's fields. It gives the finish, unit and confirm views debounced
 * click listeners that call close, onClick and confirm. Those three views are also kept here so
 * unbind can detach their listeners. unbind clears every field it set and may run only once; a
 * second call throws IllegalStateException.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.calendar.CollapseCalendarView;

public class BookSelectDateActivity_ViewBinding implements Unbinder {
  private BookSelectDateActivity target;

  private View finishView;

  private View unitView;

  private View confirmView;

  /**
   * Each findRequired call throws an exception naming the quoted field or method if the id is
   * absent from source, so the layout must contain every id used here.
   */
  public BookSelectDateActivity_ViewBinding(final BookSelectDateActivity target, View source) {
    this.target = target;

    View view;
    target.checkupTv = Utils.findRequiredViewAsType(source, R.id.checkup_tv, "field 'checkupTv'", TextView.class);
    // The same view backs both a field and a click handler, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'close'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.checkupNameTv = Utils.findRequiredViewAsType(source, R.id.checkup_name_tv, "field 'checkupNameTv'", TextView.class);
    target.branchTv = Utils.findRequiredViewAsType(source, R.id.branch_tv, "field 'branchTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unit_rl, "field 'unit_rl' and method 'onClick'");
    target.unit_rl = Utils.castView(view, R.id.unit_rl, "field 'unit_rl'", RelativeLayout.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CollapseCalendarView.class);
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    // confirm_tv is bound only to a method, so no activity field is set; only the listener and
    // confirmView are kept.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    BookSelectDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated call hit the check above.
    this.target = null;

    target.checkupTv = null;
    target.tv_finish = null;
    target.checkupNameTv = null;
    target.branchTv = null;
    target.addressTv = null;
    target.unit_rl = null;
    target.mCalendarView = null;
    target.tvTopviewTitle = null;

    finishView.setOnClickListener(null);
    finishView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
