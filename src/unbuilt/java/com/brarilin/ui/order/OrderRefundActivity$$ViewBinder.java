/*
 * Binds the activity's title text view by id and clears it on unbind; the lookup is required, so
 * binding fails with the field name if the id is absent.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class OrderRefundActivity$$ViewBinder<T extends OrderRefundActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.mTilteView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'"), R.id.tv_topview_title, "field 'mTilteView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.mTilteView = null;
  }
}

//OrderRefundActivity$$ViewBinder
