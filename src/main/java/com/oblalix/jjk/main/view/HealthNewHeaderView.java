/*
 * Drives the header of the health home screen: it inflates the header layout, binds views with
 * ButterKnife, and fills them from the current family member, a health-index response, step-sensor
 * data, unread message counts and a banner fetched from the server. Callers push data in through
 * the setters. setActivityData triggers bindHealthIndex, which picks exactly one of four promo
 * areas, and setMemberEntity redraws the user block and badge. Click handlers route to other
 * screens, passing the static currentMember. While attached to a window the view listens on the
 * EventBus for refresh, member-change and user-name events. Banner pages come from a list that
 * ends with an empty string, which stands for an ad slot.
 */
package com.oblalix.jjk.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.oblalix.jjk.R;
import com.oblalix.jjk.api.AppGlobals;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.pedometer.StepUtils;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.DoctorInfoResultEntity;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.WYGuahaoEntity;
import com.oblalix.jjk.entity.health.EnterpriseActivityDataEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.entity.health.HealthIndex;
import com.oblalix.jjk.entity.shop.IndexBannerEntity;
import com.oblalix.jjk.main.fragment.HomeFragment.MemberChangeEvent;
import com.oblalix.jjk.event.RefreshEvent;
import com.oblalix.jjk.health.DoctorListActivity;
import com.oblalix.jjk.health.HealthMyFamilyListActivity;
import com.oblalix.jjk.health.HealthSelectDeviceActivity;
import com.oblalix.jjk.health.UserCenterMessageActivity;
import com.oblalix.jjk.health.enterprise.HealthyMovesActivity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.library.network.ApiCallback;
import com.oblalix.jjk.library.network.HealthApi;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.library.zxing.ZxingScanner;
import com.oblalix.jjk.main.HomeHealthManageActivity;
import com.oblalix.jjk.main.HomeVIPActivity;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.bean.HaoDaiFuIndexUrlBean;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.UserCenterMyInfoActivity;
import com.oblalix.jjk.user.registration.GuhaoIndexActivity;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.js.PhototWebViewActivity;
import com.oblalix.jjk.utils.MessageCountManager;
import com.oblalix.jjk.widget.HomeBanner.MZBannerView;
import com.oblalix.jjk.widget.HomeBanner.holder.BannerHolder;
import com.oblalix.jjk.widget.HomeBanner.holder.BannerHolderCreator;
import com.oblalix.jjk.widget.RoundImageView;
import com.zhaocai.ad.sdk.AdConfiguration;
import com.zhaocai.ad.sdk.ZhaoCaiAdListener;
import com.zhaocai.ad.sdk.ZhaoCaiBanner;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthNewHeaderView extends FrameLayout {

    /**
     * Context passed to the constructor. Every startActivity call uses it, and setupBanner casts
     * it to FragmentActivity, so it must be one.
     */
    private Context context;

    @BindView(R.id.view_health_head)
    View viewHead;

    @BindView(R.id.index_banner)
    MZBannerView indexBanner;

    /**
     * Banner entries from the last successful getBanner call. HealthBannerItem reads the link and
     * name for a given position from this list.
     */
    private List<IndexBannerEntity.JjkResultBean> bannerList;

    /**
     * Image URLs handed to the banner, in the same order as bannerList, plus one trailing empty
     * string for the ad slot. It is cleared before each refill and trimmed when the ad fails.
     */
    private List<String> bannerImages = new ArrayList<>();

    /**
     * Headline items from the health index. setupTopline shows them two per flipper page.
     */
    private List<HealthIndex.JjkResultBean.ToplineBean> toplines;

    private HealthIndex.JjkResultBean.TodayStepBean todayStep;

    private EnterpriseActivityDataEntity activityData;

    HealthIndex healthIndex;

    private DoctorInfoResultEntity doctorInfo;

    private HealthHomeEntity healthHome;

    private String activityUrl;

    @BindView(R.id.activity_image)
    ImageView activity_image;

    @BindView(R.id.layout_main_head)
    RelativeLayout layoutMainHead;

    @BindView(R.id.layout_scroll_type)
    RelativeLayout scrollType;

    @BindView(R.id.private_doctor)
    LinearLayout privateDoctor;

    @BindView(R.id.total_rank)
    TextView totalRank;

    @BindView(R.id.can_temp)
    LinearLayout canTemp;

    @BindView(R.id.no_temp)
    TextView noTemp;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;

    @BindView(R.id.iv_right)
    ImageView image_right;

    @BindView(R.id.health_insurance)
    LinearLayout healthInsurance;

    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;

    @BindView(R.id.iv_homepage_message)
    ImageView ivHomepageMessage;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.vip_server)
    LinearLayout vipServer;

    //今日走了多少步
    @BindView(R.id.tv_today_temp)
    TextView tvTodayTemp;
    //今日消耗多少卡路里
    @BindView(R.id.tv_today_kll)
    TextView tvTodayKll;
    //活动进行天数
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;

    @BindView(R.id.flipper)
    ViewFlipper flipper;

    @BindView(R.id.activity_layout)
    LinearLayout acitivityDate_layout;

    @BindView(R.id.medical_service)
    LinearLayout medicalService;

    @BindView(R.id.surgery_appointment)
    LinearLayout surgeryAppointment;

    @BindView(R.id.outpatient_appointment)
    LinearLayout outpatientAppointment;

    @BindView(R.id.health_top)
    LinearLayout health_top;

    @BindView(R.id.health_manage)
    LinearLayout healthManage;

    @BindView(R.id.check_report)
    LinearLayout checkReport;

    @BindView(R.id.defalt_image)
    ImageView defaltImage;

    @BindView(R.id.zc_banner)
    FrameLayout zcBanner;

    /**
     * Static flag that is set to true when the headline area opens HealthScienceActivity. Because
     * it is static, it is shared with every other reader.
     */
    public static boolean fromScience = false;

    /**
     * Index of the last headline consumed while building flipper pages. It is reset to -1 so the
     * first page reads items 0 and 1.
     */
    private int flipIndex = -1;

    /**
     * Member the header is showing. It is static, so every instance and every other class that
     * reads it sees the same member. Click handlers put it into intents.
     */
    public static LoginEntity.MemberEntity currentMember;


    /**
     * Stores the doctor data. onIM does nothing until this is set, and goHealthManage passes it
     * along.
     */
    public void setDoctorInfo(DoctorInfoResultEntity doctorInfoData) {
        this.doctorInfo = doctorInfoData;
    }

    public void setHealthHome(HealthHomeEntity mHealthHome) {
        this.healthHome = mHealthHome;
    }

    /**
     * Stores the enterprise activity data and URL. The activity click passes the data to
     * HealthSelectDeviceActivity, and onInsurance opens the URL.
     */
    public void setActivityInfo(String activityUrl, EnterpriseActivityDataEntity activityData) {
        this.activityData = activityData;
        this.activityUrl = activityUrl;
    }

    /**
     * A null argument keeps the previous member. Either way the name, avatar, VIP badge and unread
     * count are redrawn.
     */
    public void setMemberEntity(LoginEntity.MemberEntity memberEntity) {
        if (memberEntity != null) {
            currentMember = memberEntity;
        }
        refreshUserInfo();
        refreshTitleNum();
    }

    /**
     * Stores the response and immediately rebuilds the headline flipper, the step counts and the
     * promo area from it.
     */
    public void setActivityData(HealthIndex healthIndex) {
        this.healthIndex = healthIndex;
        bindHealthIndex();
    }

    public HealthNewHeaderView(Context context) {
        this(context, null);
    }

    public HealthNewHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end up here. initView must run after super so that inflating into this view
     * works.
     */
    public HealthNewHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflate first, then bind: ButterKnife can only find the child views once they exist. The
     * member is seeded from the logged-in account before the user block is drawn.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.health_new_head_view, this);
        ButterKnife.bind(this);
        currentMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        refreshUserInfo();
        refreshTitleNum();
        if (healthIndex != null) {
            bindHealthIndex();
        }
    }

    /**
     * Runs only when the result code is "0" and a result is present. The promo area is chosen in a
     * fixed order: enterprise activity data, then the operation slot, then the Haodaifu image, and
     * otherwise an ad banner. Each branch sets the visibility of the same five views, so the
     * branches never show two promo areas at once.
     */
    private void bindHealthIndex() {
        if (healthIndex.getJjk_resultCode().equals("0")) {
            if (healthIndex.getJjk_result() != null) {
                HealthIndex.JjkResultBean jjk_result = healthIndex.getJjk_result();
                if (jjk_result != null) {
                    toplines = jjk_result.getTopline();
                    todayStep = jjk_result.getTodayStep();
                    final HealthIndex.JjkResultBean.ActivityData activity = jjk_result.getActivityData();
                    //运营位
                    final HealthIndex.JjkResultBean.OperationDataBean operationData = jjk_result.getOperationData();

                    // The headline flipper and the step counts are refreshed in every branch,
                    // before the promo area is chosen.
                    setupTopline();
                    refreshTodayTemp();
                    // The activity branch shows the started-day count and the ranking and hides
                    // both the image and the ad container.
                    if (activity != null) {
                        activity_image.setVisibility(GONE);
                        zcBanner.setVisibility(GONE);
                        image_right.setVisibility(VISIBLE);
                        viewHead.setVisibility(VISIBLE);
                        acitivityDate_layout.setVisibility(VISIBLE);
                        tvDayNum.setText("" + activity.getStartedDays());
                        totalRank.setText("" + activity.getRanking());
                        // Tracks the click, then opens HealthSelectDeviceActivity with the
                        // enterprise activity data and the current member's family user id.
                        acitivityDate_layout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity != null) {
                                    SensorsTracker.trackSportClickGo("企业活动");
                                    SensorsTracker.trackHealthHome("enterprise_activity");
                                    EventUtil.onEventKeyValue(context, "health_home", "action", "enterprise_activity");
                                    Intent intent = new Intent(context, HealthSelectDeviceActivity.class);
                                    intent.putExtra("key_data", activityData);
                                    intent.putExtra("key_userid", currentMember.getFamilyUserId());
                                    context.startActivity(intent);
                                } else {
                                    if (StepUtils.isStepSensorAvailable()) {
                                        Intent intent = new Intent(context, HealthyMovesActivity.class);
                                        intent.putExtra("key_data", currentMember);
                                        context.startActivity(intent);
                                    } else {
                                        ToastUtil.showShortToast("设备暂不支持计步,请更换设备");
                                    }
                                }
                            }
                        });
                    } else if (operationData != null) {
                        // Operation slot: the right arrow and the activity block are hidden, and
                        // the head view is made INVISIBLE rather than GONE so it keeps its space.
                        // The image is loaded with rounded corners and a placeholder.
                        acitivityDate_layout.setVisibility(GONE);
                        image_right.setVisibility(GONE);
                        viewHead.setVisibility(View.INVISIBLE);
                        zcBanner.setVisibility(GONE);
                        activity_image.setVisibility(VISIBLE);
                        ImageLoader2.loadRoundImage(operationData.getImgUrl(), ReportUtil.dpToPx(5.0F), 10,
                                R.mipmap.icon_shop_main_common, activity_image);
                        activity_image.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null URL makes the click do nothing. Otherwise the link goes
                                // through DeepLinkRouter with the slot name.
                                if (operationData.getUrl() != null) {
                                    SensorsTracker.trackSportClickGo("运营位");
                                    EventUtil.onEventKeyValue(context, "store_home", "link",
                                            "view_product_" + operationData.getUrl());
                                    DeepLinkRouter.openLink(context, operationData.getUrl(), operationData.getName());
                                }
                            }
                        });
                    } else if (!TextUtils.isEmpty(jjk_result.getHaodaifuData().getImageUrl())) {
                        // Chosen only when there is no activity data and no operation data and the
                        // Haodaifu image URL is non-empty.
                        acitivityDate_layout.setVisibility(GONE);
                        image_right.setVisibility(GONE);
                        viewHead.setVisibility(View.INVISIBLE);
                        zcBanner.setVisibility(GONE);
                        activity_image.setVisibility(VISIBLE);
                        ImageLoader2.loadRoundImage(jjk_result.getHaodaifuData().getImageUrl(), ReportUtil.dpToPx(5.0F), 10,
                                R.mipmap.icon_shop_main_common, activity_image);
                        activity_image.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The target URL is fetched on each click rather than at bind
                                // time. The web view opens only when the code is "0" and a home
                                // page URL is present. A network failure shows a toast.
                                HealthApi.getInstance().getHaoDaiFuIndexUrl(context, new ApiCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        HaoDaiFuIndexUrlBean bean = (HaoDaiFuIndexUrlBean)object;
                                        if(bean.getJjkResultCode().equals("0")){
                                            if(bean.getJjkResult() != null){
                                                if(bean.getJjkResult().getHomePageUrl() != null) {
                                                    SensorsTracker.trackSportClickGo("好大夫");
                                                    Intent intent = new Intent(context, PhototWebViewActivity.class);
                                                    intent.putExtra("source", "Homepage");
                                                    intent.putExtra("url", bean.getJjkResult().getHomePageUrl());
                                                    context.startActivity(intent);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorCode) {
                                        ToastUtil.showShortToast("网络错误");
                                    }
                                });
                            }
                        });
                    } else {
                        // Fallback when none of the other sources is present: the ad container is
                        // shown and filled by the ad SDK.
                        zcBanner.setVisibility(VISIBLE);
                        acitivityDate_layout.setVisibility(GONE);
                        image_right.setVisibility(GONE);
                        viewHead.setVisibility(View.INVISIBLE);
                        activity_image.setVisibility(View.GONE);
                        // Requests an ad image of 720 by 320 for the header slot.
                        AdConfiguration adConfiguration = new AdConfiguration.Builder()
                                .setCodeId("YOUR_HEADER_AD_CODE_ID")
                                .setImageAcceptedSize(720, 320)
                                .build();
                        ZhaoCaiBanner banner = new ZhaoCaiBanner(zcBanner, adConfiguration);
                        banner.addListener(new ZhaoCaiAdListener() {
                            @Override
                            public void onFailed(int errorCode, String message) {
                                // When the ad fails, the container is hidden and a bundled default
                                // image is shown in its place, laid out the same way as the image
                                // branches.
                                activity_image.setVisibility(View.VISIBLE);
                                activity_image.setImageResource(R.mipmap.activity_default);
                                acitivityDate_layout.setVisibility(View.GONE);
                                image_right.setVisibility(View.GONE);
                                viewHead.setVisibility(View.INVISIBLE);
                                zcBanner.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdShown() {

                            }

                            @Override
                            public void onAdClick() {

                            }
                        });
                        banner.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the flipper from scratch, one page per pair of headlines, so an odd last item is
     * never shown. For example, 5 items give 5/2 = 2 pages, using items 0 and 1, then 2 and 3, and
     * item 4 is skipped.
     */
    private void setupTopline() {
        flipIndex = -1;
        flipper.removeAllViews();
        for (int i = 0; i < toplines.size() / 2; i++) {
            View view_flipper = View.inflate(context, R.layout.viewflipper_view, null);
            TextView top_type1 = (TextView) view_flipper.findViewById(R.id.top_type1);
            TextView top_type2 = (TextView) view_flipper.findViewById(R.id.top_type2);
            TextView tv_tagline1 = (TextView) view_flipper.findViewById(R.id.tv_title1);
            TextView tv_tagline2 = (TextView) view_flipper.findViewById(R.id.tv_title2);
            // Type "informationRecord" gets the first label and any other type gets the second, on
            // each half of the page.
            if ("informationRecord".equals(toplines.get(flipIndex + 1).getType())) {

                top_type1.setText("图文");
            } else {
                top_type1.setText("微课堂");
            }
            tv_tagline1.setText(toplines.get(flipIndex + 1).getTitle());
            if ("informationRecord".equals(toplines.get(flipIndex + 2).getType())) {
                top_type2.setText("图文");
            } else {
                top_type2.setText("微课堂");
            }
            tv_tagline2.setText(toplines.get(flipIndex + 2).getTitle());
            // Moves on by two so the next page reads the next pair.
            flipIndex += 2;
            flipper.addView(view_flipper);
            // The same listener is set on the whole headline area. It marks fromScience and opens
            // the science list.
            health_top.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    fromScience = true;
                    context.startActivity(new Intent(context, HealthScienceActivity.class));
                }
            });
        }
    }

    /**
     * 手机计步
     */
    public void refreshTodayTemp() {
        // Shows the step count and the calories derived from that count. Without a step sensor,
        // the step block is hidden and a notice is shown instead.
        if (StepUtils.isStepSensorAvailable()) {
            tvTodayTemp.setText(String.valueOf(StepUtils.getStepCount()));
            tvTodayKll.setText(String.valueOf(StepUtils.calculateCalorie(StepUtils.getStepCount())));
        } else {
            canTemp.setVisibility(GONE);
            noTemp.setVisibility(VISIBLE);
            noTemp.setText("您的手机暂不支持手机计步");
        }
    }

    /**
     * Also refetches the banner, so every call to setMemberEntity or initView triggers a network
     * request. currentMember must be non-null here.
     */
    public void refreshUserInfo() {
        // The avatar falls back to a bundled image, and the name falls back to the phone number
        // when the user name is empty.
        getBanner();
        if (!TextUtils.isEmpty(currentMember.getHeadImg())) {
            ImageLoader2.loadImage(currentMember.getHeadImg(), ivPhoto);
        } else {
            ivPhoto.setImageResource(R.drawable.usercenter_setting_userface);
        }
        if (!TextUtils.isEmpty(currentMember.getUserName())) {
            tvName.setText(currentMember.getUserName());
        } else {
            tvName.setText(currentMember.getPhoneNumber());
        }
        // The badge starts hidden. It is shown only when the cached VIP info says "1" and the
        // member is the owner or the local owner. Missing VIP info keeps it hidden.
        iv_vip.setVisibility(GONE);
        IsVipEntity.JjkResultBean isVipEntity = SpConfigManager.getInstance().getVipInfo();
        if (isVipEntity != null) {
            if (isVipEntity.getIsHealthMember().equals("1") && currentMember.isOwner()) {
                iv_vip.setVisibility(VISIBLE);
            } else if (isVipEntity.getIsHealthMember().equals("1") && currentMember.isOwnerLocal()) {
                iv_vip.setVisibility(VISIBLE);
            } else {
                iv_vip.setVisibility(GONE);
            }
        } else {
            iv_vip.setVisibility(GONE);
        }
    }

    /**
     * Badge count is the system count plus the unread count for the user id stored in
     * MainActivity.messageCounts. It is hidden when both are zero or less. For example, 3 system
     * messages and 2 unread show "5".
     */
    public void refreshTitleNum() {
        if (MainActivity.messageCounts.getSystemCount() <= 0 && MessageCountManager.getInstance().getUnreadCount(MainActivity.messageCounts.getUserId()) <= 0) {
            tvTitleNum.setVisibility(GONE);
        } else {
            tvTitleNum.setVisibility(VISIBLE);
            tvTitleNum.setText("" + (MainActivity.messageCounts.getSystemCount() + MessageCountManager.getInstance().getUnreadCount(MainActivity.messageCounts.getUserId())));
        }
    }

    /**
     * 获取首页轮播图
     */
    public void getBanner() {
        // Asynchronous. The result replaces bannerList and bannerImages only on code "0" with at
        // least one entry. Otherwise the default image is shown. A failure leaves the views as
        // they were.
        HealthApi.getInstance().getIndexBanner(context, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                IndexBannerEntity bannerEntity = (IndexBannerEntity) object;
                if (bannerEntity.getJjk_resultCode().equals("0") && bannerEntity.getJjk_result().size() != 0) {
                    bannerList = bannerEntity.getJjk_result();
                    indexBanner.setVisibility(VISIBLE);
                    defaltImage.setVisibility(GONE);
                    // Cleared before refilling, so repeated fetches do not pile up URLs or ad
                    // slots.
                    bannerImages.clear();
                    for (int i = 0; i < bannerList.size(); i++) {
                        bannerImages.add(bannerList.get(i).getImgUrl());
                    }
                    setupBanner();

                } else {
                    indexBanner.setVisibility(GONE);
                    defaltImage.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorCode) {

            }
        });
    }

    /**
     * 轮播图，末尾追加一个空地址用于展示广告
     */
    private void setupBanner() {
        // Appends the empty entry that HealthBannerItem renders as an ad. It must be called only
        // after bannerImages has been refilled, or a second ad slot would be added.
        bannerImages.add("");
        // Removes page-change listeners from an earlier setup before new pages are set.
        clearBannerListeners();
        indexBanner.setPages(bannerImages, new BannerHolderCreator() {
            @Override
            public BannerHolder createHolder() {
                return new HealthBannerItem();
            }
        });

        // Autoplay starts only while the hosting activity is not finishing. This requires the
        // context to be a FragmentActivity.
        if (!((FragmentActivity) context).isFinishing()) {
            indexBanner.start();
        }
    }

    /**
     * 清除轮播图的监听器
     */
    private void clearBannerListeners() {
        // Null check, because this can run from an ad callback on an item holder.
        if (indexBanner != null) {
            indexBanner.getViewPager().clearOnPageChangeListeners();
        }
    }


    /**
     * Tapping the avatar or the name opens the family list for the current member, with "from" set
     * to 1.
     */
    @OnClick({R.id.iv_photo, R.id.tv_name})
    public void onMyFamily(View view) {
        SensorsTracker.trackHealthHome("family");
        SensorsTracker.trackPeiZhenFamilyList("左上角头像按钮加号");
        SensorsTracker.logFamilyOpen();
        SensorsTracker.logFamilyClose();
        Intent intent = new Intent(context, HealthMyFamilyListActivity.class);
        intent.putExtra("KEY_MEMBER", currentMember);
        intent.putExtra("from", 1);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_homepage_message)
    public void onMessage(View view) {
        SensorsTracker.logMessageOpen();
        SensorsTracker.logMessageClose();
        Intent intent = new Intent(context, UserCenterMessageActivity.class);
        // Passes the cached messages for the current user id as a Serializable extra.
        intent.putExtra("key_data", (Serializable) MessageCountManager.getInstance().getMessages(MainActivity.messageCounts.getUserId()));
        context.startActivity(intent);
    }

    @OnClick(R.id.check_report)
    public void onReport() {
        SensorsTracker.trackReviewReports("查看报告");
        SensorsTracker.logReportClose();
        SensorsTracker.logReportOpen();
        Intent intent = new Intent(context, UCenterOwnerReportsActivity.class);
        intent.putExtra("KEY_MEMBER", currentMember);
        context.startActivity(intent);
    }

    @OnClick(R.id.medical_service)
    public void onAppoint() {
        SensorsTracker.countAppointClick();
        SensorsTracker.logAppointClick();
        SensorsTracker.trackHealthHome("appoint");
        ZxingScanner.start(context);
    }

    @OnClick(R.id.private_doctor)
    public void onIM() {
        // A tap does nothing until setDoctorInfo has supplied data.
        if (doctorInfo != null) {
            SensorsTracker.logDoctorClose();
            SensorsTracker.logDoctorOpen();
            List<String> doctorNames = new ArrayList<>();
            // Collects each doctor's name for the tracking call, which also receives the doctor
            // count as a string.
            for (int i = 0; i < doctorInfo.getDoctorInfosData().size(); i++) {
                doctorNames.add(doctorInfo.getDoctorInfosData().get(i).getDoctorName());
            }
            SensorsTracker.trackDoctorList("私人医生", "" + doctorInfo.getDoctorInfosData().size(), doctorNames);
            Intent intent = new Intent(context, DoctorListActivity.class);
            intent.putExtra("key_doctorList", (Serializable) doctorInfo.getDoctorInfosData());
            intent.putExtra("key_isEnterpriseUser", doctorInfo.getIsEnterpriseUser());
            context.startActivity(intent);
        }
    }


    @OnClick(R.id.textView_health_head_health_manage)
    public void goHealthManage() {
        SensorsTracker.logHealthManage();
        Intent intent = new Intent(context, HomeHealthManageActivity.class);
        intent.putExtra("KEY_MEMBER", currentMember);
        intent.putExtra("doctor", doctorInfo);
        context.startActivity(intent);
    }

    /**
     * Handles the booking-type response. "toB" starts a second request whose answer goes to
     * wyGuahaoCallback. "toC" opens the in-app booking screen with the member. Any other value
     * shows the server message.
     */
    private ApiCallback guahaoCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object object) {
            handleResult((CommonResult) object);
        }

        public void handleResult(CommonResult result) {
            String url = result.getJjk_result();
            if (url.equals("toB")) {
                // Sends the member's id, name, phone and id number, plus the fixed value "2".
                // wyGuahaoCallback is only read when this runs, so declaring it below this field
                // works.
                HealthApi.getInstance().getWyGuahaoUrl(currentMember.getFamilyUserId(), currentMember.getUserName(),
                        currentMember.getPhoneNumber(), currentMember.getIdNo(), "2", context, wyGuahaoCallback);
            } else if (url.equals("toC")) {
                Intent intent1 = new Intent(context, GuhaoIndexActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("memberEntity", currentMember);
                intent1.putExtras(bundle);
                context.startActivity(intent1);
            } else {
                ToastUtil.showShortToast(result.getJjk_resultMsg());
            }
        }

        @Override
        public void onFailure(String errorCode) {
            ToastUtil.showShortToast("网络错误");
        }
    };

    /**
     * Opens the returned booking URL in a web view when the response succeeds and the URL is
     * non-empty. Otherwise it shows the server message.
     */
    private ApiCallback wyGuahaoCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object object) {
            handleResult((WYGuahaoEntity) object);
        }

        public void handleResult(WYGuahaoEntity entity) {
            if (entity.isSuccess()) {
                String url = entity.getJjk_result();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, PhototWebViewActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            } else {
                ToastUtil.showShortToast(entity.jjk_resultMsg);
            }
        }

        @Override
        public void onFailure(String errorCode) {
            ToastUtil.showShortToast("网络错误");
        }
    };

    /**
     * The global appointment flag is set before the member check, so it is set even when no
     * request is made.
     */
    @OnClick(R.id.outpatient_appointment)
    public void onGuahaoClick() {
        SensorsTracker.countGuahaoClick();
        SensorsTracker.logGuahaoClick();
        AppGlobals.isGuahaoAppoint = true;
        // Booking needs a user name that is not all digits and a non-empty id number. For example,
        // the name "12345" fails the check. A member who is not the owner or local owner gets no
        // feedback.
        if (!isAllDigits(currentMember.getUserName()) && !TextUtils.isEmpty(currentMember.getIdNo())) {
            HealthApi.getInstance().getGuahaoType(currentMember.getFamilyUserId(), context, guahaoCallback);
        } else {
            // Owners are sent to the profile editor, and the "flag" value "1" is saved before the
            // screen opens.
            if (currentMember.isOwner() || currentMember.isOwnerLocal()) {
                ToastUtil.showShortToast("个人信息不完整，请先完善您的个人信息");
                Intent intent = new Intent(context, UserCenterMyInfoActivity.class);
                SpConfigManager.getInstance().saveRawValue("flag", "1");
                context.startActivity(intent);
            }
        }
    }


    // 手术预约
    @OnClick(R.id.surgery_appointment)
    public void onOperationAppointClick() {
        // Does nothing until setHealthHome has supplied data. It opens the surgery page URL in the
        // common web view.
        if (healthHome != null) {
            SensorsTracker.countSurgeryClick();
            SensorsTracker.logSurgeryClick();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setClass(context, CommonWebviewActivity.class);
            i.putExtra("url", healthHome.getShoushuPageUrl());
            i.putExtra("title", "手术预约");
            i.putExtra("extra_page_name", "TRANSFER");
            i.putExtra("extra_pagetype", 31);
            context.startActivity(i);
        }
    }


    @OnClick(R.id.health_insurance)
    public void onInsurance() {
        SensorsTracker.logInsuranceClose();
        SensorsTracker.logInsuranceOpen();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setClass(context, CommonWebviewActivity.class);
        // Uses the URL from setActivityInfo.
        i.putExtra("url", activityUrl);
        i.putExtra("title", getResources().getString(R.string.health_insure));
        i.putExtra("extra_page_name", "INSURE");
        i.putExtra("extra_pagetype", 31);
        context.startActivity(i);
    }

    /**
     * Passes both the current member and the health-home data.
     */
    @OnClick(R.id.vip_server)
    public void goVIPServer() {
        SensorsTracker.logVipOpen();
        Intent intent = new Intent(context, HomeVIPActivity.class);
        intent.putExtra("KEY_MEMBER", currentMember);
        intent.putExtra("key_ health_home", healthHome);
        context.startActivity(intent);
    }


    /**
     * Opens the step screen when a step sensor is available. Otherwise it shows a toast.
     */
    @OnClick(R.id.can_temp)
    public void tempClick() {
        SensorsTracker.countStepClick();
        SensorsTracker.logStepClick();
        if (StepUtils.isStepSensorAvailable()) {
            Intent intent = new Intent(context, HealthyMovesActivity.class);
            intent.putExtra("key_data", currentMember);
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToast("设备暂不支持计步,请更换设备");
        }
    }

    /**
     * Scans from the last character to the first and stops at the first non-digit. An empty string
     * returns true because the loop never runs. A null name would throw.
     */
    public boolean isAllDigits(String userName) {
        int length = userName.length();
        while (--length >= 0) {
            if (!Character.isDigit(userName.charAt(length))) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment, and the isRegistered check prevents a double
        // registration on a repeated attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that has left the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A refresh event and a member-change event both only recount the unread badge.
     */
    public void onEventMainThread(RefreshEvent event) {
        refreshTitleNum();
    }

    public void onEventMainThread(MemberChangeEvent entity) {
        refreshTitleNum();
    }

    /**
     * Any String posted to the EventBus is taken as a new display name. Null is ignored.
     */
    public void onEventMainThread(String userName) {
        if (userName != null) {
            tvName.setText(userName);
        }
    }


    /**
     * Exposes the scroll-type container to the owning screen.
     */
    public RelativeLayout getScrollType() {
        return scrollType;
    }


    /**
     * 轮播图条目，空地址时展示广告
     */
    public class HealthBannerItem implements BannerHolder<String> {
        /**
         * Each holder creates its own image and ad container in createView, and onBind reuses
         * them.
         */
        private ImageView bannerImage;
        private FrameLayout adContainer;
        private Context context;

        @Override
        public View createView(Context context) {
            // Inflated without a parent. The ad container uses the layout id shown.
            this.context = context;
            View view = LayoutInflater.from(context).inflate(R.layout.main_banner_item, null);
            bannerImage = (ImageView) view.findViewById(R.id.main_banner_image);
            adContainer = (FrameLayout)view.findViewById(R.id.hahah);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, String imageUrlInfo) {
            // An empty URL marks the ad slot. The image is hidden and a 720 by 320 ad is loaded
            // into this holder's container.
            if (TextUtils.isEmpty(imageUrlInfo)) {
                AdConfiguration adConfig = new AdConfiguration.Builder()
                        .setCodeId("YOUR_BANNER_AD_CODE_ID")
                        .setImageAcceptedSize(720, 320)
                        .build();
                bannerImage.setVisibility(View.GONE);
                ZhaoCaiBanner banner = new ZhaoCaiBanner(adContainer, adConfig);
                banner.addListener(new ZhaoCaiAdListener() {
                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        // Runs only while the last entry is still the empty ad slot, so a repeated
                        // failure never removes a real image. The pages are rebuilt without that
                        // slot. If no images are left, the default image is shown.
                        if (bannerImages.size() > 0 && TextUtils.isEmpty(bannerImages.get(bannerImages.size() - 1))) {
                            bannerImages.remove(bannerImages.size() - 1);
                            clearBannerListeners();
                            if (bannerImages.size() > 0) {
                                indexBanner.setVisibility(VISIBLE);
                                defaltImage.setVisibility(GONE);
                                indexBanner.setPages(bannerImages, new BannerHolderCreator() {
                                    @Override
                                    public BannerHolder createHolder() {
                                        return new HealthBannerItem();
                                    }
                                });
                                indexBanner.start();
                            } else {
                                indexBanner.setVisibility(GONE);
                                defaltImage.setVisibility(VISIBLE);
                            }

                        }
                    }
                });
                banner.loadAd();
            } else {
                // Loads the URL from bannerImages at this position. Because that list follows
                // bannerList order, the same position gives the matching link.
                Glide.with(context).load(bannerImages.get(position)).into(bannerImage);
                bannerImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click does nothing when the entry has no link. Otherwise it logs the
                        // banner and opens the link through DeepLinkRouter with the entry name.
                        if (!TextUtils.isEmpty(bannerList.get(position).getUrl())) {
                            SensorsTracker.logBannerClick();
                            SensorsTracker.trackBanner("首页", bannerList.get(position).getName(), String.valueOf(bannerList.get(position).getId()));
                            EventUtil.onEventKeyValue(HealthNewHeaderView.this.context, "store_home", "link", "view_product_" + bannerList.get(position).getUrl());
                            DeepLinkRouter.openLink(HealthNewHeaderView.this.context, bannerList.get(position).getUrl(), bannerList.get(position).getName());
                        }
                    }
                });
            }

        }

    }

}
