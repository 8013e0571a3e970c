/*
 * Connects BookCheckupFragment's list field and empty-view field to views in an inflated layout,
 * and later clears them. The constructor looks each view up by id as a required view of the stated
 * type. unbind nulls both fields and may run only once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.oblalix.jjk.user.book.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class BookCheckupFragment_ViewBinding implements Unbinder {
  private BookCheckupFragment target;

  public BookCheckupFragment_ViewBinding(BookCheckupFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    BookCheckupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
