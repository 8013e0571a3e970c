/*
 * Connects BindGeneExpressFg's fields and click handlers to the inflated views. bind looks up each
 * id as a required view, casts it into the matching field, and attaches debouncing click listeners
 * that call showHelpDialogue, goToNext and scanBarCode. unbind clears only the six view fields;
 * the listeners stay on the views.
 */
package com.brarilin.ui.bindgeneivd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BindGeneExpressFg$$ViewBinder<T extends BindGeneExpressFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_scanexpresscode, "field 'edScanExpresscode'");
    target.edScanExpresscode = finder.castView(view, R.id.ed_scanexpresscode, "field 'edScanExpresscode'");
    // One view serves as both the imgScancode field and the help-dialog click target.
    view = finder.findRequiredView(source, R.id.img_indication, "field 'imgScancode' and method 'showHelpDialogue'");
    target.imgScancode = finder.castView(view, R.id.img_indication, "field 'imgScancode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHelpDialogue();
      }
    });
    view = finder.findRequiredView(source, R.id.guide_nextstep, "field 'guideNextstep' and method 'goToNext'");
    target.guideNextstep = finder.castView(view, R.id.guide_nextstep, "field 'guideNextstep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToNext();
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_import_express, "field 'spinnerexpress'");
    target.spinnerexpress = finder.castView(view, R.id.spinner_import_express, "field 'spinnerexpress'");
    view = finder.findRequiredView(source, R.id.wrong_ll, "field 'wrongLl'");
    target.wrongLl = finder.castView(view, R.id.wrong_ll, "field 'wrongLl'");
    view = finder.findRequiredView(source, R.id.wrong_txt, "field 'wrongTxt'");
    target.wrongTxt = finder.castView(view, R.id.wrong_txt, "field 'wrongTxt'");
    // img_startscan gets no field; only its click is wired to scanBarCode.
    view = finder.findRequiredView(source, R.id.img_startscan, "method 'scanBarCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scanBarCode();
      }
    });
  }

  /**
   * After this runs, any fragment code that reaches these fields gets null.
   */
  @Override public void unbind(T target) {
    target.edScanExpresscode = null;
    target.imgScancode = null;
    target.guideNextstep = null;
    target.spinnerexpress = null;
    target.wrongLl = null;
    target.wrongTxt = null;
  }
}
