/*
 * Connects a MaShareDialog to its layout. bind looks up and stores six required views: the content
 * area, both footers and the three age text views. It then attaches debouncing listeners to the
 * two share options, which forward to sharetoFirends and sharetoTimeline. unbind nulls the six
 * stored fields; the share option views are never stored, so only their listeners stay with the
 * layout.
 */
package com.brarilin.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class MaShareDialog$$ViewBinder<T extends MaShareDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.bottom_share, "field 'bottomShare'");
    target.bottomShare = finder.castView(view, R.id.bottom_share, "field 'bottomShare'");
    view = finder.findRequiredView(source, R.id.bottom_qrcode, "field 'bottomQrcode'");
    target.bottomQrcode = finder.castView(view, R.id.bottom_qrcode, "field 'bottomQrcode'");
    view = finder.findRequiredView(source, R.id.tv_medi_age, "field 'mTvMediage'");
    target.mTvMediage = finder.castView(view, R.id.tv_medi_age, "field 'mTvMediage'");
    view = finder.findRequiredView(source, R.id.tv_actual_age, "field 'mTvActualage'");
    target.mTvActualage = finder.castView(view, R.id.tv_actual_age, "field 'mTvActualage'");
    view = finder.findRequiredView(source, R.id.tv_diff_age, "field 'mTvDiffage'");
    target.mTvDiffage = finder.castView(view, R.id.tv_diff_age, "field 'mTvDiffage'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap
    // starts one share call rather than two.
    view = finder.findRequiredView(source, R.id.ll_shareto_firends, "method 'sharetoFirends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.sharetoFirends();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shareto_timeline, "method 'sharetoTimeline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.sharetoTimeline();
      }
    });
  }

  /**
   * Clears every stored view, so the dialog drops its references once onDestroyView unbinds.
   */
  @Override public void unbind(T target) {
    target.rlContent = null;
    target.bottomShare = null;
    target.bottomQrcode = null;
    target.mTvMediage = null;
    target.mTvActualage = null;
    target.mTvDiffage = null;
  }
}
