/*
 * Connects the sick tag fragment's two tag flow layout fields to the views with matching ids in
 * its inflated layout, and clears them again later. The constructor looks both views up and
 * assigns them to the target; unbind nulls both fields and drops its own target, so a second
 * unbind call throws IllegalStateException.
 */
package com.oblalix.jjk.user.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;

public class UCenterFamilyDetailActSickTagFragment_ViewBinding implements Unbinder {
  private UCenterFamilyDetailActSickTagFragment target;

  public UCenterFamilyDetailActSickTagFragment_ViewBinding(UCenterFamilyDetailActSickTagFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks this id, so both flow layouts must exist
    // in the inflated view.
    target.idFlowlayoutSelected = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_selected, "field 'idFlowlayoutSelected'", TagFlowLayout.class);
    target.idFlowlayoutUnselected = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_unselected, "field 'idFlowlayoutUnselected'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    UCenterFamilyDetailActSickTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idFlowlayoutSelected = null;
    target.idFlowlayoutUnselected = null;
  }
}
