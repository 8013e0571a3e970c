/*
 * Attaches click listeners to the two menu entries of MyProductMainFragment: tv_nocancer_myorder
 * calls onOrderClick and tv_nocancer_mybooking calls onBookingClick. Both views must exist, or
 * bind fails. No fields are bound, so unbind has nothing to clear.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class MyProductMainFragment$$ViewBinder<T extends MyProductMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nocancer_myorder, "method 'onOrderClick'");
    view.setOnClickListener(
      new OrderClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_nocancer_mybooking, "method 'onBookingClick'");
    view.setOnClickListener(
      new BookingClickListener(this,target));
  }

  @Override public void unbind(T target) {
  }
}

/**
 * Forwards a debounced tap to onOrderClick, letting through only one of several rapid taps.
 */
final class OrderClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final MyProductMainFragment target;

  OrderClickListener(MyProductMainFragment$$ViewBinder<?> binder, MyProductMainFragment target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.onOrderClick();
  }
}

/**
 * Works like OrderClickListener, but calls onBookingClick.
 */
final class BookingClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final MyProductMainFragment target;

  BookingClickListener(MyProductMainFragment$$ViewBinder<?> binder, MyProductMainFragment target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.onBookingClick();
  }
}
