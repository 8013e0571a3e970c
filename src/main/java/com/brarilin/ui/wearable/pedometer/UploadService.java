/*
 * Runs one upload of today's pedometer totals at a time. onStartCommand starts a worker thread
 * only while flag is true and clears it; the worker builds at most one record from the shared
 * PedometerState totals and posts message 1 or 2 to a main-looper handler. Message 1 sends the
 * records as JSON through ApiClient with this service as callback. Each callback, or message 2,
 * sets flag back to true so a later start command can begin another round.
 */
package com.brarilin.ui.wearable.pedometer;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.oblalix.jjk.JJKApplication;
import com.brarilin.entity.PedometerVo;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.brarilin.middleware.net.NetCallback;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 上传服务
 */
public class UploadService extends Service implements NetCallback {

    /**
     * Bound to the main looper, so handleMessage and the upload call run on the main thread even
     * though UploadRunnable posts from a worker thread.
     */
    Handler handler = new UploadHandler(this);


    /**
     * True means no round is running. It is null until onCreate sets it, so onStartCommand depends
     * on onCreate having run first.
     */
    Boolean flag;

    /**
     * Filled by UploadRunnable before it posts its message, then read by UploadHandler to build
     * the JSON body.
     */
    List<PedometerVo> pedometerRecords;
    String dateText;

    /**
     * Saved into UserEntity only by onSuccess.
     */
    String uploadTime;

    /**
     * Read once when this service object is built, so it is null if no pedometer service had run
     * onCreate by then.
     */
    BluetoothLeService bluetoothService = BluetoothLeService.bluetoothLeService;

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        flag = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.info("UploadService", "==============onStartCommand================, flag:" + flag);
        // A start command that arrives mid-round is ignored rather than queued.
        if (flag) {
            flag = false;
            // 开启新线程
            new Thread(new UploadRunnable(this)).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 将数值除以100并保留两位小数
     */
    private String formatValue(float value) {

        // Example: 12345 becomes 123.45 and formats as "123.45"; 5 gives "0.05".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value / 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String message) {
        // The last successful upload time is recorded only here.
        UserEntity.getInstance().setUploadTime(uploadTime);
        flag = true;
        // The "com.brarilin" broadcast is sent on success, failure and exception alike, so receivers
        // learn that the attempt ended, not that it worked.
        sendUploadBroadcast();
        AppLog.info("UploadService", "=====================upload complete====================");
    }

    @Override
    public void onFailure(String message) {
        flag = true;
        sendUploadBroadcast();
        AppLog.info("UploadService", "=====================onFailure====================");
    }

    @Override
    public void onException() {
        flag = true;
        sendUploadBroadcast();
        AppLog.info("UploadService", "=====================onException====================");
    }

    final void sendUploadBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.brarilin");
        sendBroadcast(intent);
    }

}

/** Gathers today's pedometer data into the records to upload, then tells the handler. */
final class UploadRunnable implements Runnable {
    private final UploadService service;

    UploadRunnable(UploadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.flag = false;
        service.uploadTime = PedometerVo.generateUploadTime();
        service.dateText = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        service.pedometerRecords = new java.util.ArrayList<PedometerVo>();
        // Zero or negative steps leave the list empty, so no network call is made.
        if (com.brarilin.middleware.wearable.pedometer.PedometerState.todaySteps > 0) {
            PedometerVo model = new PedometerVo();
            model.setStepNumber(String.valueOf(com.brarilin.middleware.wearable.pedometer.PedometerState.todaySteps));
            model.setCalorie(String.valueOf(com.brarilin.middleware.wearable.pedometer.PedometerState.todayCalorie));
            model.setUseTime(String.valueOf(com.brarilin.middleware.wearable.pedometer.PedometerState.todayUseTime));
            model.setTotalDistance(String.valueOf(com.brarilin.middleware.wearable.pedometer.PedometerState.todayDistance));
            model.setFinishingRate(String.valueOf(com.brarilin.middleware.wearable.pedometer.PedometerState.todayFinishingRate));
            model.setRecordingTime(service.dateText);
            model.setUploadTime(service.uploadTime);
            service.pedometerRecords.add(model);
        }
        // Example: one record gives 1 (upload); an empty list gives 2 (round ends).
        service.handler.sendEmptyMessage(service.pedometerRecords.isEmpty() ? 2 : 1);
    }
}

/** On the main thread: 1 uploads the gathered records for the user, 2 (nothing to send) ends the round. */
final class UploadHandler extends android.os.Handler {
    private final UploadService service;

    UploadHandler(UploadService service) {
        super(android.os.Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        if (msg.what == 1) {
            // The record list goes out as a JSON array, and the outcome returns through the
            // service's NetCallback methods.
            com.brarilin.middleware.net.ApiClient.getInstance().uploadPedometer(UserEntity.getInstance().getUserId(), null,
                    new com.google.gson.Gson().toJson(service.pedometerRecords), service);
        } else if (msg.what == 2) {
            // Ends the round without the "com.brarilin" broadcast, unlike the three callback
            // paths.
            service.flag = true;
        }
    }
}

