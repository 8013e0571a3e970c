/*
 * Binds a BindGenePersonInfoFg to its layout: seventeen views go into fragment fields. Among them
 * are a SelectFamilySpinner, the name, id card, phone and age inputs, the sex and id type
 * spinners, and the clause checkbox. Three views also get debounced click listeners: gene_nation
 * calls startSearchNation, tv_user_agreement calls goToAgreenment and guide_nextstep calls
 * goToNextStep. unbind nulls the seventeen fields, then removes the three listeners through this
 * object's copies of those views.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGenePersonInfoFg_ViewBinding implements Unbinder {
    private BindGenePersonInfoFg target;
    private View viewGeneNation;
    private View viewTvUserAgreement;
    private View viewGuideNextstep;

    public BindGenePersonInfoFg_ViewBinding(final BindGenePersonInfoFg target, View source) {
        this.target = target;
        View view;
        // geneImportMember is typed as SelectFamilySpinner, so gene_import_member must be that
        // class in the layout; any other view type there fails the cast and throws.
        target.geneImportMember = Utils.findRequiredViewAsType(source, R.id.gene_import_member, "field 'geneImportMember'", SelectFamilySpinner.class);
        target.geneName = Utils.findRequiredViewAsType(source, R.id.gene_name, "field 'geneName'", EditText.class);
        // The nation is a TextView, unlike the EditText name, id card and phone inputs, and
        // tapping it calls startSearchNation.
        view = Utils.findRequiredView(source, R.id.gene_nation, "field 'geneNation' and method 'startSearchNation'");
        target.geneNation = Utils.castView(view, R.id.gene_nation, "field 'geneNation'", TextView.class);
        viewGeneNation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startSearchNation();
            }
        });
        target.geneIdcard = Utils.findRequiredViewAsType(source, R.id.gene_idcard, "field 'geneIdcard'", EditText.class);
        target.genePhone = Utils.findRequiredViewAsType(source, R.id.gene_phone, "field 'genePhone'", EditText.class);
        // The checkbox gets no listener here, so its checked state is seen only by reading
        // cbCheckClause.
        target.cbCheckClause = Utils.findRequiredViewAsType(source, R.id.cb_check_clause, "field 'cbCheckClause'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'goToAgreenment'");
        target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
        viewTvUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToAgreenment();
            }
        });
        // Here guide_nextstep calls goToNextStep, while BindGeneCollectGuideFg and
        // BindGeneExpressFg bind the same id to goToNext.
        view = Utils.findRequiredView(source, R.id.guide_nextstep, "field 'guideNextstep' and method 'goToNextStep'");
        target.guideNextstep = Utils.castView(view, R.id.guide_nextstep, "field 'guideNextstep'", TextView.class);
        viewGuideNextstep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToNextStep();
            }
        });
        // The remaining lookups have no listeners. Sex and id type use Spinner widgets and age
        // uses an EditText, and each cast is checked at lookup.
        target.geneImportSex = Utils.findRequiredViewAsType(source, R.id.gene_import_sex, "field 'geneImportSex'", Spinner.class);
        target.geneAge = Utils.findRequiredViewAsType(source, R.id.gene_age, "field 'geneAge'", EditText.class);
        target.nationIndication = Utils.findRequiredViewAsType(source, R.id.nation_indication, "field 'nationIndication'", TextView.class);
        target.otertypeLl = Utils.findRequiredViewAsType(source, R.id.otertype_ll, "field 'otertypeLl'", LinearLayout.class);
        target.geneImportIdtype = Utils.findRequiredViewAsType(source, R.id.gene_import_idtype, "field 'geneImportIdtype'", Spinner.class);
        target.idtypeLl = Utils.findRequiredViewAsType(source, R.id.idtype_ll, "field 'idtypeLl'", LinearLayout.class);
        target.geneNameLl = Utils.findRequiredViewAsType(source, R.id.gene_name_ll, "field 'geneNameLl'", LinearLayout.class);
        target.agreementTxt1 = Utils.findRequiredViewAsType(source, R.id.agreement_txt1, "field 'agreementTxt1'", TextView.class);
        target.geneAgreementLayout = Utils.findRequiredViewAsType(source, R.id.gene_agreement_layout, "field 'geneAgreementLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindGenePersonInfoFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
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
        // Each removal is needed because the anonymous listeners keep the fragment reachable from
        // the views they are attached to.
        viewGeneNation.setOnClickListener(null);
        viewGeneNation = null;
        viewTvUserAgreement.setOnClickListener(null);
        viewTvUserAgreement = null;
        viewGuideNextstep.setOnClickListener(null);
        viewGuideNextstep = null;
    }
}
