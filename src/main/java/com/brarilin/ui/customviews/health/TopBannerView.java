/*
 * Shows a rotating banner strip built from the shared MainActivity.banners list. loadBanners
 * copies that list, splits it by banner type 1 and 2, puts a placeholder banner into any list left
 * empty, and picks the list named by bannerType. setupViewPager then fills the auto-scrolling
 * pager and the page index from that list. The view is registered with EventBus while attached to
 * a window, and a refresh MedicalRecordEvent reruns loadBanners. setBannerType must be called
 * before loadBanners for its choice to apply.
 */
package com.brarilin.ui.customviews.health;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.main.MainActivity;
import com.brarilin.R;
import com.oblalix.jjk.entity.BannerEntity;
import com.brarilin.middleware.adapter.BannerPagerAdapter;
import com.oblalix.jjk.widget.autoscrollviewpager.AutoScrollViewPager;
import com.oblalix.jjk.widget.ImageIndexLayout;
import com.brarilin.ui.medicalrecord.MedicalRecordEvent;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class TopBannerView extends FrameLayout{

    @Bind(R.id.image_slide_page) AutoScrollViewPager mImageSlidePage;
    @Bind(R.id.image_index_layout) ImageIndexLayout mImageIndexLayout;
    @Bind(R.id.shop_default_image) ImageView shopDefaultImage;

    /**
     * currentBanners refers to one of the other three lists rather than a copy, and both the
     * adapter and the page listener read it.
     */
    private ArrayList<BannerEntity> currentBanners = new ArrayList<>();
    private ArrayList<BannerEntity> allBanners = new ArrayList<>();
    private ArrayList<BannerEntity> typeOneBanners = new ArrayList<>();
    private ArrayList<BannerEntity> typeTwoBanners = new ArrayList<>();
    private int bannerCount = 0;
    /**
     * 1 picks typeOneBanners, 2 picks typeTwoBanners, and any other value shows every banner.
     */
    private int bannerType = 1;
    private Context context;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TopBannerView(Context context) {
        this(context,null);
    }

    public TopBannerView(Context context, AttributeSet attrs) {
        this(context,attrs,-1);
    }

    public TopBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.discover_topbanner,this);
        ButterKnife.bind(this);
    }

    public void setBannerType(int type){
        bannerType = type;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks stop repeated attach or detach calls from registering the view
        // twice or unregistering it when it is not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * With this EventBus, the onEventMainThread name makes delivery happen on the main thread, so
     * loadBanners may touch the views directly.
     */
    public void onEventMainThread(MedicalRecordEvent medicalEvent) {
        final String action = medicalEvent.getAction();
        if(!TextUtils.isEmpty(action)) {
            if (MedicalRecordEvent.ACTION_REFRESH.equalsIgnoreCase(action)) {
                loadBanners();
            }
        }
    }

    public void loadBanners(){
        allBanners = new ArrayList<>(MainActivity.banners);

        // The type lists are emptied only when new banners exist. With none, their earlier entries
        // stay, and a list that still holds entries gets no placeholder.
        if(allBanners.size() > 0){
            typeOneBanners.clear();
            typeTwoBanners.clear();
        }

        for (BannerEntity banner : allBanners) {
            // Banners with a type other than 1 or 2 appear only when bannerType selects the full
            // list.
            if(1 == banner.getType()){
                typeOneBanners.add(banner);
            }else if(2 == banner.getType()){
                typeTwoBanners.add(banner);
            }
        }

        if(allBanners.size() == 0){
            mImageSlidePage.setVisibility(View.GONE);
            mImageIndexLayout.setVisibility(View.GONE);
            shopDefaultImage.setVisibility(View.VISIBLE);
            // After this step and the two checks below, each of the three lists holds at least one
            // banner.
            allBanners.add(getDefaultBanner());
        }else{
            mImageSlidePage.setVisibility(View.VISIBLE);
            mImageIndexLayout.setVisibility(View.VISIBLE);
            shopDefaultImage.setVisibility(View.GONE);
        }

        if(typeOneBanners.size() == 0){
            typeOneBanners.add(getDefaultBanner());
        }

        if(typeTwoBanners.size() == 0){
            typeTwoBanners.add(getDefaultBanner());
        }

        if( 1 == bannerType){
            currentBanners = typeOneBanners;
        }else if(2 == bannerType){
            currentBanners = typeTwoBanners;
        }else{
            currentBanners = allBanners;
        }

        bannerCount = currentBanners.size();

        if (bannerCount > 0) {
            setupViewPager();
        }
    }

    private BannerEntity getDefaultBanner() {
        BannerEntity defaultBanner = new BannerEntity();
        defaultBanner.setImgUrl(null);
        // The placeholder has no image URL, only this fixed link.
        defaultBanner.setUrl("JJK://PRODUCT/2");
        return defaultBanner;
    }

    public void setupViewPager(){
        mImageIndexLayout.setTotalCount(bannerCount);

        BannerPagerAdapter adapter = new BannerPagerAdapter(context,currentBanners,bannerType);
        // A single banner is not looped, so the pager cannot be swiped past its only page.
        if(currentBanners.size() > 1){
            adapter.setInfiniteLoop(true);
        }else{
            adapter.setInfiniteLoop(false);
        }
        mImageSlidePage.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // The previous listener is removed first, so repeated loads leave exactly one listener on
        // the pager.
        if (pageChangeListener != null) {
            mImageSlidePage.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions run past the list size when the adapter loops, so the modulo
                // maps them back: with 3 banners, position 301 shows index 1.
                int index = position % currentBanners.size();
                mImageIndexLayout.setCurrentIndex(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        };
        mImageSlidePage.addOnPageChangeListener(pageChangeListener);

        mImageSlidePage.setInterval(5000);

        if(currentBanners.size() == 1){
            mImageSlidePage.stopAutoScroll();
            mImageSlidePage.setCycle(false);
        }else{
            mImageSlidePage.startAutoScroll();
            mImageSlidePage.setCycle(true);
        }
        // Starting at size times 100 leaves room to swipe backwards in a loop and lands on index
        // 0: with 3 banners the item is 300, and 300 % 3 is 0.
        mImageSlidePage.setCurrentItem(currentBanners.size() * 100);
    }
}
