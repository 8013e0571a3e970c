/*
 * Looks up the six views of one booking-code list row by id and stores them in the row holder's
 * fields; unbind nulls the same six fields.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class OrderBookcodesFragment$ViewHolder$$ViewBinder<T extends OrderBookcodesFragment.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted field name if the row layout lacks the id, and
    // castView checks the found view against the field type, so every id here must exist in the
    // row layout with a matching element type.
    target.bookcodeStatus = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bookcode_status, "field 'bookcodeStatus'"), R.id.tv_bookcode_status, "field 'bookcodeStatus'"));
    target.bookcodeValue = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bookcode_value, "field 'bookcodeValue'"), R.id.tv_bookcode_value, "field 'bookcodeValue'"));
    target.bookcodeTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bookcode_time, "field 'bookcodeTime'"), R.id.tv_bookcode_time, "field 'bookcodeTime'"));
    // This is the only field that is a RelativeLayout rather than a TextView, so the element
    // behind bottom_layout must be a RelativeLayout or the cast fails at bind time.
    target.bottomLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'"));
    target.toFriend = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_to_friend, "field 'toFriend'"), R.id.tv_to_friend, "field 'toFriend'"));
    target.toBook = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_to_book, "field 'toBook'"), R.id.tv_to_book, "field 'toBook'"));
  }

  @Override
  public void unbind(T target)
  {
    target.bookcodeStatus = null;
    target.bookcodeValue = null;
    target.bookcodeTime = null;
    target.bottomLayout = null;
    target.toFriend = null;
    target.toBook = null;
  }
}

//OrderBookcodesFragment$ViewHolder$$ViewBinder
