/*
 * Fills the letter-header and name TextViews of a ProvinceListAdapter.CityViewHolder by looking up
 * ids under the source view, and clears them again on unbind.
 */
package com.oblalix.jjk.widget.citypicker.provinceAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class ProvinceListAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private ProvinceListAdapter.CityViewHolder target;

  public ProvinceListAdapter$CityViewHolder_ViewBinding(ProvinceListAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here instead of leaving a
    // null field for bind to hit later.
    target.letter = Utils.findRequiredViewAsType(source, R.id.tv_item_city_listview_letter, "field 'letter'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_city_listview_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvinceListAdapter.CityViewHolder target = this.target;
    // Unbinding works only once. The target is dropped first, so a second call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
    target.name = null;
  }
}
