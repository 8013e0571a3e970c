/*
 * Wires the fragment's two bound fields to views in the inflated layout and clears them again.
 * bind finds each required view by id and casts it to the field's type, and unbind sets both
 * fields back to null.
 */
package com.brarilin.ui.enterprise;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonListFragment$$ViewBinder<T extends PersonListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sm_refresh, "field 'smRefresh'");
    target.smRefresh = finder.<SmartRefreshLayout>castView(view, R.id.sm_refresh, "field 'smRefresh'");
    view = finder.findRequiredView(source, R.id.ryclcer, "field 'ryclcer'");
    target.ryclcer = finder.<RecyclerView>castView(view, R.id.ryclcer, "field 'ryclcer'");
  }

  @Override
  public void unbind(T target) {
    target.smRefresh = null;
    target.ryclcer = null;
  }
}
