/*
 * Connects BookByIdNumActivity's annotated fields and its onClick method to the views of a layout.
 * The constructor looks up each view by id under source, casts it to the field's type and stores
 * it on the target. The nine clickable views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and they are kept in this object's own fields. unbind reverses this by nulling
 * the target's fields and removing those listeners, and it may run only once.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BookByIdNumActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private BookByIdNumActivity target;

  /**
   * Each clickable view is held here, apart from the activity's field, so unbind can still remove
   * its listener after the activity's references are cleared.
   */
  private View viewTvFinish;

  private View viewLlCity;

  private View viewLlBirthday;

  private View viewLlSex;

  private View viewLlIsmarry;

  private View viewLlRace;

  private View viewSumbitTv;

  private View viewLlIdType;

  private View viewSelectFamilyMember;

  /**
   * source is the view tree to search. Each required lookup fails with an exception naming the
   * field when its id is missing, so the layout must contain every id.
   */
  public BookByIdNumActivity_ViewBinding(final BookByIdNumActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    // The description names both the field and the method; it appears only in the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    viewTvFinish = view;
    // The debouncing listener ignores a click that follows another before clicks are re-enabled on
    // the main loop. A quick double tap therefore does not open two picker screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcardEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    viewLlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIsmarry = Utils.findRequiredViewAsType(source, R.id.tv_ismarry, "field 'tvIsmarry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ismarry, "field 'llIsmarry' and method 'onClick'");
    target.llIsmarry = Utils.castView(view, R.id.ll_ismarry, "field 'llIsmarry'", LinearLayout.class);
    viewLlIsmarry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRace = Utils.findRequiredViewAsType(source, R.id.tv_race, "field 'tvRace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_race, "field 'llRace' and method 'onClick'");
    target.llRace = Utils.castView(view, R.id.ll_race, "field 'llRace'", LinearLayout.class);
    viewLlRace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button reaches submitForm through onClick, so debouncing also limits duplicate
    // booking requests from rapid taps.
    view = Utils.findRequiredView(source, R.id.sumbit_tv, "field 'sumbitTv' and method 'onClick'");
    target.sumbitTv = Utils.castView(view, R.id.sumbit_tv, "field 'sumbitTv'", TextView.class);
    viewSumbitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_idType, "field 'tvIdType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_idType, "field 'llIdType' and method 'onClick'");
    target.llIdType = Utils.castView(view, R.id.ll_idType, "field 'llIdType'", LinearLayout.class);
    viewLlIdType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_family_member_iv, "field 'IvSelectFamilyMember' and method 'onClick'");
    target.IvSelectFamilyMember = Utils.castView(view, R.id.select_family_member_iv, "field 'IvSelectFamilyMember'", ImageView.class);
    viewSelectFamilyMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookByIdNumActivity target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so the guard above still trips on a later call
    // even if a step below throws.
    this.target = null;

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

    // Each listener holds the captured target, so removing the listeners drops those references to
    // the activity.
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewLlCity.setOnClickListener(null);
    viewLlCity = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlIsmarry.setOnClickListener(null);
    viewLlIsmarry = null;
    viewLlRace.setOnClickListener(null);
    viewLlRace = null;
    viewSumbitTv.setOnClickListener(null);
    viewSumbitTv = null;
    viewLlIdType.setOnClickListener(null);
    viewLlIdType = null;
    viewSelectFamilyMember.setOnClickListener(null);
    viewSelectFamilyMember = null;
  }
}
