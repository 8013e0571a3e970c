/*
 * Connects the seven view fields of GuhaoIndexActivity to views in its inflated layout, and later
 * clears them. ButterKnife calls bind when the activity binds itself and unbind to drop the
 * references. Each lookup pairs a layout id with the declared type of the field it fills.
 */
package com.brarilin.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.myxlistview.MyXListView;
import com.brarilin.ui.customviews.EmptyView;

public class GuhaoIndexActivity$$ViewBinder<T extends GuhaoIndexActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found in source by id and cast to the target field's type. The quoted field
     * name goes into the exception ButterKnife raises when a required view is absent, so a layout
     * without one of these ids fails here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.action_search, "field 'actionSearch'");
        target.actionSearch = finder.castView(view, R.id.action_search, "field 'actionSearch'");

        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
        target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");

        view = finder.findRequiredView(source, R.id.select_city, "field 'selectCity'");
        target.selectCity = finder.castView(view, R.id.select_city, "field 'selectCity'");

        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");

        view = finder.findRequiredView(source, R.id.hospital_lv, "field 'hospitalLv'");
        target.hospitalLv = finder.castView(view, R.id.hospital_lv, "field 'hospitalLv'");

        view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear'");
        target.ivSearchClear = finder.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'");

        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    /**
     * Nulls every field that bind assigned, so the activity stops holding references to its views.
     */
    @Override public void unbind(T target) {
        target.actionSearch = null;
        target.mTilteView = null;
        target.selectCity = null;
        target.etSearch = null;
        target.hospitalLv = null;
        target.ivSearchClear = null;
        target.emptyView = null;
    }
}
