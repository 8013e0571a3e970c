/*
 * Binds the four views of a HealthManageActivity from a source view by id, and unbind() clears
 * them again. ButterKnife's lookup helpers fail with an error naming the field when a required id
 * is missing.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.js.JJKWebView;
import com.oblalix.jjk.widget.ScrollViewEx;

public class HealthManageActivity_ViewBinding implements Unbinder {
  private HealthManageActivity target;

  public HealthManageActivity_ViewBinding(HealthManageActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'",ScrollViewEx.class);
    target.detailWebview = Utils.findRequiredViewAsType(source,R.id.detail_webview,"field 'detailWebview'",JJKWebView.class);

  }

  @Override
  public void unbind() {
    HealthManageActivity target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.tvTitle = null;
    target.scrollLayout = null;
    target.detailWebview = null;
  }
}
