/*
 * Binds the question activity's views by id from a root view and routes clicks on the close,
 * previous, next and submit views to the activity's onClick. Each clickable view is kept in a
 * field so unbind can remove its listener. unbind clears the activity's view fields and can run
 * only once. A missing or wrongly typed view fails at bind time through the required-view lookups.
 */
package com.oblalix.jjk.health.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.FixedHighListView;

public class EnterpriseHealthQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EnterpriseHealthQuestionActivity target;

  private View closeIvView;

  private View leftIvView;

  private View rightIvView;

  private View submitBtView;

  public EnterpriseHealthQuestionActivity_ViewBinding(final EnterpriseHealthQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    target.eventTitleTv = Utils.findRequiredViewAsType(source, R.id.event_title_tv, "field 'eventTitleTv'", TextView.class);
    // The view is found and cast in separate steps because the untyped view is also needed to
    // attach the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, then forwards to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
    target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.questionNameTv = Utils.findRequiredViewAsType(source, R.id.question_name_tv, "field 'questionNameTv'", TextView.class);
    // The list view is bound as the custom FixedHighListView type, so the layout must use that
    // class for this id.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", FixedHighListView.class);
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onClick'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", Button.class);
    submitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseHealthQuestionActivity target = this.target;
    // A second unbind throws instead of acting on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventTitleTv = null;
    target.closeIv = null;
    target.leftIv = null;
    target.rightIv = null;
    target.questionNameTv = null;
    target.mListView = null;
    target.submitBt = null;
    target.answerTv = null;

    // Listeners are removed so the views no longer hold callbacks that reach the activity.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    submitBtView.setOnClickListener(null);
    submitBtView = null;
  }
}
