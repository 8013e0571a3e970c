/*
 * Feeds a ViewPager with one full-size image page per guide item, loading each item's image URL
 * over a default background. It overrides notifyDataSetChanged and getItemPosition so that a
 * refresh makes the pager drop its existing pages and build them again. The number of pages to
 * drop is recorded at notify time and used up one getItemPosition call at a time.
 */
package com.oblalix.jjk.health.binddna.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class GeneGuideAdapter extends PagerAdapter {

    private Context context;
    /**
     * Counts how many more getItemPosition calls should answer POSITION_NONE. It is set in
     * notifyDataSetChanged and counts down to zero.
     */
    private int mChildCount = 0;
    private List<GuideItem> list;

    @Override
    public int getCount() {
        // The list must be non-null. Its current length is read on every call, unlike the carousel
        // adapter's cached size.
        return list.size();
    }

    public GeneGuideAdapter(Context context, List<GuideItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = generateView(list.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Must be set before super is called, because the pager queries getItemPosition during
        // that call. For example, with 4 items the next 4 queries return POSITION_NONE, and after
        // that the default answer resumes.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    // 数据刷新后让已有页面全部重建
    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public View generateView(GuideItem item) {
        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Set as the background, not the image, so a loaded bitmap draws on top of the default.
        imageView.setBackgroundResource(R.drawable.bind_gene_default);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // No empty-URL check is made here; the item's URL goes straight to the loader.
        ImageLoader2.display(item.imageUrl, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (view == imageView) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });

        return imageView;
    }

    public static class GuideItem {
        public String imageUrl;
        public String caption;
    }
}
