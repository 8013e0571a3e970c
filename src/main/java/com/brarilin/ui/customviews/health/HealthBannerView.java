/*
 * A health-page banner that shows the first type-3 entry from the main screen's shared banner list
 * and opens its link when tapped. It listens on the event bus only while attached to a window and
 * re-reads the shared list whenever a matching medical-record event arrives; refreshBanner can
 * also be called directly. The chosen banner is kept in a field, so the click handler opens the
 * same entry that is displayed.
 */
package com.brarilin.ui.customviews.health;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.oblalix.jjk.main.MainActivity;
import com.brarilin.R;
import com.oblalix.jjk.entity.BannerEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.ui.medicalrecord.MedicalRecordEvent;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class HealthBannerView extends FrameLayout {

	@Bind(R.id.health_banner_ll)
	LinearLayout health_banner_ll;
	@Bind(R.id.iv_banner_photo)
	ImageView ivBannerPhoto;
	@Bind(R.id.tv_banner_title)
	TextView tvBannerTitle;
	@Bind(R.id.tv_banner_subtitle)
	TextView tvBannerSubtitle;

	private BannerEntity banner;
	private Context context;

	protected HealthBannerView() {
		super(null);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering on attach and unregistering on detach keeps the bus from calling into a view
		// that is no longer shown.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The bus calls this on the main thread, so it may touch views. Events with an empty key, or
	 * with a key other than the medical-record name compared without case, are ignored.
	 */
	public void onEventMainThread(MedicalRecordEvent event) {
		if(!TextUtils.isEmpty(event.getKey())&&MedicalRecordEvent.EVENT_NAME.equalsIgnoreCase(event.getKey())){
			refreshBanner();
		}
	}

	public void refreshBanner(){
		ArrayList<BannerEntity> banners = MainActivity.banners;
		// The banner is cleared first, so a list with no type-3 entry hides the banner instead of
		// keeping the previous one.
		banner = null;
		// banners of type 3 are shown on the health page
		for (BannerEntity bannerEntity : banners) {
			if(bannerEntity.getType()==3){
				banner = bannerEntity;
				break;
			}
		}
		if(banner== null){
			health_banner_ll.setVisibility(View.GONE);
		} else {
			health_banner_ll.setVisibility(View.VISIBLE);
			// Each part is set only when its value is non-empty, and otherwise the view keeps
			// whatever it showed before.
			if(!TextUtils.isEmpty(banner.getImgUrl())){
				ImageLoader2.display(banner.getImgUrl(), ivBannerPhoto);
			}
			if(!TextUtils.isEmpty(banner.getName())){
				tvBannerTitle.setText(banner.getName());
			}

			if(!TextUtils.isEmpty(banner.getSubtitle())){
				tvBannerSubtitle.setText(banner.getSubtitle());
			}
		}
	}

	@OnClick(R.id.rl_banner)
	public void onBannerClick(View view){
		AnalyticsTracker.onEvent("operation");
		// Nothing opens until a banner has been chosen and it has a URL, and the banner name is
		// passed as the third argument.
		if(banner!=null && !TextUtils.isEmpty(banner.getUrl())){
			DeepLinkRouter.openLink(getContext(), banner.getUrl(), banner.getName());
		}
	}
}
