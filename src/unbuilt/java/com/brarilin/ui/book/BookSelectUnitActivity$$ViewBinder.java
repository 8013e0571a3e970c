/*
 * Binds BookSelectUnitActivity's title and list views by id and routes debounced taps on
 * confirm_tv to target.onClick; unbind nulls the two view fields again. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time.
 */
package com.brarilin.ui.book;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BookSelectUnitActivity$$ViewBinder<T extends com.brarilin.ui.book.BookSelectUnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'"), R.id.tv_topview_title, "field 'mTitleView'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    // confirm_tv gets only a listener and no field, so unbind leaves it alone.
    view = (View) finder.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.listView = null;
  }
}
