/*
 * Binds the submit fragment's name field, option texts, birthday and city rows, switch text, an
 * image and a confirm view, and routes their taps into the fragment. Seven views send taps to
 * target.onClick and the confirm view sends them to target.onConfirm, so onClick has to tell its
 * sources apart by the view it receives. Each clickable view is also kept in a field here so
 * unbind can detach its listener. The other views are only stored in, and later cleared from, the
 * fragment's fields.
 */
package com.oblalix.jjk.health.medicalrecord.fragment;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HealthDataSubmitFragment_ViewBinding implements Unbinder {
    private HealthDataSubmitFragment target;
    /**
     * These raw references to the clickable views are held only so unbind can remove their
     * listeners. rl_birthday, rl_city and tv_confirm have no field on the fragment at all.
     */
    private View viewTvSexmale;
    private View viewTvSexfemale;
    private View viewTvMarry;
    private View viewTvNomarry;
    private View viewTvSwitch;
    private View viewRlBirthday;
    private View viewRlCity;
    private View viewTvConfirm;

    public HealthDataSubmitFragment_ViewBinding(final HealthDataSubmitFragment target, View source) {
        this.target = target;
        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // findRequiredView followed by castView lets one lookup serve both the typed fragment
        // field and the listener. The description string names the field and the method, for the
        // error raised on a missing id or a wrong type.
        view = Utils.findRequiredView(source, R.id.tv_sexmale, "field 'tvSexMale' and method 'onClick'");
        target.tvSexMale = Utils.castView(view, R.id.tv_sexmale, "field 'tvSexMale'", TextView.class);
        viewTvSexmale = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances
        // and re-enables it by posting to the main thread. A tap on any of these views that
        // arrives before that post runs is dropped, so a quick double tap does not call onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sexfemale, "field 'tvSexFemale' and method 'onClick'");
        target.tvSexFemale = Utils.castView(view, R.id.tv_sexfemale, "field 'tvSexFemale'", TextView.class);
        viewTvSexfemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_marry, "field 'tvMarry' and method 'onClick'");
        target.tvMarry = Utils.castView(view, R.id.tv_marry, "field 'tvMarry'", TextView.class);
        viewTvMarry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nomarry, "field 'tvNomarry' and method 'onClick'");
        target.tvNomarry = Utils.castView(view, R.id.tv_nomarry, "field 'tvNomarry'", TextView.class);
        viewTvNomarry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onClick'");
        target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        viewTvSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivDataC = Utils.findRequiredViewAsType(source, R.id.iv_data_c, "field 'ivDataC'", ImageView.class);
        // This row is bound only for its click; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
        viewRlBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_city, "method 'onClick'");
        viewRlCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm view is the only one sent to onConfirm rather than onClick.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HealthDataSubmitFragment target = this.target;
        // A repeated unbind throws here before anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etName = null;
        target.tvSexMale = null;
        target.tvSexFemale = null;
        target.tvMarry = null;
        target.tvNomarry = null;
        target.tvBirthday = null;
        target.tvCity = null;
        target.tvSwitch = null;
        target.ivDataC = null;
        // Removing each listener ends the listener's hold on the fragment, so a view that outlives
        // the fragment does not keep it reachable. It also means a late tap cannot reach a
        // fragment whose fields are now null.
        viewTvSexmale.setOnClickListener(null);
        viewTvSexmale = null;
        viewTvSexfemale.setOnClickListener(null);
        viewTvSexfemale = null;
        viewTvMarry.setOnClickListener(null);
        viewTvMarry = null;
        viewTvNomarry.setOnClickListener(null);
        viewTvNomarry = null;
        viewTvSwitch.setOnClickListener(null);
        viewTvSwitch = null;
        viewRlBirthday.setOnClickListener(null);
        viewRlBirthday = null;
        viewRlCity.setOnClickListener(null);
        viewRlCity = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
