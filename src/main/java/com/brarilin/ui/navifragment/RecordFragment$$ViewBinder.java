/*
 * Fills seventeen view fields of a RecordFragment from its inflated layout and clears them again.
 * bind looks up each layout id in the source view through the Finder, casts the found view to the
 * field's declared type and stores it on the target. unbind sets the same seventeen fields back to
 * null. RecordFragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so these fields hold views only between those two calls.
 */
package com.brarilin.ui.navifragment;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

// Generated code from Butter Knife. Do not modify!
public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run one field at a time with a single reused local. findRequiredView throws when an id
   * is missing from source, and the quoted field description is what its error message names. A
   * layout that lacks one of these ids therefore stops binding at the first missing id, and the
   * fields after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.whole_record_empty, "field 'wholeRecordEmpty'");
    // castView casts to the type of the target field, which is a RelativeLayout in RecordFragment,
    // so a layout element of another type fails here rather than later in the fragment.
    target.wholeRecordEmpty = finder.castView(view, R.id.whole_record_empty, "field 'wholeRecordEmpty'");
    // The id more_report_iv is stored in moreWholeRecordIv, and more_detection_report_iv is stored
    // in moreDetectionRecordIv. Renaming an id or a field means changing the matching pair of
    // lines here and the @Bind annotation in RecordFragment.
    view = finder.findRequiredView(source, R.id.more_report_iv, "field 'moreWholeRecordIv'");
    target.moreWholeRecordIv = finder.castView(view, R.id.more_report_iv, "field 'moreWholeRecordIv'");
    view = finder.findRequiredView(source, R.id.detection_record_empty, "field 'detectionRecordEmpty'");
    target.detectionRecordEmpty = finder.castView(view, R.id.detection_record_empty, "field 'detectionRecordEmpty'");
    view = finder.findRequiredView(source, R.id.more_detection_report_iv, "field 'moreDetectionRecordIv'");
    target.moreDetectionRecordIv = finder.castView(view, R.id.more_detection_report_iv, "field 'moreDetectionRecordIv'");
    view = finder.findRequiredView(source, R.id.detection_record_first_rl, "field 'firstDeReportRl'");
    target.firstDeReportRl = finder.castView(view, R.id.detection_record_first_rl, "field 'firstDeReportRl'");
    view = finder.findRequiredView(source, R.id.detection_record_first_name_tv, "field 'firstDeReportNameTv'");
    target.firstDeReportNameTv = finder.castView(view, R.id.detection_record_first_name_tv, "field 'firstDeReportNameTv'");
    view = finder.findRequiredView(source, R.id.detection_record_first_date_tv, "field 'firstDeReportDateTv'");
    target.firstDeReportDateTv = finder.castView(view, R.id.detection_record_first_date_tv, "field 'firstDeReportDateTv'");
    view = finder.findRequiredView(source, R.id.detection_record_second_rl, "field 'secondDeReportRl'");
    target.secondDeReportRl = finder.castView(view, R.id.detection_record_second_rl, "field 'secondDeReportRl'");
    view = finder.findRequiredView(source, R.id.detection_record_second_name_tv, "field 'secondDeReportNameTv'");
    target.secondDeReportNameTv = finder.castView(view, R.id.detection_record_second_name_tv, "field 'secondDeReportNameTv'");
    view = finder.findRequiredView(source, R.id.detection_record_second_date_tv, "field 'secondDeReportDateTv'");
    target.secondDeReportDateTv = finder.castView(view, R.id.detection_record_second_date_tv, "field 'secondDeReportDateTv'");
    view = finder.findRequiredView(source, R.id.record_scroll_ll, "field 'recordScrollLl'");
    target.recordScrollLl = finder.castView(view, R.id.record_scroll_ll, "field 'recordScrollLl'");
    view = finder.findRequiredView(source, R.id.abnormal_first_name_tv, "field 'mAbnormalFirstTv'");
    target.mAbnormalFirstTv = finder.castView(view, R.id.abnormal_first_name_tv, "field 'mAbnormalFirstTv'");
    view = finder.findRequiredView(source, R.id.abnormal_second_name_tv, "field 'mAbnormalSecondTv'");
    target.mAbnormalSecondTv = finder.castView(view, R.id.abnormal_second_name_tv, "field 'mAbnormalSecondTv'");
    view = finder.findRequiredView(source, R.id.abnormal_more_iv, "field 'mMoreAbnormalIv'");
    target.mMoreAbnormalIv = finder.castView(view, R.id.abnormal_more_iv, "field 'mMoreAbnormalIv'");
    view = finder.findRequiredView(source, R.id.abnormal_first_rl, "field 'abnormalFirstRl'");
    target.abnormalFirstRl = finder.castView(view, R.id.abnormal_first_rl, "field 'abnormalFirstRl'");
    view = finder.findRequiredView(source, R.id.abnormal_second_rl, "field 'abnormalSecondRl'");
    target.abnormalSecondRl = finder.castView(view, R.id.abnormal_second_rl, "field 'abnormalSecondRl'");
    view = finder.findRequiredView(source, R.id.abnormal_record_empty, "field 'abnormalRecordEmpty'");
    target.abnormalRecordEmpty = finder.castView(view, R.id.abnormal_record_empty, "field 'abnormalRecordEmpty'");
  }

  /**
   * Reached through ButterKnife.unbind from RecordFragment.onDestroyView. Clearing each bound
   * field drops the fragment's references to the destroyed view tree. Any use of these fields
   * before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.wholeRecordEmpty = null;
    target.moreWholeRecordIv = null;
    target.detectionRecordEmpty = null;
    target.moreDetectionRecordIv = null;
    target.firstDeReportRl = null;
    target.firstDeReportNameTv = null;
    target.firstDeReportDateTv = null;
    target.secondDeReportRl = null;
    target.secondDeReportNameTv = null;
    target.secondDeReportDateTv = null;
    target.recordScrollLl = null;
    target.mAbnormalFirstTv = null;
    target.mAbnormalSecondTv = null;
    target.mMoreAbnormalIv = null;
    target.abnormalFirstRl = null;
    target.abnormalSecondRl = null;
    target.abnormalRecordEmpty = null;
  }
}
