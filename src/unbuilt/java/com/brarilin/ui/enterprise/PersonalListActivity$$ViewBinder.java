/*
 * Wires the ranking screen's title text, pager and tab bar fields to views in its layout, and
 * releases them. bind looks up each required view by id and casts it to the field's type, failing
 * if a view is missing; unbind sets all three fields back to null.
 */
package com.brarilin.ui.enterprise;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class PersonalListActivity$$ViewBinder<T extends PersonalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.<TextView>castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.person_vp, "field 'personVp'");
    target.personVp = finder.<ViewPager>castView(view, R.id.person_vp, "field 'personVp'");
    view = finder.findRequiredView(source, R.id.person_tab, "field 'personTab'");
    target.personTab = finder.<TabLayout>castView(view, R.id.person_tab, "field 'personTab'");
  }

  @Override
  public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.personVp = null;
    target.personTab = null;
  }
}
