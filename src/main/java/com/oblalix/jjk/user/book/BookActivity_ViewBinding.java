/*
 * Binds BookActivity's four title-bar views from source into the activity's package-visible
 * fields, and unbind clears those fields again.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity target;

  public BookActivity_ViewBinding(BookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'mTitleView'", TextView.class);
    target.mImgMoreView = Utils.findRequiredViewAsType(source, R.id.img_title_indication, "field 'mImgMoreView'", ImageView.class);
    target.mTitleViewEx = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title_ex, "field 'mTitleViewEx'", TextView.class);
    target.llTitleEx = Utils.findRequiredViewAsType(source, R.id.img_tv_ll, "field 'llTitleEx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookActivity target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mImgMoreView = null;
    target.mTitleViewEx = null;
    target.llTitleEx = null;
  }
}
