/*
 * Connects HealthMyFamilyListActivity to its layout: bind looks up the list, title and add-icon
 * views by id, casts each into the matching activity field and routes taps on the add icon to
 * add(), while unbind clears the same three fields.
 */
package com.brarilin.ui.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthMyFamilyListActivity$$ViewBinder<T extends HealthMyFamilyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    // findRequiredView fails with the quoted description if the layout lacks this id, so renaming
    // a field or id here must match the activity and layout.
    view = finder.findRequiredView(source, R.id.iv_more_infor, "field 'ivAdd' and method 'add'");
    target.ivAdd = finder.castView(view, R.id.iv_more_infor, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.add();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.tvTitle = null;
    target.ivAdd = null;
  }
}
