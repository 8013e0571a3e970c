/*
 * Binds QuestionGiftView's eight view fields to children of the source and attaches click
 * listeners to the two row containers. Each lookup is followed by a cast, except for the two
 * red-dot views, which are stored as plain Views. unbind nulls all eight fields.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class QuestionGiftView$$ViewBinder<T extends com.brarilin.ui.customviews.enterprise.QuestionGiftView> implements ButterKnife.ViewBinder<T> {
  /**
   * The order inside each row matters: the view found for the row container is the one that then
   * receives a click listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.enterprise_event_question_iv, "field 'enterpriseEventQuestionIv'");
    target.enterpriseEventQuestionIv = finder.castView(view, R.id.enterprise_event_question_iv, "field 'enterpriseEventQuestionIv'");
    view = finder.findRequiredView(source, R.id.enterprise_event_question_red_view, "field 'enterpriseEventQuestionRedView'");
    // No cast is needed here: the field is declared as View, so the found view is assigned as it
    // is.
    target.enterpriseEventQuestionRedView = view;
    // The description also names method onClick, because this view gets a click listener as well
    // as a field.
    view = finder.findRequiredView(source, R.id.enterprise_event_question_ll, "field 'enterpriseEventQuestionLl' and method 'onClick'");
    target.enterpriseEventQuestionLl = finder.castView(view, R.id.enterprise_event_question_ll, "field 'enterpriseEventQuestionLl'");
    // The listener is built from this binder and the target and is set on the same view object
    // just stored in enterpriseEventQuestionLl.
    view.setOnClickListener(new QuestionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.enterprise_event_gift_iv, "field 'enterpriseEventGiftIv'");
    target.enterpriseEventGiftIv = finder.castView(view, R.id.enterprise_event_gift_iv, "field 'enterpriseEventGiftIv'");
    view = finder.findRequiredView(source, R.id.enterprise_event_gift_red_view, "field 'enterpriseEventGiftRedView'");
    target.enterpriseEventGiftRedView = view;
    view = finder.findRequiredView(source, R.id.enterprise_event_gift_ll, "field 'enterpriseEventGiftLl' and method 'onClick'");
    target.enterpriseEventGiftLl = finder.castView(view, R.id.enterprise_event_gift_ll, "field 'enterpriseEventGiftLl'");
    // The gift row gets its listener the same way, built from this binder and the target.
    view.setOnClickListener(new GiftClickListener(this, target));
    view = finder.findRequiredView(source, R.id.question_desc, "field 'questionDesc'");
    target.questionDesc = finder.castView(view, R.id.question_desc, "field 'questionDesc'");
    view = finder.findRequiredView(source, R.id.gift_desc, "field 'giftDesc'");
    target.giftDesc = finder.castView(view, R.id.gift_desc, "field 'giftDesc'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.enterpriseEventQuestionIv = null;
    target.enterpriseEventQuestionRedView = null;
    target.enterpriseEventQuestionLl = null;
    target.enterpriseEventGiftIv = null;
    target.enterpriseEventGiftRedView = null;
    target.enterpriseEventGiftLl = null;
    target.questionDesc = null;
    target.giftDesc = null;
  }
}
