/*
 * Feeds a ViewPager with meal recommendation images that repeat endlessly: the reported count is
 * Integer.MAX_VALUE, and each page position is folded back onto the list by a modulo. Each page is
 * an ImageView showing a default food picture, which is replaced by the loaded image when a logo
 * path exists, wrapped in a full-size RelativeLayout. When clicking is enabled, tapping a page
 * logs an event and opens the detail screen with the whole list and the folded index.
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
 * 膳食推荐适配器
 */
public class MealRecommendPagerAdapter extends PagerAdapter {

    private boolean clickable = true;//是否可以点击
    private Context context;
    private List<InfoRecommendEntity> recommendList;
    /**
     * Captured once in the constructor; the list is stored by reference, so items added later are
     * never reached, and an empty list makes every modulo divide by zero.
     */
    private int recommendCount;//推荐列表的数量

    public MealRecommendPagerAdapter(Context context, List<InfoRecommendEntity> mRecommendList) {
        this.context = context;
        this.recommendList = mRecommendList;
        this.recommendCount = mRecommendList.size();
    }

    /**
     * 返回 MAX_VALUE，实现无限轮播
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        //position 对列表长度取模，得到当前应显示的推荐位置
        final View recommendView = createPageView(recommendList.get(position % recommendCount).getLogo());
        // clickable is read when a page is created, so setClickable only affects pages
        // instantiated afterwards.
        if (clickable) {
            recommendView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    EventUtil.onEventKeyValue(context, "health_home", "action", "food");
                    Intent intent = new Intent(context, MealRecomDetailActivity.class);
                    // The list travels as a Serializable extra, so its runtime class must
                    // implement Serializable or this cast throws.
                    intent.putExtra("data_list", (Serializable) recommendList);
                    intent.putExtra("index", position % recommendCount);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        container.addView(recommendView);
        return recommendView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returns the page view itself as the key object, which
        // isViewFromObject also relies on.
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public View createPageView(String path) {
        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));//设置宽高
        imageView.setImageResource(R.drawable.health_food_default);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置CENTER_CROP填充满整个View
        //加载网络图片
        if (!TextUtils.isEmpty(path)) {
            ImageLoader2.displayImage(path, imageView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (view == imageView) {
                        imageView.setImageBitmap(loadedImage);
                    }
                }
            });
        }
        RelativeLayout mLayout = new RelativeLayout(context);
        mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayout.addView(imageView);
        return mLayout;
    }

}
