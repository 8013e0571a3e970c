/*
 * Fills the five view fields of a lecture row holder from a row view, which the holder's
 * constructor supplies through ButterKnife.bind. Each field is looked up by id with
 * findRequiredView, whose description string names the field when a view is missing, and castView
 * converts the view to the field's type. unbind sets every field back to null.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class HealthLectureActivity$LectureAdapter$ViewHolder$$ViewBinder<T extends HealthLectureActivity.LectureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.iv_lecture_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_lecture_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.iv_lecture_article, "field 'ivArticle'");
    target.ivArticle = finder.castView(view, R.id.iv_lecture_article, "field 'ivArticle'");
    view = finder.findRequiredView(source, R.id.iv_lecture_playing, "field 'ivPlaying'");
    target.ivPlaying = finder.castView(view, R.id.iv_lecture_playing, "field 'ivPlaying'");
    view = finder.findRequiredView(source, R.id.tv_lecture_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_lecture_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.rlRoot = null;
    target.ivShare = null;
    target.ivArticle = null;
    target.ivPlaying = null;
    target.tvTitle = null;
  }
}
