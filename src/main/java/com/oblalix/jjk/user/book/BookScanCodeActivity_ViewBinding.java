/*
 * Binds BookScanCodeActivity's views. The constructor finds each view by ID in the given root and
 * assigns it to the matching activity field. For the eight clickable views it also installs a
 * debouncing listener that forwards to the activity's onClick and keeps a reference to that view.
 * unbind then clears the activity's fields and detaches those listeners, and it may be called only
 * once. The constructor's field list must stay in step with the activity's @BindView and @OnClick
 * annotations.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BookScanCodeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there as the guard against a second call.
     */
    private BookScanCodeActivity target;

    /**
     * Each clickable view is kept only so unbind can remove its listener.
     */
    private View finishView;
    private View selectCityView;
    private View startScanView;
    private View codeView;
    private View nextView;
    private View idCardView;
    private View selectFamilyMemberView;
    private View idTypeView;

    /**
     * Every lookup is required: a layout missing any of these IDs fails here with the given field
     * description, not later as a null field.
     */
    public BookScanCodeActivity_ViewBinding(final BookScanCodeActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: find it, cast it into the field, remember it, then
        // attach its listener.
        View view;
        target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
        target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        finishView = view;
        // The debouncing listener suppresses rapid repeated taps, so one tap on exit or next
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
        // Views without click handling are found and cast in a single step, with nothing kept for
        // unbind.
        target.guideScancodeTv = Utils.findRequiredViewAsType(source, R.id.guide_scancode_tv, "field 'guideScancodeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_startscan, "field 'imgStartscan' and method 'onClick'");
        target.imgStartscan = Utils.castView(view, R.id.img_startscan, "field 'imgStartscan'", ImageView.class);
        startScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
        target.edScancode = Utils.findRequiredViewAsType(source, R.id.ed_scancode, "field 'edScancode'", EditText.class);
        target.inputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputLl'", RelativeLayout.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.wrongTxt = Utils.findRequiredViewAsType(source, R.id.wrong_txt, "field 'wrongTxt'", TextView.class);
        target.name2Et = Utils.findRequiredViewAsType(source, R.id.name2_et, "field 'name2Et'", EditText.class);
        target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcardEt'", EditText.class);
        target.wrong2Txt = Utils.findRequiredViewAsType(source, R.id.wrong2_txt, "field 'wrong2Txt'", TextView.class);
        target.selectLl = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'selectLl'", LinearLayout.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
        target.codeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
        target.id_type_tv = Utils.findRequiredViewAsType(source, R.id.id_type_tv, "field 'id_type_tv'", TextView.class);
        target.city_name_tv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'city_name_tv'", TextView.class);
        // Bound with a listener because the ID-type row opens the type menu through onClick.
        view = Utils.findRequiredView(source, R.id.id_type_rl, "field 'id_type_rl' and method 'onClick'");
        target.id_type_rl = Utils.castView(view, R.id.id_type_rl, "field 'id_type_rl'", RelativeLayout.class);
        idTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard' and method 'onClick'");
        target.tvIdcard = Utils.castView(view, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        idCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_city_rl, "field 'select_city_rl' and method 'onClick'");
        target.select_city_rl = Utils.castView(view, R.id.select_city_rl, "field 'select_city_rl'", RelativeLayout.class);
        selectCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
        // The description names the field IvSelectFamilyMember while the layout ID is
        // select_family_member_iv.
        view = Utils.findRequiredView(source, R.id.select_family_member_iv, "field 'IvSelectFamilyMember' and method 'onClick'");
        target.IvSelectFamilyMember = Utils.castView(view, R.id.select_family_member_iv, "field 'IvSelectFamilyMember'", ImageView.class);
        selectFamilyMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BookScanCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Removing the listeners lets the views stop referencing the anonymous listeners that
        // capture the activity.
        finishView.setOnClickListener(null);
        finishView = null;
        startScanView.setOnClickListener(null);
        startScanView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        idTypeView.setOnClickListener(null);
        idTypeView = null;
        idCardView.setOnClickListener(null);
        idCardView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        selectCityView.setOnClickListener(null);
        selectCityView = null;
        selectFamilyMemberView.setOnClickListener(null);
        selectFamilyMemberView = null;
    }
}
