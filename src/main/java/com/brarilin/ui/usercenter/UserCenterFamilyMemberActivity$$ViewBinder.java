/*
 * Binds the family-member screen's three views to the activity's package-visible fields, and sets
 * those fields back to null on unbind.
 */
package com.brarilin.ui.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.fancycoverflow.FancyCoverFlow;

public class UserCenterFamilyMemberActivity$$ViewBinder<T extends com.brarilin.ui.usercenter.UserCenterFamilyMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to its field's type. The quoted field name
    // is the text reported if the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.layout_circle_images, "field 'layoutCircleImages'");
    target.layoutCircleImages = (LinearLayout) finder.castView(view, R.id.layout_circle_images, "field 'layoutCircleImages'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = (TextView) finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
    target.fancyCoverFlow = (FancyCoverFlow) finder.castView(view, R.id.fancyCoverFlow, "field 'fancyCoverFlow'");
  }

  /**
   * Clears the same three fields, so the activity must not touch these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.layoutCircleImages = null;
    target.tvTopviewTitle = null;
    target.fancyCoverFlow = null;
  }
}
