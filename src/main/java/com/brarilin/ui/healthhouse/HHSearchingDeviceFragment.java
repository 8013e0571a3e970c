/*
 * Drives the pedometer pairing screen. With Bluetooth off it asks the user to enable it; with no
 * saved pedometer address it scans for BLE devices into a list; otherwise it shows the pedometer
 * panel and binds BluetoothLeService. While resumed it listens for pedometer broadcasts and shows
 * either live values from the static PedometerData or the last values saved in UserEntity, and on
 * pause it saves live values back. It shares static state with PedometerBle (adapter, service,
 * bound flag) and sets HHSearchPedometerActivity.pedometerAddress itself in onCreateView.
 * onDestroy unregisters the receivers, closes and unbinds the service and unbinds the views.
 */
package com.brarilin.ui.healthhouse;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.adapter.DeviceListAdapter;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.brarilin.ui.wearable.pedometer.BluetoothLeService;
import com.brarilin.ui.wearable.pedometer.PedometerData;

import java.util.ArrayList;

/**
 * LE scanning needs API 18. The host activity creates this fragment only when
 * PedometerBle.bluetoothAdapter is non-null, which every adapter call here relies on.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HHSearchingDeviceFragment extends  HHBaseFragment{
    protected String tag = this.getClass().getSimpleName();

    @Bind(R.id.rl_health_house_search)
    protected RelativeLayout mSearch;
    @Bind(R.id.rl_health_house_connect)
    protected RelativeLayout mConnect;
    @Bind(R.id.rl_health_house_connected)
    protected RelativeLayout mPedometer;
    @Bind(R.id.mh_connecting_ani)
    protected ImageView connectingImg;
    @Bind(R.id.hh_selector_listview)
    protected ListView mListView;
    @Bind(R.id.pb_progress_id_bg)
    protected View mProgressBg;
    @Bind(R.id.pb_progress_id_fg)
    protected View mProgressfg;
    @Bind(R.id.pd_cnt_value)
    protected TextView mDistance;
    @Bind(R.id.pd_step_value)
    protected TextView mStep;
    @Bind(R.id.pedo_calore_number)
    protected TextView mCalories;
    @Bind(R.id.pd_complete_value)
    protected TextView mComplete;
    @Bind(R.id.pedo_hour_tv)
    protected TextView mHourTime;
    @Bind(R.id.pedo_minute_tv)
    protected TextView mMinuteTime;
    @Bind(R.id.selectdevice_upload_pg)
    protected ImageView mUploadImg;

    /**
     * Created in onCreateView, so setScanning may only run after the view exists.
     */
    private Handler handler;

    DeviceListAdapter deviceAdapter;
    AnimationDrawable searchAnimation;
    AnimationDrawable uploadAnimation;
    private View rootView;
    private Context activity;
    private ArrayList<BluetoothDevice> devices = new ArrayList();
    /**
     * Sum of twice each frame duration of the connecting animation; for example, 4 frames of 100
     * ms add 800.
     */
    int animationDuration = 0;
    boolean scanning;

    Boolean connectionEstablished = Boolean.valueOf(false);
    /**
     * The same instance goes to startLeScan and stopLeScan, so stopping ends the scan that was
     * started.
     */
    BluetoothAdapter.LeScanCallback scanCallback = new DeviceScanCallback(this);
    private UploadStatusReceiver uploadReceiver;
    private IntentFilter intentFilter;
    private TextView historyButton;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.health_house_matching_devices, container, false);
        ButterKnife.bind(this, rootView);

        this.activity = getActivity();
        handler = new Handler();
        // The list shows the empty view while no devices have been found.
        mListView.setEmptyView(rootView.findViewById(R.id.empty));
        // Assumes the connecting image's drawable is an AnimationDrawable; any other drawable
        // makes this cast throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) connectingImg.getDrawable();
        animationDrawable.start();
        for(int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            animationDuration += animationDrawable.getDuration(i)*2;
        }
        // hides the upload indicator when a "com.brarilin" broadcast arrives
        uploadReceiver = new UploadStatusReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.brarilin");
        // Registered on the host activity and unregistered in onDestroy.
        getActivity().registerReceiver(uploadReceiver, intentFilter);

        // Copied into the activity's static field so onActivityResult, which runs later, makes the
        // same paired or unpaired choice.
        HHSearchPedometerActivity.pedometerAddress = UserEntity.getInstance().getPedometerAddress();
        // Request code 1 sends the user's answer to onActivityResult, which then scans or binds
        // just as the branches below do.
        if(!PedometerBle.bluetoothAdapter.isEnabled()) {
            Intent enableBTIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            this.startActivityForResult(enableBTIntent, 1);
        } else if(TextUtils.isEmpty(HHSearchPedometerActivity.pedometerAddress)) {
            deviceAdapter = new DeviceListAdapter(activity, devices);
            mListView.setAdapter(deviceAdapter);
            setScanning(true);
        }else {
            // When already bound, the panels switch only once the service object exists; otherwise
            // the search panel stays.
            if(PedometerBle.serviceBound) {
                if(PedometerBle.pedometerService != null) {
                    mSearch.setVisibility(View.GONE);
                    mPedometer.setVisibility(View.VISIBLE);
                }
            } else {
                mSearch.setVisibility(View.GONE);
                mPedometer.setVisibility(View.VISIBLE);
                Intent intent = new Intent(JJKApplication.getInstance(), BluetoothLeService.class);
                // Bound through the application context with auto-create; onDestroy unbinds the
                // same serviceConnection.
                JJKApplication.getInstance().bindService(intent, PedometerBle.serviceConnection, JJKApplication.getInstance().BIND_AUTO_CREATE);
            }
        }
        mListView.setOnItemClickListener(new DeviceItemClickListener(this));
        historyButton = (TextView)rootView.findViewById(R.id.go_history_tv);
        historyButton.setOnClickListener(new HistoryClickListener(this));
        return rootView;
    }

    /**
     * Shows the pairing title while the search or connect panel is visible, and the pedometer
     * title when neither is.
     */
    final void updateTitle() {
        AppLog.d(this.tag, "mrt, updateTitle()");
        if(mSearch.getVisibility() == View.VISIBLE || mConnect.getVisibility() == View.VISIBLE) {
            this.setTitle("配对计步器");
        } else {
            this.setTitle("计步器");
        }
        return;
    }

    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so pedometer broadcasts are handled only while
        // resumed.
        getActivity().registerReceiver(pedometerReceiver, PedometerBle.getBroadcastFilter());
        // Zero steps is read as no live reading yet, so the values saved in UserEntity are shown
        // instead.
        if(PedometerData.steps == 0) {
            showSavedPedometerData();
        } else {
            showLivePedometerData();
        }

        updateTitle();
    }

    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(pedometerReceiver);
        // Stops any running scan when the screen leaves the foreground; stopLeScan is called even
        // if no scan is running.
        setScanning(false);
        if(deviceAdapter != null && !deviceAdapter.isEmpty()) {
            deviceAdapter.release();
        }
        // Saves only when there is a live reading, so a zero count never overwrites the stored
        // values.
        if(PedometerData.steps > 0) {
            UserEntity.getInstance().setPedometerStep(String.valueOf(PedometerData.steps));
            UserEntity.getInstance().setPedometerDistance(PedometerData.distance + "");
            UserEntity.getInstance().setPedometerCalorie(PedometerData.calorie + "");
            UserEntity.getInstance().setPedometerComplete(PedometerData.complete + "");
            UserEntity.getInstance().setPedometerUsetime(PedometerData.usetime);
        }
    }

    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
        // pedometerReceiver is normally unregistered already in onPause, and the exception that
        // raises is caught here; uploadReceiver goes first so its unregister still runs.
        try {
            getActivity().unregisterReceiver(uploadReceiver);
            getActivity().unregisterReceiver(pedometerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disconnects and closes the shared service, then clears the static reference so a later
        // screen finds no service.
        if(PedometerBle.pedometerService != null) {
            PedometerBle.pedometerService.disconnect();
            PedometerBle.pedometerService.close();
            PedometerBle.pedometerService = null;
        }
        try {
            // unbindService throws if nothing is bound, so the failure is logged and the bound
            // flag is reset either way.
            JJKApplication.getInstance().unbindService(PedometerBle.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PedometerBle.serviceBound = false;
    }

    /**
     * Starting posts a StopScanTask for 10000 ms (10 s) later, so each scan is time-limited.
     * Stopping early does not remove that posted task.
     */
    private void setScanning(boolean enable) {
        if(enable) {
            handler.postDelayed(new StopScanTask(this), 10000);
            scanning = true;
            PedometerBle.bluetoothAdapter.startLeScan(scanCallback);
        } else {
            scanning = false;
            PedometerBle.bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    /**
     * Splits usetime on ':' into hours and minutes, so "01:25" shows 01 and 25. The bar width is
     * complete × pixelsPerPercent (with pixelsPerPercent 3, 40 gives 120 px) and matches the
     * background bar at exactly 100. Any exception is logged, leaving the fields after the failure
     * unchanged.
     */
    public void showLivePedometerData() {
        try {
            mStep.setText(String.valueOf(PedometerData.steps));
            mCalories.setText(PedometerData.calorie + "");
            mDistance.setText(PedometerData.distance + "");
            mComplete.setText(PedometerData.complete + "%");
            String useTime = PedometerData.usetime;
            mHourTime.setText(useTime.split(":")[0]);
            mMinuteTime.setText(useTime.split(":")[1]);

            if(PedometerData.complete == 100) {
                mProgressfg.getLayoutParams().width = mProgressBg.getLayoutParams().width;
            } else {
                mProgressfg.getLayoutParams().width = PedometerData.complete * PedometerBle.pixelsPerPercent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored values are strings; an empty or null usetime shows 00:00. parseInt needs a
     * whole-number string such as "75", which gives a width of 75 × pixelsPerPercent.
     */
    public void showSavedPedometerData() {
        //get the data from the userinfo
        mStep.setText(UserEntity.getInstance().getPedometerStep());
        mCalories.setText(UserEntity.getInstance().getPedometerCalorie());
        mDistance.setText(UserEntity.getInstance().getPedometerDistance());
        mComplete.setText(UserEntity.getInstance().getPedometerComplete() + "%");
        if(UserEntity.getInstance().getPedometerUsetime() != null && !"".equals(UserEntity.getInstance().getPedometerUsetime())) {
            String useTime = UserEntity.getInstance().getPedometerUsetime();
            mHourTime.setText(useTime.split(":")[0]);
            mMinuteTime.setText(useTime.split(":")[1]);
        }else {
            mHourTime.setText("00");
            mMinuteTime.setText("00");
        }
        if(UserEntity.getInstance().getPedometerComplete() != null && !"".equals(UserEntity.getInstance().getPedometerComplete())) {
            int width = Integer.parseInt(UserEntity.getInstance().getPedometerComplete());
            mProgressfg.getLayoutParams().width = width * PedometerBle.pixelsPerPercent;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity hostActivity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(HHSearchPedometerActivity.pedometerAddress)) {
                Intent intent = new Intent(JJKApplication.getInstance(), BluetoothLeService.class);
                JJKApplication.getInstance().bindService(intent, PedometerBle.serviceConnection, JJKApplication.getInstance().BIND_AUTO_CREATE);
            } else if (deviceAdapter == null) {
                deviceAdapter = new DeviceListAdapter(activity, devices);
                mListView.setAdapter(deviceAdapter);
                setScanning(true);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            onCancelled(new CancelAction());
        }
    }

    /**
     * Built with this fragment; registered in onResume and unregistered in onPause.
     */
    private final BroadcastReceiver pedometerReceiver = new PedometerReceiver(this);

    private class UploadStatusReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The checks skip work when the views are unbound or uploadAnimation has not been
            // assigned.
            if(mUploadImg != null && uploadAnimation != null) {
                mUploadImg.setVisibility(View.GONE);
                uploadAnimation.stop();
            }
        }
    }
}
