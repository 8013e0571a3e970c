/*
 * Connects a HealthUserView to its layout: bind finds each id in the source, casts the view into
 * the matching field, and for clickable ids attaches a listener that calls the target's handler
 * method. iv_photo and tv_name both call onMyFamily. iv_homepage_message gets a listener but no
 * field. unbind clears the nine fields, and the listeners stay on the views.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;

import com.brarilin.R;

public class HealthUserView$$ViewBinder<T extends com.brarilin.ui.customviews.health.HealthUserView> implements butterknife7.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife7.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView requires the id to exist in the source. The description string names
        // the field and handler this id serves, and it is used in the error if the lookup fails.
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onMyFamily'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        // One view reference serves both the field cast and the listener.
        // DebouncingOnClickListener filters out rapid repeat taps before it calls doClick.
        view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.onMyFamily(v);
          }
        });
        // tv_name uses onMyFamily again, so tapping the name or the photo opens the same screen.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onMyFamily'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.onMyFamily(v);
          }
        });
        // The badge has no click handler, so it is found and cast in one expression and the shared
        // view variable is not updated.
        target.tv_title_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_num, "field 'tv_title_num'"), R.id.tv_title_num, "field 'tv_title_num'");
        view = finder.findRequiredView(source, R.id.report_tv, "field 'report_tv' and method 'onReport'");
        target.report_tv = finder.castView(view, R.id.report_tv, "field 'report_tv'");
        view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.onReport(v);
          }
        });
        view = finder.findRequiredView(source, R.id.abnormal_track_tv, "field 'abnormal_track_tv' and method 'onAbnormalTrack'");
        target.abnormal_track_tv = finder.castView(view, R.id.abnormal_track_tv, "field 'abnormal_track_tv'");
        view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.onAbnormalTrack(v);
          }
        });
        view = finder.findRequiredView(source, R.id.report_summary_tv, "field 'report_summary_tv' and method 'onReportSummary'");
        target.report_summary_tv = finder.castView(view, R.id.report_summary_tv, "field 'report_summary_tv'");
        view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.onReportSummary(v);
          }
        });
        target.indexBanner = finder.castView((View) finder.findRequiredView(source, R.id.index_banner, "field 'indexBanner'"), R.id.index_banner, "field 'indexBanner'");
        target.container = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        target.defaltImage = finder.castView((View) finder.findRequiredView(source, R.id.defalt_image, "field 'defaltImage'"), R.id.defalt_image, "field 'defaltImage'");
        // This lookup exists only to attach the listener. No field is assigned, so unbind has
        // nothing to clear for this id.
        view = finder.findRequiredView(source, R.id.iv_homepage_message, "method 'onMessage'");
        view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.onMessage(v);
          }
        });
      }

  /**
   * unbind drops the target's references to the bound views. The click listeners set in bind
   * remain on the views.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tv_title_num = null;
    target.report_tv = null;
    target.abnormal_track_tv = null;
    target.report_summary_tv = null;
    target.indexBanner = null;
    target.container = null;
    target.defaltImage = null;
  }
}
