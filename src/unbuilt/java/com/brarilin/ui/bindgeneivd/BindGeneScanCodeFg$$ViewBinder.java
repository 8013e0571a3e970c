/*
 * Connects a BindGeneScanCodeFg's fields and click methods to the views of its layout. bind looks
 * up each id in source through the finder, which requires the view to exist, and casts it into the
 * matching field. For four of the views it also sets a DebouncingOnClickListener that calls the
 * fragment's method. unbind sets the fields back to null.
 */
package com.brarilin.ui.bindgeneivd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BindGeneScanCodeFg$$ViewBinder<T extends BindGeneScanCodeFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_scancode, "field 'edScancode'");
    target.edScancode = finder.castView(view, R.id.ed_scancode, "field 'edScancode'");
    // A single lookup of img_indication serves both the imgScancode field and the help-dialog
    // click.
    view = finder.findRequiredView(source, R.id.img_indication, "field 'imgScancode' and method 'showHelpDialogue'");
    target.imgScancode = finder.castView(view, R.id.img_indication, "field 'imgScancode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHelpDialogue();
      }
    });
    // The next button gets both its field and the goToNext listener from the same view.
    view = finder.findRequiredView(source, R.id.guide_nextstep, "field 'guideNextstep' and method 'goToNext'");
    target.guideNextstep = finder.castView(view, R.id.guide_nextstep, "field 'guideNextstep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToNext();
      }
    });
    view = finder.findRequiredView(source, R.id.wrong_ll, "field 'wrongLl'");
    target.wrongLl = finder.castView(view, R.id.wrong_ll, "field 'wrongLl'");
    view = finder.findRequiredView(source, R.id.wong_ll_ex, "field 'wongLlEx'");
    target.wongLlEx = finder.castView(view, R.id.wong_ll_ex, "field 'wongLlEx'");
    view = finder.findRequiredView(source, R.id.dial_underline, "field 'dialUnderline' and method 'dialtoCustomService'");
    target.dialUnderline = finder.castView(view, R.id.dial_underline, "field 'dialUnderline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dialtoCustomService();
      }
    });
    view = finder.findRequiredView(source, R.id.wrong_txt, "field 'wrongTxt'");
    target.wrongTxt = finder.castView(view, R.id.wrong_txt, "field 'wrongTxt'");
    // img_startscan is used only for its click, so it has no field and nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.img_startscan, "method 'scanBarCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scanBarCode();
      }
    });
  }

  /**
   * Only the seven fields are nulled; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.edScancode = null;
    target.imgScancode = null;
    target.guideNextstep = null;
    target.wrongLl = null;
    target.wongLlEx = null;
    target.dialUnderline = null;
    target.wrongTxt = null;
  }
}
