/*
 * Sets up app-wide state at startup: analytics and push SDKs, the message data manager, image and
 * IM modules, Bluetooth LE handles and an event bus subscription. Static fields hold the context,
 * the instance and the BLE service so other code can reach them without a Context. When the BLE
 * service binds, serviceConnection stores it in bleService. A SessionEvent re-runs the push id
 * upload, the IM connection and the step launcher for the new user. onTerminate releases the
 * message manager and unregisters from the event bus.
 */
package com.brarilin;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.chronocloud.ryfibluetoothlibrary.a_2;
import com.brarilin.event.SessionEvent;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.data.AppDataManager;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.ConnectivityMonitor;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.ScreenUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.middleware.wearable.pedometer.BluetoothLeService;
import com.brarilin.receiver.JPushReceiver;
import com.brarilin.ui.im.ImManager;
import com.brarilin.ui.smalldevice.SmallDeviceSearchActivity;
import com.brarilin.ui.step.launcher.StepActivityLauncher;
import com.umeng.a.b_2;

import io.rong.eventbus.EventBus;

@TargetApi(18)
public class JJKApplication extends Application {
	
	/**
	 * Set in onCreate; code that runs earlier sees null.
	 */
	private static Context appContext;
	private static JJKApplication instance;
	
	/**
	 * Created in onCreate only when the device reports BLE support, so it stays null without it.
	 */
	public static a_2 ryfiClient;
	
	public static boolean serviceBound = false;	

	public static BluetoothDevice bluetoothDevice = null;

	/**
	 * Filled by serviceConnection when the service binds and set back to null on disconnect, so
	 * callers must check for null.
	 */
	public static BluetoothLeService bleService;
	
	/**
	 * Set only when the BLE feature is present; on other devices it stays null.
	 */
	public static BluetoothAdapter bluetoothAdapter;

	
	/**
	 * 获取intentFilter的广播
	 * 
	 * @return
	 */
	public static IntentFilter createGattIntentFilter() {
		// Matches the four GATT action strings, so a receiver registered with it gets connect,
		// disconnect, service-discovery and data broadcasts.
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction(
				"com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");

		return intentFilter;
	}	

	
	/**
	 * 管理服务的生命周期（服务与活动绑定在一起）
	 */
	public static ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bleService = null;
			serviceBound = false;

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to LocalBinder, so this works only for a BluetoothLeService bound
			// in the same process.
			bleService = ((BluetoothLeService.LocalBinder) service)
					.getService();
			if (!bleService.initialize()) {
				LogUtils.debug(
						"Bluetoothleservice not initialize");
			} else {
				// The pending action stored by SmallDeviceSearchActivity runs only after
				// initialize succeeds; if initialize fails, the failure is logged and the action
				// does not run.
				bleService.runPendingAction(
						SmallDeviceSearchActivity.pendingAction);
			}

		}
	};

	
	private AppDataManager messageManager;

	/**
	 * @return
	 */
	public AppDataManager getMessageManager() {
		LogUtils.info("getJJKMessage");
		return messageManager;
	}

	@Override
	public void onTerminate() {
		if (messageManager != null) {
			messageManager.release();
			messageManager = null;
		}
		super.onTerminate();
		EventBus.getDefault().unregister(this);
		ConnectivityMonitor.a().c();
	}

	@Override
	public void onCreate() {
		// Stored first so getInstance and getAppContext work for any init code below that calls
		// them.
		instance = this;

		appContext = this.getApplicationContext();
		
		String channel = ScreenUtils.getChannel();
		com.umeng.a.a_2.a(appContext, "YOUR_UMENG_APP_KEY");
				// A null or empty channel falls back to "debug"; for example, a build with no
				// channel value reports "debug".
				com.umeng.a.a_2.a(TextUtils.isEmpty(channel) ? "debug"
				: channel);
		com.umeng.a.a_2.a(true);
		b_2.a(false);
		
		AnalyticsTracker.init();

		JPushInterface.setDebugMode(false); 	// 设置开启日志,发布时请关闭日志
		JPushInterface.init(this);

		
		// Created before super.onCreate so getMessageManager returns it once startup finishes;
		// onTerminate releases it.
		messageManager = new AppDataManager(
				getApplicationContext());
		super.onCreate();
		
		ImageLoader.init(appContext, null);
		ImManager.init(this);
		if (getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			if (ryfiClient == null) {
				ryfiClient = new a_2(this);
			}
			bluetoothAdapter = ((BluetoothManager) getSystemService(
					Context.BLUETOOTH_SERVICE)).getAdapter();
		}
		// Registering here lets onEventMainThread receive posted SessionEvents on the main thread.
		EventBus.getDefault().register(this);
		
		ConnectivityMonitor.a().b();
		AppService.getInstance().switchUser(UserEntity.getInstance().getUserId(), false);
		StepActivityLauncher.start(this);
	}
	
	public static Context getAppContext() {
		return appContext;
	}
	
	public static JJKApplication getInstance()
            throws IllegalStateException {
		// Throws if called before onCreate has set the instance.
		if (instance == null) {
			throw new IllegalStateException(
					"JJKApplication is NOT created !!!");
		}
		return instance;
	}
	
	/**
	 * On each SessionEvent, re-uploads the push registration id, connects IM with the current
	 * user's id number and id type, and starts the step launcher again.
	 */
	public void onEventMainThread(SessionEvent event) {
		JPushReceiver.uploadRegistrationIdOnUserChanged();
		ImManager.getInstance().connect(UserEntity.getInstance().getIdNo(), UserEntity.getInstance().getUserIdtype(), "0");

		StepActivityLauncher.start(this);
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed here, before onCreate, so classes in secondary dex files can load
		// during startup.
		MultiDex.install(this);
	}
}
