/*
 * Builds the shop home tab: once the view is ready it wires the menu, coupon, limited-buy and
 * banner views, then fetches the shop home data and the float window from JjkApi and shows or
 * hides each section depending on whether its list came back empty. The callbacks replace field
 * lists (categoryData, bannerData, couponData, limitBuyData, columnData) that click handlers later
 * index by position, so each click reads the list from the latest successful load.
 * Pull-to-refresh, the first time the page becomes visible, and the end of the limited-buy
 * countdown all go through loadMainData. The countdown timer is shared state: loadMainData cancels
 * it before each request, startCountDown creates one only when none exists, and onDestroy cancels
 * it.
 */
package com.oblalix.jjk.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment2;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.imageload.GlideImageLoader;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.im.ImSession;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.main.adapter.CouponAdapter;
import com.oblalix.jjk.main.adapter.LimitBuyItemAdapter;
import com.oblalix.jjk.main.adapter.ShopMenuAdapter;
import com.oblalix.jjk.main.bean.HomepageFloatWindowEntity;
import com.oblalix.jjk.main.bean.LimitBuyBean;
import com.oblalix.jjk.main.bean.ShopMainBannerDataBean;
import com.oblalix.jjk.main.bean.ShopMainBean;
import com.oblalix.jjk.main.bean.ShopMainCategoryDataBean;
import com.oblalix.jjk.main.bean.ShopMainColumnBean;
import com.oblalix.jjk.main.bean.ShopMainCouponDataBean;
import com.oblalix.jjk.main.bean.ShopMainDataBean;
import com.oblalix.jjk.main.bean.ShopMainHorizontalBannerBean;
import com.oblalix.jjk.main.bean.ShopMainLimitBuyDataBean;
import com.oblalix.jjk.main.view.ShopIndexColumn;
import com.oblalix.jjk.shop.ShopDetailActivity;
import com.oblalix.jjk.shop.ShopListActivity;
import com.oblalix.jjk.shop.search.SearchActivity;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.SpaceItemDecoration;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.FixedHighGridView;
import com.oblalix.jjk.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the search bar, back-to-top image, float window image and
 * customer-service image all share the single onClick dispatcher below.
 */
public class ShopFragmentNew extends BaseFragment2 implements View.OnClickListener {

    private RelativeLayout floatWindowLayout, kfTextLayout;
    private RelativeLayout homepageLayout, homepageKfLayout;
    private ImageView kfImage;
    private TextView floatWindowText, kfWindowText;
    private ImageView homepageImage, topImage;
    private LinearLayout limitBuyLayout, columnLayout;
    private ImageView emptyBannerImage, adImage;
    private TextView limitHourText, limitMinuteText, limitSecondText;

    private SmartRefreshLayout refreshLayout;
    private MyScrollView scrollView;
    private RecyclerView limitBuyRecycler, couponRecycler;
    private FixedHighGridView menuGridView;

    private ShopMenuAdapter menuAdapter;
    /**
     * Starts empty and is handed to ShopMenuAdapter; loadMainData swaps in the server list only
     * when one is returned, and otherwise the previous list stays.
     */
    private ArrayList<ShopMainCategoryDataBean> categoryData = new ArrayList<>();

    /**
     * Replaced on each successful load; banner clicks index into it, so its order has to match the
     * image list passed to the banner.
     */
    private ArrayList<ShopMainBannerDataBean> bannerData = new ArrayList<>();
    /**
     * An item's userGet is "0" while the coupon can still be claimed; receiveCoupon sets it to "1"
     * after the server accepts the claim.
     */
    private ArrayList<ShopMainCouponDataBean> couponData = new ArrayList<>();
    private BaseRecyclerAdapter<ShopMainCouponDataBean> couponAdapter;

    private LimitBuyItemAdapter limitBuyAdapter;
    private ArrayList<LimitBuyBean> limitBuyData = new ArrayList<>();
    /**
     * Set only when the float window response carries a link; tapping the homepage image opens it
     * and does nothing while it is empty.
     */
    private String floatWindowLink;
    private Banner banner;
    private ArrayList<ShopMainColumnBean> columnData = new ArrayList<>();

