/*
 * Binds the nested popSubmitDialogue of BindGenePersonInfoFg to its content view: eight value
 * TextViews, three LinearLayouts and two button TextViews. Both buttons get debounced click
 * listeners: the negative one calls cancelSubmit and the positive one calls confirmSubmit. The
 * buttons are held both in fields of the dialogue and in this object. The copies here let unbind
 * detach the listeners after the dialogue's thirteen fields are nulled.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGenePersonInfoFg$popSubmitDialogue_ViewBinding implements Unbinder {
    /**
     * The dialogue is a nested type, referred to through its outer class BindGenePersonInfoFg.
     */
    private BindGenePersonInfoFg.popSubmitDialogue target;
    private View viewBtnNegative;
    private View viewBtnPositive;

    public BindGenePersonInfoFg$popSubmitDialogue_ViewBinding(final BindGenePersonInfoFg.popSubmitDialogue target, View source) {
        this.target = target;
        View view;
        target.genecodeValue = Utils.findRequiredViewAsType(source, R.id.genecode_value, "field 'genecodeValue'", TextView.class);
        target.genecodeNation = Utils.findRequiredViewAsType(source, R.id.genecode_nation, "field 'genecodeNation'", TextView.class);
        target.genecodeName = Utils.findRequiredViewAsType(source, R.id.genecode_name, "field 'genecodeName'", TextView.class);
        target.genecodeIdcard = Utils.findRequiredViewAsType(source, R.id.genecode_idcard, "field 'genecodeIdcard'", TextView.class);
        target.genecodephoneNumber = Utils.findRequiredViewAsType(source, R.id.genecode_phonenumber, "field 'genecodephoneNumber'", TextView.class);
        // Cancel and confirm share the debounced listener behaviour, so rapid taps on both buttons
        // trigger only the first of the two handlers.
        view = Utils.findRequiredView(source, R.id.btn_negative, "field 'btnNegative' and method 'cancelSubmit'");
        target.btnNegative = Utils.castView(view, R.id.btn_negative, "field 'btnNegative'", TextView.class);
        viewBtnNegative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btnPositive' and method 'confirmSubmit'");
        target.btnPositive = Utils.castView(view, R.id.btn_positive, "field 'btnPositive'", TextView.class);
        viewBtnPositive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmSubmit();
            }
        });
        // The age, sex and id type views, plus the llGeneAge and llGeneSex rows, are bound without
        // condition. The layout passed as source must contain every one of these ids or
        // construction throws.
        target.genecodeAge = Utils.findRequiredViewAsType(source, R.id.genecode_age, "field 'genecodeAge'", TextView.class);
        target.genecodeSex = Utils.findRequiredViewAsType(source, R.id.genecode_sex, "field 'genecodeSex'", TextView.class);
        target.idTypeTxt = Utils.findRequiredViewAsType(source, R.id.id_type, "field 'idTypeTxt'", TextView.class);
        target.twobtnLl = Utils.findRequiredViewAsType(source, R.id.twobtn_ll, "field 'twobtnLl'", LinearLayout.class);
        target.llGeneAge = Utils.findRequiredViewAsType(source, R.id.ll_gene_age, "field 'llGeneAge'", LinearLayout.class);
        target.llGeneSex = Utils.findRequiredViewAsType(source, R.id.ll_gene_sex, "field 'llGeneSex'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindGenePersonInfoFg.popSubmitDialogue target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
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
        // The views are reached through this object's copies, because the dialogue's own button
        // fields were nulled just above.
        viewBtnNegative.setOnClickListener(null);
        viewBtnNegative = null;
        viewBtnPositive.setOnClickListener(null);
        viewBtnPositive = null;
    }
}
