/*
 * Binds the family-member detail fragment's fields to views in its inflated layout and wires the
 * delete button's click to the fragment. bind looks up every view by id in the source, casts it to
 * the field's type and assigns it, while unbind sets the same nine fields back to null. The quoted
 * field and method names are passed only so that ButterKnife's error message can name what a
 * missing view was meant for.
 */
package com.brarilin.ui.usercenterex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.flowlayout.TagFlowLayout;

/**
 * Each findRequiredView call uses ButterKnife's required lookup, so a layout that lacks any of
 * these ids makes bind fail rather than leaving a null field.
 */
public class UCenterFamilyMemberInfoFg$$ViewBinder<T extends UCenterFamilyMemberInfoFg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.llAge = finder.castView((View) finder.findRequiredView(source, R.id.ll_age, "field 'llAge'"), R.id.ll_age, "field 'llAge'");
        target.llSex = finder.castView((View) finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'"), R.id.ll_sex, "field 'llSex'");
        target.llNation = finder.castView((View) finder.findRequiredView(source, R.id.ll_nation, "field 'llNation'"), R.id.ll_nation, "field 'llNation'");
        target.llIdType = finder.castView((View) finder.findRequiredView(source, R.id.ll_idtype, "field 'llIdType'"), R.id.ll_idtype, "field 'llIdType'");
        target.llPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.ll_phonenumber, "field 'llPhoneNumber'"), R.id.ll_phonenumber, "field 'llPhoneNumber'");
        target.idFlowlayoutSelected = finder.castView((View) finder.findRequiredView(source, R.id.id_flowlayout_selected, "field 'idFlowlayoutSelected'"), R.id.id_flowlayout_selected, "field 'idFlowlayoutSelected'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        // The delete view is looked up once and used twice, for the tvDelete field and for the
        // click listener, which is why it is kept in a local.
        View view = (View) finder.findRequiredView(source, R.id.btn_delete, "field 'tvDelete' and method 'onDelete'");
        target.tvDelete = finder.castView(view, R.id.btn_delete, "field 'tvDelete'");
        // DebouncingOnClickListener drops rapid repeat taps, so onDelete is not called several
        // times for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelete();
            }
        });
        target.ivHeader = finder.castView((View) finder.findRequiredView(source, R.id.header_img, "field 'ivHeader'"), R.id.header_img, "field 'ivHeader'");
    }

    /**
     * Clears exactly the fields that bind assigned, so the fragment stops holding its destroyed
     * view tree.
     */
    @Override
    public void unbind(T target) {
        target.llAge = null;
        target.llSex = null;
        target.llNation = null;
        target.llIdType = null;
        target.llPhoneNumber = null;
        target.idFlowlayoutSelected = null;
        target.tvName = null;
        target.tvDelete = null;
        target.ivHeader = null;
    }
}
