/*
 * Generated binder for EventMapView. It looks up the location text, the map image and the map
 * container in the source, and assigns them to the view's fields. It also wires a click on the
 * container to the view's onClick. unbind nulls the three fields but does not remove the click
 * listener from the container.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class EventMapView$$ViewBinder<T extends com.brarilin.ui.customviews.enterprise.EventMapView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.enterprise_event_location_tv, "field 'enterpriseEventLocationTv'");
    target.enterpriseEventLocationTv = finder.castView(view, R.id.enterprise_event_location_tv, "field 'enterpriseEventLocationTv'");
    view = finder.findRequiredView(source, R.id.enterprise_event_map_iv, "field 'enterpriseEventMapIv'");
    target.enterpriseEventMapIv = finder.castView(view, R.id.enterprise_event_map_iv, "field 'enterpriseEventMapIv'");
    // The description names both the field and the method, so an error for a missing
    // enterprise_event_map_ll reports both uses of that id.
    view = finder.findRequiredView(source, R.id.enterprise_event_map_ll, "field 'enterpriseEventMapLl' and method 'onClick'");
    target.enterpriseEventMapLl = finder.castView(view, R.id.enterprise_event_map_ll, "field 'enterpriseEventMapLl'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.enterpriseEventLocationTv = null;
    target.enterpriseEventMapIv = null;
    target.enterpriseEventMapLl = null;
  }
}
