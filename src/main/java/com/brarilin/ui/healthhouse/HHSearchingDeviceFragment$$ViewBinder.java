/*
 * Binds HHSearchingDeviceFragment's views from its inflated layout. bind looks up each required
 * view by id and stores it in the matching field, casting to the field's type except for the two
 * progress bar views, which are kept as plain View. unbind clears the same fourteen fields so the
 * fragment keeps no references to a discarded view tree; the fragment calls it from onDestroy.
 */
package com.brarilin.ui.healthhouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class HHSearchingDeviceFragment$$ViewBinder<T extends com.brarilin.ui.healthhouse.HHSearchingDeviceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, so the layout must keep all
   * fourteen ids; the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_health_house_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.rl_health_house_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.rl_health_house_connect, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.rl_health_house_connect, "field 'mConnect'");
    view = finder.findRequiredView(source, R.id.rl_health_house_connected, "field 'mPedometer'");
    target.mPedometer = finder.castView(view, R.id.rl_health_house_connected, "field 'mPedometer'");
    view = finder.findRequiredView(source, R.id.mh_connecting_ani, "field 'connectingImg'");
    target.connectingImg = finder.castView(view, R.id.mh_connecting_ani, "field 'connectingImg'");
    view = finder.findRequiredView(source, R.id.hh_selector_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.hh_selector_listview, "field 'mListView'");
    // The progress views need no cast because the fragment only changes their layout params width.
    view = finder.findRequiredView(source, R.id.pb_progress_id_bg, "field 'mProgressBg'");
    target.mProgressBg = view;
    view = finder.findRequiredView(source, R.id.pb_progress_id_fg, "field 'mProgressfg'");
    target.mProgressfg = view;
    view = finder.findRequiredView(source, R.id.pd_cnt_value, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.pd_cnt_value, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.pd_step_value, "field 'mStep'");
    target.mStep = finder.castView(view, R.id.pd_step_value, "field 'mStep'");
    view = finder.findRequiredView(source, R.id.pedo_calore_number, "field 'mCalories'");
    target.mCalories = finder.castView(view, R.id.pedo_calore_number, "field 'mCalories'");
    view = finder.findRequiredView(source, R.id.pd_complete_value, "field 'mComplete'");
    target.mComplete = finder.castView(view, R.id.pd_complete_value, "field 'mComplete'");
    view = finder.findRequiredView(source, R.id.pedo_hour_tv, "field 'mHourTime'");
    target.mHourTime = finder.castView(view, R.id.pedo_hour_tv, "field 'mHourTime'");
    view = finder.findRequiredView(source, R.id.pedo_minute_tv, "field 'mMinuteTime'");
    target.mMinuteTime = finder.castView(view, R.id.pedo_minute_tv, "field 'mMinuteTime'");
    view = finder.findRequiredView(source, R.id.selectdevice_upload_pg, "field 'mUploadImg'");
    target.mUploadImg = finder.castView(view, R.id.selectdevice_upload_pg, "field 'mUploadImg'");
  }

  /**
   * Nulls every field set in bind; the fragment must not touch these views afterwards.
   */
  @Override public void unbind(T target) {
    target.mSearch = null;
    target.mConnect = null;
    target.mPedometer = null;
    target.connectingImg = null;
    target.mListView = null;
    target.mProgressBg = null;
    target.mProgressfg = null;
    target.mDistance = null;
    target.mStep = null;
    target.mCalories = null;
    target.mComplete = null;
    target.mHourTime = null;
    target.mMinuteTime = null;
    target.mUploadImg = null;
  }
}
