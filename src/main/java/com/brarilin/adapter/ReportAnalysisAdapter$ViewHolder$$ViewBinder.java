/*
 * Connects a ReportAnalysisAdapter.ViewHolder to the views of one inflated row and releases them
 * again. bind looks up the portrait, type and frequency views by id through the Finder and casts
 * each into the matching holder field. unbind clears the same three fields, so it only makes sense
 * after bind.
 */
package com.brarilin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.brarilin.R;
import com.oblalix.jjk.widget.RoundImageView;

public class ReportAnalysisAdapter$ViewHolder$$ViewBinder<T extends ReportAnalysisAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, and the quoted text names the target field in the Finder's
        // report if the id is absent.
        view = finder.findRequiredView(source, R.id.iv_consult_portrait, "field 'mIvConsultPortrait'");
        target.mIvConsultPortrait = finder.castView(view, R.id.iv_consult_portrait, "field 'mIvConsultPortrait'");
        view = finder.findRequiredView(source, R.id.tv_consult_type, "field 'mTvConsultType'");
        target.mTvConsultType = finder.castView(view, R.id.tv_consult_type, "field 'mTvConsultType'");
        view = finder.findRequiredView(source, R.id.tv_consult_frequency, "field 'mTvConsultFrequency'");
        target.mTvConsultFrequency = finder.castView(view, R.id.tv_consult_frequency, "field 'mTvConsultFrequency'");
    }

    @Override public void unbind(T target) {
        target.mIvConsultPortrait = null;
        target.mTvConsultType = null;
        target.mTvConsultFrequency = null;
    }
}
