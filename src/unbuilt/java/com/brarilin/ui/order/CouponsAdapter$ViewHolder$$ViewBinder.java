/*
 * Fills CouponsAdapter.ViewHolder's five view fields from an inflated row by id, casting each to
 * its declared type and failing on any missing view; unbind sets the same five fields back to
 * null. The ids here match the @Bind annotations in CouponsAdapter.ViewHolder.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.jjk.R;

/**
 * CouponsAdapter ViewHolder视图绑定类
 */
public class CouponsAdapter$ViewHolder$$ViewBinder<T extends CouponsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object o) {
        holder.titleView = finder.castView((View) finder.findRequiredView(o, R.id.tv_fee, "field 'titleView'"), R.id.tv_fee, "field 'titleView'");
        holder.dateView = finder.castView((View) finder.findRequiredView(o, R.id.tv_date, "field 'dateView'"), R.id.tv_date, "field 'dateView'");
        holder.statusView = finder.castView((View) finder.findRequiredView(o, R.id.iv_status, "field 'statusView'"), R.id.iv_status, "field 'statusView'");
        // The view under btn_choice must be a Button for this cast to succeed.
        holder.choiceBtn = finder.castView((View) finder.findRequiredView(o, R.id.btn_choice, "field 'choiceBtn'"), R.id.btn_choice, "field 'choiceBtn'");
        holder.logoIv = finder.castView((View) finder.findRequiredView(o, R.id.iv_logo, "field 'logoIv'"), R.id.iv_logo, "field 'logoIv'");
    }

    @Override
    public void unbind(T holder) {
        // Only the holder's references are cleared; listeners set by bindData stay on the views.
        holder.titleView = null;
        holder.dateView = null;
        holder.statusView = null;
        holder.choiceBtn = null;
        holder.logoIv = null;
    }
}
