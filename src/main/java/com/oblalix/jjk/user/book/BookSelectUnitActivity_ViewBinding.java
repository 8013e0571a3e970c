/*
 * Connects a BookSelectUnitActivity to its layout. The constructor fills mTitleView and
 * mRecyclerView, failing if either id is missing, and gives confirm_tv a debounced listener that
 * calls onClick. unbind nulls those fields and detaches the listener, and throws
 * IllegalStateException on any call after the first.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class BookSelectUnitActivity_ViewBinding implements Unbinder {
  private BookSelectUnitActivity target;

  private View confirmView;

  public BookSelectUnitActivity_ViewBinding(final BookSelectUnitActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    // confirm_tv has no field, so confirmView is the only reference left for unbind to clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BookSelectUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
