/*
 * Binds the checkup-booking info screen's views and click handlers onto a BookCheckupInfoActivity,
 * and unbinds them later. The constructor looks up each required view in the given root and
 * assigns ten of them to the activity's fields. It attaches a debouncing listener to seven
 * clickable views, and every one forwards the clicked view to the activity's single onClick
 * method. Those seven views are kept here so unbind can detach their listeners, and unbind must
 * run at most once after construction.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BookCheckupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private BookCheckupInfoActivity target;

  /**
   * Held only so unbind can remove the listener. The finish, branch, sex and race views are also
   * stored on the activity, while the birthday, marital status and submit views exist only here.
   */
  private View finishView;

  private View branchView;

  private View sexView;

  private View raceView;

  private View birthdayView;

  private View maritalStatusView;

  private View submitView;

  public BookCheckupInfoActivity_ViewBinding(final BookCheckupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    // The description string is what the lookup reports when the id is missing from the layout, so
    // it names both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    finishView = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread, so a fast double tap calls onClick once. All seven handlers pass the
    // view itself, so the activity has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_branch, "field 'llBranch' and method 'onClick'");
    target.llBranch = Utils.castView(view, R.id.ll_branch, "field 'llBranch'", LinearLayout.class);
    branchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    target.tvRace = Utils.findRequiredViewAsType(source, R.id.tv_race, "field 'tvRace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_race, "field 'llRace' and method 'onClick'");
    target.llRace = Utils.castView(view, R.id.ll_race, "field 'llRace'", LinearLayout.class);
    raceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The birthday row is only a click target, so it is found without a cast and not assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marital_status, "method 'onClick'");
    maritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sumbit_tv, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookCheckupInfoActivity target = this.target;
    // A second unbind throws here rather than dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy once the screen is
    // torn down.
    target.tvTopviewTitle = null;
    target.tv_finish = null;
    target.tvBranch = null;
    target.llBranch = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvMaritalStatus = null;
    target.tvRace = null;
    target.llRace = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    branchView.setOnClickListener(null);
    branchView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    raceView.setOnClickListener(null);
    raceView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    maritalStatusView.setOnClickListener(null);
    maritalStatusView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
