/*
 * Connects the debug activity's layout to its fields and click handlers. bind looks up each view
 * by resource id through the finder, casts it to the field's type and assigns it, then attaches
 * click listeners to three buttons that call musicPlayClick, wvLinkClick and pushClick on the
 * target. unbind clears the thirteen view fields. bind has to run after the layout is set, because
 * every lookup is a required one and fails when its id is absent from the source.
 */
package com.brarilin.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

// Generated code from Butter Knife. Do not modify!
public class UserCenterDebugViewActivity$$ViewBinder<T extends UserCenterDebugViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. The quoted text passed with each id names
   * the field or method, so a missing or wrongly typed view can be reported by name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_api_url, "field 'mJJKAPIView'");
    target.mJJKAPIView = finder.castView(view, R.id.tv_api_url, "field 'mJJKAPIView'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mVersionView'");
    target.mVersionView = finder.castView(view, R.id.tv_version, "field 'mVersionView'");
    view = finder.findRequiredView(source, R.id.tv_apk_name, "field 'mTvApkName'");
    target.mTvApkName = finder.castView(view, R.id.tv_apk_name, "field 'mTvApkName'");
    view = finder.findRequiredView(source, R.id.et_wv_link, "field 'etLink'");
    target.etLink = finder.castView(view, R.id.et_wv_link, "field 'etLink'");
    view = finder.findRequiredView(source, R.id.et_push_title, "field 'etPushTitle'");
    target.etPushTitle = finder.castView(view, R.id.et_push_title, "field 'etPushTitle'");
    view = finder.findRequiredView(source, R.id.et_push_content, "field 'etPushContent'");
    target.etPushContent = finder.castView(view, R.id.et_push_content, "field 'etPushContent'");
    view = finder.findRequiredView(source, R.id.et_push_link, "field 'etPushLink'");
    target.etPushLink = finder.castView(view, R.id.et_push_link, "field 'etPushLink'");
    view = finder.findRequiredView(source, R.id.et_push_type, "field 'etPushType'");
    target.etPushType = finder.castView(view, R.id.et_push_type, "field 'etPushType'");
    view = finder.findRequiredView(source, R.id.et_push_token, "field 'etPushToken'");
    target.etPushToken = finder.castView(view, R.id.et_push_token, "field 'etPushToken'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'etId'");
    target.etId = finder.castView(view, R.id.et_id, "field 'etId'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription'");
    target.etDescription = finder.castView(view, R.id.et_description, "field 'etDescription'");
    view = finder.findRequiredView(source, R.id.et_push_desc_title, "field 'etDescTitle'");
    target.etDescTitle = finder.castView(view, R.id.et_push_desc_title, "field 'etDescTitle'");
    view = finder.findRequiredView(source, R.id.et_push_desc_content, "field 'etDescContent'");
    target.etDescContent = finder.castView(view, R.id.et_push_desc_content, "field 'etDescContent'");
    // The buttons are not kept in fields; only a listener is attached. The debouncing listener
    // drops rapid repeat clicks, so a double tap does not run the handler twice.
    view = finder.findRequiredView(source, R.id.bt_music_play, "method 'musicPlayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.musicPlayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_wv_link, "method 'wvLinkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wvLinkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_push, "method 'pushClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pushClick();
      }
    });
  }

  /**
   * Only the view fields are cleared. The listeners set in bind stay on the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.mJJKAPIView = null;
    target.mVersionView = null;
    target.mTvApkName = null;
    target.etLink = null;
    target.etPushTitle = null;
    target.etPushContent = null;
    target.etPushLink = null;
    target.etPushType = null;
    target.etPushToken = null;
    target.etId = null;
    target.etDescription = null;
    target.etDescTitle = null;
    target.etDescContent = null;
  }
}
