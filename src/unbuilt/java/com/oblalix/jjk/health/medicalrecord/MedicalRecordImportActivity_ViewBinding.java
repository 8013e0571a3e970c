package com.oblalix.jjk.health.medicalrecord;

import android.view.View;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class MedicalRecordImportActivity_ViewBinding implements Unbinder {
    private MedicalRecordImportActivity target;
    private View viewTvIdType;
    private View viewTvOrganizationDesc;

    public MedicalRecordImportActivity_ViewBinding(final MedicalRecordImportActivity target, View source) {
        this.target = target;
        View view;
        target.mIdNumberEt = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mIdNumberEt'", EditText.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
        target.mImportButton = Utils.findRequiredViewAsType(source, R.id.import_button, "field 'mImportButton'", TextView.class);
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_id_type, "field 'tv_id_type' and method 'onSelectIdType'");
        target.tv_id_type = Utils.castView(view, R.id.tv_id_type, "field 'tv_id_type'", TextView.class);
        viewTvIdType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectIdType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_organization_desc, "field 'tv_organization_desc' and method 'onSelectOrganization'");
        target.tv_organization_desc = Utils.castView(view, R.id.tv_organization_desc, "field 'tv_organization_desc'", TextView.class);
        viewTvOrganizationDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectOrganization();
            }
        });
        target.ciming_container_ll = Utils.findRequiredViewAsType(source, R.id.ciming_container_ll, "field 'ciming_container_ll'", LinearLayout.class);
        target.ciming_user_agreement_ll = Utils.findRequiredViewAsType(source, R.id.ciming_user_agreement_ll, "field 'ciming_user_agreement_ll'", LinearLayout.class);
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
        target.tv_organization_desc = null;
        target.ciming_container_ll = null;
        target.ciming_user_agreement_ll = null;
        viewTvIdType.setOnClickListener(null);
        viewTvIdType = null;
        viewTvOrganizationDesc.setOnClickListener(null);
        viewTvOrganizationDesc = null;
    }
}
