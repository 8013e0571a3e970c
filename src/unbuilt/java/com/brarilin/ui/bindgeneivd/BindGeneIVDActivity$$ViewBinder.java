/*
 * Binds the title, finish text and step guide views of BindGeneIVDActivity by id into its fields.
 * findRequiredView raises an error naming the quoted field if an id is missing. unbind nulls the
 * same three fields so the views can be released.
 */
package com.brarilin.ui.bindgeneivd;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class BindGeneIVDActivity$$ViewBinder<T extends BindGeneIVDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'finishTxt'");
    target.finishTxt = finder.castView(view, R.id.tv_finish, "field 'finishTxt'");
    view = finder.findRequiredView(source, R.id.gene_guide, "field 'geneGuide'");
    target.geneGuide = finder.castView(view, R.id.gene_guide, "field 'geneGuide'");
  }

  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.finishTxt = null;
    target.geneGuide = null;
  }
}
