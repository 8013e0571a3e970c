/*
 * Binds the scan-code booking screen's views to the fields of a BookScanCodeActivity and routes
 * their clicks to its single onClick method. bind looks up each view by its id in the source,
 * casts it to the field's declared type and assigns it to the target. For the eight clickable
 * views it also installs a DebouncingOnClickListener that forwards the click. unbind later sets
 * the same 23 fields back to null, so bind must run after the activity's content view is set and
 * unbind before the activity is gone.
 */
package com.brarilin.ui.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

/**
 * The type bound T lets any subclass of BookScanCodeActivity reuse this binder, since it only
 * touches fields and onClick declared on that class.
 */
public class BookScanCodeActivity$$ViewBinder<T extends BookScanCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTopviewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'"), R.id.tv_topview_title, "field 'tvTopviewTitle'");
        // The same looked-up view serves both the field assignment and the click listener; the
        // description string names both so a lookup failure reports each use.
        View view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
        target.tv_finish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
        // Each clickable view gets its own debouncing listener, which drops a second click that
        // arrives before the listener is re-enabled, so a quick double tap calls onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickinvoker) {
                // Every listener passes the clicked view through unchanged, and onClick tells the
                // eight sources apart by the view's id.
                target.onClick(clickinvoker);
            }
        });
        target.guideScancodeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.guide_scancode_tv, "field 'guideScancodeTv'"), R.id.guide_scancode_tv, "field 'guideScancodeTv'");
        // The local variable view is reassigned for each clickable view; each listener captures
        // target, not view, so later reassignment does not change which method it calls.
        view = (View) finder.findRequiredView(source, R.id.img_startscan, "field 'imgStartscan' and method 'onClick'");
        target.imgStartscan = (ImageView) finder.castView(view, R.id.img_startscan, "field 'imgStartscan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickinvoker) {
                target.onClick(clickinvoker);
            }
        });
        // Views without click handling are cast and assigned in a single expression and need no
        // local variable.
        target.edScancode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_scancode, "field 'edScancode'"), R.id.ed_scancode, "field 'edScancode'");
        target.inputLl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.input_ll, "field 'inputLl'"), R.id.input_ll, "field 'inputLl'");
        target.nameEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
        target.wrongTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wrong_txt, "field 'wrongTxt'"), R.id.wrong_txt, "field 'wrongTxt'");
        target.name2Et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name2_et, "field 'name2Et'"), R.id.name2_et, "field 'name2Et'");
        target.idcardEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.idcard_et, "field 'idcardEt'"), R.id.idcard_et, "field 'idcardEt'");
        target.wrong2Txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wrong2_txt, "field 'wrong2Txt'"), R.id.wrong2_txt, "field 'wrong2Txt'");
        target.selectLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'"), R.id.select_ll, "field 'selectLl'");
        target.idLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_ll, "field 'idLl'"), R.id.id_ll, "field 'idLl'");
        target.mobile_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.mobile_et, "field 'mobile_et'"), R.id.mobile_et, "field 'mobile_et'");
        target.codeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.code_ll, "field 'codeLl'"), R.id.code_ll, "field 'codeLl'");
        // The tvCode and tvIdcard tabs both forward here; onClick switches panels on their ids.
        view = (View) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = (TextView) finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickinvoker) {
                target.onClick(clickinvoker);
            }
        });
        target.id_type_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_type_tv, "field 'id_type_tv'"), R.id.id_type_tv, "field 'id_type_tv'");
        target.city_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city_name_tv, "field 'city_name_tv'"), R.id.city_name_tv, "field 'city_name_tv'");
        // id_type_rl opens the ID type menu through onClick, which expects the result back under
        // request code 999.
        view = (View) finder.findRequiredView(source, R.id.id_type_rl, "field 'id_type_rl' and method 'onClick'");
        target.id_type_rl = (RelativeLayout) finder.castView(view, R.id.id_type_rl, "field 'id_type_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickinvoker) {
                target.onClick(clickinvoker);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard' and method 'onClick'");
        target.tvIdcard = (TextView) finder.castView(view, R.id.tv_idcard, "field 'tvIdcard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickinvoker) {
                target.onClick(clickinvoker);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
        target.nextTv = (TextView) finder.castView(view, R.id.next_tv, "field 'nextTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickinvoker) {
                target.onClick(clickinvoker);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.select_city_rl, "field 'select_city_rl' and method 'onClick'");
        target.select_city_rl = (RelativeLayout) finder.castView(view, R.id.select_city_rl, "field 'select_city_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickinvoker) {
                target.onClick(clickinvoker);
            }
        });
        // The layout id select_family_member_iv is bound to the field IvSelectFamilyMember; the
        // two names differ, so searching for one will not find the other.
        view = (View) finder.findRequiredView(source, R.id.select_family_member_iv, "field 'IvSelectFamilyMember' and method 'onClick'");
        target.IvSelectFamilyMember = (ImageView) finder.castView(view, R.id.select_family_member_iv, "field 'IvSelectFamilyMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickinvoker) {
                target.onClick(clickinvoker);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTopviewTitle = null;
        target.tv_finish = null;
        target.guideScancodeTv = null;
        target.imgStartscan = null;
        target.edScancode = null;
        target.inputLl = null;
        target.nameEt = null;
        target.wrongTxt = null;
        target.name2Et = null;
        target.idcardEt = null;
        target.wrong2Txt = null;
        target.selectLl = null;
        target.idLl = null;
        target.mobile_et = null;
        target.codeLl = null;
        target.tvCode = null;
        target.id_type_tv = null;
        target.city_name_tv = null;
        target.id_type_rl = null;
        target.tvIdcard = null;
        target.nextTv = null;
        target.select_city_rl = null;
        target.IvSelectFamilyMember = null;
    }
}
