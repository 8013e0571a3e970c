/*
 * Wires MyProductFragment to its layout. Five views are looked up by id and cast into its fields,
 * and the enter_refresh view also gets a click listener that calls refreshFetchData. A missing id
 * makes bind fail. unbind nulls the same five fields but leaves the listener on the view.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.brarilin.middleware.widgets.xlistview.XListView;

public class MyProductFragment$$ViewBinder<T extends MyProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_fail, "field 'imgFail'");
    target.imgFail = finder.castView(view, R.id.img_fail, "field 'imgFail'");
    view = finder.findRequiredView(source, R.id.txt_fail, "field 'txtFail'");
    target.txtFail = finder.castView(view, R.id.txt_fail, "field 'txtFail'");
    view = finder.findRequiredView(source, R.id.enter_refresh, "field 'enterRefresh' and method 'refreshFetchData'");
    target.enterRefresh = finder.castView(view, R.id.enter_refresh, "field 'enterRefresh'");
    view.setOnClickListener(
      new EnterRefreshClickListener(this,target));
    view = finder.findRequiredView(source, R.id.fail_layout, "field 'failLayout'");
    target.failLayout = finder.castView(view, R.id.fail_layout, "field 'failLayout'");
    view = finder.findRequiredView(source, R.id.lv_products, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_products, "field 'mListView'");
  }

  /**
   * Runs when the fragment's view is destroyed, so the fragment keeps no stale views.
   */
  @Override public void unbind(T target) {
    target.imgFail = null;
    target.txtFail = null;
    target.enterRefresh = null;
    target.failLayout = null;
    target.mListView = null;
  }
}

/**
 * Turns a tap on enter_refresh into refreshFetchData on the bound fragment. As a
 * DebouncingOnClickListener, it lets through only one of several rapid taps.
 */
final class EnterRefreshClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final MyProductFragment target;

  EnterRefreshClickListener(MyProductFragment$$ViewBinder<?> binder, MyProductFragment target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.refreshFetchData();
  }
}
