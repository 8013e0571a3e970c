/*
 * Generated ButterKnife binder for the exception-record screen: the constructor finds each
 * required view in source, casts it to the field type and assigns it to the activity, throwing if
 * an id is missing or of the wrong type. Two of the views also get click listeners that call the
 * activity's JumpToIm and onCollapseClick. The binder keeps those views so unbind can remove the
 * listeners after nulling every field. unbind may run only once.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.AnnualLineChartViewEx;

public class MedicalRecordExceptionActivity_ViewBinding implements Unbinder {
  private MedicalRecordExceptionActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also held in
   * target.jumpToIm, which unbind clears first.
   */
  private View viewJumpToIm;

  private View viewCollapse;

  /**
   * target is final so the anonymous listeners can call it; they keep that reference until unbind
   * removes them from their views.
   */
  public MedicalRecordExceptionActivity_ViewBinding(final MedicalRecordExceptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.excepDataImg = Utils.findRequiredViewAsType(source, R.id.excep_data_img, "field 'excepDataImg'", ImageView.class);
    target.excepImageTag = Utils.findRequiredViewAsType(source, R.id.excep_image_tag, "field 'excepImageTag'", LinearLayout.class);
    // findRequiredView only fetches the view; castView then checks that it is a RelativeLayout.
    // The description string names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.jump_to_im, "field 'jumpToIm' and method 'JumpToIm'");
    target.jumpToIm = Utils.castView(view, R.id.jump_to_im, "field 'jumpToIm'", RelativeLayout.class);
    viewJumpToIm = view;
    // The debouncing listener drops a click that follows another debounced click before the main
    // thread has re-enabled them, so a double tap calls JumpToIm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.JumpToIm();
      }
    });
    // The collapse view is wired to onCollapseClick, with the same debounce.
    view = Utils.findRequiredView(source, R.id.collapse, "field 'iv_collapse' and method 'onCollapseClick'");
    target.iv_collapse = Utils.castView(view, R.id.collapse, "field 'iv_collapse'", ImageView.class);
    viewCollapse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollapseClick();
      }
    });
    // The remaining views have no listeners and are bound by type directly; the chart must be an
    // AnnualLineChartViewEx.
    target.textView_common_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'textView_common_bar_title'", TextView.class);
    target.tv_result_definition = Utils.findRequiredViewAsType(source, R.id.tv_result_definition, "field 'tv_result_definition'", TextView.class);
    target.tv_result_sense = Utils.findRequiredViewAsType(source, R.id.tv_result_sense, "field 'tv_result_sense'", TextView.class);
    target.tv_result_factor = Utils.findRequiredViewAsType(source, R.id.tv_result_factor, "field 'tv_result_factor'", TextView.class);
    target.tv_data_normal_range = Utils.findRequiredViewAsType(source, R.id.tv_data_normal_range, "field 'tv_data_normal_range'", TextView.class);
    target.tv_data_normal_label = Utils.findRequiredViewAsType(source, R.id.tv_data_normal_label, "field 'tv_data_normal_label'", TextView.class);
    target.tv_result_solution = Utils.findRequiredViewAsType(source, R.id.tv_result_solution, "field 'tv_result_solution'", TextView.class);
    target.iv_record_excep_shrinkblood = Utils.findRequiredViewAsType(source, R.id.iv_record_excep_shrinkblood, "field 'iv_record_excep_shrinkblood'", ImageView.class);
    target.tv_record_excep_shrinkblood = Utils.findRequiredViewAsType(source, R.id.tv_record_excep_shrinkblood, "field 'tv_record_excep_shrinkblood'", TextView.class);
    target.iv_record_excep_expandblood = Utils.findRequiredViewAsType(source, R.id.iv_record_excep_expandblood, "field 'iv_record_excep_expandblood'", ImageView.class);
    target.tv_record_excep_expandblood = Utils.findRequiredViewAsType(source, R.id.tv_record_excep_expandblood, "field 'tv_record_excep_expandblood'", TextView.class);
    target.mExceptLineCharll = Utils.findRequiredViewAsType(source, R.id.except_data_ll, "field 'mExceptLineCharll'", RelativeLayout.class);
    target.bsItemsLinechart = Utils.findRequiredViewAsType(source, R.id.bs_items_linechart, "field 'bsItemsLinechart'", AnnualLineChartViewEx.class);
    target.mMedicalRecordLayout = Utils.findRequiredViewAsType(source, R.id.linear_allitems, "field 'mMedicalRecordLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MedicalRecordExceptionActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.excepDataImg = null;
    target.excepImageTag = null;
    target.jumpToIm = null;
    target.iv_collapse = null;
    target.textView_common_bar_title = null;
    target.tv_result_definition = null;
    target.tv_result_sense = null;
    target.tv_result_factor = null;
    target.tv_data_normal_range = null;
    target.tv_data_normal_label = null;
    target.tv_result_solution = null;
    target.iv_record_excep_shrinkblood = null;
    target.tv_record_excep_shrinkblood = null;
    target.iv_record_excep_expandblood = null;
    target.tv_record_excep_expandblood = null;
    target.mExceptLineCharll = null;
    target.bsItemsLinechart = null;
    target.mMedicalRecordLayout = null;

    // Listeners are removed after the fields are cleared; viewJumpToIm and viewCollapse still hold
    // the views at this point, so they are used instead of the already-nulled target fields.
    viewJumpToIm.setOnClickListener(null);
    viewJumpToIm = null;
    viewCollapse.setOnClickListener(null);
    viewCollapse = null;
  }
}
