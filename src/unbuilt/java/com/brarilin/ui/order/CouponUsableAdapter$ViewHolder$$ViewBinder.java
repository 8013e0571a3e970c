/*
 * Fills CouponUsableAdapter.ViewHolder's four view fields from an inflated row by id, failing on
 * any missing view, and unbind clears them again. Three views are cast to their declared types;
 * choiceView is kept as a plain View.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblalix.jjk.R;

/**
 * CouponUsableAdapter ViewHolder视图绑定类
 */
public class CouponUsableAdapter$ViewHolder$$ViewBinder<T extends CouponUsableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object o) {
        holder.titleView = finder.castView((View) finder.findRequiredView(o, R.id.tv_fee, "field 'titleView'"), R.id.tv_fee, "field 'titleView'");
        holder.dateView = finder.castView((View) finder.findRequiredView(o, R.id.tv_date, "field 'dateView'"), R.id.tv_date, "field 'dateView'");
        holder.statusView = finder.castView((View) finder.findRequiredView(o, R.id.iv_choice_coupon, "field 'statusView'"), R.id.iv_choice_coupon, "field 'statusView'");
        holder.choiceView = (View) finder.findRequiredView(o, R.id.fl_right, "field 'choiceView'");
    }

    @Override
    public void unbind(T holder) {
        // Clears only the holder's references; the row views themselves are left untouched.
        holder.titleView = null;
        holder.dateView = null;
        holder.statusView = null;
        holder.choiceView = null;
    }
}
