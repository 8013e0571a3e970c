/*
 * Connects BookByIdNumActivity's form fields to views in the layout by ID, and sends clicks on
 * nine of them to the activity's single onClick(View). bind looks up each required view in the
 * source, casts it to the field's type and stores it on the target. For clickable views it then
 * attaches a listener that forwards to onClick. unbind sets the same nineteen fields back to null.
 * bind must run after the layout has been set, because every lookup is required.
 */
package com.brarilin.ui.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

/**
 * Typed on T so that it can bind the activity or any subclass of it, and write the activity's
 * package-level fields directly.
 */
public class BookByIdNumActivity$$ViewBinder<T extends BookByIdNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come right after
    // the findRequiredView for its own view. Moving it later would attach the listener to the
    // wrong view.
    View view;
    // findRequiredView throws when the ID is absent from the source. The quoted description names
    // the field and method in that error message, so a missing layout view fails at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    // castView casts to the field's declared type, here TextView. A layout view of another type
    // fails with the same description instead of causing a later ClassCastException.
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread. A quick double tap therefore opens only one picker screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click listener forwards to the same onClick. The activity tells the sources apart
        // by view.getId().
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.idcard_et, "field 'idcardEt'");
    target.idcardEt = finder.castView(view, R.id.idcard_et, "field 'idcardEt'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mobileEt'");
    target.mobileEt = finder.castView(view, R.id.mobile_et, "field 'mobileEt'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ismarry, "field 'tvIsmarry'");
    target.tvIsmarry = finder.castView(view, R.id.tv_ismarry, "field 'tvIsmarry'");
    view = finder.findRequiredView(source, R.id.ll_ismarry, "field 'llIsmarry' and method 'onClick'");
    target.llIsmarry = finder.castView(view, R.id.ll_ismarry, "field 'llIsmarry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_race, "field 'tvRace'");
    target.tvRace = finder.castView(view, R.id.tv_race, "field 'tvRace'");
    view = finder.findRequiredView(source, R.id.ll_race, "field 'llRace' and method 'onClick'");
    target.llRace = finder.castView(view, R.id.ll_race, "field 'llRace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The submit view uses the shared handler too. Validation and the network request happen in
    // onClick's branch for this ID.
    view = finder.findRequiredView(source, R.id.sumbit_tv, "field 'sumbitTv' and method 'onClick'");
    target.sumbitTv = finder.castView(view, R.id.sumbit_tv, "field 'sumbitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_idType, "field 'tvIdType'");
    target.tvIdType = finder.castView(view, R.id.tv_idType, "field 'tvIdType'");
    view = finder.findRequiredView(source, R.id.ll_idType, "field 'llIdType' and method 'onClick'");
    target.llIdType = finder.castView(view, R.id.ll_idType, "field 'llIdType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The family member icon is bound as an ImageView. Its click opens the member picker, whose
    // choice refills the form.
    view = finder.findRequiredView(source, R.id.select_family_member_iv, "field 'IvSelectFamilyMember' and method 'onClick'");
    target.IvSelectFamilyMember = finder.castView(view, R.id.select_family_member_iv, "field 'IvSelectFamilyMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. Nulling the fields drops the
   * activity's references to its views.
   */
  @Override
  public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.tv_finish = null;
    target.nameEt = null;
    target.idcardEt = null;
    target.mobileEt = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvIsmarry = null;
    target.llIsmarry = null;
    target.tvRace = null;
    target.llRace = null;
    target.sumbitTv = null;
    target.tvIdType = null;
    target.llIdType = null;
    target.IvSelectFamilyMember = null;
  }
}
