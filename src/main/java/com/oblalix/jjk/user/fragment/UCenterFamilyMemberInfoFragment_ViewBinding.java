/*
 * Wires the @BindView fields of UCenterFamilyMemberInfoFragment and its delete click handler to a
 * layout. The constructor assigns nine views into the fragment, among them the delete button,
 * which is both a field and the only click target. unbind clears them all and throws if it is
 * called a second time.
 */
package com.oblalix.jjk.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;

public class UCenterFamilyMemberInfoFragment_ViewBinding implements Unbinder {
  private UCenterFamilyMemberInfoFragment target;

  /**
   * Held only so unbind can detach the delete listener.
   */
  private View viewDelete;

  public UCenterFamilyMemberInfoFragment_ViewBinding(
      final UCenterFamilyMemberInfoFragment target, View source) {
    this.target = target;

    View view;
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llNation = Utils.findRequiredViewAsType(source, R.id.ll_nation, "field 'llNation'", LinearLayout.class);
    target.llIdType = Utils.findRequiredViewAsType(source, R.id.ll_idtype, "field 'llIdType'", LinearLayout.class);
    target.llPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_phonenumber, "field 'llPhoneNumber'", LinearLayout.class);
    target.idFlowlayoutSelected = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_selected, "field 'idFlowlayoutSelected'", TagFlowLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The delete button is looked up once as a View for the listener, then cast to TextView for
    // the field; castView throws if it is of another type.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.btn_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
    // The fragment's editButton carries no binding annotation and is not set here.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'ivHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled; a null field means unbind
    // already ran, and the method throws.
    UCenterFamilyMemberInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAge = null;
    target.llSex = null;
    target.llNation = null;
    target.llIdType = null;
    target.llPhoneNumber = null;
    target.idFlowlayoutSelected = null;
    target.tvName = null;
    target.tvDelete = null;
    target.ivHeader = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
