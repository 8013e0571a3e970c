package com.oblalix.jjk.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

/**
 * Binds six views and two share handlers. All are required, so a layout missing any of these IDs
 * throws at bind.
 */
public class MaShareDialog_ViewBinding implements Unbinder {
  private MaShareDialog target;

  private View friendsRef;
  private View timelineRef;

  public MaShareDialog_ViewBinding(final MaShareDialog target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", ViewGroup.class);
    target.bottomShare = Utils.findRequiredViewAsType(source, R.id.bottom_share, "field 'bottomShare'", ViewGroup.class);
    target.bottomQrcode = Utils.findRequiredViewAsType(source, R.id.bottom_qrcode, "field 'bottomQrcode'", ViewGroup.class);
    target.mTvMediage = Utils.findRequiredViewAsType(source, R.id.tv_medi_age, "field 'mTvMediage'", TextView.class);
    target.mTvActualage = Utils.findRequiredViewAsType(source, R.id.tv_actual_age, "field 'mTvActualage'", TextView.class);
    target.mTvDiffage = Utils.findRequiredViewAsType(source, R.id.tv_diff_age, "field 'mTvDiffage'", TextView.class);
    // The friends and timeline entries get listeners only, not fields. They call sharetoFirends
    // and sharetoTimeline.
    view = Utils.findRequiredView(source, R.id.ll_shareto_firends, "method 'sharetoFirends'");
    friendsRef = view;
    // Debouncing drops taps that arrive before the listener re-enables itself, which limits
    // duplicate delayed captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharetoFirends();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shareto_timeline, "method 'sharetoTimeline'");
    timelineRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharetoTimeline();
      }
    });
  }

  /**
   * rlContent is read again by the delayed capture, which has to run before this clears it.
   */
  @Override
  public void unbind() {
    MaShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.bottomShare = null;
    target.bottomQrcode = null;
    target.mTvMediage = null;
    target.mTvActualage = null;
    target.mTvDiffage = null;

    friendsRef.setOnClickListener(null);
    friendsRef = null;
    timelineRef.setOnClickListener(null);
    timelineRef = null;
  }
}