    /**
     * Works with isVisibleToUser to gate the one-time load in loadIfReady; it is set in onCreate
     * and cleared after that load runs.
     */
    private boolean needsInitialLoad;
    private boolean isVisibleToUser;
    /**
     * Non-null only while a countdown runs; startCountDown relies on it being null before it
     * creates a new timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsInitialLoad = true;
    }

    @Override
    protected void onContentViewReady(ViewFinder viewFinder, View currentView) {
        homepageImage = viewFinder.findView(R.id.imageView_homepage);
        homepageImage.setOnClickListener(this);
        floatWindowLayout = viewFinder.findView(R.id.window_text_layout);
        homepageLayout = viewFinder.findView(R.id.homepage_layout);
        floatWindowText = viewFinder.findView(R.id.floatwindow_text);
        kfImage = viewFinder.findView(R.id.kf_iv);
        kfImage.setOnClickListener(this);
        homepageKfLayout = viewFinder.findView(R.id.homepage_kf_layout);
        kfTextLayout = viewFinder.findView(R.id.kf_text_layout);
        kfWindowText = viewFinder.findView(R.id.kf_window_text);

        limitHourText = viewFinder.findView(R.id.limit_hour);
        limitMinuteText = viewFinder.findView(R.id.limit_minute);
        limitSecondText = viewFinder.findView(R.id.limit_second);

        scrollView = viewFinder.findView(R.id.sc_view);
        topImage = viewFinder.findView(R.id.imageView_shop_top);
        topImage.setOnClickListener(this);
        viewFinder.findView(R.id.layout_shop_search).setOnClickListener(this);
        menuGridView = viewFinder.findView(R.id.menu_gridview);
        menuAdapter = new ShopMenuAdapter(getMContext(), categoryData);
        menuGridView.setAdapter(menuAdapter);
        menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the tapped category name, then the switch adds a dedicated event for
                // each of the four known names; any other name gets only this general event.
                com.oblalix.jjk.library.analytics.SensorsTracker.trackMallProductList(categoryData.get(position).getPName());

                switch (categoryData.get(position).getPName()) {
                    case "推荐":
                        SensorsTracker.trackShopRecommend();
                        break;
                    case "体检套餐":
                        SensorsTracker.trackShopExamPackage();
                        break;
                    case "高端医疗":
                        SensorsTracker.trackShopHighEndMedical();
                        break;
                    case "健康管理":
                        SensorsTracker.trackShopHealthManagement();
                        break;
                }

                // Opens the product list and passes the tapped category's type and name as extras.
                Intent intent = new Intent(getMContext(), ShopListActivity.class);
                intent.putExtra("product_type", categoryData.get(position).getPType());
                intent.putExtra("shopName", categoryData.get(position).getPName());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // getLocationOnScreen fills [x, y]. Once the menu grid's top edge reaches or
                // passes the top of the screen (y <= 0), the back-to-top image appears; otherwise
                // it is hidden.
                int[] location = new int[2];
                menuGridView.getLocationOnScreen(location);
                if (location[1] <= 0) {
                    topImage.setVisibility(View.VISIBLE);
                } else {
                    topImage.setVisibility(View.GONE);
                }
            }
        });
        limitBuyLayout = viewFinder.findView(R.id.layout_shop_main_limit_buy);
        banner = viewFinder.findView(R.id.banner_shop);
        emptyBannerImage = viewFinder.findView(R.id.imageView_banner_empty);
        refreshLayout = viewFinder.findView(R.id.refresh_shop_fragment);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMainData();
                loadFloatWindow();
            }
        });
        couponRecycler = viewFinder.findView(R.id.recycleView_shop_coupon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponRecycler.setLayoutManager(linearLayoutManager);
        couponAdapter = new CouponAdapter(getMContext(), couponData);
        couponRecycler.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
                // "0" means not yet claimed, so only those items send a claim request; any other
                // value shows the already-claimed toast.
                if (couponData.get(position).getUserGet().equals("0")) {//可以点击领取
                    receiveCoupon(position);
                } else {
                    ToastUtil.showShortToast("已领取");
                }
            }
        });
        limitBuyRecycler = viewFinder.findView(R.id.gridView_shop_limit_buy);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getMContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        limitBuyRecycler.setLayoutManager(linearLayoutManager2);
        limitBuyRecycler.addItemDecoration(new SpaceItemDecoration(getMContext(), 10));
        limitBuyAdapter = new LimitBuyItemAdapter(getMContext(), limitBuyData);
        limitBuyRecycler.setAdapter(limitBuyAdapter);
        adImage = viewFinder.findView(R.id.ad_shopindex);
        columnLayout = viewFinder.findView(R.id.column_layout);
        // Not focusable, so the RecyclerView does not take focus when it lays out its items.
        limitBuyRecycler.setFocusable(false);
        initBannerListener();

        // The first load happens here, as soon as the view is ready, separately from the
        // visibility-driven load in loadIfReady.
        loadMainData();
        loadFloatWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_new;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            if (couponRecycler != null) {
                couponRecycler.smoothScrollToPosition(0);
            }
            loadIfReady();
        } else {
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the coupon scroll reset when the fragment resumes while this page is the visible
        // one.
        if (getUserVisibleHint() && couponRecycler != null) {
            couponRecycler.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so that onTick and onFinish no longer update views or start a
        // request once the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Runs at most once per fragment instance: only when onCreate has set needsInitialLoad and the
     * page has just become visible. Both flags are cleared afterwards, so later visibility changes
     * do not reload.
     */
    private void loadIfReady() {
        if (needsInitialLoad && isVisibleToUser) {
            loadMainData();
            loadFloatWindow();
            needsInitialLoad = false;
            isVisibleToUser = false;
        }
    }

