/*
 * Binds UCenterFamilyActivity's title, cover flow, expandable list, scroll view, image index
 * layout and two clickable views to views found by id in a source view. Tapping the empty view
 * calls onAddMemberEx and tapping the import button calls onImportReport, each through a
 * debouncing listener. unbind reverses all of this once: it nulls the target's fields and detaches
 * both listeners, and a repeat call throws IllegalStateException.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.user.view.FixedHighReportExpandListView;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.ImageIndexLayout;
import com.oblalix.jjk.widget.fancycoverflow.FancyCoverFlow;

public class UCenterFamilyActivity_ViewBinding implements Unbinder {
    private UCenterFamilyActivity target;

    /**
     * Plain references to the two clickable views, held so unbind can remove their listeners
     * without going through the target's fields.
     */
    private View emptyViewRef;
    private View importButtonRef;

    public UCenterFamilyActivity_ViewBinding(final UCenterFamilyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTopviewTitle'", TextView.class);
        target.fancyCoverFlow = Utils.findRequiredViewAsType(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'", FancyCoverFlow.class);
        target.familyLv = Utils.findRequiredViewAsType(source, R.id.family_lv, "field 'familyLv'", FixedHighReportExpandListView.class);
        target.scrollviewId = Utils.findRequiredViewAsType(source, R.id.scrollview_id, "field 'scrollviewId'", ScrollView.class);
        // One lookup serves both the field and the click handler; the description names both, so a
        // missing id reports every binding that needed it.
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onAddMemberEx'");
        target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        emptyViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddMemberEx();
            }
        });
        target.imageIndexLayout = Utils.findRequiredViewAsType(source, R.id.image_index_layout, "field 'imageIndexLayout'", ImageIndexLayout.class);
        view = Utils.findRequiredView(source, R.id.import_button, "field 'importButton' and method 'onImportReport'");
        target.importButton = Utils.castView(view, R.id.import_button, "field 'importButton'", TextView.class);
        importButtonRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImportReport();
            }
        });
    }

    @Override
    public void unbind() {
        UCenterFamilyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTopviewTitle = null;
        target.fancyCoverFlow = null;
        target.familyLv = null;
        target.scrollviewId = null;
        target.emptyView = null;
        target.imageIndexLayout = null;
        target.importButton = null;

        // Listeners can be cleared after the target's fields are nulled because these references
        // are held here, not on target.
        emptyViewRef.setOnClickListener(null);
        emptyViewRef = null;
        importButtonRef.setOnClickListener(null);
        importButtonRef = null;
    }
}
