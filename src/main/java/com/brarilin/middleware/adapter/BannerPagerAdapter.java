package com.brarilin.middleware.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.BannerEntity;
import com.oblalix.jjk.library.image.ImageLoader2;

import java.util.List;

/**
 * The older home and information banners: one picture per banner; a tap opens the banner's page.
 * With the loop on, the pages go round (the pager can turn past the last to the first).
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<BannerEntity> banners;
    private boolean loop;

    public BannerPagerAdapter(Context context, List<BannerEntity> banners) {
        this.context = context;
        this.banners = banners;
    }

    /** bannerType is the kind the caller picked the banners by; the pages are the same. */
    public BannerPagerAdapter(Context context, List<BannerEntity> banners, int bannerType) {
        this(context, banners);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setInfiniteLoop(boolean loop) {
        setLoop(loop);
    }

    @Override
    public int getCount() {
        int size = banners == null ? 0 : banners.size();
        return loop && size > 0 ? Integer.MAX_VALUE : size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerEntity banner = banners.get(position % banners.size());
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.display(banner.getImgUrl(), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(banner.getUrl())) {
                    context.startActivity(CommonWebviewActivity.newIntent(context, banner.getUrl(), banner.getName()));
                }
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
