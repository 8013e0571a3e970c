/*
 * Connects a BindGeneSucceedFg's twelve fields and its next-step click to the views of the summary
 * layout. bind calls findRequiredView for each id in source, so a layout missing any of them makes
 * binding fail. It then casts each view to its field's type, and only guide_nextstep also gets a
 * DebouncingOnClickListener, which calls goToNextStep. unbind nulls the same twelve fields and
 * leaves the listener on the view.
 */
package com.brarilin.ui.bindgeneivd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BindGeneSucceedFg$$ViewBinder<T extends BindGeneSucceedFg> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is final because the click listener created below keeps calling the same fragment
   * after bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gene_name, "field 'geneName'");
    target.geneName = finder.castView(view, R.id.gene_name, "field 'geneName'");
    view = finder.findRequiredView(source, R.id.gene_nation_value, "field 'geneNationValue'");
    target.geneNationValue = finder.castView(view, R.id.gene_nation_value, "field 'geneNationValue'");
    view = finder.findRequiredView(source, R.id.gene_sexvalue, "field 'geneSexvalue'");
    target.geneSexvalue = finder.castView(view, R.id.gene_sexvalue, "field 'geneSexvalue'");
    view = finder.findRequiredView(source, R.id.gene_agevalue, "field 'geneAgevalue'");
    target.geneAgevalue = finder.castView(view, R.id.gene_agevalue, "field 'geneAgevalue'");
    view = finder.findRequiredView(source, R.id.gene_idtype, "field 'geneIdtype'");
    target.geneIdtype = finder.castView(view, R.id.gene_idtype, "field 'geneIdtype'");
    view = finder.findRequiredView(source, R.id.gene_idvalue, "field 'geneIdvalue'");
    target.geneIdvalue = finder.castView(view, R.id.gene_idvalue, "field 'geneIdvalue'");
    view = finder.findRequiredView(source, R.id.gene_phonenumber, "field 'genePhonenumber'");
    target.genePhonenumber = finder.castView(view, R.id.gene_phonenumber, "field 'genePhonenumber'");
    // otherLl must be a LinearLayout for the cast, since refreshViews toggles its visibility.
    view = finder.findRequiredView(source, R.id.other_ll, "field 'otherLl'");
    target.otherLl = finder.castView(view, R.id.other_ll, "field 'otherLl'");
    // step2Layout is cast to a ViewGroup, while the matching step1Layout is cast to a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.step2_layout, "field 'step2Layout'");
    target.step2Layout = finder.castView(view, R.id.step2_layout, "field 'step2Layout'");
    view = finder.findRequiredView(source, R.id.genecode, "field 'genecodeTv'");
    target.genecodeTv = finder.castView(view, R.id.genecode, "field 'genecodeTv'");
    view = finder.findRequiredView(source, R.id.step1_layout, "field 'step1Layout'");
    target.step1Layout = finder.castView(view, R.id.step1_layout, "field 'step1Layout'");
    // The debouncing listener drops repeated clicks in quick succession, so one quick double tap
    // does not run goToNextStep twice.
    view = finder.findRequiredView(source, R.id.guide_nextstep, "field 'guideNextstep' and method 'goToNextStep'");
    target.guideNextstep = finder.castView(view, R.id.guide_nextstep, "field 'guideNextstep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToNextStep();
      }
    });
  }

  /**
   * Fields are cleared in the same set as bind assigns them; the view hierarchy itself is left to
   * the fragment.
   */
  @Override public void unbind(T target) {
    target.geneName = null;
    target.geneNationValue = null;
    target.geneSexvalue = null;
    target.geneAgevalue = null;
    target.geneIdtype = null;
    target.geneIdvalue = null;
    target.genePhonenumber = null;
    target.otherLl = null;
    target.step2Layout = null;
    target.genecodeTv = null;
    target.step1Layout = null;
    target.guideNextstep = null;
  }
}
