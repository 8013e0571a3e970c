/*
 * Binds EnterpriseEventActivity's annotated view fields to the views with matching ids under the
 * given source, and routes clicks on iv_more_infor to the target's moreClick. unbind clears the
 * same ten fields. bind must run after the layout is set, because every lookup goes through
 * source.
 */
package com.brarilin.ui.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnterpriseEventActivity$$ViewBinder<T extends EnterpriseEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids breaks binding at once.
    target.scRefresh = finder.castView((View) finder.findRequiredView(source, R.id.sc_refresh, "field 'scRefresh'"), R.id.sc_refresh, "field 'scRefresh'");
    target.scView = finder.castView((View) finder.findRequiredView(source, R.id.sc_view, "field 'scView'"), R.id.sc_view, "field 'scView'");
    target.acvitityName = finder.castView((View) finder.findRequiredView(source, R.id.acvitity_name, "field 'acvitityName'"), R.id.acvitity_name, "field 'acvitityName'");
    target.tvTopviewTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'"), R.id.tv_topview_title, "field 'tvTopviewTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_more_infor, "field 'tvMore' and method 'moreClick'");
    target.tvMore = finder.castView(view, R.id.iv_more_infor, "field 'tvMore'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens one menu rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.moreClick();
      }
    });
    target.mapNavigation = finder.castView((View) finder.findRequiredView(source, R.id.map_navigation, "field 'mapNavigation'"), R.id.map_navigation, "field 'mapNavigation'");
    target.stateOne = finder.castView((View) finder.findRequiredView(source, R.id.state_one, "field 'stateOne'"), R.id.state_one, "field 'stateOne'");
    target.stateTwo = finder.castView((View) finder.findRequiredView(source, R.id.state_two, "field 'stateTwo'"), R.id.state_two, "field 'stateTwo'");
    target.llTitles = finder.castView((View) finder.findRequiredView(source, R.id.ll_titles, "field 'llTitles'"), R.id.ll_titles, "field 'llTitles'");
    target.tabs = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
  }

  /**
   * Only the field references are cleared; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.scRefresh = null;
    target.scView = null;
    target.acvitityName = null;
    target.tvTopviewTitle = null;
    target.tvMore = null;
    target.mapNavigation = null;
    target.stateOne = null;
    target.stateTwo = null;
    target.llTitles = null;
    target.tabs = null;
  }
}
