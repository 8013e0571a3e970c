/*
 * Connects a CollectInformationListAdapter.ViewHolder to its row layout. bind finds the icon,
 * title, subtitle and source views by id, casts each to its field type and stores it on the
 * holder. unbind clears all four fields again.
 */
package com.brarilin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class CollectInformationListAdapter$ViewHolder$$ViewBinder<T extends CollectInformationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. The first missing id fails at once, with the quoted field name in the
   * message, so the fields after it are never assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
  }

  /**
   * Setting each field to null drops the holder's references to the four views.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.subtitle = null;
    target.source = null;
  }
}
