/*
 * Builds the header of the health home screen as a FrameLayout: it inflates its layout, binds
 * views with ButterKnife, and shows the current member's avatar, name, VIP badge, unread-message
 * badge and an image banner. The member shown is held in a static field shared by every instance,
 * so setMemberEntity on any instance changes what all of them show. Server data comes in through
 * setters: setHomeSomeDataBean redraws the flash-sale grid and the two promo images at once, while
 * setHealthHome and setEnterpriseInfo only store values that the click handlers read later. Each
 * refreshUserInfo call fetches banners and appends an empty entry as an ad slot, which
 * BannerViewHolder fills with an ad or removes when the ad fails. The view registers on the
 * EventBus only while attached, and refreshes the badge or the name when events arrive.
 */
package com.oblalix.jjk.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.imageload.GlideImageLoader;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.DoctorInfoResultEntity;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.health.EnterpriseActivityDataEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.entity.shop.IndexBannerEntity;
import com.oblalix.jjk.main.fragment.HomeFragment.MemberChangeEvent;
import com.oblalix.jjk.event.MessageCountEvent;
import com.oblalix.jjk.health.DoctorListActivity;
import com.oblalix.jjk.health.HealthMyFamilyListActivity;
import com.oblalix.jjk.health.UserCenterMessageActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.main.HomeAppointmentActivity;
import com.oblalix.jjk.main.HomeHealthManageActivity;
import com.oblalix.jjk.main.HomeVIPActivity;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.bean.HaoDaiFuData;
import com.oblalix.jjk.main.bean.HaoDaiFuIndexUrlBean;
import com.oblalix.jjk.main.bean.HeiTechnologyData;
import com.oblalix.jjk.main.bean.HomeSomeDataBean;
import com.oblalix.jjk.main.bean.HomeSomeDataResultBean;
import com.oblalix.jjk.main.bean.LimitData;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.MessageCountManager;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.js.PhototWebViewActivity;
import com.oblalix.jjk.widget.HomeBanner.MZBannerView;
import com.oblalix.jjk.widget.HomeBanner.holder.BannerHolder;
import com.oblalix.jjk.widget.HomeBanner.holder.BannerHolderCreator;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.RoundImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhaocai.ad.sdk.AdConfiguration;
import com.zhaocai.ad.sdk.ZhaoCaiAdListener;
import com.zhaocai.ad.sdk.ZhaoCaiBanner;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HealthHeaderView extends FrameLayout {

    /**
     * Static, so it is shared by every header instance. Each constructor resets it to the
     * logged-in owner or local owner, and setMemberEntity replaces it only with a non-null value.
     * The click handlers pass it on as "KEY_MEMBER".
     */
    public static LoginEntity.MemberEntity memberEntity;
    @BindView(R.id.index_banner)
    MZBannerView indexBanner;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;

    @BindView(R.id.defalt_image)
    ImageView defaltImage;
    @BindView(R.id.layout_scroll_type)
    LinearLayout scrollType;
    @BindView(R.id.imageView_health_hei_technology)
    ImageView imageViewHeiTechnology;
    @BindView(R.id.recycler_home_head_view)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.imageView_home_adver)
    ImageView imageViewAD;
    /**
     * Set only by setEnterpriseInfo, and read only when the VIP entry is clicked.
     */
    private EnterpriseActivityDataEntity activityData;
    private Context context;
    /**
     * Banner entries from the last successful fetch. Banner clicks index into this list by page
     * position.
     */
    private List<IndexBannerEntity.JjkResultBean> bannerItems;
    /**
     * Image URLs in the same order as bannerItems, plus a trailing empty string for the ad slot.
     * Positions below bannerItems.size() therefore point to the same entry in both lists.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private DoctorInfoResultEntity doctorInfo;
    private HealthHomeEntity healthHome;
    /**
     * Page address for the insurance entry. It stays null until setEnterpriseInfo is called.
     */
    private String url;

    private List<HeiTechnologyData> adList;
    private List<HeiTechnologyData> technologyList;
    private List<LimitData> limitList;
    private HaoDaiFuData haoDaiFuData;

    public HealthHeaderView(Context context) {
        this(context, null);
    }

    public HealthHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setupBanner casts the stored context to FragmentActivity, so the view expects to be created
     * inside one.
     */
    public HealthHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * A null argument keeps the current shared member, but the header is still redrawn and the
     * badge recounted, which also starts a new banner request.
     */
    public void setMemberEntity(LoginEntity.MemberEntity memberEntity) {
        if (memberEntity != null) {
            HealthHeaderView.memberEntity = memberEntity;
        }
        refreshUserInfo();
        refreshMessageCount();
    }

    /**
     * Only stores the values; nothing is redrawn, because they are read only when the insurance or
     * VIP entry is clicked.
     */
    public void setEnterpriseInfo(String url, EnterpriseActivityDataEntity activityData) {
        this.url = url;
        this.activityData = activityData;
    }

    /**
     * Replaces all four lists at once, including with nulls the response lacks, so a section
     * missing from a later response is hidden by refreshContent.
     */
    public void setHomeSomeDataBean(HomeSomeDataBean result) {
        HomeSomeDataResultBean resultBean = result.getJjk_result();
        adList = resultBean.getAdvertisementBanner();
        technologyList = resultBean.getAmazingTechnologyBanner();
        limitList = resultBean.getTimingActivityInfo();
        haoDaiFuData = resultBean.getHaodaifuData();
        refreshContent();
    }

    /**
     * Only stores the data; the private-doctor, appointment, health-manage and VIP handlers read
     * it on click.
     */
    public void setHealthHome(HealthHomeEntity healthHomeEntity) {
        this.healthHome = healthHomeEntity;
        doctorInfo = healthHome.getDoctorInfo();
    }

    /**
     * Inflating with this view as parent returns this view, so ButterKnife binds the annotated
     * fields here. The member must be loaded before refreshUserInfo, which dereferences it.
     */
    private void initView() {
        View rootView = View.inflate(context, R.layout.fragment_health_head_view, this);
        ButterKnife.bind(rootView);

        memberEntity = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        refreshUserInfo();
        refreshMessageCount();
    }

    /**
     * Each of the three sections is shown or hidden from the fields set by setHomeSomeDataBean, so
     * calling this again with new data redraws everything.
     */
    private void refreshContent() {
        if (limitList != null && limitList.size() > 0) {
            scrollType.setVisibility(VISIBLE);
            // The limited-offer items appear as a three-column grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(gridLayoutManager);

            LimitAdapter mLimitAdapter = new LimitAdapter(context, limitList);
            mRecyclerView.setAdapter(mLimitAdapter);

            // Every item opens the same flash-sale screen, whatever position was clicked.
            mLimitAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, BaseViewHolder holder, int position) {
                    Intent i1 = new Intent(context, FlashsaleActivity.class);
                    context.startActivity(i1);
                }
            });
        } else {
            scrollType.setVisibility(GONE);
        }

        // Made visible first so that a section hidden by an earlier call shows again when data
        // returns. The else branch hides it.
        imageViewHeiTechnology.setVisibility(VISIBLE);
        if (technologyList != null && technologyList.size() > 0) {
            // Only the first entry of the list is displayed; any further entries are ignored.
            ImageLoader2.loadSizedImage(technologyList.get(0).getImgUrl(), ReportUtil.dpToPx(50.0F), 15, R.mipmap.health_default_icon, imageViewHeiTechnology);
            imageViewHeiTechnology.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Reads the field at click time, so a later setHomeSomeDataBean changes where
                    // this click leads.
                    DeepLinkRouter.openLink(context,
                            technologyList.get(0).getUrl(),
                            "记健康");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            imageViewHeiTechnology.setVisibility(GONE);
        }

        // The slot shows the first advertisement if one exists, otherwise the HaoDaiFu image when
        // it has a URL, and otherwise it is hidden.
        imageViewAD.setVisibility(VISIBLE);
        if (adList != null && adList.size() > 0) {
            ImageLoader2.loadSizedImage(adList.get(0).getImgUrl(), ReportUtil.dpToPx(50.0F), 15, R.mipmap.health_default_icon, imageViewAD);
            imageViewAD.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    DeepLinkRouter.openLink(context,
                            adList.get(0).getUrl(),
                            "记健康");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (haoDaiFuData != null && !TextUtils.isEmpty(haoDaiFuData.getImageUrl())) {
            ImageLoader2.loadSizedImage(haoDaiFuData.getImageUrl(), ReportUtil.dpToPx(50.0F), 15, R.mipmap.health_default_icon, imageViewAD);
            imageViewAD.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The target URL is fetched on each click. The page opens only when the result
                    // code is "0" and a URL is present.
                    JjkApi.getInstance().queryHaoDaiFuIndex(context, new ApiCallback<HaoDaiFuIndexUrlBean>() {

                        @Override
                        public void onSuccess(HaoDaiFuIndexUrlBean result) {
                            if (result.getJjkResultCode().equals("0")) {
                                if (result.getJjkResult() != null && result.getJjkResult().getHomePageUrl() != null) {
                                    SensorsTracker.trackSportClickGo("好大夫");
                                    Intent intent = new Intent(context, PhototWebViewActivity.class);
                                    intent.putExtra("source", "Homepage");
                                    intent.putExtra("url", result.getJjkResult().getHomePageUrl());
                                    context.startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed request shows a toast, and nothing is opened.
                            ToastUtil.showShortToast("网络错误");
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            imageViewAD.setVisibility(GONE);
        }
    }

    /**
     * Each call also starts a new banner request, so every setMemberEntity call refetches the
     * banners.
     */
    public void refreshUserInfo() {
        getBanner();
        if (!TextUtils.isEmpty(memberEntity.getHeadImg())) {
            ImageLoader2.loadImage(memberEntity.getHeadImg(), ivPhoto);
        } else {
            ivPhoto.setImageResource(R.drawable.usercenter_setting_userface);
        }
        // Falls back to the phone number when the member has no user name.
        if (!TextUtils.isEmpty(memberEntity.getUserName())) {
            tvName.setText(memberEntity.getUserName());
        } else {
            tvName.setText(memberEntity.getPhoneNumber());
        }

        // Hidden first, then shown only when the stored VIP info marks a health member ("1") and
        // the shown member is the owner or the local owner. Missing VIP info keeps it hidden.
        iv_vip.setVisibility(View.GONE);
        IsVipEntity.JjkResultBean vipInfo = SpConfigManager.getInstance().getVipInfo();
        if (vipInfo != null) {
            if (vipInfo.getIsHealthMember().equals("1") && memberEntity.isOwner()) {
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                if (vipInfo.getIsHealthMember().equals("1") && memberEntity.isOwnerLocal()) {
                    iv_vip.setVisibility(View.VISIBLE);
                } else {
                    iv_vip.setVisibility(View.GONE);
                }
            }
        } else {
            iv_vip.setVisibility(View.GONE);
        }

    }

    /**
     * The badge shows the system count plus the unread count for the current user id. For example,
     * 2 and 3 show "5". When neither count is positive, the badge is hidden.
     */
    public void refreshMessageCount() {
        if (MainActivity.messageCounts.getSystemCount() > 0 ||
                MessageCountManager.getInstance().getUnreadCount(MainActivity.messageCounts.getUserId()) > 0) {
            tvTitleNum.setVisibility(View.VISIBLE);
            tvTitleNum.setText(MainActivity.messageCounts.getSystemCount() +
                    MessageCountManager.getInstance().getUnreadCount(MainActivity.messageCounts.getUserId())
                    + "");
        } else {
            tvTitleNum.setVisibility(View.GONE);
        }
    }


    /**
     * A failed request is ignored, so the previous banner or default image stays on screen.
     */
    public void getBanner() {
        JjkApi.getInstance().queryIndexBanners(context, new ApiCallback<IndexBannerEntity>() {
            @Override
            public void onSuccess(IndexBannerEntity result) {
                // Only a result code of "0" with at least one entry replaces the banner. Otherwise
                // the default image takes its place.
                if (result.getJjk_resultCode().equals("0") && result.getJjk_result().size() != 0) {
                    bannerItems = result.getJjk_result();
                    indexBanner.setVisibility(View.VISIBLE);
                    defaltImage.setVisibility(View.GONE);

                    // Cleared before refilling so that repeated fetches do not pile up URLs from
                    // earlier responses.
                    bannerUrls.clear();
                    for (int i = 0; i < bannerItems.size(); i++) {
                        bannerUrls.add(bannerItems.get(i).getImgUrl());
                    }
                    setupBanner();
                } else {
                    indexBanner.setVisibility(View.GONE);
                    defaltImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void setupBanner() {
        //插入空源占位，留给广告
        bannerUrls.add("");
        // Removes the page-change listeners left on the ViewPager by an earlier setup before the
        // pages are set again.
        clearBannerListeners();
        indexBanner.setPages(bannerUrls, new BannerHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        });
        // Autoplay starts only while the hosting activity is not finishing.
        if (!((FragmentActivity) context).isFinishing()) {
            indexBanner.start();
        }
    }

    private void clearBannerListeners() {
        if (indexBanner != null) {
            indexBanner.getViewPager().clearOnPageChangeListeners();
        }
    }

    /**
     * Both the avatar and the add button open the family list, passing the shared member and
     * "from" set to 1.
     */
    @OnClick({R.id.iv_photo, R.id.tv_add_number})
    public void onMyFamily(View view) {
        SensorsTracker.trackHealthHome("family");
        SensorsTracker.trackPeiZhenFamilyList("左上角头像按钮加号");
        SensorsTracker.logFamilyOpen();
        SensorsTracker.logFamilyClose();
        Intent myIntent = new Intent(context, HealthMyFamilyListActivity.class);
        myIntent.putExtra("KEY_MEMBER", memberEntity);
        myIntent.putExtra("from", 1);
        context.startActivity(myIntent);
    }

    @OnClick(R.id.fl_message_title_container)
    public void onMessage(View view) {
        SensorsTracker.logMessageOpen();
        SensorsTracker.logMessageClose();
        // Passes the stored messages for the same user id that the badge count uses.
        Intent messageIntent = new Intent(context, UserCenterMessageActivity.class);
        messageIntent.putExtra("key_data",
                (Serializable) MessageCountManager.getInstance().getMessages(MainActivity.messageCounts.getUserId()));
        context.startActivity(messageIntent);
    }


    @OnClick(R.id.rl_health_report_1)
    public void onReport() {
        SensorsTracker.trackReviewReports("查看报告");
        SensorsTracker.logReportOpen();
        SensorsTracker.logReportClose();
        Intent intentReport = new Intent(context, UCenterOwnerReportsActivity.class);
        intentReport.putExtra("KEY_MEMBER", memberEntity);
        context.startActivity(intentReport);
    }

    @OnClick(R.id.rl_health_private_doctor_1)
    public void onPrivateDoctor() {
        // Does nothing until setHealthHome has supplied doctor info.
        if (doctorInfo != null) {
            SensorsTracker.logDoctorOpen();
            SensorsTracker.logDoctorClose();
            // Collects doctor names for tracking. For example, two doctors report "2" together
            // with both names.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < doctorInfo.getDoctorInfosData().size(); i++) {
                strings.add(doctorInfo.getDoctorInfosData().get(i).getDoctorName());
            }
            SensorsTracker.trackDoctorList("私人医生", doctorInfo.getDoctorInfosData().size() + "", strings);
            Intent intent = new Intent(context, DoctorListActivity.class);
            intent.putExtra("key_doctorList", (Serializable) doctorInfo.getDoctorInfosData());
            intent.putExtra("key_isEnterpriseUser", doctorInfo.getIsEnterpriseUser());
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.rl_research_medicine_1)
    public void goAppointment() {
        Intent intent = new Intent(context, HomeAppointmentActivity.class);
        intent.putExtra("KEY_MEMBER", memberEntity);
        // The extra key, space included, must match what the receiving activity reads; goVIPServer
        // uses the same key.
        intent.putExtra("key_ health_home", healthHome);
        context.startActivity(intent);
    }

    @OnClick(R.id.rl_health_manage_1)
    public void goHealthManage() {
        SensorsTracker.logHealthManage();
        Intent healthManage = new Intent(context, HomeHealthManageActivity.class);
        healthManage.putExtra("KEY_MEMBER", memberEntity);
        // doctorInfo is passed even when it is null, which happens when setHealthHome has not been
        // called.
        healthManage.putExtra("doctor", doctorInfo);
        context.startActivity(healthManage);
    }

    @OnClick(R.id.rl_health_insure_1)
    public void onInsurance() {
        SensorsTracker.logInsuranceOpen();
        SensorsTracker.logInsuranceClose();
        Intent htmlIntent = new Intent(Intent.ACTION_VIEW);
        htmlIntent.setClass(context, CommonWebviewActivity.class);
        // url comes from setEnterpriseInfo and is null if that was never called.
        htmlIntent.putExtra("url", url);
        htmlIntent.putExtra("title", getResources().getString(R.string.health_insure));
        htmlIntent.putExtra("extra_page_name", "INSURE");
        htmlIntent.putExtra("extra_pagetype", 41);
        context.startActivity(htmlIntent);
    }

    @OnClick(R.id.rl_health_services_1)
    public void goVIPServer() {
        SensorsTracker.logVipOpen();
        Intent intent = new Intent(context, HomeVIPActivity.class);
        intent.putExtra("KEY_MEMBER", memberEntity);
        intent.putExtra("key_ health_home", healthHome);
        intent.putExtra("activity_data", activityData);
        context.startActivity(intent);
    }


    /**
     * Gives callers the flash-sale section container, whose visibility refreshContent controls.
     */
    public LinearLayout getScrollType() {
        return scrollType;
    }


    /**
     * An inner class, so each holder reads the header's bannerUrls and bannerItems instead of its
     * own copy.
     */
    public class BannerViewHolder implements BannerHolder<String> {

        private ImageView imageView;
        private Context context;
        private FrameLayout frameLayout;

        /**
         * The inflated item holds an image view for ordinary banners and a frame that hosts the
         * ad.
         */
        @Override
        public View createView(Context context) {
            this.context = context;
            View view = LayoutInflater.from(context).inflate(R.layout.main_banner_item, null);
            imageView = (ImageView) view.findViewById(R.id.main_banner_image);
            frameLayout = (FrameLayout) view.findViewById(R.id.hahah);
            return view;
        }

        /**
         * An empty string marks the ad slot added by setupBanner; any other value is a banner
         * image.
         */
        @Override
        public void onBind(Context context, final int position, String data) {
            if (TextUtils.isEmpty(data)) {
                // Requests ad images of 720 by 400.
                AdConfiguration adConfiguration = new AdConfiguration.Builder()
                        .setCodeId("YOUR_AD_CODE_ID")
                        .setImageAcceptedSize(720, 400)
                        .build();
                imageView.setVisibility(View.GONE);
                ZhaoCaiBanner zhaoCaiBanner = new ZhaoCaiBanner(frameLayout, adConfiguration);
                zhaoCaiBanner.addListener(new ZhaoCaiAdListener() {
                    @Override
                    public void onFailed(int errorCode, String message) {
                        // Runs only while the last entry is still the empty ad slot, so a repeated
                        // failure cannot remove a real banner. For example, three URLs plus "" are
                        // rebuilt as the three URLs alone.
                        if (bannerUrls.size() > 0 && TextUtils.isEmpty(bannerUrls.get(bannerUrls.size() - 1))) {
                            bannerUrls.remove(bannerUrls.size() - 1);
                            clearBannerListeners();
                            // With no real banners left, the default image is shown in place of
                            // the banner.
                            if (bannerUrls.size() > 0) {
                                indexBanner.setVisibility(View.VISIBLE);
                                defaltImage.setVisibility(View.GONE);
                                indexBanner.setPages(bannerUrls, new BannerHolderCreator<BannerViewHolder>() {
                                    @Override
                                    public BannerViewHolder createHolder() {
                                        return new BannerViewHolder();
                                    }
                                });
                                indexBanner.start();
                            } else {
                                indexBanner.setVisibility(View.GONE);
                                defaltImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdClick() {

                    }
                });
                zhaoCaiBanner.loadAd();
            } else {
                // Loads by position from bannerUrls, which matches data because the pages were
                // built from that list.
                GlideImageLoader.loadImageWithPlaceholder(HealthHeaderView.this.context,
                        bannerUrls.get(position),
                        imageView,
                        R.mipmap.banner_default_image);

                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Ad slots never reach this branch, so position stays within bannerItems.
                        // Banners without a link ignore the click but are still tracked as a view
                        // click.
                        if (!TextUtils.isEmpty(bannerItems.get(position).getUrl())) {
                            SensorsTracker.logBannerClick();
                            SensorsTracker.trackBanner("首页", bannerItems.get(position).getName(), String.valueOf(bannerItems.get(position).getId()));
                            EventUtil.onEventKeyValue(HealthHeaderView.this.context, "store_home", "link",
                                    "view_product_" + bannerItems.get(position).getUrl());
                            DeepLinkRouter.openLink(HealthHeaderView.this.context, bannerItems.get(position).getUrl(),
                                    bannerItems.get(position).getName());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * The adapter works on a copy of the list, so later changes to the source list do not alter
     * the grid already shown.
     */
    public class LimitAdapter extends BaseRecyclerAdapter<LimitData> {

        public LimitAdapter(Context context, List<LimitData> goodsDatas) {
            setInflater(LayoutInflater.from(context));
            setContext(context);
            setData(new ArrayList<>(goodsDatas));
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int viewType) {
            return getInflater().inflate(R.layout.item_home_limit_buy, viewGroup, false);
        }

        @Override
        public void bindItem(BaseViewHolder viewHolder, LimitData item, final int position) {
            ImageView image = (ImageView) viewHolder.getView(R.id.imageView_hot_item);
            TextView mTextViewMoney = (TextView) viewHolder.getView(R.id.textView_hot_item_money);
            TextView mTextViewOldMoney = (TextView) viewHolder.getView(R.id.textView_hot_item_old_money);
            ImageLoader2.loadImage(item.getProductLogo(),
                    image);
            // Price 12.5 formats as "12.50". "12" is sized at 12sp and ".50" at 10sp.
            String chargeStandard = String.format(Locale.US, "%.2f", item.getDiscountPrice());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(chargeStandard);
            if (chargeStandard.contains(".")) {
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(12.0F)), 0, chargeStandard.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(10.0F)), chargeStandard.indexOf("."), chargeStandard.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            mTextViewMoney.setText(spannableStringBuilder);

            // The original price gets a "¥" prefix. For example, 20 becomes "¥20.00", with "¥20"
            // at 10sp and ".00" at 8sp. Locale.US keeps the separator a dot so indexOf finds it.
            String oldMoney = "¥" + String.format(Locale.US, "%.2f", item.getOriginalPrice());
            SpannableStringBuilder oldMoneySpannableStringBuilder = new SpannableStringBuilder(oldMoney);
            if (oldMoney.contains(".")) {
                oldMoneySpannableStringBuilder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(10.0F)), 0, oldMoney.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                oldMoneySpannableStringBuilder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(8.0F)), oldMoney.indexOf("."), oldMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            mTextViewOldMoney.setText(oldMoneySpannableStringBuilder);

            // setFlags replaces all paint flags with strike-through and anti-alias, so the old
            // price is drawn crossed out.
            mTextViewOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a second registration if the view is attached again while still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events reaching a view that has left the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A member change refreshes only the badge; the avatar and name wait for setMemberEntity.
     */
    public void onEventMainThread(MemberChangeEvent memberChangeEvent) {
        refreshMessageCount();
    }

    public void onEventMainThread(MessageCountEvent messageCountEvent) {
        refreshMessageCount();
    }

    /**
     * Any String posted on the default bus is taken as the new display name; a null is ignored.
     */
    public void onEventMainThread(String name) {
        // 修改名称之后更新
        if (name != null) {
            tvName.setText(name);
        }
    }

}
