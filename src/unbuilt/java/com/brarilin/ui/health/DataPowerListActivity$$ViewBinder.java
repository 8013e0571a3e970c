/*
 * Connects DataPowerListActivity's fields to its views through ButterKnife. bind finds three
 * required views in source by id and assigns them to the target, casting the title and list views
 * to their field types. unbind sets the same three fields to null.
 */
package com.brarilin.ui.health;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.xlistview.XListView;

public class DataPowerListActivity$$ViewBinder<T extends com.brarilin.ui.health.DataPowerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.xlv, "field 'mListview'");
    target.mListview = (XListView) finder.castView(view, R.id.xlv, "field 'mListview'");
  }

  /**
   * This clears exactly the three fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.title_bar = null;
    target.tvTitle = null;
    target.mListview = null;
  }
}
