/*
 * Connects CheckupShowDemoActivity's annotated fields to views found in the source view and
 * attaches click listeners for buy, import, the header buy and import buttons, and the switch
 * area. Each clickable view is kept in its own field so unbind can detach its listener after
 * clearing the target's references. The switch area also gets a touch listener from the activity
 * itself. Those two listeners coexist because the touch listener passes non-move events back to
 * the view.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupShowDemoActivity_ViewBinding implements Unbinder {
  private CheckupShowDemoActivity target;

  /**
   * This and the next four fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View buyView;

  private View importView;

  private View headerImportView;

  private View headerBuyView;

  private View switchView;

  public CheckupShowDemoActivity_ViewBinding(final CheckupShowDemoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is absent or the view is not the expected type.
    // The message names the field.
    target.rlEntry = Utils.findRequiredViewAsType(source, R.id.rl_entry, "field 'rlEntry'", RelativeLayout.class);
    // The sv_report id is bound to the field named llReportImage and must be a LinearLayout, or
    // the cast check throws.
    target.llReportImage = Utils.findRequiredViewAsType(source, R.id.sv_report, "field 'llReportImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onActionBuy'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyView = view;
    // Debouncing drops a click that arrives while the previous one is still being debounced, so a
    // quick double tap opens one webview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import, "field 'tvImport' and method 'onActionImport'");
    target.tvImport = Utils.castView(view, R.id.tv_import, "field 'tvImport'", TextView.class);
    importView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionImport();
      }
    });
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.topview_title, "field 'tvTopviewTitle'", TextView.class);
    // The header buttons are bound to their own handlers, which simply forward to the body
    // buttons' handlers.
    view = Utils.findRequiredView(source, R.id.header_import, "field 'headerImport' and method 'onActionHeaderImport'");
    target.headerImport = Utils.castView(view, R.id.header_import, "field 'headerImport'", TextView.class);
    headerImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionHeaderImport();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_buy, "field 'headerBuy' and method 'onActionHeaderBuy'");
    target.headerBuy = Utils.castView(view, R.id.header_buy, "field 'headerBuy'", TextView.class);
    headerBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionHeaderBuy();
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.demoImg = Utils.findRequiredViewAsType(source, R.id.demo_img, "field 'demoImg'", ImageView.class);
    // This click listener calls onSwitchView. The activity later adds a touch listener to the same
    // view, which hands release events back to it so this click still fires.
    view = Utils.findRequiredView(source, R.id.ll_switch, "field 'llSwitch' and method 'onSwitchView'");
    target.llSwitch = Utils.castView(view, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchView();
      }
    });
    // The remaining views are styled or repositioned in setupDemo but need no listeners.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.topview, "field 'titleBar'", RelativeLayout.class);
    target.demoHeaderLl = Utils.findRequiredViewAsType(source, R.id.demo_header_ll, "field 'demoHeaderLl'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckupShowDemoActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released once the activity goes
    // away.
    target.rlEntry = null;
    target.llReportImage = null;
    target.tvBuy = null;
    target.tvImport = null;
    target.tvTopviewTitle = null;
    target.headerImport = null;
    target.headerBuy = null;
    target.imgBg = null;
    target.demoImg = null;
    target.llSwitch = null;
    target.titleBar = null;
    target.demoHeaderLl = null;
    target.llBtn = null;

    // Removing each listener ends the anonymous classes' hold on the activity. The kept views are
    // then dropped as well.
    buyView.setOnClickListener(null);
    buyView = null;
    importView.setOnClickListener(null);
    importView = null;
    headerImportView.setOnClickListener(null);
    headerImportView = null;
    headerBuyView.setOnClickListener(null);
    headerBuyView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
