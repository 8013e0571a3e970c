/*
 * Binding helper for EnterpriseWebViewActivity. bind looks up the share view, stores it in
 * enterpriseShare and routes its clicks through ShareClickListener; unbind clears the field. The
 * description strings name the field and method, so a missing view can be reported.
 */
package com.brarilin.ui.enterprise;

import android.view.View;
import android.widget.ImageView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class EnterpriseWebViewActivity$$ViewBinder<T extends EnterpriseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.enterprise_share, "field 'enterpriseShare' and method 'ShareToWeiXin'");
    target.enterpriseShare = finder.castView(view, R.id.enterprise_share, "field 'enterpriseShare'");
    view.setOnClickListener(new ShareClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.enterpriseShare = null;
  }
}
