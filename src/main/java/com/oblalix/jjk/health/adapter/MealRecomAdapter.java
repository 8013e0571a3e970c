/*
 * Supplies a ViewPager with an endless carousel of recommended meal images. Each page index is
 * reduced modulo the list size to pick an entry, so the carousel wraps around. Each page is a
 * RelativeLayout holding an ImageView that shows a default drawable until the entry's logo loads.
 * When clicks are enabled at the moment a page is built, tapping it logs an analytics event and
 * opens the detail activity with the whole list and the wrapped index.
 */
package com.oblalix.jjk.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.InfoRecommendEntity;
import com.oblalix.jjk.health.MealRecomDetailActivity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.EventUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐餐食轮播，点击进入详情
 *
 */

public class MealRecomAdapter extends PagerAdapter {

    private Context mContext;

    private List<InfoRecommendEntity> list;


    /**
     * Cached once in the constructor, so later changes to the list's length are not seen. The list
     * must be non-empty, because a size of zero makes the modulo in instantiateItem divide by
     * zero.
     */
    private int size;


    /**
     * Read only in instantiateItem, so changing it affects only pages created afterwards.
     */
    private boolean isClick = true;


    public MealRecomAdapter(Context context, List<InfoRecommendEntity> list) {
        this.mContext = context;
        this.list = list;
        this.size = list.size();
    }


    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    // 无限循环，位置按 size 取模
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container,final int position) {
        // The pager position is wrapped onto the list. For example, with 3 entries, pager position
        // 7 gives 7 % 3 = 1, the second entry.
        final View view = generateView(list.get(position%size).getLogo());
        if(this.isClick){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventUtil.onEventKeyValue(mContext,"health_home","action","food");
                    Intent intent = new Intent(mContext, MealRecomDetailActivity.class);
                    // The cast requires the list passed to the constructor to be a Serializable
                    // implementation, or it throws ClassCastException when the page is tapped.
                    intent.putExtra("data_list", (Serializable) list);
                    // The wrapped index is passed, not the raw pager position, so the detail
                    // screen can index straight into the list.
                    intent.putExtra("index",  position%size);
                    mContext.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The page view itself is the key object. isViewFromObject compares by identity, and
        // destroyItem casts the same object back to a View to remove it.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View generateView(String url) {
        final ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder stays when the URL is null or empty, or when loading never completes.
        imageView.setImageResource(R.drawable.health_food_default);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.display(url, imageView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // The bitmap is applied only when the callback reports this same ImageView.
                    if (view == imageView) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
        // The wrapper is a RelativeLayout to match the RelativeLayout.LayoutParams given to the
        // image view above.
        RelativeLayout linearLayout = new RelativeLayout(mContext);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(imageView);
        return linearLayout;
    }
}
