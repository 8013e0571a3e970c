/*
 * Binds a BindGeneCollectGuideFg's pager, tips text, image index row and next-step button, and
 * routes debounced clicks on the button to goToNext. The button view is stored twice: once as the
 * fragment's nextStepTv and once in viewGuideNextstep. The second copy lets unbind detach the
 * listener after the fragment fields are nulled.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.support.v4.view.ViewPager;
import android.widget.TextView;
import com.oblalix.jjk.widget.ImageIndexLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGeneCollectGuideFg_ViewBinding implements Unbinder {
    private BindGeneCollectGuideFg target;
    private View viewGuideNextstep;

    public BindGeneCollectGuideFg_ViewBinding(final BindGeneCollectGuideFg target, View source) {
        this.target = target;
        View view;
        target.guidePager = Utils.findRequiredViewAsType(source, R.id.genes_guide_pager, "field 'guidePager'", ViewPager.class);
        target.guideTips = Utils.findRequiredViewAsType(source, R.id.genes_guide_tips, "field 'guideTips'", TextView.class);
        target.imageIndexLayout = Utils.findRequiredViewAsType(source, R.id.image_index_layout, "field 'imageIndexLayout'", ImageIndexLayout.class);
        // The description names both the field and the method, and it is the text used in the
        // exception thrown when guide_nextstep is missing from source.
        view = Utils.findRequiredView(source, R.id.guide_nextstep, "field 'nextStepTv' and method 'goToNext'");
        target.nextStepTv = Utils.castView(view, R.id.guide_nextstep, "field 'nextStepTv'", TextView.class);
        viewGuideNextstep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToNext();
            }
        });
    }

    @Override
    public void unbind() {
        BindGeneCollectGuideFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.guidePager = null;
        target.guideTips = null;
        target.imageIndexLayout = null;
        target.nextStepTv = null;
        // Removing the listener stops a later click from calling goToNext on a fragment whose
        // fields are now null.
        viewGuideNextstep.setOnClickListener(null);
        viewGuideNextstep = null;
    }
}
