package com.brarilin.ui.bindgeneivd;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.js.JJKWebView;

public class BindGeneQuestionFg$$ViewBinder<T extends BindGeneQuestionFg> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the questionnaire web view of BindGeneQuestionFg by id; findRequiredView raises an error
   * naming the quoted field if the id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_webview, "field 'questionWebview'");
    target.questionWebview = finder.castView(view, R.id.question_webview, "field 'questionWebview'");
  }

  @Override public void unbind(T target) {
    // Cleared so the fragment drops its reference to the view.
    target.questionWebview = null;
  }
}
