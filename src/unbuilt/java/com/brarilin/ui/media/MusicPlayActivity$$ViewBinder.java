/*
 * Connects MusicPlayActivity's inflated views to its fields and routes clicks to its handler
 * methods. bind looks up each id in source through the finder, casts the view to the field's type,
 * and for clickable ids attaches a listener that calls the matching activity method. The quoted
 * strings name the field or method in the error raised when a required view is missing. unbind
 * clears only the ten view fields, so the click listeners stay attached to the views.
 */
package com.brarilin.ui.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class MusicPlayActivity$$ViewBinder<T extends MusicPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the activity's layout is inflated, since every lookup is required and a missing
   * id fails binding rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
    // The play button is the only id bound both to a field and to a click handler, so the same
    // view is stored and also given a listener.
    view = finder.findRequiredView(source, R.id.iv_music_play, "field 'ivMusicPlay' and method 'musicPlayClick'");
    target.ivMusicPlay = finder.castView(view, R.id.iv_music_play, "field 'ivMusicPlay'");
    // The debouncing listener ignores clicks that follow one another too quickly, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.musicPlayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_music_length, "field 'tvMusicLength'");
    target.tvMusicLength = finder.castView(view, R.id.tv_music_length, "field 'tvMusicLength'");
    view = finder.findRequiredView(source, R.id.tv_music_current, "field 'tvMusicCurrent'");
    target.tvMusicCurrent = finder.castView(view, R.id.tv_music_current, "field 'tvMusicCurrent'");
    view = finder.findRequiredView(source, R.id.tv_music_buffering, "field 'tvMusicBuffering'");
    target.tvMusicBuffering = finder.castView(view, R.id.tv_music_buffering, "field 'tvMusicBuffering'");
    view = finder.findRequiredView(source, R.id.tv_music_name, "field 'tvMusicName'");
    target.tvMusicName = finder.castView(view, R.id.tv_music_name, "field 'tvMusicName'");
    view = finder.findRequiredView(source, R.id.iv_music_img, "field 'ivMusicImg'");
    target.ivMusicImg = finder.castView(view, R.id.iv_music_img, "field 'ivMusicImg'");
    view = finder.findRequiredView(source, R.id.rl_blur_img, "field 'rlBlurImg'");
    target.rlBlurImg = finder.castView(view, R.id.rl_blur_img, "field 'rlBlurImg'");
    view = finder.findRequiredView(source, R.id.iv_blur_img, "field 'ivBlurImg'");
    target.ivBlurImg = finder.castView(view, R.id.iv_blur_img, "field 'ivBlurImg'");
    view = finder.findRequiredView(source, R.id.seekb_music, "field 'seekbMusic'");
    target.seekbMusic = finder.castView(view, R.id.seekb_music, "field 'seekbMusic'");
    // These four ids get a listener only; the activity keeps no field for them, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_music_pre, "method 'musicPreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.musicPreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_music_next, "method 'musicNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.musicNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_article, "method 'articleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.articleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'shareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to its views; code that reads them
   * afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.ivMusicPlay = null;
    target.tvMusicLength = null;
    target.tvMusicCurrent = null;
    target.tvMusicBuffering = null;
    target.tvMusicName = null;
    target.ivMusicImg = null;
    target.rlBlurImg = null;
    target.ivBlurImg = null;
    target.seekbMusic = null;
  }
}
