/*
 * Binds the view fields of RegistrationAccompanyActivity to views under the given root and
 * releases them again. The constructor looks up each id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws, naming the field, when the view is missing or has
 * another type. unbind clears the target and every bound field, and a second call throws
 * IllegalStateException.
 */
package com.oblalix.jjk.user.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class RegistrationAccompanyActivity_ViewBinding implements Unbinder {
    private RegistrationAccompanyActivity target;

    public RegistrationAccompanyActivity_ViewBinding(RegistrationAccompanyActivity target, View source) {
        this.target = target;

        // Each description string names the field, so a missing or wrongly typed view in the
        // layout is reported against that field.
        target.mTilteView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTilteView'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", EditText.class);
        target.accurateGuahaoNameRl = Utils.findRequiredViewAsType(source, R.id.accurate_guahao_name_rl, "field 'accurateGuahaoNameRl'", RelativeLayout.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
        target.hospitalTv = Utils.findRequiredViewAsType(source, R.id.hospital_tv, "field 'hospitalTv'", TextView.class);
        target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
        target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegistrationAccompanyActivity target = this.target;
        // target serves as the bound flag: it becomes null after the first unbind, so a repeated
        // unbind fails at once instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, so the activity holds no views after
        // unbinding.
        target.mTilteView = null;
        target.nameTv = null;
        target.accurateGuahaoNameRl = null;
        target.phoneTv = null;
        target.scrollView = null;
        target.submitTv = null;
        target.hospitalTv = null;
        target.departmentTv = null;
        target.date_tv = null;
        target.imageView = null;
    }
}
