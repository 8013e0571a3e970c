package com.brarilin.ui.usercenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

/**
 * Fills the three view fields of UserCenterMyCollectionActivity from their layout ids and clears
 * them again. ButterKnife.bind and unbind in that activity drive it. Each field-name string only
 * describes the view when one is missing or has the wrong type.
 */
public class UserCenterMyCollectionActivity$$ViewBinder<T extends UserCenterMyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_collect_doctor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.collect_doctor, "field 'tv_collect_doctor'"), R.id.collect_doctor, "field 'tv_collect_doctor'");
        target.tv_collect_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.collect_info, "field 'tv_collect_info'"), R.id.collect_info, "field 'tv_collect_info'");
        target.collect_vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.collect_vp, "field 'collect_vp'"), R.id.collect_vp, "field 'collect_vp'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released after onDestroy.
        target.tv_collect_doctor = null;
        target.tv_collect_info = null;
        target.collect_vp = null;
    }
}
