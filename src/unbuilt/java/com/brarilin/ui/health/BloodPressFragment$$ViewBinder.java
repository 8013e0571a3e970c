/*
 * Connects a BloodPressFragment to its layout. bind looks up each required view by id and casts it
 * into the matching field. For the week and month tabs, the data-power opt-in link, and the add
 * and history rows, it also installs a DebouncingOnClickListener that calls the fragment's
 * handler. unbind sets the same fields back to null. The text passed with each lookup names the
 * field or method involved, so a missing view reports which member needed it.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BloodPressFragment$$ViewBinder<T extends BloodPressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // id bound here.
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onSelectWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    // The listener captures target, which is why that parameter is final.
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
    // Views without a click handler are only looked up and cast into their fields.
    target.weekLineChart = finder.castView(finder.<View>findRequiredView(source, R.id.linechart_week, "field 'weekLineChart'"), R.id.linechart_week, "field 'weekLineChart'");
    target.monthLineChart = finder.castView(finder.<View>findRequiredView(source, R.id.linechart_month, "field 'monthLineChart'"), R.id.linechart_month, "field 'monthLineChart'");
    target.tvEmptyWeek = finder.castView(finder.<View>findRequiredView(source, R.id.tv_empty_week, "field 'tvEmptyWeek'"), R.id.tv_empty_week, "field 'tvEmptyWeek'");
    target.tvEmptyMonth = finder.castView(finder.<View>findRequiredView(source, R.id.tv_empty_month, "field 'tvEmptyMonth'"), R.id.tv_empty_month, "field 'tvEmptyMonth'");
    target.flWeek = finder.castView(finder.<View>findRequiredView(source, R.id.fl_week, "field 'flWeek'"), R.id.fl_week, "field 'flWeek'");
    target.flMonth = finder.castView(finder.<View>findRequiredView(source, R.id.fl_month, "field 'flMonth'"), R.id.fl_month, "field 'flMonth'");
    target.llDPLayout = finder.castView(finder.<View>findRequiredView(source, R.id.ll_data_power_layout, "field 'llDPLayout'"), R.id.ll_data_power_layout, "field 'llDPLayout'");
    target.llDPNewest = finder.castView(finder.<View>findRequiredView(source, R.id.ll_data_power_newest, "field 'llDPNewest'"), R.id.ll_data_power_newest, "field 'llDPNewest'");
    target.tvDPNewestTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_newest_title, "field 'tvDPNewestTitle'"), R.id.tv_newest_title, "field 'tvDPNewestTitle'");
    target.tvDPNewestTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_newest_time, "field 'tvDPNewestTime'"), R.id.tv_newest_time, "field 'tvDPNewestTime'");
    target.tvDPNewestContent = finder.castView(finder.<View>findRequiredView(source, R.id.tv_newest_content, "field 'tvDPNewestContent'"), R.id.tv_newest_content, "field 'tvDPNewestContent'");
    target.lvItems = finder.castView(finder.<View>findRequiredView(source, R.id.lv_items, "field 'lvItems'"), R.id.lv_items, "field 'lvItems'");
    view = finder.findRequiredView(source, R.id.tv_dp_open, "field 'lvDpOpen' and method 'tvDpOpenClick'");
    target.lvDpOpen = finder.castView(view, R.id.tv_dp_open, "field 'lvDpOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvDpOpenClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.rl_add_data, "method 'addDataClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.addDataClick();
          }
        });
    ((View) finder.findRequiredView(source, R.id.rl_show_data, "method 'showDataClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.showDataClick();
          }
        });
  }

  /**
   * Nulls every field that bind assigned; the click listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.tvWeek = null;
    target.tvMonth = null;
    target.weekLineChart = null;
    target.monthLineChart = null;
    target.tvEmptyWeek = null;
    target.tvEmptyMonth = null;
    target.flWeek = null;
    target.flMonth = null;
    target.llDPLayout = null;
    target.llDPNewest = null;
    target.tvDPNewestTitle = null;
    target.tvDPNewestTime = null;
    target.tvDPNewestContent = null;
    target.lvItems = null;
    target.lvDpOpen = null;
  }
}
