/*
 * Connects BookCijiSuccessActivity's title view and its two buttons. The constructor looks up each
 * view by id and stores the title on the activity. It wires the see-booking and go-home views to
 * moreGoodsClick and gohomeClick through debouncing listeners, keeping those two views so unbind
 * can detach them. unbind works once and throws if called again.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BookCijiSuccessActivity_ViewBinding implements Unbinder {
  private BookCijiSuccessActivity target;

  private View seeBookView;

  private View goHomeView;

  public BookCijiSuccessActivity_ViewBinding(final BookCijiSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTilteView'", TextView.class);
    // Found without a cast because only its click is needed; the string is what gets reported if
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_see_book, "method 'moreGoodsClick'");
    seeBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gohome, "method 'gohomeClick'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gohomeClick();
      }
    });
  }

  @Override
  public void unbind() {
    BookCijiSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;

    // Removing the listeners first releases their hold on the activity before the view references
    // are dropped.
    seeBookView.setOnClickListener(null);
    seeBookView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
