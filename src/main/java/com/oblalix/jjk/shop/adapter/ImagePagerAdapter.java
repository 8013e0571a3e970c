/*
 * Supplies banner pages for a ViewPager from a list of BannerEntity, reusing one ImageView per
 * recycled page through RecyclingPagerAdapter. When infinite looping is switched on, getCount
 * reports Integer.MAX_VALUE and getPosition folds each pager position back onto the list with a
 * modulo, so the banners repeat. getView loads each page's image and stores the real list index as
 * the view id. The click listener later reads that id to find the banner, logs an event chosen by
 * bannerType and opens the banner's link through DeepLinkRouter.
 */
package com.oblalix.jjk.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.BannerEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.EventUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

	private Context context;
	private List<BannerEntity> bannerList;
	private boolean isInfiniteLoop;
	/**
	 * Captured once from the list in the constructor; getPosition divides by it, so later changes
	 * to the list length are not seen here.
	 */
	private int size;
	//1首页轮播图，2健康中心轮播图。
	private int bannerType;

	public ImagePagerAdapter(Context context, List<BannerEntity> bannerList, int type) {
		this.context = context;
		this.bannerList = bannerList;
		this.size = bannerList.size();
		isInfiniteLoop = false;
		bannerType = type;
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : bannerList.size();
	}

	/**
	 * get real position in the banner list
	 */
	private int getPosition(int position) {
		// With looping on and three banners, pager position 7 gives 7 % 3 = 1, the second banner.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = holder.imageView = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			holder.imageView.setAdjustViewBounds(true);
			holder.imageView.setLayoutParams(lp);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Storing the real index as the id lets the click listener below find the banner from the
		// clicked view alone, even after the view is recycled for another position.
		holder.imageView.setId(getPosition(position));

		setImageViewImage(bannerList.get(getPosition(position)).getUrl(), holder.imageView, position);
		// A new listener is set on every bind, replacing the one left from the view's previous
		// position.
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				BannerEntity banner = bannerList.get(v.getId());
				if (!TextUtils.isEmpty(banner.getImgUrl())) {
					onActionforBanner(banner.getUrl(), banner.getName());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return view;
	}

	private static class ViewHolder {
		ImageView imageView;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	/**
	 * 轮播图事件处理
	 */
	private void onActionforBanner(String actionUrl, String bannerName) {
		// Only banners with an action link are counted and opened; the event key depends on
		// bannerType, and any other type opens the link without an event.
		if (!TextUtils.isEmpty(actionUrl)) {
			//轮播图相关统计
			if (1 == bannerType) {
				//商城首页轮播图广告点击情况。
				EventUtil.onEventKeyValue(context, "store_home", "link", "ad_click");
			} else if (2 == bannerType) {
				//健康中心轮播图广告点击情况
				EventUtil.onEventKeyValue(context, "health_home", "link", "ad_click");
			}
			DeepLinkRouter.openLink(context, actionUrl, bannerName);
		}
	}

	/**
	 * 设置图片加载方式。
	 */
	private void setImageViewImage(String bannerIcon, ImageView imageView, int position) {
		// The default picture is shown first so a recycled view does not keep the previous
		// banner's image while the new one loads.
		imageView.setImageResource(R.drawable.homepage_bannar_default);
		// 没有图片地址时显示main默认图
		if (!TextUtils.isEmpty(bannerList.get(getPosition(position)).getImgUrl())) {
			imageView.setImageResource(R.drawable.homepage_bannar_default);
			DisplayImageOptions options = ImageLoader2.createOptions(true, R.drawable.homepage_bannar_default);
			ImageLoader.getInstance().displayImage(bannerList.get(getPosition(position)).getImgUrl(), imageView, options);
		} else {
			imageView.setImageResource(R.drawable.homepage_bannar_main);
		}
	}
}
