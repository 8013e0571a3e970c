/*
 * Binds the banner container, image and two text views into HealthBannerView and routes taps on
 * the banner row to onBannerClick, passing the tapped view. unbind clears the four fields, but the
 * click listener stays on the row view.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthBannerView$$ViewBinder<T extends HealthBannerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.health_banner_ll, "field 'health_banner_ll'");
    target.health_banner_ll = finder.castView(view, R.id.health_banner_ll, "field 'health_banner_ll'");
    view = finder.findRequiredView(source, R.id.iv_banner_photo, "field 'ivBannerPhoto'");
    target.ivBannerPhoto = finder.castView(view, R.id.iv_banner_photo, "field 'ivBannerPhoto'");
    view = finder.findRequiredView(source, R.id.tv_banner_title, "field 'tvBannerTitle'");
    target.tvBannerTitle = finder.castView(view, R.id.tv_banner_title, "field 'tvBannerTitle'");
    view = finder.findRequiredView(source, R.id.tv_banner_subtitle, "field 'tvBannerSubtitle'");
    target.tvBannerSubtitle = finder.castView(view, R.id.tv_banner_subtitle, "field 'tvBannerSubtitle'");
    // The row rl_banner is separate from the container health_banner_ll whose visibility the view
    // toggles, and it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.rl_banner, "method 'onBannerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBannerClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.health_banner_ll = null;
    target.ivBannerPhoto = null;
    target.tvBannerTitle = null;
    target.tvBannerSubtitle = null;
  }
}
