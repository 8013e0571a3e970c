/*
 * Binds the title, finish text and step-guide view of a BindGeneIVDActivity, the last one as a
 * BindGuideStepView. Any id missing from source, or of another type, makes construction throw.
 * unbind clears the three fields and fails if repeated.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGeneIVDActivity_ViewBinding implements Unbinder {
    private BindGeneIVDActivity target;

    public BindGeneIVDActivity_ViewBinding(final BindGeneIVDActivity target, View source) {
        this.target = target;
        target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTilteView'", TextView.class);
        target.finishTxt = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'finishTxt'", TextView.class);
        target.geneGuide = Utils.findRequiredViewAsType(source, R.id.gene_guide, "field 'geneGuide'", BindGuideStepView.class);
    }

    @Override
    public void unbind() {
        BindGeneIVDActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTilteView = null;
        target.finishTxt = null;
        target.geneGuide = null;
    }
}
