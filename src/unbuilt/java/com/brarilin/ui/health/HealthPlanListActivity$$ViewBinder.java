/*
 * Connects HealthPlanListActivity to its layout: the title and list views are looked up and cast
 * into their fields, the im_tv text view is bound to imTv with its taps routed to onClick(), and
 * unbind clears all three fields.
 */
package com.brarilin.ui.health;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthPlanListActivity$$ViewBinder<T extends HealthPlanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.im_tv, "field 'imTv' and method 'onClick'");
    target.imTv = finder.castView(view, R.id.im_tv, "");
    // The debouncing listener filters rapid repeat taps, so onClick is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mListView = null;
    target.imTv = null;
  }
}
