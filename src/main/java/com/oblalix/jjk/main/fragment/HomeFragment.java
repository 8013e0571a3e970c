/*
 * Runs the home screen: a pull-to-refresh scroll view whose header shows the selected family
 * member's health summary, a row of content columns paged in a ViewPager, and a floating entry
 * that opens either a deep link or customer service. On content setup it reads the logged-in owner
 * into the static currentMember, registers for EventBus events, requests the checkup report and
 * builds the member list; until a health response has succeeded it also fires the health, VIP,
 * column and float-window requests, each updating views from its callback. currentMember is the
 * shared state that the requests read and the event handlers replace. Load-more is forwarded to
 * the column fragment on the current page.
 */
package com.oblalix.jjk.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment2;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.imageload.GlideImageLoader;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.health.EnterpriseActivityDataEntity;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.event.FamilyDeletedEvent;
import com.oblalix.jjk.event.HealthRefreshEvent;
import com.oblalix.jjk.event.LoginStateEvent;
import com.oblalix.jjk.event.ReportEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.im.ImSession;
import com.oblalix.jjk.main.bean.ColumnData;
import com.oblalix.jjk.main.bean.HomeSomeDataBean;
import com.oblalix.jjk.main.bean.HomepageFloatWindowEntity;
import com.oblalix.jjk.main.event.LoadFinishedEvent;
import com.oblalix.jjk.main.view.HealthHeaderView;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.HealthReportManager;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.widget.ContentViewPager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Static, so the selected member is shared beyond this instance; it starts as the owner or
     * local owner and is replaced by member-change, login, report and family-deletion events.
     */
    public static LoginEntity.MemberEntity currentMember;

    /**
     * refreshMembers rebuilds this list as the stored family members without owners, with the
     * owner entry from the login placed at index 0.
     */
    private List<LoginEntity.MemberEntity> familyMembers = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private HealthHeaderView headerView;
    private ContentViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView homeTopButton;
    private ImageView homepageImage;
    private String homepageLink;
    private RelativeLayout homepageLayout;
    /**
     * Index i of tabTitles, columns and tabFragments all describe the same column, and setupTabs
     * fills the titles and fragments together.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<ColumnData> columns;
    private List<Fragment> tabFragments = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    /**
     * Set only when a health request succeeds; while it is false, each new content setup repeats
     * the initial loads.
     */
    private boolean initialized = false;
    private String currentFamilyId;
    /**
     * Passed as the requiredRefresh argument of loadFamilyHealth; events set it to true, and the
     * initial load and member changes reset it to false right after use.
     */
    private boolean needReload;
    private RelativeLayout windowTextLayout;
    private TextView floatWindowText;
    private ImageView kfIcon;
    private RelativeLayout homepageKfLayout;
    private RelativeLayout kfTextLayout;
    private TextView kfWindowText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    private int currentPage = 0;
    private NestedScrollView scrollView;

    @Override
    protected void onContentViewReady(ViewFinder viewFinder, View contentView) {
        showLoading();
        tabLayout = viewFinder.findView(R.id.tablayout_home);
        viewPager = viewFinder.findView(R.id.viewpager_home);
        refreshLayout = viewFinder.findView(R.id.refresh_home_fragment);
        headerView = viewFinder.findView(R.id.header);
        homeTopButton = viewFinder.findView(R.id.home_top);
        homeTopButton.setOnClickListener(this);
        homepageImage = viewFinder.findView(R.id.imageView_homepage);
        homepageImage.setOnClickListener(this);
        windowTextLayout = viewFinder.findView(R.id.window_text_layout);
        floatWindowText = viewFinder.findView(R.id.floatwindow_text);
        homepageLayout = viewFinder.findView(R.id.homepage_layout);
        kfIcon = viewFinder.findView(R.id.kf_iv);
        kfIcon.setOnClickListener(this);
        homepageKfLayout = viewFinder.findView(R.id.homepage_kf_layout);
        kfTextLayout = viewFinder.findView(R.id.kf_text_layout);
        kfWindowText = viewFinder.findView(R.id.kf_window_text);
        // This must run before the loads below, since they all read currentMember's ids.
        currentMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();

        // Pairs with the unregister in onDestroy; the onEventMainThread methods below are the
        // handlers.
        EventBus.getDefault().register(this);
        scrollView = viewFinder.findView(R.id.sc_home_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button shows once the header's scroll anchor reaches or passes
                // the top of the screen. For example, an on-screen y of -40 shows it and a y of
                // 120 hides it.
                int[] location = new int[2];
                headerView.getScrollType().getLocationOnScreen(location);
                if (location[1] <= 0) {
                    homeTopButton.setVisibility(View.VISIBLE);
                } else {
                    homeTopButton.setVisibility(View.GONE);
                }
            }
        });
        // The report is requested for the identity that the four resolve methods pick from
        // currentMember.
        HealthReportManager.fetchCheckupReport(
                resolveIdType(),
                resolveIdNo(),
                resolvePhoneNumber(),
                resolveUserName(),true);
        refreshMembers();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is the page that load-more is forwarded to.
                currentPage = position;
                viewPager.setCurrentPosition(position);
                // Waits for the next layout pass so the new page has its size. It then scrolls the
                // outer view by the tab strip's window y minus half the strip's height, which
                // brings the tabs near the top; a strip at y 600 and 80 high scrolls by 560. The
                // listener removes itself, so it runs once per selection.
                viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int[] location = new int[2];
                        tabLayout.getLocationInWindow(location);
                        scrollView.scrollBy(0, (location[1] - (tabLayout.getHeight() / 2)));
                        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull re-enables load-more, then reloads the banner, the member's health
                // data with the current needReload, the columns and the float window.
                refreshLayout.setEnableLoadMore(true);
                headerView.getBanner();
                loadFamilyHealth(currentMember.getFamilyUserId(), currentMember.getFamilyId(), needReload,0);
                loadHomeData();
                loadFloatWindow();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pagerAdapter exists only after the first non-empty column response. getItem
                // returns the stored fragment for the current page, whose page number is advanced
                // by one before it loads more.
                if (pagerAdapter != null) {
                    HomeColumnFragment homeColumnFragment = (HomeColumnFragment) pagerAdapter.getItem(currentPage);
                    homeColumnFragment.setPage(homeColumnFragment.getPage() + 1);
                    homeColumnFragment.setColumnId(homeColumnFragment.getColumnId());
                    homeColumnFragment.loadColumns();
                }
            }
        });
        // initialized turns true only after a successful health response, so a failed first load
        // repeats these requests the next time the view is created.
        if (!initialized) {
            loadFamilyHealth(currentMember.getFamilyUserId(), currentMember.getFamilyId(), needReload,0);
            needReload = false;
            loadVipStatus();
            loadHomeData();
            loadFloatWindow();
        }
    }

    /**
     * 首页悬浮窗
     */
    private void loadFloatWindow() {
        JjkApi.getInstance().queryHomepageFloatWindow("1", getActivity(), new ApiCallback<HomepageFloatWindowEntity>() {
            @Override
            public void onSuccess(HomepageFloatWindowEntity result) {
                // With code "0" and a body, a non-empty link shows the image entry that opens that
                // link; otherwise the customer-service entry shows, with the returned image or the
                // default icon. The optional showWord text appears beside whichever entry is
                // visible. A success without a body hides both entries.
                if (result.getJjkResultCode().equals("0")) {
                    if (result.getJjkResult() != null) {
                        HomepageFloatWindowEntity.JjkResultBean floatWindowBean = result.getJjkResult();
                        if (!TextUtils.isEmpty(floatWindowBean.getLinkUrl())) {
                            homepageLayout.setVisibility(View.VISIBLE);
                            homepageKfLayout.setVisibility(View.GONE);
                            homepageLink = floatWindowBean.getLinkUrl();
                            if (!TextUtils.isEmpty(floatWindowBean.getImageUrl()))
                                GlideImageLoader.loadDefaultBannerImage(getMContext(), floatWindowBean.getImageUrl(), homepageImage);
                            if (!TextUtils.isEmpty(floatWindowBean.getShowWord())) {
                                windowTextLayout.setVisibility(View.VISIBLE);
                                floatWindowText.setText(floatWindowBean.getShowWord());
                            } else {
                                windowTextLayout.setVisibility(View.GONE);
                            }
                        } else {
                            homepageLayout.setVisibility(View.GONE);
                            homepageKfLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(floatWindowBean.getImageUrl()))
                                GlideImageLoader.loadDefaultBannerImage(getMContext(), floatWindowBean.getImageUrl(), kfIcon);
                            else
                                kfIcon.setImageResource(R.mipmap.kf_chat_icon);
                            if (!TextUtils.isEmpty(floatWindowBean.getShowWord())) {
                                kfTextLayout.setVisibility(View.VISIBLE);
                                kfWindowText.setText(floatWindowBean.getShowWord());
                            } else {
                                kfTextLayout.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        homepageLayout.setVisibility(View.GONE);
                        homepageKfLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void loadHomeData() {
        // Keyed by the current member's family id.
        JjkApi.getInstance().queryHomeSomeData(currentMember.getFamilyId(), getMContext(), new ApiCallback<HomeSomeDataBean>() {
            @Override
            public void onSuccess(HomeSomeDataBean result) {
                // Unlike the other requests here, this result code is compared as a number.
                if (result.getJjk_resultCode() == 0) {
                    if (result.getJjk_result() != null) {
                        columns = result.getJjk_result().getColumnInfo();
                        if (columns.size() > 0) {
                            //必须在for循环之前清空，不然总数会超出
                            tabTitles.clear();
                            tabFragments.clear();
                            // The adapter is built once on the activity's support fragment
                            // manager. Later responses reuse it and rely on getItemPosition
                            // returning POSITION_NONE so that old pages are dropped.
                            if (pagerAdapter == null) {
                                pagerAdapter = new HomePagerAdapter(getActivity().getSupportFragmentManager());
                                viewPager.setAdapter(pagerAdapter);
                            } else {
                                pagerAdapter.notifyDataSetChanged();
                            }
                            for (ColumnData columnData : columns) {
                                tabTitles.add(columnData.getColumnName());
                            }
                            setupTabs();
                        }
                        // The header gets the response even when the column list is empty.
                        headerView.setHomeSomeDataBean(result);
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    /**
     * Rebuilds the tab strip and one HomeColumnFragment per column from tabTitles and columns,
     * which must be the same length. More than five titles makes the tabs scrollable, while five
     * or fewer share the width, so six columns scroll. The offscreen limit equals the tab count so
     * every column page stays created, and the pager returns to the first page.
     */
    private void setupTabs() {
        tabLayout.removeAllTabs();
        if (tabTitles.size() > 5) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
            HomeColumnFragment homeColumnFragment = new HomeColumnFragment();
            homeColumnFragment.setColumnId(columns.get(i).getId());
            homeColumnFragment.setViewPager(viewPager);
            homeColumnFragment.setViewPagerPosition(i);
            tabFragments.add(homeColumnFragment);
        }
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setCurrentItem(0);
    }

    private void loadVipStatus() {
        JjkApi.getInstance().queryIsVip(getActivity(), new ApiCallback<IsVipEntity>() {
            @Override
            public void onSuccess(IsVipEntity jjkVipBean) {
                // Only with a body and code "0" is the VIP info cached and the health-member flag
                // copied onto the login entity before the header reloads user info.
                if (jjkVipBean.getJjk_result() != null && jjkVipBean.getJjk_resultCode().equals("0")) {
                    IsVipEntity.JjkResultBean jjk_result = jjkVipBean.getJjk_result();
                    SpConfigManager.getInstance().saveVipInfo(jjk_result);
                    UserEntity.getInstance().getLoginEntity().setIsHealthMember(jjk_result.getIsHealthMember());
                    headerView.refreshUserInfo();
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void setHeaderMember(LoginEntity.MemberEntity member) {
        headerView.setMemberEntity(member);
    }

    /**
     * Owners are filtered out of the copied list so that the owner entry taken from the login is
     * the one placed first; the header then shows currentMember, which need not be that owner.
     */
    private void refreshMembers() {
        familyMembers.clear();
        List<LoginEntity.MemberEntity> tempMember = UserEntity.getInstance().getFamilyMembers();
        familyMembers.addAll(tempMember);
        Iterator<LoginEntity.MemberEntity> iterator = familyMembers.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isOwner()) {
                iterator.remove();
            }
        }
        LoginEntity.MemberEntity memberSelf = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        // currentFamilyId follows the owner's family id here, even when currentMember is someone
        // else.
        currentFamilyId = memberSelf.getFamilyId();
        familyMembers.add(0, memberSelf);
        setHeaderMember(currentMember);
    }

    /**
     * 通用方法
     *
     * @param userId
     * @param familyId
     * @param requiredRefresh
     */

    private void loadFamilyHealth(String userId, final String familyId, final boolean requiredRefresh,int flag) {
        // A member without a user id gets no health request, and the loading indicator is not
        // shown.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        LogUtils.e(userId);
        showLoading();
        JjkApi.getInstance().requestSignedUserInfo(userId, familyId, getMContext(), new ApiCallback<BaseCommonResult.StringCommonResult>() {
            @Override
            public void onSuccess(BaseCommonResult.StringCommonResult result) {
                // Every success first clears the loading and refresh indicators and marks the
                // fragment initialized, whatever the result code.
                hideLoading();
                initialized = true;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                HealthHomeEntity healthHome = null;
                BaseCommonResult.StringCommonResult familyHealthEntity = null;

                String jjk_resultCode = result.jjk_resultCode;
                String jjk_result = null;
                try {
                    // If decrypting throws IOException, jjk_result stays null and the wrapped JSON
                    // below becomes {jjk_result:null}.
                    jjk_result = HealthReportManager.decrypt(result.getJjk_result(),"DECRYPT_KEY_PLACEHOLDER");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                StringBuffer familyHealthStringBuilder = new StringBuffer();
                // The decrypted text becomes the value of a jjk_result key so Gson can parse it
                // into the result entity; the response code is copied in afterwards because the
                // wrapper has none.
                familyHealthStringBuilder.append("{jjk_result").append(":").append(jjk_result).append("}");
                try {
                    HealthHomeEntity.HealthHomeResultEntity fromJson = new Gson().fromJson(familyHealthStringBuilder.toString(), HealthHomeEntity.HealthHomeResultEntity.class);
                    fromJson.jjk_resultCode = jjk_resultCode;
                    // On a non-success code, a null entity or a parse error, the method returns
                    // without updating the header.
                    if (!fromJson.isSuccess()) {
                        healthHome = SpConfigManager.getInstance().getHealthHome(familyId);
                        if (healthHome != null) {
                            SpConfigManager.getInstance().saveJsonResult(familyId, familyHealthEntity);
                        }
                        return;
                    }
                    HealthHomeEntity healthHomeEntity = fromJson.getJjk_result();
                    if (healthHomeEntity == null) {
                        SpConfigManager.getInstance().saveJsonResult(familyId, familyHealthEntity);
                        return;
                    }
                    // Only a parsed, non-null entity gets here. Its activity data is checked, the
                    // original response object (not the decrypted text) is cached under the family
                    // id, and showHealthEntity reads that cache back.
                    checkActivityData(healthHomeEntity.getActivityData());
                    SpConfigManager.getInstance().saveJsonResult(familyId, result);
                    showHealthEntity();
                } catch (Exception e) {
                    e.printStackTrace();
                    healthHome = SpConfigManager.getInstance().getHealthHome(familyId);
                    if (healthHome != null) {
                        SpConfigManager.getInstance().saveJsonResult(familyId, familyHealthEntity);
                    }
                    return;
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A failed request stores null under this family id.
                SpConfigManager.getInstance().saveJsonResult(familyId, null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reads from the cache rather than from a response, keyed by currentMember's family id, so the
     * header shows whatever was last saved for that family.
     */
    private void showHealthEntity() {
        String familyId = currentMember.getFamilyId();
        HealthHomeEntity healthHome = SpConfigManager.getInstance().getHealthHome(familyId);
        if (healthHome != null) {
            headerView.setEnterpriseInfo(healthHome.getInsureHealthInsurePageUrl(),
                    healthHome.getActivityData());
            headerView.setHealthHome(healthHome);
        }
    }

    /**
     * When the response has no activity data and the current member is the owner or local owner, a
     * true flag is saved for the logged-in user id; otherwise nothing is stored.
     */
    private void checkActivityData(EnterpriseActivityDataEntity entity) {
        if (entity == null) {
            if (currentMember.isOwner() || currentMember.isOwnerLocal()) {
                SpConfigManager.getInstance().saveUserFlag(UserEntity.getInstance().getUserId(), true);
            }
        }
    }


    /**
     * Prefers the member's id type and falls back to the logged-in user's only when currentMember
     * is null or its value is empty; resolveIdNo follows the same rule.
     */
    private String resolveIdType() {
        String currentIdType = UserEntity.getInstance().getUserIdtype();
        if (currentMember != null) {
            String memberIdType = currentMember.getIdType();
            if (!TextUtils.isEmpty(memberIdType)) {
                currentIdType = memberIdType;
            }
        }
        return currentIdType;
    }

    private String resolveIdNo() {
        String currentIdNo = UserEntity.getInstance().getIdNo();
        if (currentMember != null) {
            String memberIdNo = currentMember.getIdNo();
            if (!TextUtils.isEmpty(memberIdNo)) {
                currentIdNo = memberIdNo;
            }
        }

        return currentIdNo;
    }

    /**
     * Unlike the id fields, the name and the phone (next method) take currentMember's value
     * whenever the member exists, even if that value is empty.
     */
    private String resolveUserName() {
        String currentUserName = UserEntity.getInstance().getName();
        if (currentMember != null) {
            currentUserName = currentMember.getUserName();
        }
        return currentUserName;
    }

    private String resolvePhoneNumber() {
        String currentPhoneNumber = UserEntity.getInstance().getmNumber();
        if (currentMember != null) {
            currentPhoneNumber = currentMember.getPhoneNumber();
        }
        return currentPhoneNumber;
    }


    /**
     * After the list is rebuilt, the owner becomes current again if no entry shares
     * currentMember's family id. If the event carries a member with the current family id, that
     * member replaces currentMember. needReload is set here for the next pull-to-refresh.
     */
    public void onEventMainThread(FamilyDeletedEvent event) {
        refreshMembers();
        //需要切换当前用户
        //判断当前用户是否还在家庭列表中，不在则切换
        boolean switchOwner = true;
        for (LoginEntity.MemberEntity entity : familyMembers) {
            if (entity.getFamilyId().equals(currentMember.getFamilyId())) {
                switchOwner = false;
                break;
            }
        }
        if (switchOwner) {
            currentMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
            currentFamilyId = currentMember.getFamilyId();
            refreshMembers();
            //需要重新请求数据
            needReload = true;
        }

        if (event != null && event.getMember() != null && currentMember.getFamilyId().equals(event.getMember().getFamilyId())) {
            currentMember = event.getMember();
            refreshMembers();
            needReload = true;
        }

    }

    /**
     * Only an owner or local-owner selection is re-read from the login, so a chosen family member
     * stays selected across a login-state change.
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (currentMember != null && (currentMember.isOwner() || currentMember.isOwnerLocal())) {
            currentMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
            currentFamilyId = currentMember.getFamilyId();
        }
        refreshMembers();
    }


    /**
     * 刷新健康标志
     *
     * @param event
     */
    public void onEventMainThread(HealthRefreshEvent event) {
        // Only type 1 triggers a reload of the header's user info.
        if (event != null && event.type == 1) {
            headerView.refreshUserInfo();
        }
    }

    public void onEventMainThread(ReportEvent event) {
        String currentId = currentFamilyId;
        // Only "report" events act: an owner or local-owner selection is re-read from the login,
        // and the member list is rebuilt.
        if ("report".equals(event.type)) {
            if (currentMember != null && (currentMember.isOwner() || currentMember.isOwnerLocal())) {
                currentMember = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
                currentFamilyId = currentMember.getFamilyId();
            }
            refreshMembers();
            currentId.equals(currentFamilyId);
        }
    }

    /**
     * Stops both the refresh and the load-more indicators whenever this event arrives.
     */
    public void onEventMainThread(LoadFinishedEvent event) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * A non-null member becomes current, and the IM session reconnects and the checkup report is
     * requested again with that member's identity. The health data then reloads for currentMember
     * with the event's refreshRequired flag, after which needReload goes back to false.
     */
    public void onEventMainThread(final MemberChangeEvent event) {
        if (event.member != null) {
            currentMember = event.member;
            ImSession.getInstance().reconnect(currentMember.getIdNo(), currentMember.getIdType(), currentMember.getFamilyId());
            HealthReportManager.fetchCheckupReport(
                    resolveIdType(),
                    resolveIdNo(),
                    resolvePhoneNumber(),
                    resolveUserName(),true);
        }
        refreshMembers();
        if (currentMember != null) {
            needReload = event.refreshRequired;
            loadFamilyHealth(currentMember.getFamilyUserId(), currentMember.getFamilyId(), needReload,0);
            needReload = false;
        }
    }

    /**
     * Carries the newly selected member and whether the health reload should be forced.
     */
    public static class MemberChangeEvent {
        public LoginEntity.MemberEntity member;
        public boolean refreshRequired = false;
        public int position;
    }

    /**
     * Serves the prebuilt fragments from tabFragments instead of creating new ones.
     */
    class HomePagerAdapter extends FragmentStatePagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged drop and re-add all pages,
         * which lets setupTabs swap in new column fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Back-to-top scrolls the outer view to the top, the float image opens homepageLink only
        // when a link was loaded, and the customer-service icon starts a chat session.
        switch (v.getId()) {
            case R.id.home_top:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.imageView_homepage:
                if (!TextUtils.isEmpty(homepageLink)) {
                    DeepLinkRouter.openLink(getMContext(), homepageLink, "记健康");
                }
                break;
            case R.id.kf_iv:
                ImSession.getInstance().startCustomerService(getActivity(), "1", "");
                break;
            default:
                break;
        }
        // The click is reported to the analytics helper after every branch, including ids not
        // handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
