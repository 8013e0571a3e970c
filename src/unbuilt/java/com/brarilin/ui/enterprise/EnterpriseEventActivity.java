/*
 * Enterprise event screen that shows a personal fragment and, when "showGroup" is set, a second
 * tab with a group fragment. Both fragments share one container and are swapped by switchFragment.
 * The intent extras are read in onCreate into fields, three of which are static, and passed to
 * both fragments. A non-empty "key_type" makes the more menu visible and immediately opens
 * SmallDeviceSearchActivity. The more menu offers share and, when a bind type is stored for the
 * user, unbinding by one of three paths chosen by that bind type. Registration with
 * BaseEnterpriseFragment, ButterKnife and EventBus in onCreate is undone in onDestroy.
 */
package com.brarilin.ui.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.UserEntity;
import com.brarilin.entity.enterprise.AcitiityTitlte;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.KeyboardUtils;
import com.brarilin.middleware.widgets.DropDownMenu;
import com.brarilin.ui.common.CommonWebviewActivity;
import com.brarilin.ui.dialog.PopTipsDialog;
import com.brarilin.ui.smalldevice.SmallDeviceSearchActivity;
import com.brarilin.ui.step.helper.StepActivityLauncher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseEventActivity extends BaseActivity implements View.OnClickListener, BaseEnterpriseFragment.OnFragmentListener {

    @Bind(R.id.sc_refresh)
    SmartRefreshLayout scRefresh;
    @Bind(R.id.sc_view)
    ScrollView scView;
    @Bind(R.id.acvitity_name)
    TextView acvitityName;

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.iv_more_infor)
    ImageView tvMore;
    @Bind(R.id.map_navigation)
    ImageView mapNavigation;
    @Bind(R.id.state_one)
    TextView stateOne;
    @Bind(R.id.state_two)
    TextView stateTwo;
    @Bind(R.id.ll_titles)
    LinearLayout llTitles;
    @Bind(R.id.tabs)
    LinearLayout tabs;

    private DropDownMenu popupMenu;
    private String userId, activityId;
    /**
     * These three are static and are overwritten by each onCreate, so a second instance replaces
     * the values any other code reads from the first.
     */
    public static String eventType;
    public static boolean showGroup;
    public static String enterpriseId;
    private EnterpriseEventPersonalFragment personalFragment;
    private EnterpriseEventGroupFragment groupFragment;


    /**
     * Index i here matches child i of both llTitles (tab labels) and tabs (underline images),
     * which onClick relies on.
     */
    private int[] tabIds = {R.id.state_one, R.id.state_two};
    private int currentTab = 0;
    private PopTipsDialog popTipsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        BaseEnterpriseFragment.register(this);
        setContentView(R.layout.activity_enterprise_event);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        userId = getIntent().getStringExtra("key_userid");
        activityId = getIntent().getStringExtra("key_activityid");
        eventType = getIntent().getStringExtra("key_type");
        showGroup = getIntent().getBooleanExtra("showGroup", false);
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        setupViews();

        // With an event type present, the search screen opens on top of this one straight away.
        if (!TextUtils.isEmpty(eventType)) {
            startSearchActivity();
        }
        mapNavigation.setOnClickListener(this);
    }

    private void startSearchActivity() {
        Intent intent = new Intent(this, SmallDeviceSearchActivity.class);
        intent.putExtra("key_userid", userId);
        intent.putExtra("key_activityid", activityId);
        intent.putExtra("key_type", eventType);
        startActivity(intent);

    }

    private void setupViews() {
        showMoreButton();
        // Without showGroup, the title children get no listener, so only the personal fragment is
        // ever shown and groupFragment stays null.
        if (showGroup) {
            bindTitleClicks();
        } else {
            llTitles.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
        }
        tvTopviewTitle.setText(R.string.enterprise_event);
        personalFragment = EnterpriseEventPersonalFragment.newInstance(userId, eventType, activityId, enterpriseId);
        // Passing null as the source is allowed; switchFragment skips the null side.
        switchFragment(null, personalFragment);

        scRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull always reloads the personal fragment, whichever tab is showing. The
                // indicator is finished right after the request call returns, not when data
                // arrives.
                personalFragment.requestData();
                scRefresh.finishRefresh();
            }
        });

    }

    private void showMoreButton() {
        // The more button stays in its layout state unless an event type was given.
        if (!TextUtils.isEmpty(eventType)) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setImageResource(R.drawable.titlebar_more);
        }
    }


    @OnClick({R.id.iv_more_infor})
    public void moreClick() {
        // A new menu and adapter are built on each click, so the unbind entry reflects the current
        // bind type.
        popupMenu = new DropDownMenu(this);
        // Width is 120 dp converted to pixels for the current screen.
        int width = LoadingUtils.dpToPx(120.0f);
        popupMenu.setWidth(width);
        List<DropDownMenu.MenuItem> items = new ArrayList<>();
        items.add(0, new DropDownMenu.MenuItem(getResources().getString(R.string.share), R.drawable.titlebar_share_dark));
        // The unbind entry can only ever sit at index 1, after share, so the positions tested in
        // onItemClick line up with this list.
        if (!TextUtils.isEmpty(AppService.getInstance().getBindType(userId))) {
            items.add(1, new DropDownMenu.MenuItem(getResources().getString(R.string.unbind_device), R.drawable.titlebar_unbind_dark));
        }
        GroupAdapter adapter = new GroupAdapter(this, items);
        popupMenu.setAdapter(adapter);
        popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 opens the share screen. Position 1 can only be clicked when the
                // unbind entry was added.
                if (position == 0) {
                    startActivity(new Intent(EnterpriseEventActivity.this, ActivityShareActivity.class));
                } else if (1 == position) {
                    popTipsDialog = PopTipsDialog.newConfirmInstance();
                    popTipsDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // bind type: "2" remote, "1" pedometer, "3" local
                            String bindType = AppService.getInstance().getBindType(userId);
                            if ("2".equals(bindType)) {
                                unbindRemote();

                            } else if ("1".equals(bindType)) {
                                unbindPedometer();
                            } else if ("3".equals(bindType)) {
                                unbindLocal();
                            }
                        }
                    });
                    popTipsDialog.setMessage(getResources().getString(R.string.unbind_device_tips));
                    popTipsDialog.show(EnterpriseEventActivity.this);
                }

            }
        });
        popupMenu.show(tvMore);
    }


    /**
     * Local unbinding only clears the stored bind type, then opens the step screen and closes this
     * one.
     */
    private void unbindLocal() {
        AppService.getInstance().setBindType(userId, "");
        ToastUtils.show(this, R.string.unbind_success);
        StepActivityLauncher.launch(this);
        finish();
    }

    /**
     * Clears the pending search state, the stored pedometer name and address, and the app-wide
     * Bluetooth device and bound flag before dropping the bind type.
     */
    private void unbindPedometer() {
        SmallDeviceSearchActivity.pendingSource = "";
        UserEntity.getInstance().setPedometerName("");
        SmallDeviceSearchActivity.pendingAction = "";
        UserEntity.getInstance().setPedometerAddress("");
        JJKApplication.bluetoothDevice = null;
        JJKApplication.serviceBound = false;
        AppService.getInstance().setBindType(userId, "");
        ToastUtils.show(this, R.string.unbind_success);
        finish();
    }

    /**
     * Remote unbinding waits for the server. The stored bind type is cleared only when the parsed
     * result reports success. An empty response body shows no toast and leaves the screen open.
     */
    private void unbindRemote() {
        ApiClient.getInstance().unbindDevice(userId, new ResponseCallback2() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {

                    Gson gson = new Gson();
                    BaseCommonResult baseCommonResult = gson.fromJson(result, BaseCommonResult.class);
                    if (baseCommonResult.isSuccess()) {
                        AppService.getInstance().setBindType(userId, "");
                        ToastUtils.show(EnterpriseEventActivity.this, R.string.unbind_success);
                        EnterpriseEventActivity.this.finish();
                    } else {
                        ToastUtils.show(EnterpriseEventActivity.this, R.string.unbind_fail);
                    }
                }
            }


            @Override
            public void onFailure(String error) {
                ToastUtils.show(EnterpriseEventActivity.this, R.string.unbind_fail);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Adapter for the drop-down menu; each row shows one MenuItem's title and icon.
     */
    class GroupAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<DropDownMenu.MenuItem> items = new ArrayList<>();
        private Context context;

        public GroupAdapter(Context context, List<DropDownMenu.MenuItem> item) {
            super();
            items = item;
            initInflater(context);
        }

        private void initInflater(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag, so the child lookups run only
            // once per inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.common_pop_item_layout, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.pop_iv);
                holder.titleView = (TextView) convertView.findViewById(R.id.pop_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DropDownMenu.MenuItem item = items.get(position);
            holder.titleView.setText(item.title);
            // An iconRes of -1 clears the icon rather than loading a resource.
            if (item.iconRes == -1) {
                holder.iconView.setImageDrawable(null);
            } else {
                holder.iconView.setImageResource(item.iconRes);
            }

            return convertView;
        }

        class ViewHolder {
            public ImageView iconView;
            public TextView titleView;
        }
    }


    /**
     * Undoes each registration made in onCreate before the base teardown.
     */
    @Override
    protected void onDestroy() {
        BaseEnterpriseFragment.unregister(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Each child of llTitles routes its click to onClick, where its id is matched against tabIds.
     */
    private void bindTitleClicks() {
        for (int i = 0; i < llTitles.getChildCount(); i++) {
            llTitles.getChildAt(i).setOnClickListener(this);
        }

    }

    /**
     * Hides the keyboard, then builds one transaction in which each non-null fragment that is not
     * yet added is given R.id.fragment_container. A null fragment_from is skipped, which the first
     * call from setupViews uses. After the commit call, the scroll view is scrolled to y = 20.
     */
    public void switchFragment(BaseEnterpriseFragment fragment_from, BaseEnterpriseFragment fragment_to) {
        KeyboardUtils.hide(this);
        FragmentTransaction transaction = getSupportFragmentManager().a();
        if (fragment_from != null) {
            if (!fragment_from.isAdded()) {
                transaction.a(R.id.fragment_container, fragment_from);
            }
            transaction.b(fragment_from);
        }

        if (fragment_to != null) {
            if (!fragment_to.isAdded()) {
                transaction.a(R.id.fragment_container, fragment_to);
            }
            transaction.b(fragment_to);
        }
        transaction.c(fragment_to);
        transaction.c();
        scView.smoothScrollTo(0, 20);
    }

    /**
     * Tab clicks and the map icon both land here. For the map icon, the first pass (i = 0) finds
     * no tab id match, takes the map branch, and returns.
     */
    @Override
    public void onClick(View view) {

        for (int i = 0; i < tabIds.length; i++) {
            if (view.getId() == tabIds[i]) {
                // Clicking the tab already selected does nothing.
                if (i != currentTab) {
                    TextView tv = (TextView) llTitles.getChildAt(i);
                    TextView tv2 = (TextView) llTitles.getChildAt(currentTab);
                    // The new tab's label turns blue and its underline is drawn blue. The old
                    // tab's label turns black and its underline turns transparent.
                    tv.setTextColor(getResources().getColor(R.color.v6_blue_5c));
                    tv2.setTextColor(getResources().getColor(R.color.v6_font_black_1d));
                    ImageView view1 = (ImageView) tabs.getChildAt(i);
                    ImageView view2 = (ImageView) tabs.getChildAt(currentTab);
                    view1.setImageResource(R.color.v6_blue_5c);
                    view2.setImageResource(R.color.transparent);

                    currentTab = i;
                    if (currentTab == 0) {
                        switchFragment(groupFragment, personalFragment);
                    } else if (currentTab == 1) {
                        // The group fragment is created on the first switch to tab 1 and reused
                        // after that. Switching back to tab 0 passes it as the source.
                        if (groupFragment == null) {
                            groupFragment = EnterpriseEventGroupFragment.newInstance(userId, eventType, activityId, enterpriseId);
                        }
                        switchFragment(personalFragment, groupFragment);
                    }
                }
            } else if (view.getId() == R.id.map_navigation) {
                // The map URL is read from a static field of EnterpriseEventPersonalFragment.
                startActivity(CommonWebviewActivity.newActivityMapIntent(this, EnterpriseEventPersonalFragment.activityMapUrl, "活动地图"));
                return;
            }
        }
    }

    /**
     * Any AcitiityTitlte posted on the default bus while this activity is registered updates the
     * activity name label, adding a fixed suffix to the title. A null event is ignored.
     */
    public void onEventMainThread(final AcitiityTitlte acitiityTitlte) {
        if (acitiityTitlte != null) {
            acvitityName.setText(acitiityTitlte.title + "活动地图");
        }

    }


}
