/*
 * Connects a BookSuccessActivity to its layout: the constructor looks up each required view in
 * source by id, stores it in the activity's field and attaches click handlers, and unbind later
 * reverses all of it. The four private View fields keep the clickable views only so unbind can
 * remove their listeners. The select-all icon and the select-all text both call the same
 * onSelectAll method, while the checkup-intro and balance views call onCheckupIntro and
 * onCreateOrder. unbind works once per instance, after the constructor has run.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BookSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
   */
  private BookSuccessActivity target;

  private View viewSelectAllIcon;

  private View viewCheckupIntro;

  private View viewBalance;

  private View viewSelectAllText;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes the Utils call
   * throw, and the layout must contain all listed ids. Each listener is a
   * DebouncingOnClickListener, which drops rapid repeated clicks.
   */
  public BookSuccessActivity_ViewBinding(final BookSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'mTilteView'", TextView.class);
    target.tvTopRiskTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_risk_title, "field 'tvTopRiskTitle'", TextView.class);
    target.tvTopRiskContent = Utils.findRequiredViewAsType(source, R.id.tv_top_risk_content, "field 'tvTopRiskContent'", TextView.class);
    target.ivRisk = Utils.findRequiredViewAsType(source, R.id.iv_top_risk, "field 'ivRisk'", ImageView.class);
    target.llRiskLeft = Utils.findRequiredViewAsType(source, R.id.ll_risk_left, "field 'llRiskLeft'", LinearLayout.class);
    target.llRiskRight = Utils.findRequiredViewAsType(source, R.id.ll_risk_right, "field 'llRiskRight'", LinearLayout.class);
    target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    target.tvCutDesc = Utils.findRequiredViewAsType(source, R.id.tv_cut_desc, "field 'tvCutDesc'", TextView.class);
    // Fetched as a plain View because it is both stored in a field and given a listener; castView
    // then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.iv_selectall, "field 'ivSelectall' and method 'onSelectAll'");
    target.ivSelectall = Utils.castView(view, R.id.iv_selectall, "field 'ivSelectall'", ImageView.class);
    viewSelectAllIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAll();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_checkup_intro, "method 'onCheckupIntro'");
    viewCheckupIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckupIntro();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "method 'onCreateOrder'");
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateOrder();
      }
    });
    // Second route to onSelectAll, so tapping the label behaves like tapping the icon.
    view = Utils.findRequiredView(source, R.id.tv_selectall, "method 'onSelectAll'");
    viewSelectAllText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAll();
      }
    });
  }

  @Override
  public void unbind() {
    BookSuccessActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
    target.tvTopRiskTitle = null;
    target.tvTopRiskContent = null;
    target.ivRisk = null;
    target.llRiskLeft = null;
    target.llRiskRight = null;
    target.llSale = null;
    target.tvCutDesc = null;
    target.ivSelectall = null;
    target.tvPrice = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    viewSelectAllIcon.setOnClickListener(null);
    viewSelectAllIcon = null;
    viewCheckupIntro.setOnClickListener(null);
    viewCheckupIntro = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewSelectAllText.setOnClickListener(null);
    viewSelectAllText = null;
  }
}
