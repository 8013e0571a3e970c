/*
 * Wires seven views from the layout into fields of UCenterFamilyDetailActNationFg, and later
 * clears them. bind finds each view by its resource id in source through the Finder, casts it to
 * the field's type, and assigns it to target. unbind sets the same seven fields back to null.
 * Fields must not be used before bind has run or after unbind.
 */
package com.brarilin.ui.usercenterex;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.flowlayout.TagFlowLayout;
import com.brarilin.ui.customviews.QuickIndexView;

/**
 * UCenterFamilyDetailActNationFg 生成的ViewBinder
 */
public class UCenterFamilyDetailActNationFg$$ViewBinder<T extends UCenterFamilyDetailActNationFg>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. ButterKnife throws when an id is missing, quoting the field
     * description, so a layout without one of these ids fails here instead of leaving a null
     * field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's declared type. If a widget's type
        // changes in the layout, the field's type here must change with it.
        target.tvTopTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopTitle'"), R.id.tv_topview_title, "field 'tvTopTitle'");
        target.etSearchNation = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_nation, "field 'etSearchNation'"), R.id.et_search_nation, "field 'etSearchNation'");
        target.lvNationResult = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_nation_result, "field 'lvNationResult'"), R.id.lv_nation_result, "field 'lvNationResult'");
        target.qiQuickIndex = (QuickIndexView) finder.castView((View) finder.findRequiredView(source, R.id.qi_quick_index, "field 'qiQuickIndex'"), R.id.qi_quick_index, "field 'qiQuickIndex'");
        target.tvLetterPop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_letter_pop, "field 'tvLetterPop'"), R.id.tv_letter_pop, "field 'tvLetterPop'");
        target.tflCommonNation = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tfl_common_nation, "field 'tflCommonNation'"), R.id.tfl_common_nation, "field 'tflCommonNation'");
        target.llCommonNation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_common_nation, "field 'llCommonNation'"), R.id.ll_common_nation, "field 'llCommonNation'");
    }

    /**
     * This nulls exactly the fields that bind sets, which drops the references to the views. Any
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(final T target) {
        target.tvTopTitle = null;
        target.etSearchNation = null;
        target.lvNationResult = null;
        target.qiQuickIndex = null;
        target.tvLetterPop = null;
        target.tflCommonNation = null;
        target.llCommonNation = null;
    }
}
