/*
 * Feeds a ViewPager with one ImageView per ServiceItem: instantiateItem builds a fit-centered
 * image, starts ImageLoader2 on the item's URL and adds it to the container, and destroyItem
 * removes it again. The ImageView itself is the page key, which isViewFromObject relies on.
 */
package com.oblalix.jjk.health.binddna;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblalix.jjk.library.image.ImageLoader2;

import java.util.List;

/**
 * Pages of guide images; each page shows one image loaded from its URL.
 */
public class ServiceBannerAdapter extends PagerAdapter {

    /**
     * Only imageUrl is read by this adapter.
     */
    public static class ServiceItem {
        public String imageUrl;
        public String desc;
    }

    private final Context context;
    private final List<ServiceItem> items;

    public ServiceBannerAdapter(Context context, List<ServiceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Reads the list held by reference, so changes to the caller's list change the page count
        // after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the ImageView itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The view is added to the container whatever the loader does, so a page shows up even
        // before its image arrives.
        ImageLoader2.displayImage(items.get(position).imageUrl, imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the ImageView created in instantiateItem, which makes this cast valid.
        container.removeView((View) object);
    }
}
