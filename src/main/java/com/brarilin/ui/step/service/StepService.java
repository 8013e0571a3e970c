/*
 * Runs a sticky foreground service that reads the device's cumulative step-counter sensor, hands
 * each reading to StepActivityLauncher for saving, and keeps an ongoing notification showing
 * today's steps. Each start request registers the sensor if step counting is enabled, restarts a
 * one-shot countdown and refreshes the notification. When the countdown finishes, it saves the
 * last reading, asks StepActivityLauncher to sync, refreshes the notification and starts a new
 * countdown, so it acts as a repeating heartbeat. A receiver registered at runtime for screen,
 * unlock, dialog-close, shutdown and time-change broadcasts restarts that heartbeat and changes
 * its length, which is kept in the static tickInterval.
 */
package com.brarilin.ui.step.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.brarilin.R;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.utils.DateUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.oblalix.jjk.main.SplashActivity;
import com.brarilin.ui.step.launcher.StepActivityLauncher;

/**
 * 步数计算服务service
 */
public class StepService extends Service implements SensorEventListener {

    /**
     * 消息体标识
     */
    private Messenger messenger = new Messenger(new MessageHandler());

    /**
     * 锁屏屏幕广播接受类
     */
    private WakefulBroadcastReceiver screenReceiver;

    /**
     * 心跳间隔
     */
    private static int tickInterval = 30000;

