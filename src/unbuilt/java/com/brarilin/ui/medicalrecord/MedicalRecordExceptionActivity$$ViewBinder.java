/*
 * Connects MedicalRecordExceptionActivity's annotated fields to the views of its layout, in the
 * form Butter Knife's generated binders take. bind looks up each required view by id in source,
 * casts it to the field's declared type and stores it on the target. The views with ids jump_to_im
 * and collapse also get click listeners that call JumpToIm and onExpertAd1Click on the same
 * target. unbind sets every field that bind assigned back to null, so the two field lists must
 * change together.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class MedicalRecordExceptionActivity$$ViewBinder<T extends MedicalRecordExceptionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind(this) is called in the activity's onCreate, and the finder resolves
   * ids against source. Every lookup is required, so a layout without one of these ids makes the
   * lookup throw with the quoted text naming the field, and binding stops at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.excep_data_img, "field 'excepDataImg'");
    // castView converts the view to the field's type, and the same description string goes into
    // its error text if the view has some other type.
    target.excepDataImg = finder.castView(view, R.id.excep_data_img, "field 'excepDataImg'");
    view = finder.findRequiredView(source, R.id.excep_image_tag, "field 'excepImageTag'");
    target.excepImageTag = finder.castView(view, R.id.excep_image_tag, "field 'excepImageTag'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.jump_to_im, "field 'jumpToIm' and method 'JumpToIm'");
    target.jumpToIm = finder.castView(view, R.id.jump_to_im, "field 'jumpToIm'");
    // DebouncingOnClickListener suppresses a click that arrives right after one has been handled,
    // so a quick double tap does not start the target screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.JumpToIm();
        }
      });
    view = finder.findRequiredView(source, R.id.collapse, "field 'iv_collapse' and method 'onExpertAd1Click'");
    target.iv_collapse = finder.castView(view, R.id.collapse, "field 'iv_collapse'");
    // The same view is both iv_collapse and the toggle trigger, and each accepted click flips the
    // activity's expanded flag through onExpertAd1Click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onExpertAd1Click();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tv_topview_title'");
    target.tv_topview_title = finder.castView(view, R.id.tv_topview_title, "field 'tv_topview_title'");
    view = finder.findRequiredView(source, R.id.tv_result_definition, "field 'tv_result_definition'");
    target.tv_result_definition = finder.castView(view, R.id.tv_result_definition, "field 'tv_result_definition'");
    view = finder.findRequiredView(source, R.id.tv_result_sense, "field 'tv_result_sense'");
    target.tv_result_sense = finder.castView(view, R.id.tv_result_sense, "field 'tv_result_sense'");
    view = finder.findRequiredView(source, R.id.tv_result_factor, "field 'tv_result_factor'");
    target.tv_result_factor = finder.castView(view, R.id.tv_result_factor, "field 'tv_result_factor'");
    view = finder.findRequiredView(source, R.id.tv_data_normal_range, "field 'tv_data_normal_range'");
    target.tv_data_normal_range = finder.castView(view, R.id.tv_data_normal_range, "field 'tv_data_normal_range'");
    view = finder.findRequiredView(source, R.id.tv_data_normal_label, "field 'tv_data_normal_label'");
    target.tv_data_normal_label = finder.castView(view, R.id.tv_data_normal_label, "field 'tv_data_normal_label'");
    view = finder.findRequiredView(source, R.id.tv_result_solution, "field 'tv_result_solution'");
    target.tv_result_solution = finder.castView(view, R.id.tv_result_solution, "field 'tv_result_solution'");
    view = finder.findRequiredView(source, R.id.iv_record_excep_shrinkblood, "field 'iv_record_excep_shrinkblood'");
    target.iv_record_excep_shrinkblood = finder.castView(view, R.id.iv_record_excep_shrinkblood, "field 'iv_record_excep_shrinkblood'");
    view = finder.findRequiredView(source, R.id.tv_record_excep_shrinkblood, "field 'tv_record_excep_shrinkblood'");
    target.tv_record_excep_shrinkblood = finder.castView(view, R.id.tv_record_excep_shrinkblood, "field 'tv_record_excep_shrinkblood'");
    view = finder.findRequiredView(source, R.id.iv_record_excep_expandblood, "field 'iv_record_excep_expandblood'");
    target.iv_record_excep_expandblood = finder.castView(view, R.id.iv_record_excep_expandblood, "field 'iv_record_excep_expandblood'");
    view = finder.findRequiredView(source, R.id.tv_record_excep_expandblood, "field 'tv_record_excep_expandblood'");
    target.tv_record_excep_expandblood = finder.castView(view, R.id.tv_record_excep_expandblood, "field 'tv_record_excep_expandblood'");
    view = finder.findRequiredView(source, R.id.except_data_ll, "field 'mExceptLineCharll'");
    target.mExceptLineCharll = finder.castView(view, R.id.except_data_ll, "field 'mExceptLineCharll'");
    view = finder.findRequiredView(source, R.id.bs_items_linechart, "field 'bsItemsLinechart'");
    target.bsItemsLinechart = finder.castView(view, R.id.bs_items_linechart, "field 'bsItemsLinechart'");
    view = finder.findRequiredView(source, R.id.linear_allitems, "field 'mMedicalRecordLayout'");
    target.mMedicalRecordLayout = finder.castView(view, R.id.linear_allitems, "field 'mMedicalRecordLayout'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy, so the activity holds no view
   * references afterwards. The click listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.excepDataImg = null;
    target.excepImageTag = null;
    target.jumpToIm = null;
    target.iv_collapse = null;
    target.tv_topview_title = null;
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
  }
}
