/*
 * Looks up the required lv_doctor view from the source and casts it into the fragment's mListView
 * field. unbind sets that field back to null so the fragment no longer holds the view.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class DoctorConsultedListFragment$$ViewBinder<T extends DoctorConsultedListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_doctor, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_doctor, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
