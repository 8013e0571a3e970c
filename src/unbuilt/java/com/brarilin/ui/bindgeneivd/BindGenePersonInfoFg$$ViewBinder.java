/*
 * Connects the fields of BindGenePersonInfoFg to views in its layout by id, and wires the nation,
 * agreement and next-step views to startSearchNation, goToAgreenment and goToNextStep. bind must
 * run before the fragment uses any of these fields. unbind sets all seventeen fields back to null,
 * so the fragment must not touch them afterwards.
 */
package com.brarilin.ui.bindgeneivd;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

// Generated code from Butter Knife. Do not modify!
public class BindGenePersonInfoFg$$ViewBinder<T extends com.brarilin.ui.bindgeneivd.BindGenePersonInfoFg> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails with the given description when the
   * layout has no view with that id. castView then assigns it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gene_import_member, "field 'geneImportMember'");
    target.geneImportMember = finder.castView(view, R.id.gene_import_member, "field 'geneImportMember'");
    view = finder.findRequiredView(source, R.id.gene_name, "field 'geneName'");
    target.geneName = finder.castView(view, R.id.gene_name, "field 'geneName'");
    view = finder.findRequiredView(source, R.id.gene_nation, "field 'geneNation' and method 'startSearchNation'");
    target.geneNation = finder.castView(view, R.id.gene_nation, "field 'geneNation'");
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap cannot start the nation picker twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.startSearchNation();
        }
      });
    view = finder.findRequiredView(source, R.id.gene_idcard, "field 'geneIdcard'");
    target.geneIdcard = finder.castView(view, R.id.gene_idcard, "field 'geneIdcard'");
    view = finder.findRequiredView(source, R.id.gene_phone, "field 'genePhone'");
    target.genePhone = finder.castView(view, R.id.gene_phone, "field 'genePhone'");
    view = finder.findRequiredView(source, R.id.cb_check_clause, "field 'cbCheckClause'");
    target.cbCheckClause = finder.castView(view, R.id.cb_check_clause, "field 'cbCheckClause'");
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'goToAgreenment'");
    target.tvUserAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goToAgreenment();
        }
      });
    view = finder.findRequiredView(source, R.id.guide_nextstep, "field 'guideNextstep' and method 'goToNextStep'");
    target.guideNextstep = finder.castView(view, R.id.guide_nextstep, "field 'guideNextstep'");
    // Through the debounced listener, a quick repeated tap on next step does not run validation
    // and open the dialogue twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goToNextStep();
        }
      });
    view = finder.findRequiredView(source, R.id.gene_import_sex, "field 'geneImportSex'");
    target.geneImportSex = finder.castView(view, R.id.gene_import_sex, "field 'geneImportSex'");
    view = finder.findRequiredView(source, R.id.gene_age, "field 'geneAge'");
    target.geneAge = finder.castView(view, R.id.gene_age, "field 'geneAge'");
    view = finder.findRequiredView(source, R.id.nation_indication, "field 'nationIndication'");
    target.nationIndication = finder.castView(view, R.id.nation_indication, "field 'nationIndication'");
    view = finder.findRequiredView(source, R.id.otertype_ll, "field 'otertypeLl'");
    target.otertypeLl = finder.castView(view, R.id.otertype_ll, "field 'otertypeLl'");
    view = finder.findRequiredView(source, R.id.gene_import_idtype, "field 'geneImportIdtype'");
    target.geneImportIdtype = finder.castView(view, R.id.gene_import_idtype, "field 'geneImportIdtype'");
    view = finder.findRequiredView(source, R.id.idtype_ll, "field 'idtypeLl'");
    target.idtypeLl = finder.castView(view, R.id.idtype_ll, "field 'idtypeLl'");
    view = finder.findRequiredView(source, R.id.gene_name_ll, "field 'geneNameLl'");
    target.geneNameLl = finder.castView(view, R.id.gene_name_ll, "field 'geneNameLl'");
    view = finder.findRequiredView(source, R.id.agreement_txt1, "field 'agreementTxt1'");
    target.agreementTxt1 = finder.castView(view, R.id.agreement_txt1, "field 'agreementTxt1'");
    view = finder.findRequiredView(source, R.id.gene_agreement_layout, "field 'geneAgreementLayout'");
    target.geneAgreementLayout = finder.castView(view, R.id.gene_agreement_layout, "field 'geneAgreementLayout'");
  }

  /**
   * Nulls the same seventeen fields that bind set, so the fragment keeps no references to views
   * after they are destroyed.
   */
  @Override public void unbind(T target) {
    target.geneImportMember = null;
    target.geneName = null;
    target.geneNation = null;
    target.geneIdcard = null;
    target.genePhone = null;
    target.cbCheckClause = null;
    target.tvUserAgreement = null;
    target.guideNextstep = null;
    target.geneImportSex = null;
    target.geneAge = null;
    target.nationIndication = null;
    target.otertypeLl = null;
    target.geneImportIdtype = null;
    target.idtypeLl = null;
    target.geneNameLl = null;
    target.agreementTxt1 = null;
    target.geneAgreementLayout = null;
  }
}
