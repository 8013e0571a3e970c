/*
 * Wires the question screen's views to the activity: bind looks up each required view by id and
 * stores it on the matching field. The close, previous, next and submit views get click listeners
 * that all forward to the target's single onClick, which dispatches by view id. unbind nulls every
 * field that bind set.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class EnterpriseHealthQuestionActivity$$ViewBinder<T extends com.brarilin.ui.enterprise.EnterpriseHealthQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_title_tv, "field 'eventTitleTv'");
    target.eventTitleTv = finder.castView(view, R.id.event_title_tv, "field 'eventTitleTv'");
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    // ButterKnife's debouncing listener suppresses repeated clicks that arrive in quick
    // succession, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question_name_tv, "field 'questionNameTv'");
    target.questionNameTv = finder.castView(view, R.id.question_name_tv, "field 'questionNameTv'");
    // The option list gets no listener here because the activity sets its item click listener
    // itself in showQuestion.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onClick'");
    target.submitBt = finder.castView(view, R.id.submit_bt, "field 'submitBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'");
    target.answerTv = finder.castView(view, R.id.answer_tv, "field 'answerTv'");
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are cleared; the click listeners stay attached to the views.
    target.eventTitleTv = null;
    target.closeIv = null;
    target.leftIv = null;
    target.rightIv = null;
    target.questionNameTv = null;
    target.mListView = null;
    target.submitBt = null;
    target.answerTv = null;
  }
}
