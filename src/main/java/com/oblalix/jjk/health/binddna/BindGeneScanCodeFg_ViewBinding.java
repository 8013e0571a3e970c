/*
 * Connects a BindGeneScanCodeFg to its inflated layout: the constructor fills seven of the
 * fragment's view fields and attaches four debounced click listeners that call the fragment's
 * methods, and unbind undoes both. Each view that gets a listener is also kept in this object's
 * own fields, so unbind can still detach the listener after the fragment's fields are cleared. The
 * constructor needs a hierarchy that contains every id, and unbind may run only once afterwards.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGeneScanCodeFg_ViewBinding implements Unbinder {
    private BindGeneScanCodeFg target;
    /**
     * Each of these four fields holds a view whose listener must be removed in unbind, including
     * img_startscan, which has no field on the fragment.
     */
    private View viewImgIndication;
    private View viewGuideNextstep;
    private View viewDialUnderline;
    private View viewImgStartscan;

    public BindGeneScanCodeFg_ViewBinding(final BindGeneScanCodeFg target, View source) {
        this.target = target;
        View view;
        // Throws IllegalStateException, with the quoted field name in the message, if the id is
        // absent or the view is not an EditText.
        target.edScancode = Utils.findRequiredViewAsType(source, R.id.ed_scancode, "field 'edScancode'", EditText.class);
        // One lookup serves two purposes: the view is cast into imgScancode and also gets the
        // listener that calls showHelpDialogue.
        view = Utils.findRequiredView(source, R.id.img_indication, "field 'imgScancode' and method 'showHelpDialogue'");
        target.imgScancode = Utils.castView(view, R.id.img_indication, "field 'imgScancode'", ImageView.class);
        viewImgIndication = view;
        // DebouncingOnClickListener ignores taps that follow an accepted tap too quickly, so a
        // quick double tap calls showHelpDialogue once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHelpDialogue();
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_nextstep, "field 'guideNextstep' and method 'goToNext'");
        target.guideNextstep = Utils.castView(view, R.id.guide_nextstep, "field 'guideNextstep'", TextView.class);
        viewGuideNextstep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToNext();
            }
        });
        target.wrongLl = Utils.findRequiredViewAsType(source, R.id.wrong_ll, "field 'wrongLl'", LinearLayout.class);
        target.wongLlEx = Utils.findRequiredViewAsType(source, R.id.wong_ll_ex, "field 'wongLlEx'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dial_underline, "field 'dialUnderline' and method 'dialtoCustomService'");
        target.dialUnderline = Utils.castView(view, R.id.dial_underline, "field 'dialUnderline'", TextView.class);
        viewDialUnderline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialtoCustomService();
            }
        });
        target.wrongTxt = Utils.findRequiredViewAsType(source, R.id.wrong_txt, "field 'wrongTxt'", TextView.class);
        // Only a listener is attached here, because the fragment keeps no field for this view.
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
        BindGeneScanCodeFg target = this.target;
        // Calling unbind a second time fails here instead of clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edScancode = null;
        target.imgScancode = null;
        target.guideNextstep = null;
        target.wrongLl = null;
        target.wongLlEx = null;
        target.dialUnderline = null;
        target.wrongTxt = null;
        // Each anonymous listener captures target, so removing the listeners means the views no
        // longer reach the fragment after unbind.
        viewImgIndication.setOnClickListener(null);
        viewImgIndication = null;
        viewGuideNextstep.setOnClickListener(null);
        viewGuideNextstep = null;
        viewDialUnderline.setOnClickListener(null);
        viewDialUnderline = null;
        viewImgStartscan.setOnClickListener(null);
        viewImgStartscan = null;
    }
}
