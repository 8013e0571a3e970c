/*
 * Drives a pedometer pairing screen with three panels: a searching panel while a Bluetooth LE scan
 * runs, a device list once devices whose name starts with JJK appear, and a pedometer panel with
 * step, calorie and distance values. Picking a device stores its name and address on UserEntity
 * and SmallDeviceSearchActivity, then binds BluetoothLeService. Broadcasts from that service
 * switch panels, send start-up commands after service discovery, start UploadService and refresh
 * the numbers. A stored pedometer address skips scanning and goes straight to the pedometer panel.
 * Binding and connection state are shared through static fields on JJKApplication, and an upload
 * result event finishes the activity.
 */
package com.brarilin.ui.smalldevice;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.adapter.DeviceListAdapter;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.js.CloseEvent;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.wearable.pedometer.BluetoothLeService;
import com.brarilin.middleware.wearable.pedometer.PedometerState;
import com.brarilin.middleware.wearable.pedometer.UploadService;
import com.brarilin.ui.dialog.PopTipsDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

@TargetApi(18)
public class SmallDeviceSearchingFragment extends BaseTitleFragment {

    private View rootView;
    private Context context;
    /**
     * Created in onCreateView on the main thread and used only to post the delayed scan stop;
     * scanLeDevices(false) removes every callback it holds.
     */
    private Handler handler;

    /**
     * The mSearch, mConnect and mPedometer panels are switched by visibility alone, and
     * updateTitle2 reads the first two to pick the title.
     */
    @Bind(R.id.ll_device_searching)
    protected ViewGroup mSearch;
    @Bind(R.id.rl_health_house_connect)
    protected RelativeLayout mConnect;
    @Bind(R.id.rl_health_house_connected)
    protected RelativeLayout mPedometer;
    @Bind(R.id.hh_selector_listview)
    protected ListView mListView;

    /**
     * Filled either from live PedometerState values or from the copies saved on UserEntity.
     */
    @Bind(R.id.pd_cnt_value)
    protected TextView mDistance;
    @Bind(R.id.pd_step_value)
    protected TextView mStep;
    @Bind(R.id.pedo_calore_number)
    protected TextView mCalories;

    private DeviceListAdapter adapter;
    /**
     * Backing list for DeviceListAdapter. The adapter is created only when a scan is needed, so it
     * stays null while a pedometer address is stored.
     */
    private ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

    /**
     * True from startLeScan until the 10-second timeout, a device pick or scanLeDevices(false).
     * onResume checks it so a second scan is not started.
     */
    private boolean scanning;
    /**
     * Spinner inside the last tapped row, kept so it can be hidden when another row is tapped.
     */
    private ProgressBar progressBar;
    private String userId;
    private String activityId;

    /**
     * Kept so showReconnectDialog does not open a second dialog while one is visible.
     */
    private PopTipsDialog reconnectDialog;

    /**
     * The ids travel in the argument bundle; onCreateView reads them back, and the GATT receiver
     * forwards them to UploadService.
     */
    public static SmallDeviceSearchingFragment newInstance(String userid, String activityid) {
        SmallDeviceSearchingFragment smallDeviceSearchFragment = new SmallDeviceSearchingFragment();
        Bundle args = new Bundle();
        args.putString("key_userid", userid);
        args.putString("key_activityid", activityid);
        smallDeviceSearchFragment.setArguments(args);

        return smallDeviceSearchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.health_house_matching_devices, container, false);
        ButterKnife.bind(this, rootView);
        // Registration here pairs with unregister in onDestroyView, so upload results reach
        // onEventMainThread only while the view exists.
        EventBus.getDefault().register(this);

        context = getActivity();
        handler = new Handler();

        userId = getArguments().getString("key_userid");
        activityId = getArguments().getString("key_activityid");
        // An empty stored address means no pedometer is paired yet. That value decides below
        // between scanning and showing the pedometer panel.
        SmallDeviceSearchActivity.pendingAction = UserEntity.getInstance().getPedometerAddress();
        
