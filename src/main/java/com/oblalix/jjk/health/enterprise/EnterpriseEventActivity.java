/*
 * Shows an enterprise event screen that reads the user, event, type and enterprise ids from the
 * launching intent and shows a personal fragment in fragment_container. When the showGroup extra
 * is set, it also shows a two-tab strip that swaps between that fragment and a group fragment
 * built on first use. A non-empty key type opens SmallDeviceSearchActivity during onCreate and
 * reveals the more button. That button's menu offers sharing and, when a stored user value exists
 * for the user, unbinding. Pull-to-refresh asks the personal fragment to reload, and an EventBus
 * title event fills in the event name. The EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package com.oblalix.jjk.health.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.enterprise.AcitiityTitlte;
import com.oblalix.jjk.health.enterprise.fragment.EnterpriseEventGroupFragment;
import com.oblalix.jjk.health.enterprise.fragment.EnterpriseEventPersonalFragment;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.popup.PopMenu;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseEventActivity extends BaseActivity implements View.OnClickListener, BaseFragment.FragmentListener {

    @BindView(R.id.sc_refresh)
    SmartRefreshLayout scRefresh;
    @BindView(R.id.sc_view)
    ScrollView scView;
    @BindView(R.id.acvitity_name)
    TextView acvitityName;
    @BindView(R.id.tv_more)
    ImageView tvMore;
    @BindView(R.id.map_navigation)
    ImageView mapNavigation;
    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.state_one)
    TextView stateOne;
    @BindView(R.id.state_two)
    TextView stateTwo;
    @BindView(R.id.ll_titles)
    LinearLayout llTitles;
    @BindView(R.id.tabs)
    LinearLayout tabs;
    /**
     * Index i in this array is also used as child index i in both llTitles and tabs, so state_one
     * must be the first title child and indicator, and state_two the second.
     */
    private int[] tabIds = {R.id.state_one, R.id.state_two};
    private EnterpriseEventPersonalFragment personalFragment;
    private EnterpriseEventGroupFragment groupFragment;
    private String userId;
    private String activityId;
    /**
     * Index into tabIds of the highlighted tab. It starts at 0, the personal tab, which matches
     * the fragment that initViews shows first.
     */
    private int selectedTab = 0;
    /**
     * These three fields are static, so they hold the values of the most recently created
     * instance, and every onCreate overwrites them from its own intent. keyType is null when the
     * extra is absent, which TextUtils.isEmpty treats as empty.
     */
    public static boolean showGroup;//是否显示小组
    public static String keyType;
    public static String enterpriseId;
    private PopTipsDialog unbindDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with BaseFragment.onActivityDestory in onDestroy.
        BaseFragment.onActivityCreate(this);
        setContentView(R.layout.activity_enterprise_event);
        // Binding must follow setContentView so the required views exist; each lookup in the
        // binding throws if its id is not found.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive AcitiityTitlte events until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        userId = getIntent().getStringExtra("key_userid");
        activityId = getIntent().getStringExtra("key_activityid");
        // The extras are read before initViews because initViews and initMoreButton branch on
        // showGroup and keyType and pass the ids into the fragments.
        keyType = getIntent().getStringExtra("key_type");
        showGroup = getIntent().getBooleanExtra("showGroup", false);
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        initViews();
        // Only a non-empty key type starts the device search screen on top right away; this
        // activity stays underneath it.
        if (!TextUtils.isEmpty(keyType)) {
            startSmallDeviceSearch();
        }
        // Map clicks go to the same onClick that handles tab clicks.
        mapNavigation.setOnClickListener(this);

    }

    private void startSmallDeviceSearch() {
        Intent intent = new Intent(this, SmallDeviceSearchActivity.class);
        intent.putExtra("key_userid", userId);
        intent.putExtra("key_activityid", activityId);
        intent.putExtra("key_type", keyType);
        startActivity(intent);
    }

    private void initViews() {
        initMoreButton();
        // Without group mode, the title strip and indicator row are both hidden and no tab
        // listeners are attached, so only the personal fragment can be reached.
        if (showGroup) {
            setupTabClicks();
        } else {
            llTitles.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
        }

        tvTopviewTitle.setText(R.string.enterprise_event);
        // The personal fragment is created once and reused. Passing null as the source fragment
        // just adds and shows it.
        personalFragment = EnterpriseEventPersonalFragment.newInstance(userId,keyType,activityId,enterpriseId);
        switchFragment(null, personalFragment);
        scRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the personal fragment is asked to reload, and the refresh indicator is
                // closed as soon as the request is issued.
                personalFragment.requestData();
                scRefresh.finishRefresh();
            }
        });
    }

    /**
     * The more button keeps its layout visibility unless keyType is non-empty.
     */
    private void initMoreButton() {
        if (!TextUtils.isEmpty(keyType)) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setImageResource(R.mipmap.titlebar_more);
        }
    }

    private PopMenu popMenu;

    @OnClick(R.id.tv_more)
    public void moreClick() {
        // A new menu and adapter are built on every click, so the unbind entry reflects the user
        // value stored at that moment. Share is always at position 0. Unbind is added at position
        // 1 only when SpConfigManager holds a non-empty value for userId.
        popMenu = new PopMenu(EnterpriseEventActivity.this);
        popMenu.setWidth(ReportUtil.dpToPx(120.0F));
        List<PopMenu.PopMenuItem> datas = new ArrayList<>();
        datas.add(0, new PopMenu.PopMenuItem(getResources().
                getString(R.string.share), R.drawable.titlebar_share_dark));
        if (!TextUtils.isEmpty(SpConfigManager.getInstance().getUserData(userId))) {
            datas.add(1, new PopMenu.PopMenuItem(getResources().
                    getString(R.string.unbind_device), R.drawable.titlebar_unbind_dark));
        }
        PopMenuAdapter popMenuAdapter = new PopMenuAdapter(this, datas);
        popMenu.setAdapter(popMenuAdapter);
        popMenuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder helper, int position) {
                // The menu is dismissed before the chosen action starts.
                popMenu.dismiss();
                if (position == 0) {//分享
                    startActivity(new Intent(EnterpriseEventActivity.this,
                            ActivityShareActivity.class));
                } else if (1 == position) {//解绑设备
                    unbindDialog = PopTipsDialog.newInstance();
                    unbindDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The stored user value picks the path: "2" unbinds through the server
                            // and "3" only clears the local value. Any other value does nothing
                            // after the user confirms.
                            String userType = SpConfigManager.getInstance().getUserData(userId);
                            if ("2".equals(userType)) {
                                unbindDeviceRemote();
                            } else if ("3".equals(userType)) {
                                unbindDevice();
                            }
                        }
                    });
                    unbindDialog.setMessage(getResources().getString(R.string.unbind_device_tips));
                    unbindDialog.show(EnterpriseEventActivity.this);
                }
            }
        });
        popMenu.showBelow(tvMore);
    }

    /**
     * 解绑设备（仅清除本地记录）
     */
    private void unbindDevice() {
        // Saving an empty value makes the isEmpty check in moreClick leave out the unbind entry
        // next time; finish then closes the screen.
        SpConfigManager.getInstance().saveUserData(userId, "");
        ToastUtil.showShortToastById(R.string.unbind_success);
        finish();
    }

    /**
     * 解绑设备（请求服务端）
     */
    private void unbindDeviceRemote() {
        // The local value is cleared and the screen finished only when result.isSuccess() holds.
        // On a failed result or onFailure, a toast is shown and both the stored value and the
        // screen stay as they were.
        JjkApi.getInstance().queryUserBase(userId, this, new ApiCallback<BaseCommonResult>() {
            @Override
            public void onSuccess(BaseCommonResult result) {
                if (result.isSuccess()) {
                    SpConfigManager.getInstance().saveUserData(userId, "");
                    ToastUtil.showShortToastById(R.string.unbind_success);
                    finish();
                } else {
                    ToastUtil.showShortToastById(R.string.unbind_fail);
                }

            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.showShortToastById(R.string.unbind_fail);
            }
        });
    }

    /**
     * Copies the given items into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter.
     */
    class PopMenuAdapter extends BaseRecyclerAdapter<PopMenu.PopMenuItem> {
        public PopMenuAdapter(Context context, List<PopMenu.PopMenuItem> list) {
            setInflater(LayoutInflater.from(context));
            setContext(context);
            this.setData(new ArrayList(list));
        }

        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.common_pop_item_layout, parent,
                    false);
        }

        @Override
        public void onBindItem(BaseViewHolder helper, PopMenu.PopMenuItem item, int position) {
            ImageView iv_pop = helper.getView(R.id.pop_iv);
            TextView tv_pop = helper.getView(R.id.pop_tv);
            tv_pop.setText(item.title);// 设置文本描述
            // An iconRes of -1 means no icon, so the image is cleared instead of passing -1 to
            // setImageResource.
            if (item.iconRes == -1) {
                iv_pop.setImageDrawable(null);//设置图标
            } else {
                iv_pop.setImageResource(item.iconRes);//设置图标
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the BaseFragment and EventBus registrations made in onCreate before the activity
        // is torn down.
        BaseFragment.onActivityDestory(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 为Tab绑定点击事件
     */
    private void setupTabClicks() {
        // Every child of llTitles gets the listener, not only the ones listed in tabIds; onClick
        // filters clicks by id.
        for (int i = 0; i < llTitles.getChildCount(); i++) {
            View childView = llTitles.getChildAt(i);
            childView.setOnClickListener(this);

        }
    }

    @Override
    public void switchFragment(BaseFragment from, BaseFragment to) {
        if (isFinishing()) {
            return;
        }
        IMEController.hideKeyboard(this);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            if (!from.isAdded()) {
                trans.add(R.id.fragment_container, from);
            }
            trans.hide(from);
        }
        if (to != null) {
            if (!to.isAdded()) {
                trans.add(R.id.fragment_container, to);
            }
            trans.hide(to);
        }
        trans.show(to);
        trans.commitAllowingStateLoss();
        scView.smoothScrollTo(0, 20);
    }

    /**
     * These FragmentListener callbacks have empty bodies, so fragment calls to them have no effect
     * on this screen.
     */
    @Override
    public void setAuthorizePage(boolean isAuthorizePage) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Example: with selectedTab 0, tapping state_two matches i = 1. Title child 1 turns blue,
        // child 0 turns black, indicator 1 turns blue, indicator 0 turns transparent, and
        // selectedTab becomes 1. The group fragment is then created if needed and shown. Tapping
        // the tab that is already selected changes nothing.
        for (int i = 0; i < tabIds.length; i++) {
            if (v.getId() == tabIds[i]) {
                if (i != selectedTab) {
                    ((TextView) llTitles.getChildAt(i))
                            .setTextColor(getResources()
                                    .getColor(R.color.v6_blue_5c));
                    ((TextView) llTitles.getChildAt(selectedTab))
                            .setTextColor(getResources()
                                    .getColor(R.color.black_2c));
                    ((ImageView) tabs.getChildAt(i))
                            .setImageResource(R.color.v6_blue_5c);
                    ((ImageView) tabs.getChildAt(selectedTab))
                            .setImageResource(R.color.transparent);
                    selectedTab = i;
                    if (selectedTab == 0) {
                        switchFragment(groupFragment, personalFragment);
                    } else if (selectedTab == 1) {
                        if (groupFragment == null) {
                            groupFragment = EnterpriseEventGroupFragment.newInstance(userId,keyType,activityId,enterpriseId);
                        }
                        switchFragment(personalFragment, groupFragment);
                    }
                }
            } else if (v.getId() == R.id.map_navigation) { // 地图
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(this, CommonWebviewActivity.class);
                intent.putExtra("url",
                        EnterpriseEventPersonalFragment.activityMapUrl);
                intent.putExtra("title", "活动地图");
                intent.putExtra("extra_page_name", "ACTIVITYMAP");
                intent.putExtra("extra_pagetype", 38);
                startActivity(intent);
                break;
            }
        }
        // Every click that reaches onClick is reported to the analytics helper, whether or not it
        // matched a tab or the map.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 活动 title，
     *
     * @param event
     */
    public void onEventMainThread(AcitiityTitlte event) {
        if (event != null) {
            acvitityName.setText(event.getTitle() + "活动地图");
        }

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onLastFragmentChanged(boolean isLastFragment) {

    }

    @Override
    public void setLastFragment(boolean isLastFragment) {

    }
}
