/*
 * Binds the blood-sugar screen's views into fields of a BloodSugarFragment and wires five click
 * listeners that call the fragment's handler methods; unbind reverses both. The constructor looks
 * up each required view by id, casts it to the declared type and assigns it to the fragment. For
 * each clickable view it also keeps the view in a private field, so unbind can later detach that
 * view's listener. unbind may run only once: a second call finds target already null and throws.
 */
package com.oblalix.jjk.health.chronicdisease;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.AnnualLineChartViewEx;
import com.oblalix.jjk.widget.FixedHighListView;

public class BloodSugarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects that the bindings
   * were already cleared.
   */
  private BloodSugarFragment target;

  /**
   * These five view fields exist only so unbind can remove the listeners; the fragment's own
   * fields are cleared separately.
   */
  private View viewTvWeek;

  private View viewTvMonth;

  private View viewTvDpOpen;

  private View viewRlAddData;

  private View viewRlShowData;

  public BloodSugarFragment_ViewBinding(final BloodSugarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message; the same view then feeds both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onSelectWeek'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    viewTvWeek = view;
    // The anonymous listener captures the fragment, so it keeps the fragment reachable until
    // unbind sets the listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectWeek();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onSelectMonth'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectMonth();
      }
    });
    // Views bound without a click handler use findRequiredViewAsType, which does the lookup and
    // the cast in one call.
    target.linechartWeek = Utils.findRequiredViewAsType(source, R.id.linechart_week, "field 'linechartWeek'", AnnualLineChartViewEx.class);
    target.linechartMonth = Utils.findRequiredViewAsType(source, R.id.linechart_month, "field 'linechartMonth'", AnnualLineChartViewEx.class);
    target.tvEmptyWeek = Utils.findRequiredViewAsType(source, R.id.tv_empty_week, "field 'tvEmptyWeek'", TextView.class);
    target.tvEmptyMonth = Utils.findRequiredViewAsType(source, R.id.tv_empty_month, "field 'tvEmptyMonth'", TextView.class);
    target.flMonth = Utils.findRequiredViewAsType(source, R.id.fl_month, "field 'flMonth'", FrameLayout.class);
    target.flWeek = Utils.findRequiredViewAsType(source, R.id.fl_week, "field 'flWeek'", FrameLayout.class);
    target.llDPLayout = Utils.findRequiredViewAsType(source, R.id.ll_data_power_layout, "field 'llDPLayout'", LinearLayout.class);
    target.llDPNewest = Utils.findRequiredViewAsType(source, R.id.ll_data_power_newest, "field 'llDPNewest'", LinearLayout.class);
    target.tvDPNewestTitle = Utils.findRequiredViewAsType(source, R.id.tv_newest_title, "field 'tvDPNewestTitle'", TextView.class);
    target.tvDPNewestTime = Utils.findRequiredViewAsType(source, R.id.tv_newest_time, "field 'tvDPNewestTime'", TextView.class);
    target.tvDPNewestContent = Utils.findRequiredViewAsType(source, R.id.tv_newest_content, "field 'tvDPNewestContent'", TextView.class);
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", FixedHighListView.class);
    // The view with id tv_dp_open is stored in the fragment field lvDpOpen and also wired to
    // tvDpOpenClick.
    view = Utils.findRequiredView(source, R.id.tv_dp_open, "field 'lvDpOpen' and method 'tvDpOpenClick'");
    target.lvDpOpen = Utils.castView(view, R.id.tv_dp_open, "field 'lvDpOpen'", TextView.class);
    viewTvDpOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvDpOpenClick();
      }
    });
    // rl_add_data and rl_show_data have no fragment field, so the only reference to each is the
    // private view field, which unbind needs to clear the listener.
    view = Utils.findRequiredView(source, R.id.rl_add_data, "method 'addDataClick'");
    viewRlAddData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_data, "method 'showDataClick'");
    viewRlShowData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDataClick();
      }
    });
  }

  @Override
  public void unbind() {
    BloodSugarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a later unbind throws even if this one
    // fails partway.
    this.target = null;

    target.tvWeek = null;
    target.tvMonth = null;
    target.linechartWeek = null;
    target.linechartMonth = null;
    target.tvEmptyWeek = null;
    target.tvEmptyMonth = null;
    target.flMonth = null;
    target.flWeek = null;
    target.llDPLayout = null;
    target.llDPNewest = null;
    target.tvDPNewestTitle = null;
    target.tvDPNewestTime = null;
    target.tvDPNewestContent = null;
    target.lvItems = null;
    target.lvDpOpen = null;

    // Removing each listener drops the captured fragment reference held by the view.
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvDpOpen.setOnClickListener(null);
    viewTvDpOpen = null;
    viewRlAddData.setOnClickListener(null);
    viewRlAddData = null;
    viewRlShowData.setOnClickListener(null);
    viewRlShowData = null;
  }
}
