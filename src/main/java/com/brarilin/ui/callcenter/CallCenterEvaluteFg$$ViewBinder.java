/*
 * Connects the rating screen's views to a CallCenterEvaluteFg and later disconnects them. bind
 * looks up each view by id in the source, casts it to the type of the matching field and stores it
 * in the target. For the five star views and the submit view, it also installs a click listener
 * built from this binder and the target. unbind clears the same thirteen fields, so the fragment
 * keeps no references into a layout that has been torn down.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class CallCenterEvaluteFg$$ViewBinder<T extends CallCenterEvaluteFg> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes binding fail instead
   * of leaving a field null. The quoted text names the field, and for some views the handler, so
   * that failure is easy to trace.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.callcenter_status, "field 'callcenterStatus'");
    target.callcenterStatus = finder.castView(view, R.id.callcenter_status, "field 'callcenterStatus'");
    view = finder.findRequiredView(source, R.id.doctor_img, "field 'doctorImg'");
    target.doctorImg = finder.castView(view, R.id.doctor_img, "field 'doctorImg'");
    view = finder.findRequiredView(source, R.id.doctor_info, "field 'doctorInfo'");
    target.doctorInfo = finder.castView(view, R.id.doctor_info, "field 'doctorInfo'");
    view = finder.findRequiredView(source, R.id.hospital_info, "field 'hospitalInfo'");
    target.hospitalInfo = finder.castView(view, R.id.hospital_info, "field 'hospitalInfo'");
    view = finder.findRequiredView(source, R.id.doctor_ll, "field 'doctorLl'");
    target.doctorLl = finder.castView(view, R.id.doctor_ll, "field 'doctorLl'");
    // Each star view is both stored in a field and given its own listener. The description pairs
    // star_1 with the fragment's OnClickStar1, and star_2 to star_5 follow the same pattern.
    view = finder.findRequiredView(source, R.id.star_1, "field 'star1' and method 'OnClickStar1'");
    target.star1 = finder.castView(view, R.id.star_1, "field 'star1'");
    view.setOnClickListener(new EvaluteStar1ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.star_2, "field 'star2' and method 'OnClickStar2'");
    target.star2 = finder.castView(view, R.id.star_2, "field 'star2'");
    view.setOnClickListener(new EvaluteStar2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.star_3, "field 'star3' and method 'OnClickStar3'");
    target.star3 = finder.castView(view, R.id.star_3, "field 'star3'");
    view.setOnClickListener(new EvaluteStar3ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.star_4, "field 'star4' and method 'OnClickStar4'");
    target.star4 = finder.castView(view, R.id.star_4, "field 'star4'");
    view.setOnClickListener(new EvaluteStar4ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.star_5, "field 'star5' and method 'OnClickStar5'");
    target.star5 = finder.castView(view, R.id.star_5, "field 'star5'");
    view.setOnClickListener(new EvaluteStar5ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.doctor_star, "field 'doctorStar'");
    target.doctorStar = finder.castView(view, R.id.doctor_star, "field 'doctorStar'");
    view = finder.findRequiredView(source, R.id.evalute_txt, "field 'evaluteTxt'");
    target.evaluteTxt = finder.castView(view, R.id.evalute_txt, "field 'evaluteTxt'");
    // The submit view is kept in a field and also gets a listener, which the description ties to
    // OnClickSubmit.
    view = finder.findRequiredView(source, R.id.submit_evalute, "field 'submitEvalute' and method 'OnClickSubmit'");
    target.submitEvalute = finder.castView(view, R.id.submit_evalute, "field 'submitEvalute'");
    view.setOnClickListener(new EvaluteSubmitClickListener(this, target));
  }

  /**
   * Clears every field that bind assigned, in the same order. A field added to bind must also be
   * cleared here, or the fragment will keep views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.callcenterStatus = null;
    target.doctorImg = null;
    target.doctorInfo = null;
    target.hospitalInfo = null;
    target.doctorLl = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.doctorStar = null;
    target.evaluteTxt = null;
    target.submitEvalute = null;
  }
}
