/*
 * Connects a BindGeneSucceedFg to its layout: the constructor finds eleven display views and the
 * guideNextstep button by id and stores them in the fragment, and only the button gets a debounced
 * listener that calls goToNextStep. Because that button is the only view with a listener, it is
 * the only view this object keeps for unbind. Any missing id or wrong view type stops construction
 * with an IllegalStateException.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGeneSucceedFg_ViewBinding implements Unbinder {
    private BindGeneSucceedFg target;
    private View viewGuideNextstep;

    public BindGeneSucceedFg_ViewBinding(final BindGeneSucceedFg target, View source) {
        this.target = target;
        View view;
        // step2Layout is typed as plain ViewGroup, so any container at this id passes the type
        // check, while step1Layout below must be a LinearLayout.
        target.step2Layout = Utils.findRequiredViewAsType(source, R.id.step2_layout, "field 'step2Layout'", ViewGroup.class);
        target.geneName = Utils.findRequiredViewAsType(source, R.id.gene_name, "field 'geneName'", TextView.class);
        target.geneNationValue = Utils.findRequiredViewAsType(source, R.id.gene_nation_value, "field 'geneNationValue'", TextView.class);
        target.geneSexvalue = Utils.findRequiredViewAsType(source, R.id.gene_sexvalue, "field 'geneSexvalue'", TextView.class);
        target.geneAgevalue = Utils.findRequiredViewAsType(source, R.id.gene_agevalue, "field 'geneAgevalue'", TextView.class);
        target.geneIdtype = Utils.findRequiredViewAsType(source, R.id.gene_idtype, "field 'geneIdtype'", TextView.class);
        target.geneIdvalue = Utils.findRequiredViewAsType(source, R.id.gene_idvalue, "field 'geneIdvalue'", TextView.class);
        target.genePhonenumber = Utils.findRequiredViewAsType(source, R.id.gene_phonenumber, "field 'genePhonenumber'", TextView.class);
        target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
        // The field name differs from its id: genecodeTv is looked up under R.id.genecode.
        target.genecodeTv = Utils.findRequiredViewAsType(source, R.id.genecode, "field 'genecodeTv'", TextView.class);
        target.step1Layout = Utils.findRequiredViewAsType(source, R.id.step1_layout, "field 'step1Layout'", LinearLayout.class);
        // The same view is cast into guideNextstep and given the click listener, so one lookup
        // covers both.
        view = Utils.findRequiredView(source, R.id.guide_nextstep, "field 'guideNextstep' and method 'goToNextStep'");
        target.guideNextstep = Utils.castView(view, R.id.guide_nextstep, "field 'guideNextstep'", TextView.class);
        viewGuideNextstep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToNextStep();
            }
        });
    }

    @Override
    public void unbind() {
        BindGeneSucceedFg target = this.target;
        // A null target means unbind already ran, and a second call throws instead of repeating
        // the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.step2Layout = null;
        target.geneName = null;
        target.geneNationValue = null;
        target.geneSexvalue = null;
        target.geneAgevalue = null;
        target.geneIdtype = null;
        target.geneIdvalue = null;
        target.genePhonenumber = null;
        target.otherLl = null;
        target.genecodeTv = null;
        target.step1Layout = null;
        target.guideNextstep = null;
        // The listener captures target, so it is removed to stop the button from reaching the
        // fragment after unbind.
        viewGuideNextstep.setOnClickListener(null);
        viewGuideNextstep = null;
    }
}
