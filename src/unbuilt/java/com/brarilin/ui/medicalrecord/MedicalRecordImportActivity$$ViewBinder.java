/*
 * Binds the activity's views by id through a ButterKnife Finder. bind looks up each required view,
 * casts it into the matching field on the target and attaches click listeners for the ID type and
 * organization labels. unbind sets the same fourteen fields back to null.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

/**
 * Generic over subclasses of the activity, so any subclass receives the same bindings.
 */
public class MedicalRecordImportActivity$$ViewBinder<T extends MedicalRecordImportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView checks the view's type against the field.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.et_id_num, "field 'mIdNumberEt'");
    target.mIdNumberEt = finder.castView(view, R.id.et_id_num, "field 'mIdNumberEt'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.et_name, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.import_button, "field 'mImportButton'");
    target.mImportButton = finder.castView(view, R.id.import_button, "field 'mImportButton'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.tv_topview_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.tv_id_type, "field 'tv_id_type' and method 'onSelectIdType'");
    target.tv_id_type = finder.castView(view, R.id.tv_id_type, "field 'tv_id_type'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has finished
    // being handled, so a double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectIdType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'mUseragree'");
    target.mUseragree = finder.castView(view, R.id.tv_user_agreement, "field 'mUseragree'");
    view = finder.findRequiredView(source, R.id.tv_organization_desc, "field 'tv_organization_desc' and method 'onSelectOrganization'");
    target.tv_organization_desc = finder.castView(view, R.id.tv_organization_desc, "field 'tv_organization_desc'");
    // Calls onSelectOrganization, which itself ignores taps from non-owners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectOrganization();
      }
    });
    view = finder.findRequiredView(source, R.id.ciming_container_ll, "field 'ciming_container_ll'");
    target.ciming_container_ll = finder.castView(view, R.id.ciming_container_ll, "field 'ciming_container_ll'");
    view = finder.findRequiredView(source, R.id.other_checkup_ll, "field 'other_checkup_ll'");
    target.other_checkup_ll = finder.castView(view, R.id.other_checkup_ll, "field 'other_checkup_ll'");
    view = finder.findRequiredView(source, R.id.ciming_user_agreement_ll, "field 'ciming_user_agreement_ll'");
    target.ciming_user_agreement_ll = finder.castView(view, R.id.ciming_user_agreement_ll, "field 'ciming_user_agreement_ll'");
    view = finder.findRequiredView(source, R.id.no_account_tv, "field 'no_account_tv'");
    target.no_account_tv = finder.castView(view, R.id.no_account_tv, "field 'no_account_tv'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.mIdNumberEt = null;
    target.mNameEt = null;
    target.mImportButton = null;
    target.mTopTitle = null;
    target.tv_id_type = null;
    target.mUseragree = null;
    target.tv_organization_desc = null;
    target.ciming_container_ll = null;
    target.other_checkup_ll = null;
    target.ciming_user_agreement_ll = null;
    target.no_account_tv = null;
    target.et_account = null;
    target.et_password = null;
  }
}
