/*
 * Attaches a fragment's view fields and click handlers by looking up each view by resource id in
 * the given source and assigning it to a field of the target. bind fills ten view fields and gives
 * seven rows or buttons a debouncing listener that calls a no-argument method on the target.
 * unbind sets those same ten fields back to null. bind must run after the layout exists, and
 * unbind after the views are no longer used.
 */
package com.brarilin.ui.usercenterex;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.flowlayout.TagFlowLayout;

/**
 * ButterKnife view binder for {@link UCenterFamilyEditFg}: binds its views and click listeners.
 */
public class UCenterFamilyEditFg$$ViewBinder<T extends UCenterFamilyEditFg> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses ButterKnife's required variant, so a layout missing any listed id fails the
     * whole bind rather than leaving a field null. The string argument only names the field or
     * method in that failure message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // castView checks the found view against the declared field type, so changing a widget's
        // class in the layout needs a matching change here.
        target.ivHead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        // The field is named sex-then-age but the id is age-then-sex; both names must stay as they
        // are.
        target.llSexAge = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_age_sex, "field 'llSexAge'"), R.id.ll_age_sex, "field 'llSexAge'");

        // The name field is bound as an EditText despite its prefix, so the layout must declare an
        // editable widget under this id.
        target.tvName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");

        // The age field is likewise an EditText, while sex, id card, nation and phone are plain
        // TextViews.
        target.tvAge = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'"), R.id.tv_age, "field 'tvAge'");
        target.tvIdcard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard'"), R.id.tv_idcard, "field 'tvIdcard'");

        target.tvNation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nation, "field 'tvNation'"),R.id.tv_nation,"field 'tvNation'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");

        // The flow layout type is the app's own widget class, so it must match the view class
        // declared for this id.
        target.idFlowlayoutSelected = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_flowlayout_selected, "field 'idFlowlayoutSelected'"), R.id.id_flowlayout_selected, "field 'idFlowlayoutSelected'");
        target.tvIdtype = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_idtype, "field 'tvIdtype'"), R.id.tv_idtype, "field 'tvIdtype'");

        // From here on, views are only looked up to receive listeners and are not stored on the
        // target.
        View ll_nation = (View) finder.findRequiredView(source, R.id.ll_nation, "method 'startSearchNation'");
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a quick double tap calls the method once.
        ll_nation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startSearchNation();
            }
        });

        View sicktag_ll = (View) finder.findRequiredView(source, R.id.sicktag_ll, "method 'selectSickTag'");
        sicktag_ll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectSickTag();
            }
        });

        View rl_setting_userface = (View) finder.findRequiredView(source, R.id.rl_setting_userface, "method 'selectHeaderImg'");
        rl_setting_userface.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectHeaderImg();
            }
        });

        View ll_sex = (View) finder.findRequiredView(source, R.id.ll_sex, "method 'selectSex'");
        ll_sex.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectSex();
            }
        });

        View ll_type = (View) finder.findRequiredView(source, R.id.ll_type, "method 'selectIdCardType'");
        ll_type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectIdCardType();
            }
        });

        View ll_phonenumber = (View) finder.findRequiredView(source, R.id.ll_phonenumber, "method 'verifyPhone'");
        ll_phonenumber.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyPhone();
            }
        });

        // The save button uses the same debouncing, so a fast double tap triggers one saveMember
        // call.
        View btn_save = (View) finder.findRequiredView(source, R.id.btn_save, "method 'saveMember'");
        btn_save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveMember();
            }
        });

    }

    /**
     * Only the ten stored fields are cleared; the listeners stay on their views.
     */
    @Override
    public void unbind(T fg) {

        fg.ivHead = null;
        fg.llSexAge = null;
        fg.tvName = null;
        fg.tvSex = null;
        fg.tvAge = null;
        fg.tvIdcard = null;
        fg.tvNation = null;
        fg.tvPhone = null;
        fg.idFlowlayoutSelected = null;
        fg.tvIdtype = null;
    }
}
