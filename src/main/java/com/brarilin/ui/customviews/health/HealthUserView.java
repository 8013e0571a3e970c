/*
 * A frame that shows a family member's photo and name, an unread-message badge, report entry
 * points and a banner carousel loaded from the server. The constructor inflates the layout and
 * binds the fields. It then takes the login owner as the shown member, paints the user info and
 * badge, and requests banner data; the callback fills bannerItems and starts the carousel. Callers
 * later push data through setMemberEntity and setReportData, which decide which labels show and
 * what the click handlers send. While attached to a window, the view listens on the EventBus so
 * message events can re-check the badge.
 */
package com.brarilin.ui.customviews.health;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.google.gson.Gson;
import com.oblalix.jjk.main.MainActivity;
import com.brarilin.R;
import com.brarilin.event.ConsultEvent;
import com.brarilin.event.MessageUpdateEvent;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.health.HealthAbnormalSaleData;
import com.oblalix.jjk.entity.shop.IndexBannerEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.MessageCenter;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.health.HealthAbnormalActivity;
import com.oblalix.jjk.health.HealthMyFamilyListActivity;
import com.oblalix.jjk.health.CheckupExceptionListActivity;
import com.oblalix.jjk.common.imageload.GlideImageLoader;
import com.oblalix.jjk.health.UserCenterMessageActivity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthUserView extends FrameLayout {


    /**
     * Static, so every instance shares one member: it holds the member most recently set on any
     * view. Each view shows and sends its own shownMember.
     */
    public static LoginEntity.MemberEntity currentMember;
    /**
     * Starts as the login owner. onMyFamily and onReport send it as KEY_MEMBER, and
     * onAbnormalTrack reads its family ids.
     */
    private LoginEntity.MemberEntity shownMember;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_title_num)
    TextView tv_title_num;
    @Bind(R.id.report_tv)
    ImageView report_tv;
    @Bind(R.id.abnormal_track_tv)
    TextView abnormal_track_tv;
    @Bind(R.id.report_summary_tv)
    TextView report_summary_tv;
    @Bind(R.id.index_banner)
    Banner indexBanner;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.defalt_image)
    ImageView defaltImage;
    private Context context;
    private int badgeCount = 0;
    /**
     * Set by setReportData. When it is null, abnormal_track_tv is hidden and onAbnormalTrack does
     * nothing.
     */
    private HealthAbnormalSaleData abnormalSaleData;
    /**
     * Set by setReportData. onReportSummary opens the list only when this is non-null.
     */
    private ExceptionEntity exceptionEntity;
    /**
     * Stays null until a banner response with code "0" and a non-empty list arrives. Carousel
     * positions index into it.
     */
    private List<IndexBannerEntity.JjkResultBean> bannerItems;

    public HealthUserView(Context context) {
        this(context, null);
    }

    public HealthUserView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here, so initView runs once per instance.
     */
    public HealthUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout inflates into this view so the bound ids resolve under it. ButterKnife.bind
        // must come after this step, or every field stays null.
        LayoutInflater.from(context).inflate(R.layout.health_user_view, this);
        ButterKnife.bind(this);
        // Each new view overwrites the shared static with the login owner, and this view's
        // shownMember starts from that value.
        currentMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        shownMember = currentMember;
        abnormal_track_tv.getPaint().setAntiAlias(true); // 抗锯齿
        report_summary_tv.getPaint().setAntiAlias(true);
        // Both report labels start hidden until setReportData decides to show them.
        abnormal_track_tv.setVisibility(GONE);
        report_summary_tv.setVisibility(GONE);
        refreshUserInfo();
        refreshBadge();
        indexBanner.setVisibility(View.GONE);
        defaltImage.setVisibility(View.VISIBLE);
        indexBanner.setImageLoader(new GlideImageLoader());
        container.setVisibility(GONE);
        // The banner becomes visible again at once, so both the banner and the default image show
        // while the request runs. Only onSuccess chooses between them.
        indexBanner.setVisibility(View.VISIBLE);
        // onFailure and onFinish do nothing, so a failed request leaves both the banner and the
        // default image showing.
        ApiClient.getInstance().requestHealthBanner(new ResponseCallback2() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                List<String> urlList = new ArrayList<String>();
                IndexBannerEntity bean = gson.fromJson(s, IndexBannerEntity.class);
                // The banner shows only when the code is the string "0" and the list is non-empty.
                // For example, code "0" with three items gives three URLs in the same order as
                // bannerItems. Any other code, or an empty list, shows the default image instead.
                if (bean.getJjk_resultCode().equals("0") && bean.getJjk_result().size() != 0) {
                    indexBanner.setVisibility(View.VISIBLE);
                    defaltImage.setVisibility(View.GONE);
                    bannerItems = bean.getJjk_result();
                    for (int i = 0; i < bannerItems.size(); i++) {
                        urlList.add(bannerItems.get(i).getImgUrl());
                    }
                    indexBanner.setImages(urlList);
                    indexBanner.start();
                } else {
                    indexBanner.setVisibility(View.GONE);
                    defaltImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onFinish() {

            }
        });
        // The listener is set without waiting for the response. A position maps straight onto
        // bannerItems because urlList was built from it in the same order. An item with a null URL
        // does nothing on click.
        indexBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (null != bannerItems.get(position).getUrl()) {
                    if (bannerItems.get(position).getUrl().startsWith("http://") || bannerItems.get(position).getUrl().startsWith("https://")) {
                        context.startActivity(CommonWebviewActivity.newIntent(context, bannerItems.get(position).getUrl(), "悦生活"));
                    } else {
                        EventTracker.trackEvent(context, "store_home", "link", "view_product_" + bannerItems.get(position).getUrl());
                        DeepLinkRouter.openLink(context, bannerItems.get(position).getUrl(), bannerItems.get(position).getName());
                    }
                }
            }
        });
    }

    /**
     * Both values are stored for the click handlers. The summary label shows only when getAllItems
     * has at least one entry, so a non-null entity with an empty list still hides the label.
     */
    public void setReportData(HealthAbnormalSaleData data, ExceptionEntity exceptionEntity) {
        abnormalSaleData = data;
        this.exceptionEntity = exceptionEntity;
        abnormal_track_tv.setVisibility((null == data)?GONE:VISIBLE);
        report_summary_tv.setVisibility((null == exceptionEntity || exceptionEntity.getAllItems() == null || exceptionEntity.getAllItems().size() == 0) ? GONE : VISIBLE);
    }

    /**
     * 设置当前显示用户的信息
     * @param member
     */
    public void setMemberEntity(LoginEntity.MemberEntity member) {
        // A null member keeps the previous one, but the user info is repainted anyway.
        if (null != member) {
            currentMember = member;
            shownMember = member;
        }
        refreshUserInfo();
    }

    /**
     * The badge shows when either the system count or the MessageCenter unread count of
     * MainActivity.messages is positive. Both values come from static state on MainActivity.
     */
    public void refreshBadge() {
        if (MainActivity.messageCounts.getSystemCount() > 0 || MessageCenter.getInstance().getUnreadCount(MainActivity.messages) > 0) {
            tv_title_num.setVisibility(VISIBLE);
        } else {
            tv_title_num.setVisibility(GONE);
        }
    }

    /**
     * shownMember must be non-null here. An empty head image falls back to the default face, and
     * an empty user name falls back to the phone number.
     */
    public void refreshUserInfo() {
        if (!TextUtils.isEmpty(shownMember.getHeadImg())) {
            ImageLoader2.display(shownMember.getHeadImg(), ivPhoto);
        } else {
            ivPhoto.setImageResource(R.drawable.usercenter_setting_userface);
        }

        if (!TextUtils.isEmpty(shownMember.getUserName())) {
            tvName.setText(shownMember.getUserName());
        } else {
            tvName.setText(shownMember.getPhoneNumber());
        }
    }

    @OnClick({R.id.iv_photo, R.id.tv_name})
    public void onMyFamily(View view) {
        // The family click is tracked before the family list opens with shownMember and from set
        // to 1.
        AnalyticsTracker.trackClick("family");
        Intent it = new Intent(context, HealthMyFamilyListActivity.class);
        it.putExtra("KEY_MEMBER", shownMember);
        it.putExtra("from", 1);
        context.startActivity(it);
    }

    @OnClick(R.id.iv_homepage_message)
    public void onMessage(View view) {
        Intent it = new Intent(context, UserCenterMessageActivity.class);
        // The message list is cast to Serializable so it can go into the Intent extra.
        it.putExtra("key_data", (Serializable) MessageCenter.getInstance().getMessages(MainActivity.messages));
        context.startActivity(it);
    }

    @OnClick(R.id.report_tv)
    public void onReport(View view){
        Intent it = new Intent(context, UCenterOwnerReportsActivity.class);
        it.putExtra("KEY_MEMBER", shownMember);
        context.startActivity(it);
    }

    @OnClick(R.id.abnormal_track_tv)
    public void onAbnormalTrack(View view){
        // With no data the tap does nothing. Otherwise the activity gets the data, shownMember's
        // family user id and family id, and key_reportentry set to true.
        if (abnormalSaleData != null) {
            Intent it = new Intent(context, HealthAbnormalActivity.class);
            it.putExtra("key_data", abnormalSaleData);
            it.putExtra("key_userid", shownMember.getFamilyUserId());
            it.putExtra("key_familyid", shownMember.getFamilyId());
            it.putExtra("key_reportentry", true);
            context.startActivity(it);
        }
    }

    @OnClick(R.id.report_summary_tv)
    public void onReportSummary(View view){
        // With no exception data the tap does nothing, even though the label is already hidden in
        // that case.
        if(exceptionEntity != null){
            Intent it = new Intent(context, CheckupExceptionListActivity.class);
            it.putExtra("exceptionEntity", exceptionEntity);
            context.startActivity(it);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check stops a repeated attach from registering twice.
        // onDetachedFromWindow reverses this so the bus stops holding the view.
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
     * The EventBus finds these onEventMainThread methods by name and event type and runs them on
     * the main thread, so they can touch views. Both message events simply recompute the badge.
     */
    public void onEventMainThread(ConsultEvent event) {
        refreshBadge();
    }

    public void onEventMainThread(MessageUpdateEvent event) {
        refreshBadge();
    }

    /**
     * Any String posted on the bus is treated as a nickname. Only the text changes, not
     * shownMember, so a later refreshUserInfo shows the stored name again.
     */
    public void onEventMainThread(String nickname) {
        if (nickname != null) {
            tvName.setText(nickname);
        }
    }
}
