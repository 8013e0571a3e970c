/*
 * Connects the views of the package-selection layout to the matching fields of
 * BookSelectCheckupSetmealActivity and routes taps on three of them to its onClick. bind looks up
 * each view by resource id in source and casts it to the field's type. The quoted field text
 * identifies the field when a lookup or cast fails. unbind clears the same seven fields so the
 * activity stops holding the views after ButterKnife.unbind.
 */
package com.brarilin.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.FixedHighListView;

public class BookSelectCheckupSetmealActivity$$ViewBinder<T extends BookSelectCheckupSetmealActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finish button, the group row and the confirm button are each looked up once into view.
   * That one lookup is used both to set the field and to attach the click forwarder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTopviewTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'"), R.id.tv_topview_title, "field 'tvTopviewTitle'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    // DebouncingOnClickListener passes clicks to doClick, and every doClick here calls the single
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_group, "field 'll_group' and method 'onClick'");
    target.ll_group = finder.castView(view, R.id.ll_group, "field 'll_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.tv_group_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_title, "field 'tv_group_title'"), R.id.tv_group_title, "field 'tv_group_title'");
    view = (View) finder.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'onClick'");
    target.confirm_tv = finder.castView(view, R.id.confirm_tv, "field 'confirm_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.arrow_iv = finder.castView((View) finder.findRequiredView(source, R.id.arrow_iv, "field 'arrow_iv'"), R.id.arrow_iv, "field 'arrow_iv'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
  }

  /**
   * The same seven fields are cleared that bind assigned. If a binding is added in bind, it needs
   * a matching null here.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.tv_finish = null;
    target.ll_group = null;
    target.tv_group_title = null;
    target.confirm_tv = null;
    target.arrow_iv = null;
    target.mListView = null;
  }
}
