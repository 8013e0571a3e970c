/*
 * Binds the target's two TagFlowLayout fields to the views with the selected and unselected flow
 * layout ids in the source, and clears them again. bind must run before the fields are used;
 * unbind drops the references.
 */
package com.brarilin.ui.usercenterex;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.flowlayout.TagFlowLayout;

public class UCenterFamilyDetailActSickTagFg$$ViewBinder<T extends UCenterFamilyDetailActSickTagFg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed along with the id, so a missing view can be reported against
    // the field it was meant for; castView then gives it the field's type.
    view = finder.findRequiredView(source, R.id.id_flowlayout_selected, "field 'idFlowlayoutSelected'");
    target.idFlowlayoutSelected = finder.castView(view, R.id.id_flowlayout_selected, "field 'idFlowlayoutSelected'");
    view = finder.findRequiredView(source, R.id.id_flowlayout_unselected, "field 'idFlowlayoutUnselected'");
    target.idFlowlayoutUnselected = finder.castView(view, R.id.id_flowlayout_unselected, "field 'idFlowlayoutUnselected'");
  }

  @Override
  public void unbind(T target) {
    target.idFlowlayoutSelected = null;
    target.idFlowlayoutUnselected = null;
  }
}