    private void loadMainData() {
        // Cancelling first lets the response start a fresh countdown from the server value;
        // startCountDown ignores the call while an old timer still exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        showLoading();
        JjkApi.getInstance().getShopMainData(getMContext(), new ApiCallback<ShopMainBean>() {
            @Override
            public void onSuccess(ShopMainBean shopMainBean) {
                hideLoading();
                refreshLayout.finishRefresh();
                // A result code other than "0", or a missing result, shows the server error toast
                // and leaves every section as it was; the refresh and loading indicators have
                // already been closed above.
                if (!"0".equals(shopMainBean.getJjkResultCode()) || shopMainBean.getJjkResult() == null) {
                    ToastUtil.showShortToast("服务器错误");
                    return;
                }
                ShopMainDataBean data = shopMainBean.getJjkResult();
                // A null category list keeps the previous categories instead of clearing the menu.
                if (data.getCategory() != null)
                    categoryData = data.getCategory();

                if (categoryData.size() > 0) {
                    menuGridView.setVisibility(View.VISIBLE);
                    menuAdapter.setData(categoryData);
                } else {
                    menuGridView.setVisibility(View.GONE);
                }

                List<String> bannerImages = new ArrayList<>();
                bannerData = data.getBannerList();
                if (bannerData != null && bannerData.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    emptyBannerImage.setVisibility(View.GONE);
                    // MyLoader replaces the GlideImageLoader set in initBannerListener, so banner
                    // images show the default banner drawable while loading and on failure.
                    banner.setImageLoader(new MyLoader());
                    for (ShopMainBannerDataBean bean : bannerData) {
                        bannerImages.add(bean.getImgUrl());
                    }
                    // Each slide stays for 4000 ms, which is four seconds.
                    banner.setDelayTime(4000);
                    banner.setImages(bannerImages);
                    // start() is skipped once the activity is finishing, because the callback can
                    // arrive after the user has left.
                    if (!getActivity().isFinishing()) {
                        banner.start();
                    }
                } else {
                    banner.setVisibility(View.GONE);
                    emptyBannerImage.setVisibility(View.VISIBLE);
                }

                // A null or empty coupon list hides the row and leaves the adapter holding its
                // earlier items.
                couponData = data.getCouponList();
                if (couponData == null || couponData.size() == 0) {
                    couponRecycler.setVisibility(View.GONE);
                } else {
                    couponRecycler.setVisibility(View.VISIBLE);
                    couponAdapter.setData(couponData);
                }
                // Only the first horizontal banner is used: its image fills adImage, and a tap
                // opens its URL through DeepLinkRouter with its name.
                final ArrayList<ShopMainHorizontalBannerBean> horizontalBanners = data.getHorizontalBanner();
                if (horizontalBanners != null && horizontalBanners.size() > 0) {
                    adImage.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadDefaultBannerImage(getActivity(), horizontalBanners.get(0).getImgUrl(), adImage);
                    adImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            DeepLinkRouter.openLink(getMContext(), horizontalBanners.get(0).getUrl(), horizontalBanners.get(0).getName());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    adImage.setVisibility(View.GONE);
                }

                // getLimtBuy() is dereferenced directly, so the response must include a
                // limited-buy object; the section appears only when that object has products.
                if (data.getLimtBuy().getProducts() != null && data.getLimtBuy().getProducts().size() != 0) {
                    String limitTime = data.getLimtBuy().getCountDownSecond();
                    // countDownSecond is a decimal string of seconds parsed with Integer.parseInt;
                    // for example, "3725" starts a timer of 3,725,000 ms.
                    startCountDown(Integer.parseInt(limitTime));
                    limitBuyLayout.setVisibility(View.VISIBLE);
                    ShopMainLimitBuyDataBean limitBuyDataBean = data.getLimtBuy();
                    limitBuyData = limitBuyDataBean.getProducts();
                    limitBuyAdapter.setData(limitBuyData);
                    // The listener reads the limitBuyData field at click time, so taps after a
                    // later load open the product from the newest list.
                    limitBuyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
                            Intent intent = new Intent(getMContext(), ShopDetailActivity.class);
                            intent.putExtra("key_product_id", limitBuyData.get(position).getProductId());
                            intent.putExtra("source", "商城首页限时购");
                            startActivity(intent);
                        }
                    });
                } else {
                    limitBuyLayout.setVisibility(View.GONE);
                }
                columnData = data.getNavigationAndColumn();
                // Cleared first so repeated loads replace the columns instead of appending
                // duplicates.
                columnLayout.removeAllViews();
                if (columnData != null && columnData.size() > 0) {
                    int i = 0;
                    for (ShopMainColumnBean bean : columnData) {
                        ShopIndexColumn column = new ShopIndexColumn(getActivity());
                        // Each column gets its 0-based position: i++ passes the current value and
                        // then advances, so three columns receive 0, 1 and 2.
                        column.bindColumn(bean, getActivity(), i++);
                        columnLayout.addView(column);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                // On failure the sections keep their last content; only the refresh and loading
                // indicators are closed.
                refreshLayout.finishRefresh();
                hideLoading();
            }
        });
    }

    private void loadFloatWindow() {
        JjkApi.getInstance().getFloatWindow("2", getActivity(), new ApiCallback<HomepageFloatWindowEntity>() {
            @Override
            public void onSuccess(HomepageFloatWindowEntity windowEntity) {
                // A non-"0" result code returns without touching either layout, so whatever was
                // shown before stays; a missing result hides both layouts.
                if (!windowEntity.getJjkResultCode().equals("0")) return;
                if (windowEntity.getJjkResult() == null) {
                    homepageLayout.setVisibility(View.GONE);
                    homepageKfLayout.setVisibility(View.GONE);
                    return;
                }
                HomepageFloatWindowEntity.JjkResultBean jjkResultBean = windowEntity.getJjkResult();
                // A non-empty link selects the homepage float window, an image with an optional
                // caption. Otherwise the customer-service button is shown, falling back to the
                // bundled chat icon when no image URL is given. Either way, exactly one of the two
                // layouts ends up visible.
                if (!TextUtils.isEmpty(jjkResultBean.getLinkUrl())) {
                    homepageLayout.setVisibility(View.VISIBLE);
                    homepageKfLayout.setVisibility(View.GONE);
                    floatWindowLink = jjkResultBean.getLinkUrl();
                    if (!TextUtils.isEmpty(jjkResultBean.getImageUrl())) {
                        GlideImageLoader.loadDefaultBannerImage(getMContext(), jjkResultBean.getImageUrl(), homepageImage);
                    }
                    if (!TextUtils.isEmpty(jjkResultBean.getShowWord())) {
                        floatWindowLayout.setVisibility(View.VISIBLE);
                        floatWindowText.setText(jjkResultBean.getShowWord());
                    } else {
                        floatWindowLayout.setVisibility(View.GONE);
                    }
                } else {
                    homepageLayout.setVisibility(View.GONE);
                    homepageKfLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(jjkResultBean.getImageUrl())) {
                        GlideImageLoader.loadDefaultBannerImage(getMContext(), jjkResultBean.getImageUrl(), kfImage);
                    } else {
                        kfImage.setImageResource(R.mipmap.kf_chat_icon);
                    }
                    if (!TextUtils.isEmpty(jjkResultBean.getShowWord())) {
                        kfTextLayout.setVisibility(View.VISIBLE);
                        kfWindowText.setText(jjkResultBean.getShowWord());
                    } else {
                        kfTextLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    private void initBannerListener() {
        // This loader is overwritten by MyLoader on each load that returns banners.
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Slides with an empty URL ignore taps; otherwise the tap is tracked by two
                // analytics calls and the link is opened with the banner's name.
                if (!TextUtils.isEmpty(bannerData.get(position).getUrl())) {
                    com.oblalix.jjk.library.analytics.SensorsTracker.trackBanner("商城", bannerData.get(position).getName(), String.valueOf(bannerData.get(position).getId()));
                    EventUtil.onEventKeyValue(getMContext(), "store_home", "link", "view_product_" + bannerData.get(position).getUrl());

                    DeepLinkRouter.openLink(getMContext(), bannerData.get(position).getUrl(), bannerData.get(position).getName());
                }
            }
        });
    }

    /**
     * position is final so that the callback updates the same coupon. On code "0" the item is
     * marked "1" and the list is given back to the adapter so the card redraws as claimed; any
     * other code shows the server's message as a toast.
     */
    private void receiveCoupon(final int position) {
        String couponId = couponData.get(position).getId();
        showLoading();
        JjkApi.getInstance().receiveCoupon(couponId, getMContext(), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult commonResult) {
                hideLoading();
                if (commonResult.getJjk_resultCode().equals("0")) {
                    couponData.get(position).setUserGet("1");
                    couponAdapter.setData(couponData);
                    ToastUtil.showShortToast("领取成功");
                } else {
                    ToastUtil.showShortToast(commonResult.getJjk_result());
                }
            }

            @Override
            public void onError(String errMsg) {
                hideLoading();
            }
        });
    }

    /**
     * Banner image loader that casts the banner's view to ImageView and loads the path with Glide,
     * using the default banner drawable both as the placeholder and on error.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).placeholder(R.mipmap.banner_default_image).error(R.mipmap.banner_default_image).into(imageView);
        }
    }

    /**
     * time is in seconds; multiplying by 1000L makes the product a long, so large values do not
     * overflow int. The timer ticks once per second, and calls are ignored while a timer is
     * already running.
     */
    private void startCountDown(int time) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(1000L * time, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction: 3,724,600 ms remaining gives 3724.
                    int curCount = (int) (millisUntilFinished / 1000);
                    updateCountDown(curCount);
                }

                @Override
                public void onFinish() {
                    // Clearing the field before reloading lets the new response start its own
                    // countdown, which happens only if products remain.
                    countDownTimer = null;
                    loadMainData();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds. For example, 3725 gives end = 125,
     * hour = 1, min = 125 / 60 = 2 and second = 125 % 60 = 5, which display as "01", "02", "05".
     */
    public void updateCountDown(int curCount) {
        int end = curCount % 3600;
        int hour, min, second;
        if (curCount >= 3600) {
            hour = curCount / 3600;
            if (end == 0) {
                min = 0;
                second = 0;
            } else if (end < 60) {
                min = 0;
                second = end;
            } else {
                min = end / 60;
                end %= 60;
                if (end == 0) {
                    second = 0;
                } else {
                    second = end;
                }
            }
        } else {
            // Below one hour the hour field is 0 and the count splits directly: 125 gives 2
            // minutes and 5 seconds.
            hour = 0;
            min = curCount / 60;
            second = curCount % 60;
            if (second == 0) {
                second = 0;
            }
        }

        // %02d pads to two digits but does not truncate, so a count of 100 hours or more shows
        // three hour digits.
        limitHourText.setText(String.format("%02d", hour));
        limitMinuteText.setText(String.format("%02d", min));
        limitSecondText.setText(String.format("%02d", second));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A single handler serves the four clickable views registered in onContentViewReady; the
        // analytics call after the switch runs for every click.
        switch (view.getId()) {
            case R.id.kf_iv:
                ImSession.getInstance().startCustomerService(getActivity(), "1", "");
                break;
            case R.id.imageView_homepage:
                if (!TextUtils.isEmpty(floatWindowLink)) {
                    DeepLinkRouter.openLink(getMContext(), floatWindowLink, "记健康");
                }
                break;
            case R.id.layout_shop_search:
                SensorsTracker.trackShopSearch();
                startActivity(new Intent(getMContext(), SearchActivity.class));
                break;
            case R.id.imageView_shop_top:
                // Scrolls the page back to the top; the scroll listener then hides this image once
                // the menu grid is back below the top edge.
                scrollView.smoothScrollTo(0, 0);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
