/*
 * Connects the report screen's seven views to fields of a CallCenterSelReportFg and disconnects
 * them again. bind requires each id to be present in the source and casts each view to its field's
 * type. submit_select is both stored and given a listener, which the description pairs with
 * OnClickSubmit. unbind clears all seven fields.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class CallCenterSelReportFg$$ViewBinder<T extends CallCenterSelReportFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.callcenter_status, "field 'callcenterStatus'");
    target.callcenterStatus = finder.castView(view, R.id.callcenter_status, "field 'callcenterStatus'");
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phoneLl'");
    target.phoneLl = finder.castView(view, R.id.phone_ll, "field 'phoneLl'");
    view = finder.findRequiredView(source, R.id.ednumber_ll, "field 'ednumberLl'");
    target.ednumberLl = finder.castView(view, R.id.ednumber_ll, "field 'ednumberLl'");
    view = finder.findRequiredView(source, R.id.sick_ll, "field 'sickLl'");
    target.sickLl = finder.castView(view, R.id.sick_ll, "field 'sickLl'");
    view = finder.findRequiredView(source, R.id.ed_sick, "field 'edSick'");
    target.edSick = finder.castView(view, R.id.ed_sick, "field 'edSick'");
    view = finder.findRequiredView(source, R.id.submit_select, "field 'submitSelect' and method 'OnClickSubmit'");
    target.submitSelect = finder.castView(view, R.id.submit_select, "field 'submitSelect'");
    // The listener is built from this binder and the target, as the other binders in this package
    // do.
    view.setOnClickListener(new SelReportSubmitClickListener(this, target));
    // The phone field is bound last, but the fragment reads it only in populateView, which runs
    // after the whole bind has finished.
    view = finder.findRequiredView(source, R.id.user_phonenumber, "field 'userPhonenumber'");
    target.userPhonenumber = finder.castView(view, R.id.user_phonenumber, "field 'userPhonenumber'");
  }

  /**
   * Clears exactly the seven fields that bind assigned. Any new binding needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.callcenterStatus = null;
    target.phoneLl = null;
    target.ednumberLl = null;
    target.sickLl = null;
    target.edSick = null;
    target.submitSelect = null;
    target.userPhonenumber = null;
  }
}
