/*
 * Binds MedicalRecordImportActivity's input, title, logo and container views with ButterKnife, and
 * sets debounced click listeners on the id-type and organization texts. Those two clickable views
 * are kept in this binding so that unbind can remove their listeners. unbind also clears the
 * fourteen activity fields it set. The constructor runs all lookups once, so every listed id must
 * exist in the activity's layout when the binding is created.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class MedicalRecordImportActivity_ViewBinding implements Unbinder {
    private MedicalRecordImportActivity target;
    /**
     * Views holding click listeners, kept only so unbind can detach them.
     */
    private View viewTvIdType;
    private View viewTvOrganizationDesc;

    public MedicalRecordImportActivity_ViewBinding(final MedicalRecordImportActivity target, View source) {
        this.target = target;
        View view;
        target.mIdNumberEt = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mIdNumberEt'", EditText.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
        target.mImportButton = Utils.findRequiredViewAsType(source, R.id.import_button, "field 'mImportButton'", TextView.class);
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTopTitle'", TextView.class);
        // tv_id_type is fetched untyped first so the same View can carry the listener. castView
        // then checks that it is a TextView and throws IllegalStateException if not.
        view = Utils.findRequiredView(source, R.id.tv_id_type, "field 'tv_id_type' and method 'onSelectIdType'");
        target.tv_id_type = Utils.castView(view, R.id.tv_id_type, "field 'tv_id_type'", TextView.class);
        viewTvIdType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Debounced: a tap landing before the previous click's re-enable post has run is
                // ignored, so onSelectIdType is not entered twice by a quick double tap.
                target.onSelectIdType();
            }
        });
        target.mUseragree = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUseragree'", TextView.class);
        // Same two-step pattern as tv_id_type: a field for the activity, plus a debounced listener
        // that calls onSelectOrganization.
        view = Utils.findRequiredView(source, R.id.tv_organization_desc, "field 'tv_organization_desc' and method 'onSelectOrganization'");
        target.tv_organization_desc = Utils.castView(view, R.id.tv_organization_desc, "field 'tv_organization_desc'", TextView.class);
        viewTvOrganizationDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectOrganization();
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        // The three LinearLayouts are all required lookups, so each container id must be present
        // even when the activity shows only one of them.
        target.ciming_container_ll = Utils.findRequiredViewAsType(source, R.id.ciming_container_ll, "field 'ciming_container_ll'", LinearLayout.class);
        target.other_checkup_ll = Utils.findRequiredViewAsType(source, R.id.other_checkup_ll, "field 'other_checkup_ll'", LinearLayout.class);
        target.ciming_user_agreement_ll = Utils.findRequiredViewAsType(source, R.id.ciming_user_agreement_ll, "field 'ciming_user_agreement_ll'", LinearLayout.class);
        target.no_account_tv = Utils.findRequiredViewAsType(source, R.id.no_account_tv, "field 'no_account_tv'", TextView.class);
        // et_account and et_password are typed as TextView, so the cast succeeds for a TextView or
        // any subclass placed at these ids.
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", TextView.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", TextView.class);
    }

    @Override
    public void unbind() {
        MedicalRecordImportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIdNumberEt = null;
        target.mNameEt = null;
        target.mImportButton = null;
        target.mTopTitle = null;
        target.tv_id_type = null;
        target.mUseragree = null;
        target.tv_organization_desc = null;
        target.ivLogo = null;
        target.ciming_container_ll = null;
        target.other_checkup_ll = null;
        target.ciming_user_agreement_ll = null;
        target.no_account_tv = null;
        target.et_account = null;
        target.et_password = null;
        // Listeners are removed before the kept views are nulled, so the views stop referring to
        // the activity through the anonymous listeners.
        viewTvIdType.setOnClickListener(null);
        viewTvIdType = null;
        viewTvOrganizationDesc.setOnClickListener(null);
        viewTvOrganizationDesc = null;
    }
}
