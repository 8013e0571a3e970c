/*
 * Binds the list fragment's product list and empty view from the layout by id and nulls both on
 * unbind. Each lookup is required, so a layout missing either id makes binding fail with the
 * field's name.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.EmptyView;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.mListView = ((XListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_products, "field 'mListView'"), R.id.lv_products, "field 'mListView'"));
    target.mEmptyView = ((EmptyView)finder.castView((View)finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'"), R.id.empty_view, "field 'mEmptyView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.mListView = null;
    target.mEmptyView = null;
  }
}

//OrderListFragment$$ViewBinder
