/*
 * Connects a BloodSugarFragment to its layout: bind looks up each view by id in the source, stores
 * it in the matching field and, for the tabs, the open button and the add and history rows,
 * installs click listeners that call the fragment's handler methods. unbind nulls every field it
 * set, which the fragment's data-power callback relies on by checking llDPLayout for null. Every
 * id must be found, so the layout passed as source has to contain all of them.
 */
package com.brarilin.ui.health;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.AnnualLineChartViewEx;
import com.brarilin.middleware.widgets.FixedHighListView;

public class BloodSugarFragment$$ViewBinder<T extends BloodSugarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source; the description string names
   * the field or method for that error. Each lookup reuses the local view, so a listener set right
   * after a lookup goes on that same view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onSelectWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been re-enabled on the main thread, so a rapid double tap runs onSelectWeek once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectWeek();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onSelectMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.linechart_week, "field 'linechartWeek'");
    target.linechartWeek = finder.castView(view, R.id.linechart_week, "field 'linechartWeek'");
    view = finder.findRequiredView(source, R.id.linechart_month, "field 'linechartMonth'");
    target.linechartMonth = finder.castView(view, R.id.linechart_month, "field 'linechartMonth'");
    view = finder.findRequiredView(source, R.id.tv_empty_week, "field 'tvEmptyWeek'");
    target.tvEmptyWeek = finder.castView(view, R.id.tv_empty_week, "field 'tvEmptyWeek'");
    view = finder.findRequiredView(source, R.id.tv_empty_month, "field 'tvEmptyMonth'");
    target.tvEmptyMonth = finder.castView(view, R.id.tv_empty_month, "field 'tvEmptyMonth'");
    view = finder.findRequiredView(source, R.id.fl_month, "field 'flMonth'");
    target.flMonth = finder.castView(view, R.id.fl_month, "field 'flMonth'");
    view = finder.findRequiredView(source, R.id.fl_week, "field 'flWeek'");
    target.flWeek = finder.castView(view, R.id.fl_week, "field 'flWeek'");
    view = finder.findRequiredView(source, R.id.ll_data_power_layout, "field 'llDPLayout'");
    target.llDPLayout = finder.castView(view, R.id.ll_data_power_layout, "field 'llDPLayout'");
    view = finder.findRequiredView(source, R.id.ll_data_power_newest, "field 'llDPNewest'");
    target.llDPNewest = finder.castView(view, R.id.ll_data_power_newest, "field 'llDPNewest'");
    view = finder.findRequiredView(source, R.id.tv_newest_title, "field 'tvDPNewestTitle'");
    target.tvDPNewestTitle = finder.castView(view, R.id.tv_newest_title, "field 'tvDPNewestTitle'");
    view = finder.findRequiredView(source, R.id.tv_newest_time, "field 'tvDPNewestTime'");
    target.tvDPNewestTime = finder.castView(view, R.id.tv_newest_time, "field 'tvDPNewestTime'");
    view = finder.findRequiredView(source, R.id.tv_newest_content, "field 'tvDPNewestContent'");
    target.tvDPNewestContent = finder.castView(view, R.id.tv_newest_content, "field 'tvDPNewestContent'");
    view = finder.findRequiredView(source, R.id.lv_items, "field 'lvItems'");
    target.lvItems = finder.castView(view, R.id.lv_items, "field 'lvItems'");
    view = finder.findRequiredView(source, R.id.tv_dp_open, "field 'lvDpOpen' and method 'tvDpOpenClick'");
    target.lvDpOpen = finder.castView(view, R.id.tv_dp_open, "field 'lvDpOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvDpOpenClick();
      }
    });
    // The add and history rows are looked up only to attach listeners; no field keeps them, so
    // unbind has nothing to clear for them and their listeners stay set.
    view = finder.findRequiredView(source, R.id.rl_add_data, "method 'addDataClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addDataClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_show_data, "method 'showDataClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDataClick();
      }
    });
  }

  /**
   * Clears only fields, not click listeners; the fragment's bound view fields then stay null until
   * bind runs again, e.g. in the next onCreateView.
   */
  @Override public void unbind(T target) {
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
  }
}
