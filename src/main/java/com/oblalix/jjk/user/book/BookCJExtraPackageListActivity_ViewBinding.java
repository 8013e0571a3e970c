package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

/**
 * Binds the activity's views by id into its fields and wires two click listeners. tv_finish calls
 * close and next_tv calls onClick, each through ButterKnife's DebouncingOnClickListener, which
 * collapses rapid repeat clicks. unbind reverses all of this once: it nulls the view fields and
 * removes both listeners.
 */
public class BookCJExtraPackageListActivity_ViewBinding implements Unbinder {
  private BookCJExtraPackageListActivity activity;

  private View finishView;
  private View nextView;

  public BookCJExtraPackageListActivity_ViewBinding(final BookCJExtraPackageListActivity activity,
      View source) {
    this.activity = activity;

    View view;
    activity.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    // findRequiredView throws if the id is missing from the layout. Its message names both the
    // field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'close'");
    activity.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    // The raw views are kept so unbind can detach their listeners later.
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.close();
      }
    });
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onClick'");
    activity.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BookCJExtraPackageListActivity activity = this.activity;
    // The activity reference is cleared on the first call, so a second unbind throws instead of
    // repeating the cleanup.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvTopviewTitle = null;
    activity.tv_finish = null;
    activity.mRecyclerView = null;
    activity.next_tv = null;

    finishView.setOnClickListener(null);
    finishView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
