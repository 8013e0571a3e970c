/*
 * Wires a MyRecordActivity to its layout. bind looks up six required views, casting five into
 * typed fields and storing the divider line as a plain View. It then attaches debounced listeners
 * that forward clicks on the back, right and user views to onLeftClick, onPersonRightClick and
 * onUserClick. unbind nulls the six fields but leaves the listeners on their views.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class MyRecordActivity$$ViewBinder<T extends MyRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // This one local is reused for every lookup, so each setOnClickListener call must come
        // right after the lookup of the view it belongs to.
        View view;
        view = finder.findRequiredView(source, R.id.lv_record, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_record, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameView'");
        target.mNameView = finder.castView(view, R.id.tv_name, "field 'mNameView'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'mAgeView'");
        target.mAgeView = finder.castView(view, R.id.tv_age, "field 'mAgeView'");
        view = finder.findRequiredView(source, R.id.empty_hint, "field 'mEmptyHint'");
        target.mEmptyHint = finder.castView(view, R.id.empty_hint, "field 'mEmptyHint'");
        view = finder.findRequiredView(source, R.id.line, "field 'mline'");
        // mline is declared as a plain View, so it needs no cast.
        target.mline = view;
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onLeftClick'");
        view.setOnClickListener(new BackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_right, "method 'onPersonRightClick'");
        view.setOnClickListener(new RightClickListener(this, target));
        view = finder.findRequiredView(source, R.id.rl_user, "method 'onUserClick'");
        view.setOnClickListener(new UserClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mTitleView = null;
        target.mNameView = null;
        target.mAgeView = null;
        target.mEmptyHint = null;
        target.mline = null;
    }
}

/**
 * Each listener below keeps the activity as its target and is reached through the debouncing base
 * class's doClick. They differ only in which activity method they call.
 */
final class BackClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final MyRecordActivity target;

  BackClickListener(MyRecordActivity$$ViewBinder<?> binder, MyRecordActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.onLeftClick();
  }
}

final class RightClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final MyRecordActivity target;

  RightClickListener(MyRecordActivity$$ViewBinder<?> binder, MyRecordActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.onPersonRightClick();
  }
}

final class UserClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final MyRecordActivity target;

  UserClickListener(MyRecordActivity$$ViewBinder<?> binder, MyRecordActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.onUserClick();
  }
}
