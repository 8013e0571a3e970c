package com.brarilin.ui.navifragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.brarilin.adapter.InformationListAdapter;
import com.oblalix.jjk.entity.BannerEntity;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.widget.autoscrollviewpager.AutoScrollViewPager;
import com.brarilin.middleware.net.ApiClient;
import com.oblalix.jjk.widget.FixedHighListView;
import com.brarilin.ui.BaseFragment;
import com.brarilin.ui.medicalrecord.MedicalRecordEvent;

import java.util.ArrayList;

/**
 * 资讯首页
 */
public class InfoFragment extends BaseFragment {

    @Bind(R.id.tv_topview_title)
    TextView mTopTitle;
    @Bind(R.id.iv_back)
    View mBack;

    @Bind(R.id.image_slide_page)
    AutoScrollViewPager mViewPager;//广告图

    @Bind(R.id.layout_circle_images)
    LinearLayout mImageCircleView;
    @Bind(R.id.info_list)
    FixedHighListView infoList;
    @Bind(R.id.ll_informatoin_expand)
    RelativeLayout llInformatoinExpand;

    /**
     * Only its length is read, as the starting bannerCount, and loadBanners replaces that value.
     */
    static int[] bannerImages = {
            R.drawable.homepage_bannar_main,
    };

    final String simpleName = getClass().getSimpleName();


    private com.brarilin.middleware.widgets.CircleIndicator circleIndicator;
    private ImageView[] indicatorViews;
    private int bannerCount = bannerImages.length;

    private ArrayList<BannerEntity> banners = new ArrayList<BannerEntity>();

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            // Any failure while updating the dots is printed and swallowed.
            try {
                // Maps the looped adapter position to a real banner index. For example, with 3
                // banners position 301 gives 1.
                int newPosition = arg0 % banners.size();
                // getResources needs the fragment attached, so dot updates are skipped while it is
                // detached or being removed.
                if (InfoFragment.this.isAdded()
                        && !InfoFragment.this.isDetached() && !InfoFragment.this.isRemoving()) {


                    // Marks the selected dot, then resets every other one.
                    for (int i = 0; i < indicatorViews.length; i++) {
                        indicatorViews[newPosition]
                                .setBackgroundDrawable(getResources()
                                        .getDrawable(R.drawable.dot_selected));
                        if (newPosition != i) {
                            indicatorViews[i]
                                    .setBackgroundDrawable(getResources()
                                            .getDrawable(R.drawable.dot_unselected));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment, container, false);

        ButterKnife.bind(this, view);

        // The shared top bar gets this screen's title and its back arrow is hidden.
        mTopTitle.setText(R.string.info_center);
        mBack.setVisibility(View.GONE);
        bindListeners();
        loadInfo();

        return view;
    }

    /**
     * Banners are rebuilt on every resume so changes to the shared list appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBanners();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private void bindListeners() {

        llInformatoinExpand.setOnClickListener(new InfoExpandClickListener(this));
        // Keeps the list from taking focus, so focus stays with the banner pager that setupBanner
        // requests.
        infoList.setFocusable(false);
        infoList.setOnItemClickListener(new InfoItemClickListener(this));
    }

    InformationListAdapter infoAdapter;

    public void loadInfo() {
        // Shows a loading toast before the list request. The result arrives in InfoListCallback.
        ToastUtil.show(getActivity(), getActivity().getString(R.string.infor_indication));
        ApiClient.getInstance().getInformationList(0, 8,
                new InfoListCallback(this));
    }

    static boolean initialized = false;

    private void loadBanners() {
        // A copy of MainActivity's shared list, so the placeholder added below stays out of it.
        banners = new ArrayList<BannerEntity>(MainActivity.banners);
        if (banners.size() == 0) {
            // With no banners, one placeholder with no image and the internal IM link is shown
            // instead.
            BannerEntity banner = new BannerEntity();
            banner.setImgUrl(null);
            banner.setUrl("JJK://IM");
            /**内部的Im链接 */
            banners.add(banner);
        }
        bannerCount = banners.size();
        if (bannerCount > 0) {
            setupBanner();
        }
    }

    public void onEventMainThread(MedicalRecordEvent event) {
        if(!TextUtils.isEmpty(event.getType()) && MedicalRecordEvent.TYPE_BANNER_CHANGED.equalsIgnoreCase(event.getType())){
            loadBanners();
        }
    }

    /**
     * Rebuilds the indicator, dots and adapter on each call. Dots only appear when there is more
     * than one banner.
     */
    private synchronized void setupBanner() {

        circleIndicator = new com.brarilin.middleware.widgets.CircleIndicator(getActivity());
        indicatorViews = new ImageView[bannerCount];
        mImageCircleView.removeAllViews();
        circleIndicator.setCount(bannerCount);

        final com.brarilin.middleware.adapter.BannerPagerAdapter adapter = new com.brarilin.middleware.adapter.BannerPagerAdapter(getActivity(), banners);
        if (banners.size() > 1) {
            for (int i = 0; i < bannerCount; i++) {
                indicatorViews[i] = circleIndicator.createDot(i);
                mImageCircleView.addView(circleIndicator.layoutDot(indicatorViews[i], 20, 20));
            }
            adapter.setLoop(true);

        } else {
            adapter.setLoop(false);
        }

        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        mViewPager.setFocusable(true);
        mViewPager.setFocusableInTouchMode(true);
        mViewPager.requestFocus();
        // Auto-scroll interval in milliseconds, so 5 seconds.
        mViewPager.setInterval(5000);//轮播时间间隔
        if (banners.size() == 1) {
            mViewPager.stopAutoScroll();
            mViewPager.setCycle(false);
        } else {
            mViewPager.startAutoScroll();
            mViewPager.setCycle(true);
        }
        // Starts deep in the looped range so the user can also swipe backwards. The dot shown is
        // 300 modulo the banner count, e.g. 0 for 3 banners.
        mViewPager.setCurrentItem(300);
        adapter.notifyDataSetChanged();

    }
}

/** "More" opens the whole information list. */
final class InfoExpandClickListener implements View.OnClickListener {
    private final InfoFragment fragment;

    InfoExpandClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new android.content.Intent(fragment.getActivity(),
                com.brarilin.ui.information.InformationActivity.class));
    }
}

/** A tapped article opens its page. */
final class InfoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final InfoFragment fragment;

    InfoItemClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof com.brarilin.entity.InformationListItem) {
            com.brarilin.entity.InformationListItem info = (com.brarilin.entity.InformationListItem) item;
            fragment.startActivity(com.brarilin.ui.information.InformationDetailActivity.createIntent(
                    fragment.getActivity(), info.getId(), info.getUrl(), info.getTitle()));
        }
    }
}

/** The first articles: shown in the list. */
final class InfoListCallback implements com.brarilin.middleware.net.NetCallback {
    private final InfoFragment fragment;

    InfoListCallback(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        com.brarilin.entity.InformationListItem[] items = new com.google.gson.Gson().fromJson(result,
                com.brarilin.entity.InformationListItem[].class);
        if (items == null || fragment.getActivity() == null || fragment.infoList == null) {
            return;
        }
        fragment.infoAdapter = new InformationListAdapter(fragment.getActivity(), java.util.Arrays.asList(items));
        fragment.infoList.setAdapter(fragment.infoAdapter);
    }
}

