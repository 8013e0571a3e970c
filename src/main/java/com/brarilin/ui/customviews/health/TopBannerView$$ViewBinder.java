/*
 * Wires a TopBannerView to its inflated layout. bind fills the pager, page-index and default-image
 * fields by looking up each required id in source and casting it, and unbind sets the same three
 * fields back to null.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;
import android.widget.ImageView;

import butterknife7.ButterKnife;

import com.brarilin.R;
import com.oblalix.jjk.widget.autoscrollviewpager.AutoScrollViewPager;
import com.oblalix.jjk.widget.ImageIndexLayout;

public class TopBannerView$$ViewBinder<T extends TopBannerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // all three views must exist.
    target.mImageSlidePage = finder.castView(finder.findRequiredView(source, R.id.image_slide_page, "field 'mImageSlidePage'"), R.id.image_slide_page, "field 'mImageSlidePage'");
    target.mImageIndexLayout = finder.castView(finder.findRequiredView(source, R.id.image_index_layout, "field 'mImageIndexLayout'"), R.id.image_index_layout, "field 'mImageIndexLayout'");
    target.shopDefaultImage = finder.castView(finder.findRequiredView(source, R.id.shop_default_image, "field 'shopDefaultImage'"), R.id.shop_default_image, "field 'shopDefaultImage'");
  }

  @Override public void unbind(T target) {
    target.mImageSlidePage = null;
    target.mImageIndexLayout = null;
    target.shopDefaultImage = null;
  }
}
