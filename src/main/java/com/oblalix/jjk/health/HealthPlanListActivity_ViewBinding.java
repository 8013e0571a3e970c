/*
 * Binds the title, recycler view and chat text of a HealthPlanListActivity and sends clicks on
 * that text to onClick(). unbind() reverses both steps.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class HealthPlanListActivity_ViewBinding implements Unbinder {
  private HealthPlanListActivity target;

  private View imTvView;

  public HealthPlanListActivity_ViewBinding(final HealthPlanListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'",
        RecyclerViewForEmpty.class);
    View view = Utils.findRequiredView(source, R.id.im_tv, "field 'imTv' and method 'onClick'");
    target.imTv = Utils.castView(view, R.id.im_tv, "field 'imTv'", TextView.class);
    // The view is kept separately because target.imTv is nulled in unbind() before the listener is
    // removed from that same view.
    imTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HealthPlanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() hit the IllegalStateException above instead
    // of touching cleared fields.
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.imTv = null;

    imTvView.setOnClickListener(null);
    imTvView = null;
  }
}
