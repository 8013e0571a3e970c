/*
 * Fills the five row views of a MyRecordActivity.ViewHolder from the row passed as source. Each
 * one is a required lookup cast to the field's declared TextView or ImageView type, and unbind
 * sets all five back to null.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class MyRecordActivity$ViewHolder$$ViewBinder<T extends MyRecordActivity.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each description string names the field being filled, so a lookup or cast error can say
        // which field it was for.
        view = finder.findRequiredView(source, R.id.tv_date, "field 'dateView'");
        target.dateView = finder.castView(view, R.id.tv_date, "field 'dateView'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'yearView'");
        target.yearView = finder.castView(view, R.id.tv_year, "field 'yearView'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'statusView'");
        target.statusView = finder.castView(view, R.id.iv_status, "field 'statusView'");
        view = finder.findRequiredView(source, R.id.iv_type, "field 'typeView'");
        target.typeView = finder.castView(view, R.id.iv_type, "field 'typeView'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.tv_content, "field 'contentView'");
    }

    @Override
    public void unbind(T target) {
        target.dateView = null;
        target.yearView = null;
        target.statusView = null;
        target.typeView = null;
        target.contentView = null;
    }
}
