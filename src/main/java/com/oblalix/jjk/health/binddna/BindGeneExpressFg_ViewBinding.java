/*
 * Binds a BindGeneExpressFg's edScanExpresscode input, express spinner, wrong_ll row with its
 * text, and three clickable views. img_indication calls showHelpDialogue, guide_nextstep calls
 * goToNext and img_startscan calls scanBarCode. The first two clickable views are also stored in
 * fragment fields, while img_startscan is held only by this object. unbind nulls the six fragment
 * fields, then clears the three listeners, and may run only once.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGeneExpressFg_ViewBinding implements Unbinder {
    private BindGeneExpressFg target;
    private View viewImgIndication;
    private View viewGuideNextstep;
    private View viewImgStartscan;

    public BindGeneExpressFg_ViewBinding(final BindGeneExpressFg target, View source) {
        this.target = target;
        View view;
        target.edScanExpresscode = Utils.findRequiredViewAsType(source, R.id.ed_scanexpresscode, "field 'edScanExpresscode'", EditText.class);
        // The help icon's id is img_indication while the fragment field is imgScancode; both refer
        // to the same view, cast to ImageView.
        view = Utils.findRequiredView(source, R.id.img_indication, "field 'imgScancode' and method 'showHelpDialogue'");
        target.imgScancode = Utils.castView(view, R.id.img_indication, "field 'imgScancode'", ImageView.class);
        viewImgIndication = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHelpDialogue();
            }
        });
        // Other steps' layouts use the same guide_nextstep id, but the lookup searches only under
        // source, so it finds this fragment's own button.
        view = Utils.findRequiredView(source, R.id.guide_nextstep, "field 'guideNextstep' and method 'goToNext'");
        target.guideNextstep = Utils.castView(view, R.id.guide_nextstep, "field 'guideNextstep'", TextView.class);
        viewGuideNextstep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToNext();
            }
        });
        target.spinnerexpress = Utils.findRequiredViewAsType(source, R.id.spinner_import_express, "field 'spinnerexpress'", Spinner.class);
        target.wrongLl = Utils.findRequiredViewAsType(source, R.id.wrong_ll, "field 'wrongLl'", LinearLayout.class);
        target.wrongTxt = Utils.findRequiredViewAsType(source, R.id.wrong_txt, "field 'wrongTxt'", TextView.class);
        // No fragment field receives this view, so scanBarCode is reached only through this
        // listener.
        view = Utils.findRequiredView(source, R.id.img_startscan, "method 'scanBarCode'");
        viewImgStartscan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanBarCode();
            }
        });
    }

    @Override
    public void unbind() {
        BindGeneExpressFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edScanExpresscode = null;
        target.imgScancode = null;
        target.guideNextstep = null;
        target.spinnerexpress = null;
        target.wrongLl = null;
        target.wrongTxt = null;
        // Each stored view has its listener set to null, so the view no longer holds the fragment
        // captured by the anonymous class.
        viewImgIndication.setOnClickListener(null);
        viewImgIndication = null;
        viewGuideNextstep.setOnClickListener(null);
        viewGuideNextstep = null;
        viewImgStartscan.setOnClickListener(null);
        viewImgStartscan = null;
    }
}
