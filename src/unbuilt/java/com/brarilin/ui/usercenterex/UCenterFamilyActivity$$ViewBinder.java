/*
 * Connects the view fields and click handlers of UCenterFamilyActivity to the views found in a
 * source. bind looks up each required view by its id, casts it to the field's type and stores it
 * on the target. For the empty view and the import button, bind also attaches click listeners that
 * call onAddMemberEx and onImportReport on the target. unbind sets to null every field that bind
 * assigned.
 */
package com.brarilin.ui.usercenterex;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.fancycoverflow.FancyCoverFlow;
import com.brarilin.ui.customviews.EmptyView;
import com.brarilin.ui.customviews.ImageIndexLayout;
import com.brarilin.ui.customviews.usercenter.FixedHighReportExpandListView;

/**
 * T is bound to UCenterFamilyActivity, so the binder can write that activity's package-private
 * fields directly.
 */
public class UCenterFamilyActivity$$ViewBinder<T extends com.brarilin.ui.usercenterex.UCenterFamilyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If the id is missing, findRequiredView fails with an error naming the quoted field. A
        // view of the wrong type makes castView fail the same way.
        target.tvTopviewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'"), R.id.tv_topview_title, "field 'tvTopviewTitle'");
        target.fancyCoverFlow = (FancyCoverFlow) finder.castView((View) finder.findRequiredView(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'"), R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
        target.familyLv = (FixedHighReportExpandListView) finder.castView((View) finder.findRequiredView(source, R.id.family_lv, "field 'familyLv'"), R.id.family_lv, "field 'familyLv'");
        target.scrollviewId = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview_id, "field 'scrollviewId'"), R.id.scrollview_id, "field 'scrollviewId'");
        // One lookup serves both the field and the listener, so its description names both the
        // field and the method.
        View view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onAddMemberEx'");
        target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
        // The debouncing listener drops repeat taps that arrive before the first one is handled,
        // so a double tap does not open the edit screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it. The handler runs on
                // whatever activity was bound.
                target.onAddMemberEx();
            }
        });
        target.imageIndexLayout = (ImageIndexLayout) finder.castView((View) finder.findRequiredView(source, R.id.image_index_layout, "field 'imageIndexLayout'"), R.id.image_index_layout, "field 'imageIndexLayout'");
        // The local view is reused for the import button, which likewise gets both a field and a
        // click handler.
        view = (View) finder.findRequiredView(source, R.id.import_button, "field 'importButton' and method 'onImportReport'");
        target.importButton = (TextView) finder.castView(view, R.id.import_button, "field 'importButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tap goes to onImportReport, which decides between importing a report and
                // adding a member.
                target.onImportReport();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from keeping view references after unbind, which
        // the activity calls in onDestroy.
        target.tvTopviewTitle = null;
        target.fancyCoverFlow = null;
        target.familyLv = null;
        target.scrollviewId = null;
        target.emptyView = null;
        target.imageIndexLayout = null;
        target.importButton = null;
    }
}