        // With Bluetooth off, the user is asked to enable it with request code 1, and the rest of
        // the setup waits for onActivityResult.
        if (!JJKApplication.bluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 1);
        } else {
            if (TextUtils.isEmpty(SmallDeviceSearchActivity.pendingAction)) {
                // With no stored address the list is wired up and a 10-second scan starts; with
                // one, no adapter is created.
                adapter = new DeviceListAdapter(context, devices);
                mListView.setAdapter(adapter);
                scanLeDevices(true);
    
            } else {
                // 已绑定设备，显示计步页面
                if (JJKApplication.serviceBound) {
                    // Already bound: the panel switches only if the shared service reference is
                    // set; otherwise the searching panel stays.
                    if (JJKApplication.bleService != null) {
                        mSearch.setVisibility(View.GONE);
                        mPedometer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // start bind BluetoothService for updating the pedometer data.
                    mSearch.setVisibility(View.GONE);
                    mPedometer.setVisibility(View.VISIBLE);
                    // Binding goes through the application instance and the shared
                    // serviceConnection, which onDestroy and the disconnect branch unbind.
                    Intent gattServiceIntent = new Intent(JJKApplication.getInstance(), BluetoothLeService.class);
                    JJKApplication.getInstance().bindService(gattServiceIntent, JJKApplication.serviceConnection, Context.BIND_AUTO_CREATE);
                }
            }
        }

        // A tap runs the pairing path: post a CloseEvent, lock the list, show the row's spinner,
        // save the device, bind the LE service and stop the scan.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
            		long id) {
                final BluetoothDevice device = adapter.getDevice(position);
                // A null device leaves the list enabled, and nothing changes.
                if (device == null) {
                    return;
                }

                EventBus.getDefault().post(new CloseEvent("CijiDeviceSelect"));
                // Disabling the list stops a second tap from starting another bind while this one
                // is pending.
                mListView.setEnabled(false);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                progressBar = (ProgressBar) view.findViewById(R.id.selectdevice_pb);
                progressBar.setVisibility(View.VISIBLE);

                // Name and address go both to the static fields and to UserEntity, so the next
                // onCreateView finds the address and skips scanning.
                SmallDeviceSearchActivity.pendingSource = device.getName();
                UserEntity.getInstance().setPedometerName(device.getName());

                SmallDeviceSearchActivity.pendingAction = device.getAddress();
                UserEntity.getInstance().setPedometerAddress(device.getAddress());

                JJKApplication.bluetoothDevice = device;
                Intent gattServiceIntent = new Intent(JJKApplication.getInstance(), BluetoothLeService.class);
                JJKApplication.getInstance().bindService(gattServiceIntent, JJKApplication.serviceConnection, Context.BIND_AUTO_CREATE);

                // The delayed stop from scanLeDevices stays queued. When it fires, it stops the
                // scan again, and since the list holds at least the picked device, no dialog
                // appears.
                if (scanning) {
                    JJKApplication.bluetoothAdapter.stopLeScan(leScanCallback);
                    scanning = false;
                }
            }
        });

        return rootView;
    }

    /**
     * Shows the pairing title while the searching or list panel is visible, and the plain
     * pedometer title otherwise. It is called on resume and after a GATT connect.
     */
    private void updateTitle2() {
        LogUtils.debug("kbg, updateTitle()");
        if (mSearch.getVisibility() == View.VISIBLE || mConnect.getVisibility()==View.VISIBLE) {
            setTitle("配对计步器");
        } else {
            setTitle("计步器");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // onPause never unregisters, so unregistering first keeps exactly one registration
            // across repeated resumes.
            getActivity().unregisterReceiver(gattStatusReceiver);
        } catch (Exception e) {
            // Not registered yet on the first resume.
        }
        getActivity().registerReceiver(gattStatusReceiver, JJKApplication.createGattIntentFilter());

        // A scan restarts only when a list exists, none is running and no pedometer is paired.
        // onPause has already stopped the previous scan and cleared the list.
        if (adapter != null && !scanning && TextUtils.isEmpty(SmallDeviceSearchActivity.pendingAction)) {
            scanLeDevices(true);
        }
        
        // 从其他界面返回，请重新刷新页面数据.
        if (PedometerState.step == 0) {
        	// 尚无计步数据时显示保存的数据
        	restorePedometerData();
        } else {
            refreshPedometerView();
        }
        
        // Runs last so it sees the panel visibility set by onCreateView or by earlier broadcasts.
        updateTitle2();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also drops any pending timeout, so it cannot fire while paused.
        scanLeDevices(false);

        if (adapter != null && !adapter.isEmpty()) {
            // A resumed scan therefore starts from an empty list.
            adapter.clearDevices();
        }
        
        // 备份计步器数据.
        if (PedometerState.step > 0) {
        	// Only a positive step count is saved, so a session with zero steps leaves the earlier
        	// saved values in place for restorePedometerData.
        	UserEntity.getInstance().setPedometerStep(String.valueOf(PedometerState.step));
            UserEntity.getInstance().setPedometerDistance(PedometerState.distance + "");
            UserEntity.getInstance().setPedometerCalorie(PedometerState.calorie + "");
            UserEntity.getInstance().setPedometerComplete(PedometerState.complete + "");
            UserEntity.getInstance().setPedometerUsetime(PedometerState.useTime);
		}
    }

    @Override
	public void onDestroyView() {
		super.onDestroyView();
		// Views and the EventBus registration are released here; the receiver and the service
		// binding stay until onDestroy.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus calls this on the main thread. Success, failure and a null result are each tracked
	 * with the saved step value, and only a failure with a result shows its message. In every
	 * case, including a null event, the activity finishes.
	 */
	public void onEventMainThread(UploadService.ResultEvent event){
		if(event != null ){
			String step = UserEntity.getInstance().getPedometerStep();
			BaseCommonResult result = event.result;
			if(result != null){
				if (result.isSuccess()) {
					AnalyticsTracker.trackPedometerUpload(step, "jjk", activityId, "", "success");
		        } else {
		        	AnalyticsTracker.trackPedometerUpload(step, "jjk", activityId, "", "fail");
		            ToastUtils.show(getActivity(), result.jjk_resultMsg);
		        }
			}else{
				AnalyticsTracker.trackPedometerUpload(step, "jjk", activityId, "", "fail");
			}
		}
		
		//关闭页面
		getActivity().finish();
	}

    @Override
    public void onDestroy() {
        // Tears down the shared Bluetooth state, then marks the service unbound so a later
        // onCreateView binds again.
        super.onDestroy();
        try{
            getActivity().unregisterReceiver(gattStatusReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (JJKApplication.bleService != null) {
            // disconnect runs before close, and nulling the static reference lets the checks
            // elsewhere in this class see that no service is live.
            JJKApplication.bleService.disconnect();
            JJKApplication.bleService.close();
            JJKApplication.bleService = null;
        }
        try {
            // unbindService throws when nothing is bound, for example after the disconnect branch
            // has already unbound; the exception is only logged.
            JJKApplication.getInstance().unbindService(JJKApplication.serviceConnection);
        }catch (Exception e){
            e.printStackTrace();
        }

        JJKApplication.serviceBound = false;
    }

    /**
     * 检索设备10秒钟后自动停止检索.
     */
    private void scanLeDevices(final boolean enable) {
        // Each call with true posts a fresh 10-second stop. Calls with false remove every pending
        // handler callback, not just that stop.
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanning = false;
                    JJKApplication.bluetoothAdapter.stopLeScan(leScanCallback);
                    // Example: if no JJK device was found within 10 seconds, the adapter is empty
                    // and the reconnect dialog opens.
                    if (adapter.isEmpty()) {
                        showReconnectDialog();
                    }
                }
            }, 10000L);

            scanning = true;
            JJKApplication.bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            handler.removeCallbacksAndMessages(null);
            scanning = false;
            JJKApplication.bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Scan results may arrive off the main thread, hence the hop to the UI thread; results
            // after the fragment is detached are dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unnamed devices and names not starting with JJK are skipped. The first
                        // match swaps the searching panel for the list panel.
                        if (device.getName() != null && device.getName().startsWith("JJK")) {
                            mSearch.setVisibility(View.GONE);
                            mConnect.setVisibility(View.VISIBLE);
                            adapter.addDevice(device); 
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    };

    // Handling various events fired from the Service.
    private final BroadcastReceiver gattStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Connect swaps the list panel for the pedometer panel and retitles.
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                mConnect.setVisibility(View.GONE);
                mPedometer.setVisibility(View.VISIBLE);
                updateTitle2();

                LogUtils.debug("--------CONNECTED--------");
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                LogUtils.debug("--------DIS --- CONNECTED--------");
                // Disconnect offers a rescan and clears serviceBound, and drops the binding if a
                // service reference exists; the static bleService reference itself is left as it
                // is.
                showReconnectDialog();
                ToastUtils.show(getActivity(), "设备已断开");
                JJKApplication.serviceBound = false;

                if (JJKApplication.bleService != null) {
                    try {
                        JJKApplication.getInstance().unbindService(JJKApplication.serviceConnection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                LogUtils.debug("--------DISCOVERED--------");

                // Discovery starts the session. One command is written on the UI thread, two more
                // on a background thread, then UploadService starts and serviceBound is set.
                if (JJKApplication.bleService != null) {
                    // 向计步器发送初始命令
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                            	JJKApplication.bleService.writeCommand(72);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // Each write rechecks the static reference, because onDestroy may
                                // null it while this thread runs.
                                if (JJKApplication.bleService != null) {
                                	JJKApplication.bleService.writeCommand(9);
                                }

                                if (JJKApplication.bleService != null) {
                                    JJKApplication.bleService.writeCommand(1);
                                }

                                // UploadService receives the same ids this fragment was created
                                // with.
                                Intent serviceIntent = new Intent(getActivity(), UploadService.class);
                                serviceIntent.putExtra("key_userid", userId);
                                serviceIntent.putExtra("key_activityid", activityId);
                                getActivity().startService(serviceIntent);
                                JJKApplication.serviceBound = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // Without a service reference, discovery only marks the service unbound.
                    JJKApplication.serviceBound = false;
                }
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                LogUtils.debug("--------ACTION_DATA_AVAILABLE--------");
                // Only the presence of the extra matters; the numbers shown come from
                // PedometerState, not from this string.
                String str = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                if (str != null) {
                    refreshPedometerView();
                }
            }
        }
    };

    /**
     * Shows the live static values from PedometerState as plain numbers.
     */
    public void refreshPedometerView() {
        mStep.setText(PedometerState.step + "");
        mCalories.setText(PedometerState.calorie + "");
        mDistance.setText(PedometerState.distance + "");
    }

    /**
     * Shows the copies saved on UserEntity by onPause; used while PedometerState has no step
     * count.
     */
    public void restorePedometerData() {
    	mStep.setText(UserEntity.getInstance().getPedometerStep());
    	mCalories.setText(UserEntity.getInstance().getPedometerCalorie());
    	mDistance.setText(UserEntity.getInstance().getPedometerDistance());
    }

    /**
     * StartActivityForResult从蓝牙中心返回来的结果.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not examined; only the result code chooses the branch.
        if (resultCode == Activity.RESULT_OK) {
            if (TextUtils.isEmpty(SmallDeviceSearchActivity.pendingAction)) {
                // The null check keeps a second OK result from creating another adapter and scan.
                if (adapter == null) {
                    adapter = new DeviceListAdapter(context, devices);
                    mListView.setAdapter(adapter);
                    scanLeDevices(true);
                }
            } else {
                // With a stored address this repeats the not-yet-bound branch of onCreateView:
                // show the pedometer panel and bind the service.
                mSearch.setVisibility(View.GONE);
                mPedometer.setVisibility(View.VISIBLE);
                Intent gattServiceIntent = new Intent(JJKApplication.getInstance(), BluetoothLeService.class);
                JJKApplication.getInstance().bindService(gattServiceIntent,
                        JJKApplication.serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Declining to enable Bluetooth offers the reconnect dialog instead.
            showReconnectDialog();
        }
    }

    /**
     * 弹出重新连接提示框
     */
    private void showReconnectDialog() {
        // Any exception while building or showing the dialog is logged, and no dialog appears.
        try{
            // A new dialog is built only if none exists or the last one is no longer visible, so
            // repeated timeouts and disconnects show a single dialog.
            if (reconnectDialog == null || !reconnectDialog.isVisible()) {
                reconnectDialog = PopTipsDialog.newKnowInstance();
                reconnectDialog.setMessage(getResources().getString(R.string.reconnect_ble_tips));
                reconnectDialog.setConfirmText(getResources().getString(R.string.ble_reconnent));
                reconnectDialog
                        .setConfirmListener(new PopTipsDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming replaces this fragment with a fresh instance carrying
                                // the same ids, which reruns the setup in onCreateView from the
                                // stored address.
                                SmallDeviceSearchingFragment smallDeviceSearchFragment = SmallDeviceSearchingFragment.newInstance(userId, activityId);
                                switchFragment(smallDeviceSearchFragment);
                            }
                        });
                reconnectDialog.show(getActivity());
            }
        }catch (Exception e){
            LogUtils.error(e.getMessage());
        }
    }

}
