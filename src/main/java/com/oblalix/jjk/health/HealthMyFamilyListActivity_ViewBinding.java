/*
 * Binds the recycler view, title and add icon of a HealthMyFamilyListActivity and routes clicks on
 * the add icon to its add() method. unbind() clears the fields and detaches that listener.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class HealthMyFamilyListActivity_ViewBinding implements Unbinder {
  private HealthMyFamilyListActivity target;

  private View ivAddView;

  public HealthMyFamilyListActivity_ViewBinding(final HealthMyFamilyListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'",
        RecyclerViewForEmpty.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_tools, "field 'ivAdd' and method 'add'");
    target.ivAdd = Utils.castView(view, R.id.iv_tools, "field 'ivAdd'", ImageView.class);
    // The icon view is kept so unbind() can remove its click listener after the target fields are
    // nulled.
    ivAddView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap does not fire add() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    HealthMyFamilyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
    target.ivAdd = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
