/*
 * Registers itself with HHBaseFragment while alive and checks for BLE support. It then adds the
 * searching fragment to the container and, for a user with an id number, asks ApiClient for their
 * bound devices through requestCallback. Fragments drive it back through setTitle and
 * switchFragment, which hides the current fragment and adds or shows the next one in a single
 * transaction. Title strings sit in a static map that a static flag lets initTitleMap fill only
 * once. The static pedometerAddress is written and read by HHSearchingDeviceFragment.
 */
package com.brarilin.ui.healthhouse;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.ActivityUtil;
import com.brarilin.util.AppLog;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity2;

import java.util.HashMap;

/**
 * Hosts the health-house fragments in hh_device_fragment_container and serves as their Navigator.
 * It needs the BLE system feature and a non-null PedometerBle.bluetoothAdapter; without either
 * it shows a toast and finishes.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HHSearchPedometerActivity extends BaseActivity2 implements HHBaseFragment.Navigator {
    public static String lastTitle;
    protected String tag = getClass().getSimpleName();
    /**
     * Static, so it outlives each activity instance; it is filled once with strings resolved when
     * the first instance was created.
     */
    public static HashMap<Integer, String> titleByViewId = new HashMap<>();
    /**
     * HHSearchingDeviceFragment copies this from UserEntity in onCreateView; null or empty there
     * means no saved pedometer and starts a scan.
     */
    public static String pedometerAddress;
    protected static int selectedItemId = 0;
    public static int pageIndex = 0;
    private static boolean titlesInitialized = false;
    public TextView titleView;
    private FragmentTransaction pendingTransaction;
    private HHSearchingDeviceFragment searchFragment;
    /**
     * Receives the reply to queryBoundDevices; built with this activity so the reply can reach it.
     */
    private NetCallback requestCallback = new BoundDeviceCallback(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so this Navigator is registered only while the
        // activity exists.
        HHBaseFragment.register(this);
        setContentView(R.layout.activity_health_house);
        ButterKnife.bind(this);
        // setTitle writes to this view, so it must be assigned before a fragment calls setTitle.
        titleView = (TextView) findViewById(R.id.tv_topview_title);
        // Both failure branches finish before any fragment is created. HHSearchingDeviceFragment
        // calls PedometerBle.bluetoothAdapter without a null check, so it must never be added
        // without an adapter.
        if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtil.show(this, this.getString(R.string.error_bluetooth_not_supported));
            finish();
        } else if(PedometerBle.bluetoothAdapter == null) {
            ToastUtil.show(this, this.getString(R.string.error_bluetooth_not_supported));
            finish();
        } else {
            // searchFragment is freshly constructed here, so isAdded() is false; the add branch
            // runs only without saved state, since a restored activity already has its fragments.
            searchFragment = new HHSearchingDeviceFragment();
            pendingTransaction = getFragmentManager().beginTransaction();
            if(savedInstanceState == null && !searchFragment.isAdded()) {
                pendingTransaction.add(R.id.hh_device_fragment_container, searchFragment);
                pendingTransaction.commitAllowingStateLoss();
            } else if(searchFragment.isAdded()) {
                pendingTransaction.show(searchFragment).commit();
                pendingTransaction.commitAllowingStateLoss();
            }
            // The flag is static, so a recreated activity reuses the already filled map instead of
            // rebuilding it.
            if(!titlesInitialized) {
                initTitleMap();
                titlesInitialized = true;
            }
            // Queries only for a non-null, non-empty id number; a null or "" id skips the network
            // request entirely.
            if(UserEntity.getInstance().getIdNo()!= null && !("").equals(UserEntity.getInstance().getIdNo())){
                queryBoundDevices();
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        HHBaseFragment.unregister(this);
    }

    /**
     * Keys are item view ids and values their display titles; unlike HHouseBaseActivity's map,
     * this one has no entry for key 0.
     */
    private void initTitleMap() {
        titleByViewId.put(R.id.hh_body, this.getString(R.string.health_house_SJ_item1));
        titleByViewId.put(R.id.hh_bloodpressure, this.getString(R.string.health_house_SJ_item2));
        titleByViewId.put(R.id.hh_bloodoxygen, this.getString(R.string.health_house_SJ_item3));
        titleByViewId.put(R.id.hh_bloodsugar, this.getString(R.string.health_house_SJ_item4));
        titleByViewId.put(R.id.hh_cardiogram, this.getString(R.string.health_house_SJ_item5));
        titleByViewId.put(R.id.hh_temperature, this.getString(R.string.health_house_SJ_item6));
        titleByViewId.put(R.id.hh_waistbutt, this.getString(R.string.health_house_SJ_item7));
        titleByViewId.put(R.id.hh_fat, this.getString(R.string.health_house_SJ_item8));
        titleByViewId.put(R.id.sd_bloodpressure_id, this.getString(R.string.health_house_SJ_item9));
        titleByViewId.put(R.id.sd_bloodsugar_id, this.getString(R.string.health_house_SJ_item10));
        titleByViewId.put(R.id.sd_pedometer_id, this.getString(R.string.health_house_SJ_item11));
        titleByViewId.put(R.id.sd_weigh_id, this.getString(R.string.health_house_SJ_item12));
    }

    /**
     * The generated binder attaches the listener to iv_back; this ends the whole flow through
     * HHBaseFragment.finishFlow rather than stepping back one fragment.
     */
    @OnClick({R.id.iv_back})
    public void onClickLeft() {
        HHBaseFragment.finishFlow();
    }

    @Override
    public void setTitle(String s) {
        AppLog.d(this.tag, "mrt, set title:" + s);
        this.titleView.setText(s);
    }

    @Override
    public void switchFragment(HHBaseFragment from, HHBaseFragment to) {
        ActivityUtil.hideSoftInput(this);
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(from != null) {
            transaction.hide(from);
        }
        if(!to.isAdded()) {
            transaction.add(R.id.hh_device_fragment_container, to);
        } else {
            transaction.show(to);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends the user's id type and id number; the result arrives in requestCallback.
     */
    private void queryBoundDevices() {
        ApiClient.getInstance().queryDevices(UserEntity.getInstance().getUserIdtype(), UserEntity.getInstance().getIdNo(), requestCallback);
    }
}
