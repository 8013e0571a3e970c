/*
 * Binds the fragment's list view field to the inflated layout on bind and sets it back to null on
 * unbind, so the fragment keeps no view reference after ButterKnife.unbind runs.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.xlistview.XListView;

public class OrderBookcodesFragment$$ViewBinder<T extends OrderBookcodesFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.mListView = ((XListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_bookcode, "field 'mListView'"), R.id.lv_bookcode, "field 'mListView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.mListView = null;
  }
}

//OrderBookcodesFragment$$ViewBinder
