/*
 * Looks up the booking screen's views by id, stores ten of them in the activity's package-visible
 * fields, and sends clicks from seven views to the activity's single onClick(View).
 * ButterKnife.bind calls bind once with a finder and a source to search. findRequiredView fails
 * when an id is missing, and its description string names the field or method in that error.
 * unbind clears the stored fields so the activity no longer references its views.
 */
package com.brarilin.ui.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

/**
 * T is bounded by the activity so the binder can assign the activity's fields and call its onClick
 * directly.
 */
public class BookCheckupInfoActivity$$ViewBinder<T extends com.brarilin.ui.book.BookCheckupInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView converts the found View to the declared field type, so a layout element of
    // another type fails here rather than later.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    // The debouncing listener stops a burst of repeated taps from reaching onClick more than once,
    // so a double tap does not open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'tvBranch'");
    target.tvBranch = finder.castView(view, R.id.tv_branch, "field 'tvBranch'");
    view = finder.findRequiredView(source, R.id.ll_branch, "field 'llBranch' and method 'onClick'");
    target.llBranch = finder.castView(view, R.id.ll_branch, "field 'llBranch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus'");
    target.tvMaritalStatus = finder.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'");
    view = finder.findRequiredView(source, R.id.tv_race, "field 'tvRace'");
    target.tvRace = finder.castView(view, R.id.tv_race, "field 'tvRace'");
    view = finder.findRequiredView(source, R.id.ll_race, "field 'llRace' and method 'onClick'");
    target.llRace = finder.castView(view, R.id.ll_race, "field 'llRace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_birthday, ll_marital_status and sumbit_tv only get a click listener and no field, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_marital_status, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sumbit_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the ten bound fields are nulled; the click listeners stay on the views, which are
   * discarded with the activity.
   */
  @Override public void unbind(T target) {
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
  }
}
