/*
 * Wires a ProvinceListAdapter.HistoryHolder to the grid, the empty-state text and the title
 * TextView found by id under the source view. Unbind clears those references.
 */
package com.oblalix.jjk.widget.citypicker.provinceAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.FixedHighGridView;

public class ProvinceListAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private ProvinceListAdapter.HistoryHolder target;

  public ProvinceListAdapter$HistoryHolder_ViewBinding(ProvinceListAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    // All three lookups are required, so a layout lacking any of these ids fails at construction
    // rather than later in HistoryHolder.bind.
    target.gridView0 = Utils.findRequiredViewAsType(source, R.id.gridview_hot_city, "field 'gridView0'", FixedHighGridView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable while its fields are nulled, after the shared
    // reference has already been cleared.
    ProvinceListAdapter.HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView0 = null;
    target.empty_tv = null;
    target.textview = null;
  }
}
