/*
 * Copies seven views of an inflated layout into the fragment's fields and clears them again later.
 * The constructor looks up each view by id and type in one pass, and unbind nulls the same seven
 * fields. The stored target serves as the only state: it is set once on construction and cleared
 * by the first unbind, so unbinding works once per binding.
 */
package com.oblalix.jjk.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.user.view.QuickIndexView;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;

/**
 * UCenterFamilyDetailActNationFragment 的 ViewBinding
 */
public class UCenterFamilyDetailActNationFragment_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and that is what makes a second unbind throw.
   */
  private UCenterFamilyDetailActNationFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
   * type, and the message names the field.
   */
  public UCenterFamilyDetailActNationFragment_ViewBinding(UCenterFamilyDetailActNationFragment target,
      View source) {
    this.target = target;

    // The quoted string only labels the field in the error message; the id and the class decide
    // the lookup.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTopTitle'", TextView.class);
    target.etSearchNation = Utils.findRequiredViewAsType(source, R.id.et_search_nation, "field 'etSearchNation'", EditText.class);
    target.lvNationResult = Utils.findRequiredViewAsType(source, R.id.lv_nation_result, "field 'lvNationResult'", ListView.class);
    // The view found here must be a QuickIndexView or a subclass of it, or the type check fails.
    target.qiQuickIndex = Utils.findRequiredViewAsType(source, R.id.qi_quick_index, "field 'qiQuickIndex'", QuickIndexView.class);
    target.tvLetterPop = Utils.findRequiredViewAsType(source, R.id.tv_letter_pop, "field 'tvLetterPop'", TextView.class);
    target.tflCommonNation = Utils.findRequiredViewAsType(source, R.id.tfl_common_nation, "field 'tflCommonNation'", TagFlowLayout.class);
    target.llCommonNation = Utils.findRequiredViewAsType(source, R.id.ll_common_nation, "field 'llCommonNation'", LinearLayout.class);
  }

  /**
   * Nulls every bound view so the fragment holds no views after onDestroyView.
   */
  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are nulled
    // through the local.
    UCenterFamilyDetailActNationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before nulling the views means a repeated call stops at the check above.
    this.target = null;

    target.tvTopTitle = null;
    target.etSearchNation = null;
    target.lvNationResult = null;
    target.qiQuickIndex = null;
    target.tvLetterPop = null;
    target.tflCommonNation = null;
    target.llCommonNation = null;
  }
}