    /**
     * Holds the current countdown. restartTimer cancels it before replacing it, so only one
     * heartbeat runs at a time.
     */
    private StepTimer stepTimer;
    /**
     * Set only by registerSensor, so onDestroy uses a null check to know whether a sensor listener
     * was registered.
     */
    private SensorManager sensorManager;
    /**
     * Holds the last raw step-counter value, cast from the sensor's float. It is a running total
     * since the device booted, not today's steps, and it stays 0 until the first sensor event.
     */
    private int stepCount;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    /**
     * Registers the broadcast receiver once per service instance. Sensor and timer setup waits for
     * onStartCommand.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerScreenReceiver();
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Runs on every start request, including the restart that START_STICKY asks the system for
     * after the process is killed; in that case intent is null, and the intent is not read here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        registerSensorIfEnabled();
        restartTimer();
        updateNotification();
        return START_STICKY;
    }

    /**
     * Used as a one-shot delay of tickInterval ms. The one-second ticks do nothing, and all work
     * happens in onFinish.
     */
    class StepTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public StepTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The finished timer is cancelled, and restartTimer below replaces it with a new one
            // that reads the current tickInterval, e.g. 120000 ms after the screen went off.
            stepTimer.cancel();
            saveStepCount();
            StepActivityLauncher.syncSteps();
            updateNotification();
            LogUtils.log("[ruidge] step tick: " + DateUtils.formatTimestamp("" + System.currentTimeMillis()));
            restartTimer();
        }
    }

    ;

    /**
     * Screen on and off broadcasts are only delivered to receivers registered at runtime, so this
     * receiver is registered in code and removed in onDestroy.
     */
    private void registerScreenReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        screenReceiver = new WakefulBroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                String action = intent.getAction();
                // Every listed broadcast first restarts the heartbeat and refreshes the
                // notification. Because this happens before tickInterval is changed below, the new
                // length only applies from the next restart: after screen off, the running
                // countdown still uses the previous value, and later ones use 120000 ms.
                restartTimer();
                updateNotification();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    LogUtils.log("screen on");
                    //点亮
                    saveStepCount();
                    // Screen on and unlock both set a 60 s heartbeat. On screen on, a sync happens
                    // only while the app is in the foreground, whereas screen off always syncs.
                    tickInterval = 60000;
                    if (LoadingUtils.isAppForeground(context)) {
                        StepActivityLauncher.syncSteps();
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    LogUtils.log("screen off");
                    saveStepCount();
                    // Screen off slows the heartbeat to 120 s.
                    tickInterval = 120000;
                    StepActivityLauncher.syncSteps();

                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    // 解锁
                    LogUtils.log("screen unlock");
                    saveStepCount();
                    tickInterval = 60000;
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    // 长按Home键或者 activity切换的时候， 会收到这个广播
                    // 然后发现他弹出了最近打开的app 的列表， 所以这个也理解为压后台也可以
                    LogUtils.log(" receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS");
                    saveStepCount();
                    StepActivityLauncher.syncSteps();
                } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    // 关机
                    LogUtils.log(" receive ACTION_SHUTDOWN");
                    saveStepCount();
                    StepActivityLauncher.syncSteps();
                } else if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
                    // 时间被手动修改
                    LogUtils.log(" receive ACTION_TIME_CHANGED");
                    onTimeChanged();
                }
            }
        };
        registerReceiver(screenReceiver, filter);

    }

    private void onTimeChanged() {
        // ToDo: 时间被修改后的处理
    }

    /**
     * 重新开始计时
     */
    private void restartTimer() {
        // Cancelling first keeps at most one countdown alive, since each started CountDownTimer
        // keeps running on its own.
        cancelTimer();
        // The 1000 ms interval only drives the empty onTick. The total length is tickInterval,
        // read at this moment.
        stepTimer = new StepTimer(tickInterval, 1000);
        stepTimer.start();
    }

    private void cancelTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
        }
    }

    private void updateNotification() {
        // No notification is built unless the user has the step service or step start turned on;
        // in that case this method never calls startForeground.
        if (UserEntity.getInstance().needStepService() || UserEntity.getInstance().needStartStep()) {
            String legBean = "今日步数：" + StepActivityLauncher.getTodaySteps() + " 步";
            notificationBuilder = new NotificationCompat.Builder(this);
            // Minimum priority keeps the ongoing notification low in the notification shade.
            notificationBuilder.setPriority(Notification.PRIORITY_MIN);
            //设置点击
            PendingIntent entryPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), 0);
            notificationBuilder.setContentIntent(entryPendingIntent);
            notificationBuilder.setSmallIcon(R.drawable.launcher_logo);
            notificationBuilder.setTicker(getString(R.string.app_name));
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setOngoing(true);
            notificationBuilder.setContentText(legBean);

            // The same id, R.string.app_name, is used for startForeground and notify, so each call
            // replaces the one notification with the new step text instead of adding another.
            Notification notification = notificationBuilder.build();
            //startForeground前台服务
            startForeground(R.string.app_name, notification);

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(R.string.app_name, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get the Messenger's binder and talk to MessageHandler, which matches no
        // message codes, so every message falls through to the default Handler handling.
        return messenger.getBinder();
    }

    /**
     * 已开启计步时注册计步传感器
     */
    private void registerSensorIfEnabled() {
        // Registration depends on the launcher's enabled flag, so the sensor is not listened to
        // until a start request arrives after step counting is turned on.
        if (StepActivityLauncher.isStepEnabled()) {
            registerSensor();
        }
    }

    private void registerSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // TYPE_STEP_COUNTER reports a running total since boot, as one float per event.
        Sensor stepDetectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sensorManager.registerListener(this, stepDetectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        // values[0] is the cumulative count, and the cast drops the fraction, e.g. 5321.0 becomes
        // 5321.
        stepCount = (int) event.values[0];
        LogUtils.log("[ruidge] onSensorChanged: " + stepCount);

        // Each reading is saved and shown at once, on top of the periodic saves from the heartbeat
        // and the screen events.
        saveStepCount();
        updateNotification();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }

    private void saveStepCount() {
        // Passes the raw cumulative value as it is. The notification text comes from
        // StepActivityLauncher.getTodaySteps, not from this field.
        StepActivityLauncher.saveStepCount(stepCount);
    }

    /**
     * 消息处理类
     */
    private static class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors setup: the foreground notification is removed, the receiver from
        // onCreate is unregistered, the sensor listener is removed only if registerSensor ran, and
        // the pending countdown is cancelled so onFinish does not run after destruction.
        stopForeground(true);
        unregisterReceiver(screenReceiver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
