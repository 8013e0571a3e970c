/*
 * Binds the activity's tvMsgUnread field to the required R.id.tv_title_num view, cast to TextView,
 * and sets the field back to null on unbind.
 */
package com.brarilin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class JJKActivity$$ViewBinder<T extends JJKActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvMsgUnread = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_num, "field 'tvMsgUnread'"), R.id.tv_title_num, "field 'tvMsgUnread'");
  }

  @Override public void unbind(T target) {
    target.tvMsgUnread = null;
  }
}
