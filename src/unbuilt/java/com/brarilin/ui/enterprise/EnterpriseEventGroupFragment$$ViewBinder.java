/*
 * Connects the group fragment's view fields to views in its inflated layout, and disconnects them
 * again. bind looks up each id with findRequiredView and then casts the result with castView to
 * the field's type. Both calls take a field description that the library uses in its error
 * message. unbind sets the same seventeen fields to null.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class EnterpriseEventGroupFragment$$ViewBinder<T extends EnterpriseEventGroupFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The binder is a separate class that assigns the fields directly, so the fields need
   * non-private access. Each id must be present in the layout, or findRequiredView fails with a
   * message naming the field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair follows the same pattern: find the required view by id, then cast it to the
    // field's declared type, such as TextView here.
    view = finder.findRequiredView(source, R.id.check_more, "field 'checkMore'");
    target.checkMore = finder.castView(view, R.id.check_more, "field 'checkMore'");
    view = finder.findRequiredView(source, R.id.first_iv, "field 'firstIv'");
    target.firstIv = finder.castView(view, R.id.first_iv, "field 'firstIv'");
    view = finder.findRequiredView(source, R.id.header_iv, "field 'headerIv'");
    target.headerIv = finder.castView(view, R.id.header_iv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.up_or_down, "field 'upOrDown'");
    target.upOrDown = finder.castView(view, R.id.up_or_down, "field 'upOrDown'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.second_iv, "field 'secondIv'");
    target.secondIv = finder.castView(view, R.id.second_iv, "field 'secondIv'");
    view = finder.findRequiredView(source, R.id.second_header_iv, "field 'secondHeaderIv'");
    target.secondHeaderIv = finder.castView(view, R.id.second_header_iv, "field 'secondHeaderIv'");
    view = finder.findRequiredView(source, R.id.second_name_tv, "field 'secondNameTv'");
    target.secondNameTv = finder.castView(view, R.id.second_name_tv, "field 'secondNameTv'");
    view = finder.findRequiredView(source, R.id.second_up_or_down, "field 'secondUpOrDown'");
    target.secondUpOrDown = finder.castView(view, R.id.second_up_or_down, "field 'secondUpOrDown'");
    view = finder.findRequiredView(source, R.id.second_tv_score, "field 'secondTvScore'");
    target.secondTvScore = finder.castView(view, R.id.second_tv_score, "field 'secondTvScore'");
    view = finder.findRequiredView(source, R.id.third_iv, "field 'thirdIv'");
    target.thirdIv = finder.castView(view, R.id.third_iv, "field 'thirdIv'");
    view = finder.findRequiredView(source, R.id.third_header_iv, "field 'thirdHeaderIv'");
    target.thirdHeaderIv = finder.castView(view, R.id.third_header_iv, "field 'thirdHeaderIv'");
    view = finder.findRequiredView(source, R.id.third_name_tv, "field 'thirdNameTv'");
    target.thirdNameTv = finder.castView(view, R.id.third_name_tv, "field 'thirdNameTv'");
    view = finder.findRequiredView(source, R.id.third_up_or_down, "field 'thirdUpOrDown'");
    target.thirdUpOrDown = finder.castView(view, R.id.third_up_or_down, "field 'thirdUpOrDown'");
    view = finder.findRequiredView(source, R.id.third_tv_score, "field 'thirdTvScore'");
    target.thirdTvScore = finder.castView(view, R.id.third_tv_score, "field 'thirdTvScore'");
    // The chart view is bound last. Its field takes the day list in the fragment's updateTopThree.
    view = finder.findRequiredView(source, R.id.enterprise_event_right_motion_view, "field 'enterpriseEventRightMotionView'");
    target.enterpriseEventRightMotionView = finder.castView(view, R.id.enterprise_event_right_motion_view, "field 'enterpriseEventRightMotionView'");
  }

  /**
   * Nulls every field assigned in bind, so the target stops holding views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.checkMore = null;
    target.firstIv = null;
    target.headerIv = null;
    target.nameTv = null;
    target.upOrDown = null;
    target.tvScore = null;
    target.secondIv = null;
    target.secondHeaderIv = null;
    target.secondNameTv = null;
    target.secondUpOrDown = null;
    target.secondTvScore = null;
    target.thirdIv = null;
    target.thirdHeaderIv = null;
    target.thirdNameTv = null;
    target.thirdUpOrDown = null;
    target.thirdTvScore = null;
    target.enterpriseEventRightMotionView = null;
  }
}
