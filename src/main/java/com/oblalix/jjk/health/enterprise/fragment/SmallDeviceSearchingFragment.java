/*
 * Finds nearby pedometers over Bluetooth LE, lets the user pick one, and hands the choice to the
 * hosting SmallDeviceSearchActivity for syncing. On view creation it either asks for Bluetooth to
 * be enabled or, if no pedometer address is stored yet, starts a ten-second scan whose hits fill a
 * list. Picking a row stores the device name and address in both the activity's static fields and
 * UserEntity, stops scanning and calls the activity's sync. A DeviceSyncEvent then closes the
 * activity. An empty scan, or declining to enable Bluetooth, shows a retry dialog that replaces
 * this fragment with a fresh instance.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.PedometerVo;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.health.enterprise.DeviceSyncEvent;
import com.oblalix.jjk.health.enterprise.SmallDeviceSearchActivity;
import com.oblalix.jjk.health.enterprise.adapter.BluetoothDeviceAdapter;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找设备fragment
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SmallDeviceSearchingFragment extends BaseFragment {

    /**
     * Argument keys used by newInstance and read back in onCreateView.
     */
    private static final String KEY_USERID = "key_userid";
    private static final String KEY_ACTIVITYID = "key_activityid";
    /**
     * Scan length in milliseconds (10 s) before the timeout runnable stops scanning.
     */
    private static final long SCAN_PERIOD = 10000;
    /**
     * Request code for the enable-Bluetooth prompt.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private View mView;
    @BindView(R.id.ll_device_searching)
    protected ViewGroup mSearch;
    @BindView(R.id.rl_health_house_connect)
    protected RelativeLayout mConnect;
    @BindView(R.id.rl_health_house_connected)
    protected RelativeLayout mPedometer;
    @BindView(R.id.hh_selector_listview)
    protected ListView mListView;
    @BindView(R.id.pd_cnt_value)
    protected TextView mDistance;
    @BindView(R.id.pd_step_value)
    protected TextView mStep;
    @BindView(R.id.pedo_calore_number)
    protected TextView mCalories;
    /**
     * Fields below are assigned in onCreateView or on list clicks, not at construction.
     */
    private String pedometerData;
    private Handler mHandler;
    private String userId;
    private Context mContext;
    private BluetoothDeviceAdapter mDeviceAdatper;
    /**
     * True between starting a scan and its stop, either by timeout or by scanLeDevices(false).
     */
    private boolean mScanning;
    /**
     * Progress bar in the most recently tapped row, kept so a later tap can hide it.
     */
    private ProgressBar pbSelectDevice;
    private List<PedometerVo> mPedList;
    private String activityId;
    private PopTipsDialog reconnentTipsDialog;

    /**
     * Backing list shared with mDeviceAdatper; the scan callback appends to it and onPause clears
     * it through the adapter.
     */
    private ArrayList<BluetoothDevice> mDataList = new ArrayList<>();

    /**
     * Both ids travel as fragment arguments, so they survive recreation and let reConnect build an
     * identical replacement.
     */
    public static SmallDeviceSearchingFragment newInstance(String userId, String activityId) {
        Bundle args = new Bundle();
        args.putString(KEY_USERID, userId);
        args.putString(KEY_ACTIVITYID, activityId);
        SmallDeviceSearchingFragment fragment = new SmallDeviceSearchingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.health_house_matching_devices, container, false);
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mHandler = new Handler();
        // getArguments() is non-null only when the fragment came from newInstance.
        userId = getArguments().getString(KEY_USERID);
        activityId = getArguments().getString(KEY_ACTIVITYID);
        // Loads any previously paired address; a non-empty value skips the scan below, and the
        // list stays without an adapter.
        SmallDeviceSearchActivity.deviceAddress = UserEntity.getInstance().getPedometerAddress();
        // When Bluetooth is off, the adapter and scan are set up later in onActivityResult.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else if (TextUtils.isEmpty(SmallDeviceSearchActivity.deviceAddress)) {
            mDeviceAdatper = new BluetoothDeviceAdapter(mContext, mDataList);
            mListView.setAdapter(mDeviceAdatper);
            scanLeDevices(true);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) mDeviceAdatper.getItem(position);
                if (bluetoothDevice == null) {
                    return;
                }
                // Disabling the list blocks a second pick while the first one is syncing.
                mListView.setEnabled(false);
                if (pbSelectDevice != null) {
                    pbSelectDevice.setVisibility(View.GONE);
                }
                pbSelectDevice = (ProgressBar) view.findViewById(R.id.selectdevice_pb);
                pbSelectDevice.setVisibility(View.VISIBLE);
                SmallDeviceSearchActivity.deviceName = bluetoothDevice.getName();
                UserEntity.getInstance().setPedometerName(bluetoothDevice.getName());
                SmallDeviceSearchActivity.deviceAddress = bluetoothDevice.getAddress();
                UserEntity.getInstance().setPedometerAddress(bluetoothDevice.getAddress());

                // Scanning stops once a device is picked; the picked pedometer's data is then
                // synced.
                if (mScanning) {
                    scanLeDevices(false);
                }
                ((SmallDeviceSearchActivity) getActivity()).syncPedometerData();
            }
        });
        return mView;
    }

    private void updateTitle() {
        LogUtils.d("dev, updateTitle()");
        if (mSearch.getVisibility() == View.VISIBLE
                || mConnect.getVisibility() == View.VISIBLE) {
            setTitle("配对计步器");
        } else {
            setTitle("计步器");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the search only after an adapter exists, no scan is running and no device is
        // paired yet; onPause always stops the scan.
        if (mDeviceAdatper != null && !mScanning && TextUtils.isEmpty(SmallDeviceSearchActivity.deviceAddress)) {
            scanLeDevices(true);
        }
        updateTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also cancels the pending timeout, so the retry dialog cannot appear while paused.
        scanLeDevices(false);
        // Drops the discovered devices on pause; onResume searches again.
        if (null != mDeviceAdatper && !mDeviceAdatper.isEmpty()) {
            mDeviceAdatper.clearDevices();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending scan timeout so it cannot touch the adapter or show a dialog after the
        // views are gone.
        mHandler.removeCallbacksAndMessages(null);
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to this method on the main thread once the picked pedometer's data was
     * uploaded.
     */
    public void onEventMainThread(DeviceSyncEvent event) {
        //关闭页面
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 检索设备10秒钟后自动停止检索.
     */
    private void scanLeDevices(final boolean enable) {
        // The timeout is posted before scanning starts. An empty result list when it fires brings
        // up the retry dialog.
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    BluetoothAdapter.getDefaultAdapter().stopLeScan(leScanCallback);
                    if (mDeviceAdatper.isEmpty()) {
                        reConnect();
                    }
                }
            }, SCAN_PERIOD);

            mScanning = true;
            BluetoothAdapter.getDefaultAdapter().startLeScan(leScanCallback);
        } else {
            // Removing every handler message also cancels the pending timeout, so a manual stop
            // never triggers reConnect.
            mHandler.removeCallbacksAndMessages(null);
            mScanning = false;
            BluetoothAdapter.getDefaultAdapter().stopLeScan(leScanCallback);
        }
    }

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // A null activity means the fragment is detached, and the result is dropped.
            if (getActivity() != null) {
                // Views and the adapter's list are touched only on the UI thread, so each result
                // is posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only devices whose name starts with "JJK" are listed; the first match
                        // swaps the searching view for the device list.
                        if (device.getName() != null && device.getName().startsWith("JJK")) {
                            mSearch.setVisibility(View.GONE);
                            mConnect.setVisibility(View.VISIBLE);
                            // Scans report the same device repeatedly; the contains check keeps
                            // one entry per device.
                            if (!mDataList.contains(device)) {
                                mDataList.add(device);
                            }
                            mDeviceAdatper.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    };

    /**
     * Shows the step, calorie and distance values last stored in UserEntity.
     */
    public void setOldData() {
        mStep.setText(UserEntity.getInstance().getPedometerStep());
        mCalories.setText(UserEntity.getInstance().getPedometerCalorie());
        mDistance.setText(UserEntity.getInstance().getPedometerDistance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK creates the adapter and scans once; a second OK while the adapter exists does
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (mDeviceAdatper == null) {
                mDeviceAdatper = new BluetoothDeviceAdapter(mContext, mDataList);
                mListView.setAdapter(mDeviceAdatper);
                scanLeDevices(true);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            reConnect();
        }
    }

    private void reConnect() {
        try {
            // Returns early while a retry dialog is still showing, so timeouts and cancellations
            // do not stack dialogs.
            if (reconnentTipsDialog != null && reconnentTipsDialog.isVisible()) {
                return;
            }
            reconnentTipsDialog = PopTipsDialog.newInstance();
            reconnentTipsDialog.setMessage(getResources().getString(R.string.reconnect_ble_tips));
            reconnentTipsDialog.setConfirmText(getResources().getString(R.string.ble_reconnent));
            reconnentTipsDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming swaps in a new instance with the same ids, which repeats the
                    // Bluetooth check and scan from onCreateView.
                    changeFragment(newInstance(userId, activityId));
                }
            });
            reconnentTipsDialog.show(getActivity());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
