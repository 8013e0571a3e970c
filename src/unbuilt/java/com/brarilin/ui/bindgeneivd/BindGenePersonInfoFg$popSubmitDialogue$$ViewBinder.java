/*
 * Connects the confirmation dialogue's fields to views in its layout by id, and wires the negative
 * and positive buttons to cancelSubmit and confirmSubmit. bind must run before onCreateView fills
 * the text views and toggles the age and sex rows. unbind returns all thirteen fields to null.
 */
package com.brarilin.ui.bindgeneivd;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

// Generated code from Butter Knife. Do not modify!
public class BindGenePersonInfoFg$popSubmitDialogue$$ViewBinder<T extends com.brarilin.ui.bindgeneivd.BindGenePersonInfoFg.popSubmitDialogue> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with its description when the layout lacks that id. castView then
   * gives the view the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.genecode_value, "field 'genecodeValue'");
    target.genecodeValue = finder.castView(view, R.id.genecode_value, "field 'genecodeValue'");
    view = finder.findRequiredView(source, R.id.genecode_nation, "field 'genecodeNation'");
    target.genecodeNation = finder.castView(view, R.id.genecode_nation, "field 'genecodeNation'");
    view = finder.findRequiredView(source, R.id.genecode_name, "field 'genecodeName'");
    target.genecodeName = finder.castView(view, R.id.genecode_name, "field 'genecodeName'");
    view = finder.findRequiredView(source, R.id.genecode_idcard, "field 'genecodeIdcard'");
    target.genecodeIdcard = finder.castView(view, R.id.genecode_idcard, "field 'genecodeIdcard'");
    view = finder.findRequiredView(source, R.id.genecode_phonenumber, "field 'genecodephoneNumber'");
    target.genecodephoneNumber = finder.castView(view, R.id.genecode_phonenumber, "field 'genecodephoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_negative, "field 'btnNegative' and method 'cancelSubmit'");
    target.btnNegative = finder.castView(view, R.id.btn_negative, "field 'btnNegative'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.cancelSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_positive, "field 'btnPositive' and method 'confirmSubmit'");
    target.btnPositive = finder.castView(view, R.id.btn_positive, "field 'btnPositive'");
    // The positive button is debounced, so a quick second tap cannot call confirmSubmit and start
    // a second binding request.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.confirmSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.genecode_age, "field 'genecodeAge'");
    target.genecodeAge = finder.castView(view, R.id.genecode_age, "field 'genecodeAge'");
    view = finder.findRequiredView(source, R.id.genecode_sex, "field 'genecodeSex'");
    target.genecodeSex = finder.castView(view, R.id.genecode_sex, "field 'genecodeSex'");
    view = finder.findRequiredView(source, R.id.id_type, "field 'idTypeTxt'");
    target.idTypeTxt = finder.castView(view, R.id.id_type, "field 'idTypeTxt'");
    // This lookup passes an empty description, unlike the others.
    view = finder.findRequiredView(source, R.id.twobtn_ll, "");
    target.twobtnLl = finder.castView(view, R.id.twobtn_ll, "");
    view = finder.findRequiredView(source, R.id.ll_gene_age, "field 'llGeneAge'");
    target.llGeneAge = finder.castView(view, R.id.ll_gene_age, "field 'llGeneAge'");
    view = finder.findRequiredView(source, R.id.ll_gene_sex, "field 'llGeneSex'");
    target.llGeneSex = finder.castView(view, R.id.ll_gene_sex, "field 'llGeneSex'");
  }

  /**
   * Nulls the same thirteen fields that bind assigned, releasing the dialogue's views.
   */
  @Override public void unbind(T target) {
    target.genecodeValue = null;
    target.genecodeNation = null;
    target.genecodeName = null;
    target.genecodeIdcard = null;
    target.genecodephoneNumber = null;
    target.btnNegative = null;
    target.btnPositive = null;
    target.genecodeAge = null;
    target.genecodeSex = null;
    target.idTypeTxt = null;
    target.twobtnLl = null;
    target.llGeneAge = null;
    target.llGeneSex = null;
  }
}
