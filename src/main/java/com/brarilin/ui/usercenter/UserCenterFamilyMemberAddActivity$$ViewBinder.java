/*
 * Copies views out of the family-member screen's layout into the matching fields of
 * UserCenterFamilyMemberAddActivity, and clears them again. bind looks up each of twenty ids
 * through the Finder, requires the view to exist and casts it to the field's declared type. unbind
 * sets the same twenty fields back to null. The two methods must stay in step: a field bound in
 * one but not cleared in the other would keep holding its view after unbinding.
 */
package com.brarilin.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RoundImageView;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;

/**
 * The type parameter lets the binder serve the activity or any subclass of it, since it only
 * touches fields declared on UserCenterFamilyMemberAddActivity.
 */
public class UserCenterFamilyMemberAddActivity$$ViewBinder<T extends UserCenterFamilyMemberAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; it holds the raw view only until the cast below
    // assigns it to its field.
    View view;
    // Each lookup is required, so a layout without this id cannot be bound; the quoted text names
    // the field so a failure points to the binding that broke.
    view = finder.findRequiredView(source, R.id.iv_familay_userimg, "field 'ivFamilayUserimg'");
    // The cast type must match the field's declared type, here the custom round image view; a
    // mismatch in the layout would fail at this cast and not later in the activity.
    target.ivFamilayUserimg = finder.<RoundImageView>castView(view, R.id.iv_familay_userimg, "field 'ivFamilayUserimg'");
    view = finder.findRequiredView(source, R.id.iv_family_indi, "field 'ivFamilyIndi'");
    target.ivFamilyIndi = finder.<TextView>castView(view, R.id.iv_family_indi, "field 'ivFamilyIndi'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<EditText>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.fal_sex, "field 'falSex'");
    target.falSex = finder.<LinearLayout>castView(view, R.id.fal_sex, "field 'falSex'");
    view = finder.findRequiredView(source, R.id.tv_idnumber, "field 'tvIdnumber'");
    target.tvIdnumber = finder.<EditText>castView(view, R.id.tv_idnumber, "field 'tvIdnumber'");
    view = finder.findRequiredView(source, R.id.fal_id_number, "field 'falIdNumber'");
    target.falIdNumber = finder.<LinearLayout>castView(view, R.id.fal_id_number, "field 'falIdNumber'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.<TextView>castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.<TextView>castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.family_sexmale, "field 'familySexmale'");
    target.familySexmale = finder.<ImageView>castView(view, R.id.family_sexmale, "field 'familySexmale'");
    view = finder.findRequiredView(source, R.id.family_sexfemale, "field 'familySexfemale'");
    target.familySexfemale = finder.<ImageView>castView(view, R.id.family_sexfemale, "field 'familySexfemale'");
    view = finder.findRequiredView(source, R.id.family_save, "field 'familySave'");
    target.familySave = finder.<TextView>castView(view, R.id.family_save, "field 'familySave'");
    view = finder.findRequiredView(source, R.id.fal_id_typell, "field 'falIdTypell'");
    target.falIdTypell = finder.<LinearLayout>castView(view, R.id.fal_id_typell, "field 'falIdTypell'");
    view = finder.findRequiredView(source, R.id.spinner_import, "field 'spinnerImport'");
    target.spinnerImport = finder.<Spinner>castView(view, R.id.spinner_import, "field 'spinnerImport'");
    view = finder.findRequiredView(source, R.id.tv_vcode, "field 'tvVcode'");
    target.tvVcode = finder.<TextView>castView(view, R.id.tv_vcode, "field 'tvVcode'");
    view = finder.findRequiredView(source, R.id.tv_vcode_edit, "field 'tvVcodeEdit'");
    target.tvVcodeEdit = finder.<EditText>castView(view, R.id.tv_vcode_edit, "field 'tvVcodeEdit'");
    // The description text must follow the field name as spelled, spinnerarrow, even though the id
    // is spinner_arrow.
    view = finder.findRequiredView(source, R.id.spinner_arrow, "field 'spinnerarrow'");
    target.spinnerarrow = finder.<ImageButton>castView(view, R.id.spinner_arrow, "field 'spinnerarrow'");
    view = finder.findRequiredView(source, R.id.family_sexmale_txt, "field 'familySexmaleTxt'");
    target.familySexmaleTxt = finder.<TextView>castView(view, R.id.family_sexmale_txt, "field 'familySexmaleTxt'");
    view = finder.findRequiredView(source, R.id.family_sexfemale_txt, "field 'familySexfemaleTxt'");
    target.familySexfemaleTxt = finder.<TextView>castView(view, R.id.family_sexfemale_txt, "field 'familySexfemaleTxt'");
    // The tag layout is a custom widget, so its field type comes from the app's flowlayout package
    // rather than from android.widget.
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.<TagFlowLayout>castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.other_sick, "field 'otherSick'");
    target.otherSick = finder.<EditText>castView(view, R.id.other_sick, "field 'otherSick'");
  }

  /**
   * Clears every field set in bind so the activity no longer holds views after unbinding; a field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.ivFamilayUserimg = null;
    target.ivFamilyIndi = null;
    target.tvName = null;
    target.falSex = null;
    target.tvIdnumber = null;
    target.falIdNumber = null;
    target.tvPhone = null;
    target.tvTopviewTitle = null;
    target.familySexmale = null;
    target.familySexfemale = null;
    target.familySave = null;
    target.falIdTypell = null;
    target.spinnerImport = null;
    target.tvVcode = null;
    target.tvVcodeEdit = null;
    target.spinnerarrow = null;
    target.familySexmaleTxt = null;
    target.familySexfemaleTxt = null;
    target.idFlowlayout = null;
    target.otherSick = null;
  }
}
